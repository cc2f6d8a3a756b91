package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Stand-in for the image-picker library's picked image: the path of a local file.
 */
public class ImageItem implements Serializable {
    public String path;

    public ImageItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
