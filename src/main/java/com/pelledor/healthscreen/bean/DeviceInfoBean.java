package com.pelledor.healthscreen.bean;

/**
 * The current family's device: its name and its chat id (the callee of a video call).
 */
public class DeviceInfoBean {
    private String name;
    private String easemobId;

    public String getName() {
        return name;
    }

    public String getEasemobId() {
        return easemobId;
    }
}
