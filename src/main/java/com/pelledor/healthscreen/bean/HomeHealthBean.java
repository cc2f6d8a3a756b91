package com.pelledor.healthscreen.bean;

/**
 * A home banner row: a local drawable, not read from the server.
 */
public class HomeHealthBean {
    private int imageResource;

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }
}
