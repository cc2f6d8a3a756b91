package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/**
 * Stand-in for the photo-view library's tap listener: x and y are the tap's place as fractions
 * (0..1) of the view's width and height.
 */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
