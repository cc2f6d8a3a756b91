package com.pelledor.healthscreen.bean;

/**
 * uploadFile answer: the URL of the stored file.
 */
public class ImageBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
