package com.pelledor.healthscreen.bean;

/**
 * A push message's content: code, message and data.fid (the family to switch to, or empty).
 */
public class ReceiverBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The family named by the message.
     */
    public static class DataBean {
        private String fid;

        public String getFid() {
            return fid;
        }
    }
}
