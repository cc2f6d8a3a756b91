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

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEasemobId() {
        return easemobId;
    }

    public void setEasemobId(String easemobId) {
        this.easemobId = easemobId;
    }

    public String getCurrentFid() {
        return currentFid;
    }

    public void setCurrentFid(String currentFid) {
        this.currentFid = currentFid;
    }

    public String getCurrentDevice() {
        return currentDevice;
    }

    public void setCurrentDevice(String currentDevice) {
        this.currentDevice = currentDevice;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public boolean isBindDevice() {
        return isBindDevice;
    }

    public void setIsBindDevice(boolean isBindDevice) {
        this.isBindDevice = isBindDevice;
    }

    public boolean isProfile() {
        return isProfile;
    }

    public void setIsProfile(boolean isProfile) {
        this.isProfile = isProfile;
    }
}
