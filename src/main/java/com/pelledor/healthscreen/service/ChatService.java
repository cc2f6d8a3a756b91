/*
 * Runs the Hyphenate chat SDK (EMClient) inside a started service and turns chat messages into
 * call screens. Each start command runs initTM, which stops unless this is the process named after
 * the package. Otherwise it hands SDK set-up to MainHandler, logs in with the Easemob id and
 * password kept through SpfUtils, and on success registers the call receiver and the conference,
 * message, connection and call-state listeners. The message listener launches CallActivity for a
 * fresh conference invitation; while CallActivity is on top it answers invitations with a busy
 * message and forwards drop or busy replies as a DropEvent on EventBus. The listeners read the
 * application context held in a field, so it must be set before they fire.
 */
package com.pelledor.healthscreen.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.fy.baselibrary.utils.Constants;
import com.fy.baselibrary.utils.L;
import com.fy.baselibrary.utils.SpfUtils;
import com.fy.baselibrary.utils.notify.T;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConferenceListener;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConferenceManager;
import com.hyphenate.chat.EMConferenceMember;
import com.hyphenate.chat.EMConferenceStream;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMStreamStatistics;
import com.hyphenate.push.EMPushConfig;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.NetUtils;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.activity.CallActivity;
import com.pelledor.healthscreen.event.DropEvent;
import com.pelledor.healthscreen.utils.ActivityManagerUtils;
import com.pelledor.healthscreen.utils.ToastUtils;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatService extends Service {
    /**
     * Application context, assigned in onStartCommand and again in initTM; the posted runnables,
     * the CallActivity launch and the connection toasts all read it.
     */
    private Context context;
    public final String TAG = "ChatService";
    // Registered once, at the first successful login.
    private CallReceiver callReceiver;
    // Handed in at each login, as the listeners below are, so the chat SDK keeps it once.
    private final EMConnectionListener connectionListener = new MyConnectionListener();

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate: ");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Set before initTM so the runnables that initTM posts find a context.
        context = this.getApplicationContext();
        // Runs on every start command, so each repeated start initializes the SDK and logs in
        // again.
        initTM();
        Log.i(TAG, "onStartCommand: ");
        return super.onStartCommand(intent, flags, startId);

    }

    //环信SDK的初始化
    private void initTM() {
        context = this.getApplicationContext();
        // Name of the process this service runs in, or null when the pid is not in the
        // running-process list.
        String processAppName = getAppName(Process.myPid());
        //默认的APP会在以包名为默认的process name下运行，如果查到的process name不是APP的process name就立即返回
        if (processAppName == null || !processAppName.equalsIgnoreCase(this.getApplication().getPackageName())) {
            Log.e("====", "enter the service process!");
            return;
        }


        // SDK set-up, login and listener registration are not done inline here; they are queued on
        // MainHandler as a Runnable.
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                //1.初始化sdk
                EMOptions options = new EMOptions();
                // 默认添加好友时，是不需要验证的，改成需要验证
                options.setAcceptInvitationAlways(false);
                // Enables three vendor push channels on the SDK options before init reads them.
                EMPushConfig.Builder builder = new EMPushConfig.Builder(context);
                builder.enableVivoPush()
                        .enableOppoPush("YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET")
                        .enableHWPush();

                options.setPushConfig(builder.build());
                //初始化
                EMClient.getInstance().init(context, options);
                //在做打包混淆时，关闭debug模式，避免消耗不必要的资源
                EMClient.getInstance().setDebugMode(true);


                // Login is attempted only when both stored values are non-empty; without them the
                // SDK is initialized but no receiver or listener is registered.
                String uesrName = SpfUtils.getSpfSaveStr(Constants.EasemobId);
                String easemobPassword = SpfUtils.getSpfSaveStr(Constants.easemobPassword);
                if (!uesrName.isEmpty() && !easemobPassword.isEmpty()) {
                    // Login completes asynchronously; the callbacks below decide whether anything
                    // further is set up.
                    EMClient.getInstance().login(uesrName, easemobPassword, new EMCallBack() {
                        @Override
                        public void onSuccess() {

                            // Loading local data and registering listeners are posted to
                            // MainHandler again rather than done inside the login callback.
                            MainHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d(TAG, "登录聊天服务器成功！" + uesrName);
                                    // ** manually load all local groups and conversation
                                    EMClient.getInstance().groupManager().loadAllGroups();
                                    // Loads the locally stored groups and conversations into
                                    // memory once the login has succeeded.
                                    EMClient.getInstance().chatManager().loadAllConversations();
                                    //监听call事件
                                    IntentFilter callFilter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());

                                    //注册通话广播接收者
                                    if (callReceiver == null) {
                                        // The null check keeps a second login from registering
                                        // another receiver for the same incoming-call action.
                                        callReceiver = new CallReceiver();
                                        ChatService.this.registerReceiver(callReceiver, callFilter);
                                    }
                                    //注册会议监听
                                    EMClient.getInstance().conferenceManager().addConferenceListener(conferenceListener);
                                    //注册消息监听
                                    EMClient.getInstance().chatManager().addMessageListener(msgListener);

                                    //注册一个连接监听
                                    EMClient.getInstance().addConnectionListener(connectionListener);
                                    //音视频通话状态回调
                                    EMClient.getInstance().callManager().addCallStateChangeListener(mChangeListener);
                                }
                            });
                        }

                        @Override
                        public void onError(int i, String s) {

                            // The error code and text are dropped, and this callback does not
                            // retry the login.
                            Log.d(TAG, "登录聊天服务器失败！");
                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }
                    });
                }
            }
        });

    }

    /**
     * Registered after a successful login; most callbacks only log member, stream and update
     * events.
     */
    EMConferenceListener conferenceListener = new EMConferenceListener() {
        @Override
        public void onMemberJoined(EMConferenceMember emConferenceMember) {
            Log.d("subscribeSerVice", "有成员加入");
        }

        @Override
        public void onMemberExited(EMConferenceMember emConferenceMember) {
            Log.d("subscribeSerVice", "有成员离开");
        }

        @Override
        public void onStreamAdded(EMConferenceStream emConferenceStream) {
            Log.d("subscribeSerVice", "有流加入");


        }

        @Override
        public void onStreamRemoved(EMConferenceStream emConferenceStream) {
            Log.d("subscribeSerVice", "有流移除");

        }

        @Override
        public void onStreamSetup(String s) {

        }

        @Override
        public void onSpeakers(List<String> list) {

        }

        @Override
        public void onConferenceState(ConferenceState conferenceState) {

        }

        @Override
        public void onStreamUpdate(EMConferenceStream emConferenceStream) {
            Log.d("subscribeSerVice", "有流更新");
        }

        @Override
        public void onPassiveLeave(int error, String message) {

        }

        @Override
        public void onStreamStatistics(EMStreamStatistics statistics) {

        }

        @Override
        public void onRoleChanged(EMConferenceManager.EMConferenceRole role) {
        }

        @Override
        public void onReceiveInvite(String confId, String password, String extension) {
            Log.d(TAG, "收到会议邀请");
            // Uses the simple class name of the current activity, so any activity class named
            // CallActivity matches.
            String activityName = ActivityManagerUtils.getInstance().currentActivity().getClass().getSimpleName();
            if (activityName.equals("CallActivity")) {
                return;
            }

        }


    };

    /**
     * 接收消息
     */
    EMMessageListener msgListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Each message is judged on its own; skipping one with continue does not affect the
            // rest of the batch.
            for (EMMessage message : messages) {
                // The attributes are read with an empty-string default, so a message lacking them
                // yields empty strings instead of failing.
                String confId = message.getStringAttribute(Constant.EM_CONFERENCE_ID, "");
                String confPortrait = message.getStringAttribute(Constant.EXTRA_CONFERENCE_PORTRAIT, "");
                String state = message.getStringAttribute(Constant.EXTRA_CONFERENCE_STATE, "");
                String confAppell = message.getStringAttribute(Constant.EXTRA_CONFERENCE_APPELL, "");
                // Age test: a message sent 90 s ago gives 90000 - 60000 = 30000 > 0 and is
                // skipped; one sent 30 s ago gives -30000 and is handled; exactly 60 s gives 0 and
                // is still handled.
                boolean olderThanAMinute = System.currentTimeMillis() - message.getMsgTime() - 1* 60 * 1000 > 0;
                L.d(TAG, "通话时间是否是1分钟前" + olderThanAMinute);
                if (olderThanAMinute){
                    continue;
                }
                Log.d("=11=",confPortrait+"===="+confAppell);
                Log.d(TAG, confPortrait+"===="+confAppell);
                // Top activity decides whether the user is already in a call.
                String name = ActivityManagerUtils.getInstance().currentActivity().getClass().getSimpleName();
                // In a call: a message with a conference id gets a busy reply, a request_drop or
                // request_busy state is forwarded, and anything else is only logged; the continue
                // ensures no second CallActivity is launched.
                if (!TextUtils.isEmpty(name) && TextUtils.equals(name, "CallActivity")) {
                    Log.d(TAG, "通话中来电");
                    if (!TextUtils.isEmpty(confId)) {

                        Log.d(TAG, "通话中来电繁忙");
                        // The sender's username doubles as the conversation id for the reply.
                        sendDropMessage(message.getUserName());
                    } else {
                        if (TextUtils.equals(state, "request_drop") || TextUtils.equals(state, "request_busy")) {
                            Log.d(TAG, "通话中电话挂断");
                            // Carries the state string so the call screen can tell a drop from a
                            // busy reply.
                            EventBus.getDefault().post(new DropEvent(state));
                        } else {

                            Log.d(TAG, "CallActivity");
                        }
                    }
                    continue;
                }

                // Outside a call, only messages with a conference id open the call screen; others
                // are ignored.
                if (!TextUtils.isEmpty(confId)) {
                    // The conference password is read from the message attribute named "password".
                    String pass = message.getStringAttribute(Constant.MSG_ATTR_CONF_PASS, "");
                    String extension = message.getStringAttribute(Constant.MSG_ATTR_EXTENSION, "");

                    Log.d(TAG, "收到重复的消息");


                    // The launch is posted to MainHandler; the values it puts in the intent were
                    // read above and are captured by the Runnable.
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(context, CallActivity.class);
                            intent.putExtra(Constant.EXTRA_CONFERENCE_ID, confId);
                            intent.putExtra(Constant.EXTRA_CONFERENCE_PASS, pass);
                            // This side joins someone else's conference, so it is never marked as
                            // the creator.
                            intent.putExtra(Constant.EXTRA_CONFERENCE_IS_CREATOR, false);
                            intent.putExtra(Constant.EXTRA_CONFERENCE_PORTRAIT, confPortrait);
                            intent.putExtra(Constant.EXTRA_CONFERENCE_APPELL, confAppell);
                            // Passes the sender's username so the call screen knows the other
                            // party.
                            intent.putExtra(Constant.EXTRA_CONFERENCE_EASEMOB_ID, message.getUserName());
                            // Needed because the activity is started from the application context,
                            // not from an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            // Command messages are only logged with their action; nothing acts on them.
            for (EMMessage message : messages) {
                EMLog.d(TAG, "receive command message");
                //get message body
                EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
                // The cast assumes every message passed to this callback has a command body.
                final String action = cmdMsgBody.action();//获取自定义action
                EMLog.d(TAG, String.format("Command：action:%s,message:%s", action, message.toString()));
            }
        }

        @Override
        public void onMessageRead(List<EMMessage> list) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {

        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            EMLog.d(TAG, "change:" + change);
        }
    };

    /**
     * Registered after login; it logs each call state, and on DISCONNECTED also calls T.showShort
     * with a message.
     */
    EMCallStateChangeListener mChangeListener = new EMCallStateChangeListener() {

        @Override
        public void onCallStateChanged(final CallState callState, final CallError error) {
            switch (callState) {

                case CONNECTING: // 正在连接对方
                    Log.d("======", "正在连接对方");
                    break;
                case CONNECTED: // 双方已经建立连接
                    Log.d("======", "双方已经建立连接");
                    break;

                case ACCEPTED: // 电话接通成功
                    Log.d("======", "电话接通成功");
                    break;
                case DISCONNECTED: // 电话断了
                    T.showShort("不在线");
                    Log.d("======", "电话断了");
                    break;
                case NETWORK_UNSTABLE: //网路不稳定
                    Log.d("======", "网络不稳定");
                    if (error == CallError.ERROR_NO_DATA) {
                        //无通话数据
                    }
                    break;
                case NETWORK_NORMAL: //网络恢复正常
                    Log.d("======", "网络恢复正常");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Replies "busy" to a caller: builds a text message holding this user's Easemob id and the
     * state request_busy, sends it, and drops the local copy whatever the outcome. The receiving
     * side handles request_busy in the same branch as request_drop.
     */
    private void sendDropMessage(String conversationId) {
        // The final argument asks the SDK to create the conversation if it does not exist, so the
        // callbacks below have one to remove from.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId, EMConversation.EMConversationType.Chat, true);
        //创建一条文本消息，发送给对方

        final EMMessage message = EMMessage.createTxtSendMessage(this.getString(R.string.conference_invite), conversationId);
        // Puts this user's own Easemob id in the appellation attribute so the caller sees who is
        // busy.
        message.setAttribute(Constant.EXTRA_CONFERENCE_APPELL, SpfUtils.getSpfSaveStr(Constants.EasemobId));
        message.setAttribute(Constant.EXTRA_CONFERENCE_STATE, "request_busy");
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                EMLog.d(TAG, "sendDropMessage success");
                // Removing the sent message keeps the busy reply out of the local chat history.
                conversation.removeMessage(message.getMsgId());
            }

            @Override
            public void onError(int i, String s) {
                EMLog.e(TAG, "sendDropMessage error " + i + ", " + s);
                conversation.removeMessage(message.getMsgId());
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });

        // The status callback is attached before sending so the result reaches it.
        EMClient.getInstance().chatManager().sendMessage(message);

    }

    /**
     * 根据进程的pid去获取app进程的name。
     */
    private String getAppName(int pid) {
        // Scans the running app processes for the given pid and returns that process's name.
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        PackageManager pm = this.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                // Returns at the first entry whose pid matches.
                if (info.pid == pid) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        // Reached only when no entry matches, so the result is null.
        return processName;
    }




    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }


    /**
     * Static, so it holds no reference to the service. One instance is registered at the first
     * successful login.
     */
    public static class CallReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Ignores incoming-call broadcasts until the SDK has a login.
            if (!EMClient.getInstance().isLoggedInBefore()) {

                return;
            }

            // 拨打方username
            final String from = intent.getStringExtra("from");
            // The caller, call type and target are read from the broadcast extras.
            String type = intent.getStringExtra("type");
            String groupId = intent.getStringExtra("to");
            Log.d("call extension data %s", EMClient.getInstance().callManager().getCurrentCallSession().getExt());

            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                }
            });

        }

    }

    /**
     * An inner class, so its callbacks can use the service's context field for toasts.
     */
    private class MyConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        @Override
        public void onDisconnected(final int error) {
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {

                    // Account removed or signed in elsewhere: a toast is shown and the SDK is
                    // logged out with true as its argument.
                    if (error == EMError.USER_REMOVED) {
                        ToastUtils.showToast(context, "显示帐号已经被移除");
                        EMClient.getInstance().logout(true);
                    } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                        ToastUtils.showToast(context, "显示帐号在其他设备登录");
                        EMClient.getInstance().logout(true);
                    } else {
                        // Any other error picks between two toasts depending on whether the device
                        // has a network.
                        if (NetUtils.hasNetwork(context)) {
                            ToastUtils.showToast(context, "连接不到聊天服务器");
                        } else {
                            ToastUtils.showToast(context, "当前网络不可用，请检查网络设置");
                        }

                    }
                }
            });
        }
    }
}
