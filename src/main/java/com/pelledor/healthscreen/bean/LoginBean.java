package com.pelledor.healthscreen.bean;

/**
 * 登录 answer: the session. easemobId logs in to the chat service; currentFid and
 * currentDevice are the current family and its device code; isBindDevice and isProfile say whether
 * a device is bound and the profile is filled in.
 */
public class LoginBean {
    private String token;
    private String uid;
    private String phone;
    private String easemobId;
    private String currentFid;
    private String currentDevice;
    private String nickName;
    private String coverImg;
    private boolean isBindDevice;
    private boolean isProfile;

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }

    public String getEasemobId() {
        return easemobId;
    }

    public String getCurrentFid() {
        return currentFid;
    }

    public String getCurrentDevice() {
        return currentDevice;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public boolean isBindDevice() {
        return isBindDevice;
    }

    public boolean isProfile() {
        return isProfile;
    }
}
