// Stand-in for the chat and video-call SDK: keeps state in memory and does no networking.
package com.hyphenate.push;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class EMPushConfig {
    private final Map<String, String[]> enabled;

    private EMPushConfig(Map<String, String[]> enabled) {
        this.enabled = enabled;
    }

    public static class Builder {
        private final Map<String, String[]> enabled = new HashMap<>();

        /**
         * This stub ignores the context, which the SDK's builder uses to read push settings from
         * the app's manifest.
         */
        public Builder(Context context) {
        }

        public Builder enableVivoPush() {
            enabled.put("vivo", new String[0]);
            return this;
        }

        public Builder enableOppoPush(String appKey, String appSecret) {
            enabled.put("oppo", new String[]{appKey, appSecret});
            return this;
        }

        public Builder enableHWPush() {
            enabled.put("huawei", new String[0]);
            return this;
        }

        public EMPushConfig build() {
            return new EMPushConfig(new HashMap<>(enabled));
        }
    }
}
