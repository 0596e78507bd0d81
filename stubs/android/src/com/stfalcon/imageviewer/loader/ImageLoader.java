/*
 * Stand-in for com.stfalcon.imageviewer.loader.ImageLoader (StfalconImageViewer), which no registry
 * here serves: the caller's way of loading one image into the viewer's ImageView.
 */
package com.stfalcon.imageviewer.loader;

import android.widget.ImageView;

public interface ImageLoader<T> {
    void loadImage(ImageView imageView, T image);
}
