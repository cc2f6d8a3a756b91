package com.pelledor.healthscreen.bean;

/**
 * 绑定设备 answer: the bound device's code.
 */
public class DeviceNumberBean {
    private String deviceCode;

    public String getDeviceCode() {
        return deviceCode;
    }
}
