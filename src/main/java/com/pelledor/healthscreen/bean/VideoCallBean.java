package com.pelledor.healthscreen.bean;

import java.util.List;

/**
 * getCallList answer row: one date and its call records.
 */
public class VideoCallBean {
    private String date;
    private List<DatasBean> datas;

    public String getDate() {
        return date;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * One call: status "0" done, "1"/"2" failed; names of both sides; duration in seconds; time
     * "yyyy-MM-dd HH:mm:ss".
     */
    public static class DatasBean {
        private String status;
        private String userAName;
        private String userBName;
        private int callDuration;
        private String callTime;

        public String getStatus() {
            return status;
        }

        public String getUserAName() {
            return userAName;
        }

        public String getUserBName() {
            return userBName;
        }

        public int getCallDuration() {
            return callDuration;
        }

        public String getCallTime() {
            return callTime;
        }
    }
}
