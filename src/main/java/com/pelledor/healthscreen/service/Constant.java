/*
 * String keys shared by chat-message attributes and the Intent extras that ChatService puts on
 * CallActivity. A received invitation is read through EM_CONFERENCE_ID, MSG_ATTR_CONF_PASS and the
 * portrait, appellation and state keys, while the intent carries EXTRA_CONFERENCE_ID,
 * EXTRA_CONFERENCE_PASS and the rest.
 */
package com.pelledor.healthscreen.service;

public class Constant {
    public static final String EXTRA_CONFERENCE_ID = "confId";
    /**
     * Same value as MSG_ATTR_CONF_PASS, so one key name serves both the message attribute and the
     * intent extra.
     */
    public static final String EXTRA_CONFERENCE_PASS = "password";
    public static final String EXTRA_CONFERENCE_IS_CREATOR = "is_creator";
    public static final String EXTRA_TYPE_CALLTYPE = "extra_type_call";
    /**
     * Used both as a message attribute name and as an intent extra name.
     */
    public static final String EXTRA_CONFERENCE_PORTRAIT = "request_portrait";//环信自定义的对方头像的ext字段
    public static final String EXTRA_CONFERENCE_APPELL = "request_appellation";//环信自定义的对方userName的ext字段
    public static final String EXTRA_CONFERENCE_EASEMOB_ID = "extra_conference_easemob_id";
    public static final String MSG_ATTR_EXTENSION = "msg_extension";
    public static final String EXTRA_CONFERENCE_INVITER = "inviter";
    public static final String MSG_ATTR_CONF_ID = "conferenceId";
    public static final String EXTRA_CONFERENCE_GROUP_ID = "group_id";
    public static final String MSG_ATTR_CONF_PASS = "password";
    /**
     * ChatService sends request_busy under this key and treats request_drop or request_busy as the
     * end of a call.
     */
    public static final String EXTRA_CONFERENCE_STATE = "request_state";
    public static final String EM_CONFERENCE_ID = "em_conference_id";

}
