/*
 * Stand-in for com.huawei.hms.maps.model.BitmapDescriptor (HMS map kit), which no registry here
 * serves: a marker image.
 */
package com.huawei.hms.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {

    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
