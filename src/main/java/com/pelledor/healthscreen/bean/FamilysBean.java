package com.pelledor.healthscreen.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One of the user's families. The JSON key "default" marks the current one; it is a Java
 * keyword, hence the field name defaultX.
 */
public class FamilysBean {
    private String fid;
    private String name;
    @SerializedName("default")
    private boolean defaultX;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDefaultX() {
        return defaultX;
    }

    public void setDefaultX(boolean defaultX) {
        this.defaultX = defaultX;
    }
}
