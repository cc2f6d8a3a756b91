package com.pelledor.healthscreen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * getEventList answer: the user's reminders.
 */
public class LifeGetEventBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One reminder. eId is the server's id; eventType 0 吃药, 1 运动, 2 吃饭, 3 其他; time "HH:mm";
     * desc the remark; repeatContent the repeat days "1".."7" (周一..周日), sorted, empty for a
     * one-off reminder, which then has its date "yyyy-MM-dd". Serializable: it travels in intents.
     */
    public static class ListBean implements Serializable {
        private String eId;
        private String eventType;
        private String time;
        private String desc;
        private String date;
        private List<String> repeatContent;

        public String getEId() {
            return eId;
        }

        public String getEventType() {
            return eventType;
        }

        public String getTime() {
            return time;
        }

        public String getDesc() {
            return desc;
        }

        public String getDate() {
            return date;
        }

        public List<String> getRepeatContent() {
            return repeatContent;
        }
    }
}
