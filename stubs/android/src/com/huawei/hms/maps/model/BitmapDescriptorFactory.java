/*
 * Stand-in for com.huawei.hms.maps.model.BitmapDescriptorFactory (HMS map kit), which no registry
 * here serves: fromBitmap wraps a marker image.
 */
package com.huawei.hms.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
