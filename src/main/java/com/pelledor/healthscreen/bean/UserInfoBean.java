package com.pelledor.healthscreen.bean;

/**
 * getUserInfo answer: the signed-in user. admin is 1 when the user is the current family's admin;
 * sex 0 女, 1 男.
 */
public class UserInfoBean {
    private String uid;
    private String phone;
    private String nickName;
    private String coverImg;
    private int sex;
    private String birthday;
    private int admin;
    private String currentFid;

    public String getUid() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getAdmin() {
        return admin;
    }

    public String getCurrentFid() {
        return currentFid;
    }
}
