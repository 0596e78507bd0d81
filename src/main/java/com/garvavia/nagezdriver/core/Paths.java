package com.garvavia.nagezdriver.core;

import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.garvavia.nagezdriver.core.layers.FilePaths;

import java.io.File;
import java.io.IOException;

public class Paths {

    /**
     * Copies the picked content into the cache dir and returns the copy's path, or null when
     * nothing could be opened.
     */
    public static String copyFileToPath(AppCompatActivity activity, Uri uri) throws IOException {
        File file = FilePaths.copyFileToPath(activity, uri);
        return file == null ? null : file.getAbsolutePath();
    }
}
