package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * Stand-in for the picture-selector library's picked item: the path of a local image file.
 */
public class LocalMedia implements Serializable {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
