/*
 * Stand-in for com.vansuita.pickimage.bundle.PickSetup (PickImage), which no registry here serves:
 * bounds, in pixels, for the bitmap handed back (0 = no bound). setMaxSize bounds its longer side,
 * setWidth / setHeight its width and height.
 */
package com.vansuita.pickimage.bundle;

public class PickSetup {

    private int maxSize;
    private int width;
    private int height;

    public PickSetup setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public PickSetup setWidth(int width) {
        this.width = width;
        return this;
    }

    public PickSetup setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
