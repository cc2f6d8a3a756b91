package com.fy.baselibrary.retrofit;

/**
 * A server answer whose code is not success; the message is the server's msg.
 */
public class ServerException extends RuntimeException {
    public int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }
}
