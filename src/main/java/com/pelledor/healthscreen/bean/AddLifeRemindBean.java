/*
 * Holds a reminder list result: a total count, a dataType tag and a list of ListBean rows. Each
 * row describes one reminder with its owner, device, schedule, ringtone and timestamps. Plain
 * getters and setters expose every field with no validation or defaults, so unset fields stay
 * null, or 0 for total and the two long dates. Field names match the keys of the sample JSON
 * below.
 */
package com.pelledor.healthscreen.bean;

import java.util.List;

/**
 * 添加提醒接口
 */

public class AddLifeRemindBean {


    /**
     * total : 8
     * list : [{"date_range":"具体时间","day_of_month":"具体时间","month_of_year":"具体时间","year":"具体时间","is_valid":"是否有效","userId":"用户id","deviceId":"设备id","id":"id","type":"一次性提醒","time_range":"早，中,晚,夜","hour_of_day":"23:08","is_repeat":"是否重复提醒","context":"列表请求接口","repeat_date_range":"0,1,2：日，一，二，三......","ring_url":"铃声路径","createDate":"具体时间","updateDate":"具体时间","tip_type":"提醒类型"}]
     * dataType : list
     */

    private int total;
    /**
     * Kind of payload; the sample holds "list".
     */
    private String dataType;
    /**
     * Null until set, not an empty list.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One reminder. Schedule parts are strings rather than numbers, and the yes/no fields is_valid
     * and is_repeat are strings too, so compare them as text.
     */
    public static class ListBean {
        /**
         * date_range : 具体时间
         * day_of_month : 具体时间
         * month_of_year : 具体时间
         * year : 具体时间
         * is_valid : 是否有效
         * userId : 用户id
         * deviceId : 设备id
         * id : id
         * type : 一次性提醒
         * time_range : 早，中,晚,夜
         * hour_of_day : 23:08
         * is_repeat : 是否重复提醒
         * context : 列表请求接口
         * repeat_date_range : 0,1,2：日，一，二，三......
         * ring_url : 铃声路径
         * createDate : 具体时间
         * updateDate : 具体时间
         * tip_type : 提醒类型
         */

        private String date_range;
        /**
         * Extra date text with no key of its own in the sample; it is only read and written
         * through getDateTime and setDateTime.
         */
        private String dateTime;


        /**
         * Day, month and year are kept as three separate strings, so a full date must be assembled
         * from them.
         */
        private String day_of_month;
        private String month_of_year;
        private String year;
        private String is_valid;
        private String userId;
        private String deviceId;
        private String id;
        private String type;
        /**
         * Part of day as text; the sample lists morning, noon, evening and night.
         */
        private String time_range;
        /**
         * Hour and minute in one string, as in the sample "23:08", not a number of hours.
         */
        private String hour_of_day;
        private String is_repeat;
        private String context;
        private String ring_url;
        /**
         * Both timestamps are long values, while every other scalar here is a String; they read as
         * 0 when unset.
         */
        private long createDate;
        private long updateDate;
        /**
         * Reminder category, separate from type, which the sample fills with a one-time reminder
         * label.
         */
        private String tip_type;
        /**
         * Days on which the reminder repeats, one code per entry: a reminder for Sunday and
         * Tuesday holds ["0","2"], following the day numbering in the sample.
         */
        private List<String> repeat_date_range;

        public String getDate_range() {
            return date_range;
        }

        public void setDate_range(String date_range) {
            this.date_range = date_range;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public String getRing_url() {
            return ring_url;
        }

        public void setRing_url(String ring_url) {
            this.ring_url = ring_url;
        }

        public long getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(long updateDate) {
            this.updateDate = updateDate;
        }

        public String getIs_repeat() {
            return is_repeat;
        }

        public void setIs_repeat(String is_repeat) {
            this.is_repeat = is_repeat;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMonth_of_year() {
            return month_of_year;
        }

        public void setMonth_of_year(String month_of_year) {
            this.month_of_year = month_of_year;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDay_of_month() {
            return day_of_month;
        }

        public void setDay_of_month(String day_of_month) {
            this.day_of_month = day_of_month;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getTime_range() {
            return time_range;
        }

        public void setTime_range(String time_range) {
            this.time_range = time_range;
        }

        public String getIs_valid() {
            return is_valid;
        }

        public void setIs_valid(String is_valid) {
            this.is_valid = is_valid;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getTip_type() {
            return tip_type;
        }

        public void setTip_type(String tip_type) {
            this.tip_type = tip_type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHour_of_day() {
            return hour_of_day;
        }

        public void setHour_of_day(String hour_of_day) {
            this.hour_of_day = hour_of_day;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        /**
         * Returns the stored list itself, so changes made through it change this bean.
         */
        public List<String> getRepeat_date_range() {
            return repeat_date_range;
        }

        public void setRepeat_date_range(List<String> repeat_date_range) {
            this.repeat_date_range = repeat_date_range;
        }
    }
}
