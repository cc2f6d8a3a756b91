/*
 * String keys under which values are written to and read from SpfUtils; a value must be read back
 * with the same constant, because preference keys match exactly and are case-sensitive.
 */
package com.fy.baselibrary.utils;

/**
 * Keys of the values kept in SpfUtils.
 */
public class Constants {
    public static final String LoginToken = "LoginToken";
    public static final String EasemobId = "EasemobId";
    public static final String easemobPassword = "easemobPassword";
    public static final String UId = "UId";
    public static final String fid = "fid";
    public static final String nickName = "nickName";
    public static final String coverImg = "coverImg";
    public static final String isBindDevice = "isBindDevice";
    public static final String isProfile = "isProfile";
    public static final String deviceCode = "deviceCode";
    public static final String name = "name";
    public static final String HWToken = "HWToken";
}
