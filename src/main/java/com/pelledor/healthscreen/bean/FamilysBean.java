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

    public String getName() {
        return name;
    }

    public boolean isDefaultX() {
        return defaultX;
    }
}
