/*
 * Stand-in for com.huawei.hms.maps.CameraUpdate (HMS map kit), which no registry here serves: a
 * camera move to fit bounds with a padding in pixels, or to centre a point at a zoom level.
 */
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;

public class CameraUpdate {

    private LatLngBounds bounds;
    private int padding;
    private LatLng target;
    private float zoom;

    CameraUpdate(LatLngBounds bounds, int padding) {
        this.bounds = bounds;
        this.padding = padding;
    }

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /** Stand-in only: the bounds this move fits (null for a move to a point). */
    public LatLngBounds getBounds() {
        return bounds;
    }

    /** Stand-in only: the padding around those bounds, in pixels. */
    public int getPadding() {
        return padding;
    }

    /** Stand-in only: the point this move centres (null for a move to bounds). */
    public LatLng getTarget() {
        return target;
    }

    /** Stand-in only: the zoom level of a move to a point. */
    public float getZoom() {
        return zoom;
    }
}
