package com.pelledor.healthscreen.request;

/**
 * The server's answer envelope. Code 200 is success; 10001 means the token is no longer valid.
 */
public class BeanModule<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
