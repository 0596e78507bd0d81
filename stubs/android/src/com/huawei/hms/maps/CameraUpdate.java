/*
 * Stand-in for com.huawei.hms.maps.CameraUpdate (HMS map kit), which no registry here serves: a
 * camera move to fit bounds with a padding in pixels.
 */
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.LatLngBounds;

public class CameraUpdate {

    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLngBounds bounds, int padding) {
        this.bounds = bounds;
        this.padding = padding;
    }

    /** Stand-in only: the bounds this move fits. */
    public LatLngBounds getBounds() {
        return bounds;
    }

    /** Stand-in only: the padding around those bounds, in pixels. */
    public int getPadding() {
        return padding;
    }
}
