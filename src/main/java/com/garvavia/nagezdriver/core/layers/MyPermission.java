package com.garvavia.nagezdriver.core.layers;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for the permissions a request code stands for. Returns -1 when they are already held;
 * otherwise the request is made and the request code is returned (the result reaches the
 * activity's onRequestPermissionsResult).
 */
public class MyPermission {

    /**
     * The map screens and the place pickers; the approximate location alone is enough, as the
     * user may grant only that one.
     */
    public static final int LOCATION = 1;

    public static int requestPermission(Activity activity, int requestCode) {
        String[] permissions;
        if (requestCode == LOCATION) {
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        } else {
            return -1;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED)
                return -1;
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
        return requestCode;
    }
}
