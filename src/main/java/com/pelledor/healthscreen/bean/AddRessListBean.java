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

    public String getNickName() {
        return nickName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getPhone() {
        return phone;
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

    public String getEasemobId() {
        return easemobId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
