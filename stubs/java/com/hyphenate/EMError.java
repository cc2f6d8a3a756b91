// Stand-in for the chat and video-call SDK: keeps state in memory and does no networking.
package com.hyphenate;

public class EMError {
    public static final int USER_NOT_LOGIN = 1;
    public static final int USER_AUTHENTICATION_FAILED = 2;
    public static final int USER_REMOVED = 3;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 4;
    public static final int CONFERENCE_NOT_EXIST = 5;
}
