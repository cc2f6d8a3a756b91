package com.pelledor.healthscreen.bean;

/**
 * updateUserInfo answer: the user's current family.
 */
public class UpdateUserInfoBean {
    private String currentFid;

    public String getCurrentFid() {
        return currentFid;
    }
}
