package com.pelledor.healthscreen.bean;

/**
 * 退出家庭 answer: the fid of the family the user is left in, empty when none is left.
 */
public class ExitFamilyBean {
    private String fid;

    public String getFid() {
        return fid;
    }
}
