/*
 * Copies the content behind a Uri into a file in the app's cache directory and returns that file.
 * The file name comes from the provider's display name. The method returns null when the resolver
 * gives no file descriptor.
 */
package com.garvavia.nagezdriver.core.layers;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FilePaths {
    /**
     * Throws IOException when the descriptor cannot be opened or the copy fails. A file already in
     * the cache with the same name is overwritten.
     */
    public static File copyFileToPath(AppCompatActivity appCompatActivity, Uri uri) throws IOException {
        // Open the uri through the content resolver and copy its bytes into the cache dir
        ParcelFileDescriptor parcelFileDescriptor =
                appCompatActivity.getContentResolver().openFileDescriptor(uri, "r", null);

        if (parcelFileDescriptor != null) {
            // Closing the input stream closes the descriptor too, whether the copy ends or fails.
            try (FileInputStream fileInputStream = new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor)) {

                // Wrapping the display name in File and calling getName() keeps only its last path
                // part, so "a/b.jpg" becomes cache/b.jpg and the copy stays in the cache
                // directory.
                File file = new File(appCompatActivity.getCacheDir(), new File(getFileName(appCompatActivity.getContentResolver(), uri)).getName());
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {

                    byte[] buf = new byte[8192];
                    int len;
                    // read returns -1 at end of stream, so the loop stops there. It copies up to
                    // 8192 bytes per pass.
                    while ((len = fileInputStream.read(buf, 0, buf.length)) > 0) {
                        fileOutputStream.write(buf, 0, len);
                    }
                }

                return file;
            }
        }
        return null;
    }

    /**
     * Reads the DISPLAY_NAME column of the first row. If the query gives no cursor, the result is
     * "".
     */
    private static String getFileName(ContentResolver contentResolver, Uri uri) {
        String result = "";
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            cursor.moveToFirst();
            result = cursor.getString(columnIndex);
            cursor.close();
        }
        return result;
    }

}
