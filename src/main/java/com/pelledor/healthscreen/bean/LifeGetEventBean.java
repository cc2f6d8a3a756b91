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

    public void setList(List<ListBean> list) {
        this.list = list;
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

        public void setEId(String eId) {
            this.eId = eId;
        }

        public String getEventType() {
            return eventType;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<String> getRepeatContent() {
            return repeatContent;
        }

        public void setRepeatContent(List<String> repeatContent) {
            this.repeatContent = repeatContent;
        }
    }
}
