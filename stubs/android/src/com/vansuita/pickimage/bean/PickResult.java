/*
 * Stand-in for com.vansuita.pickimage.bean.PickResult (PickImage), which no registry here serves:
 * the picked image's Uri, a readable file path, the decoded bitmap and where it came from.
 */
package com.vansuita.pickimage.bean;

import android.graphics.Bitmap;
import android.net.Uri;

import com.vansuita.pickimage.enums.EPickType;

public class PickResult {

    private final Uri uri;
    private final String path;
    private final Bitmap bitmap;
    private final EPickType pickType;

    public PickResult(Uri uri, String path, Bitmap bitmap, EPickType pickType) {
        this.uri = uri;
        this.path = path;
        this.bitmap = bitmap;
        this.pickType = pickType;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public EPickType getPickType() {
        return pickType;
    }
}
