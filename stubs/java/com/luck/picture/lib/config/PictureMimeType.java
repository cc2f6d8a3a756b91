package com.luck.picture.lib.config;

/**
 * Stand-in for the picture-selector library's media kinds. Only images are picked.
 */
public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
