package com.pelledor.healthscreen.bean;

import java.io.Serializable;

/**
 * 通讯录成员: one member of the current family, as getMailList answers it.
 * admin is 1 for the family admin, 0 otherwise; sex 0 女, 1 男. easemobId is the member's chat id,
 * used to call them. selected is the replace-admin list's own pick, not sent by the server.
 */
public class AddRessListBean implements Serializable {
    private String uid;
    private String nickName;
    private String coverImg;
    private String phone;
    private int sex;
    private String birthday;
    private int admin;
    private String easemobId;
    private boolean selected;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getAdmin() {
        return admin;
    }

    public void setAdmin(int admin) {
        this.admin = admin;
    }

    public String getEasemobId() {
        return easemobId;
    }

    public void setEasemobId(String easemobId) {
        this.easemobId = easemobId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
