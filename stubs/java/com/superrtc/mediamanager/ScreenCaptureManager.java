// Stand-in for the video SDK's screen capture: keeps the granted capture result and does no
// capturing or networking.
package com.superrtc.mediamanager;

import android.content.Intent;

public class ScreenCaptureManager {
    private static final ScreenCaptureManager INSTANCE = new ScreenCaptureManager();

    private int resultCode;
    private Intent permissionData;

    public static ScreenCaptureManager getInstance() {
        return INSTANCE;
    }

    public void start(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.permissionData = data;
    }
}
