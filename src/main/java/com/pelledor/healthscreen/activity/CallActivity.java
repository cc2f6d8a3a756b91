/*
 * Runs a one-to-one video call screen on the Hyphenate conference SDK, for either the caller or
 * the callee. The caller (isCreator) shows a waiting panel, starts a 60-second no-answer timer,
 * creates and joins a conference, publishes its stream and sends the callee a chat message
 * carrying the conference id and password. The callee shows answer and decline buttons, and
 * answering joins that conference. The conference listener callbacks and EventBus drop events then
 * drive the screen: the first remote stream switches it to the connected controls, and a removed
 * stream, a lone remaining member or a peer drop ends it. callState, the layoutContainer tag,
 * enventState and startTime are shared across these paths, and onDestroy reads them to choose
 * which call record to upload.
 */
package com.pelledor.healthscreen.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.utils.Constants;
import com.fy.baselibrary.utils.L;
import com.fy.baselibrary.utils.SpfUtils;
import com.fy.baselibrary.utils.imgload.ImgLoadUtils;
import com.fy.baselibrary.utils.notify.T;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConferenceListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConference;
import com.hyphenate.chat.EMConferenceManager;
import com.hyphenate.chat.EMConferenceMember;
import com.hyphenate.chat.EMConferenceStream;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMStreamParam;
import com.hyphenate.chat.EMStreamStatistics;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.base.BaseActivity;
import com.pelledor.healthscreen.event.DropEvent;
import com.pelledor.healthscreen.request.ApiService;
import com.pelledor.healthscreen.request.NetCallBack;
import com.pelledor.healthscreen.utils.ActivityManagerUtils;
import com.pelledor.healthscreen.utils.PhoneStateManager;
import com.pelledor.healthscreen.utils.ToastUtils;
import com.pelledor.healthscreen.wigth.ConferenceMemberView;
import com.superrtc.mediamanager.ScreenCaptureManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own conference listener and click listener. initData registers it with the
 * conference manager and onDestroy removes it, so SDK callbacks reach it only while it lives.
 */
public class CallActivity extends BaseActivity implements IBaseActivity, EMConferenceListener, View.OnClickListener {

    private final String TAG = getClass().getSimpleName();
    private Context mContext;
    /**
     * Static, so the value outlives this instance. Only the callee path assigns it, from the
     * "confId" extra, and joinConference reads it.
     */
    public static String confId = "";
    private LinearLayout infoContainer;
    private LinearLayout layoutContainer;
    /**
     * Chooses the caller or callee path in initData. AddCallTime also requires it to be true
     * before uploading a record.
     */
    private boolean isCreator = false;

    /**
     * Stays empty on the caller path when createAndJoinConference runs. The callee reads it from
     * the "password" extra.
     */
    private String password = "";

    /**
     * Stays null until create or join succeeds. sendInviteMessage and onStreamSetup dereference
     * it, and the null checks before creation use it to avoid a second conference.
     */
    private EMConference conference;
    private EMConferenceListener conferenceListener;

    private LinearLayout localLayout;
    private LinearLayout localLayout1;
    private LinearLayout selfLayout;
    private ConferenceMemberView localView;
    private ConferenceMemberView mLocalView1;
    private TextView callMute, callCamera;

    private AudioManager audioManager;
    /**
     * Holds the one copy of the mute and camera-off state. voiceSwitch and videoSwitch flip it,
     * publish sends it, and the phone-state callback reads it to decide which directions to pause
     * and resume.
     */
    private EMStreamParam normalParam;

    private String groupId = null;

    /**
     * Ordered list of streams. publish adds the self entry through addSelfToList and
     * addConferenceView appends remote streams. updateConferenceMemberView treats index 0 as self
     * and index 1 as the remote peer.
     */
    private List<EMConferenceStream> streamList = new ArrayList<>();
    /**
     * Set only on the caller path, after the conference is created and the invite is sent.
     * onDestroy measures the uploaded duration from it.
     */
    private long startTime = 0;
    private String callName = "";
    private String callHead = "";
    private String callEasemobId = "";
    public SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Read from the "extra_type_call" extra, defaulting to -1. A value of 1 shows the fixed device
     * icon in addCommingInfo and is required for AddCallTime to upload.
     */
    private int mCalltype = 1;

    //定义一个计时器    合适的拨打计时间隔
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        // Ticks are ignored; only the end of the 60 seconds matters.
        @Override
        public void onTick(long millisUntilFinished) {
        }

        // The no-answer timer ends here 60 seconds after acceptCall starts it, unless connectCall,
        // onBackPressed or onDestroy cancels it first. On timeout it leaves the conference, tells
        // the callee to stop ringing, then finishes.
        @Override
        public void onFinish() {
            T.showShort("对方未接听，请稍后再试");
            exitConference();
            sendDropMessage(callEasemobId);
            finish();
        }
    };
    //定义一个计时器    合适播放
    public CountDownTimer countDownTimer = new CountDownTimer(5000, 500) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        // Auto-hides the connected controls 5 seconds after connectCall or the last hideBottom
        // restart. The tag check keeps it from hiding the ringing or waiting panels.
        @Override
        public void onFinish() {
            if (layoutContainer != null && TextUtils.equals(layoutContainer.getTag().toString(), "receive_connect")) {
                layoutContainer.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Holds "receive_call", "receive_accept" or "receive_connect", set by receiveCall, acceptCall
     * and connectCall in step with the layoutContainer tag. onBackPressed, onSateEvent and
     * onDestroy branch on it.
     */
    private String callState;//call 状态
    /**
     * Holds "request_drop" or "request_busy" once onSateEvent sees a peer end the call outside the
     * ringing state. When it is non-empty, onDestroy uploads status 0 or 2 instead of using
     * callState alone.
     */
    private String enventState = "";//消息状态
    /**
     * Created by WaitHangUp; onDestroy releases it through closeMedia.
     */
    private MediaPlayer mMediaPlayer_hang_up;
    /**
     * Looping wait tone on the caller side. onMemberJoined or a successful exitConference stops
     * it, and onDestroy releases it.
     */
    private MediaPlayer mMediaPlayer_wait;

    /**
     * Added only after publish succeeds and removed in exitConference. While a phone call is
     * off-hook it pauses our media, and it resumes media once the phone returns to idle.
     */
    PhoneStateManager.PhoneStateCallback phoneStateCallback = new PhoneStateManager.PhoneStateCallback() {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    //暂停视频音频
                    if (!normalParam.isAudioOff()) {
                        try {
                            EMClient.getInstance().callManager().pauseVoiceTransfer();
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!normalParam.isVideoOff()) {
                        try {
                            EMClient.getInstance().callManager().pauseVideoTransfer();
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Ringing alone leaves media running; transfer pauses only once the phone call is
                // answered (off-hook).
                case TelephonyManager.CALL_STATE_RINGING:
                    break;
                // On idle the same directions that off-hook paused are resumed.
                case TelephonyManager.CALL_STATE_IDLE:
                    if (!normalParam.isAudioOff()) {
                        try {
                            EMClient.getInstance().callManager().resumeVoiceTransfer();
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!normalParam.isVideoOff()) {
                        try {
                            EMClient.getInstance().callManager().resumeVideoTransfer();
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }

        }
    };

    /**
     * Listens for system dialogs closing and only logs when the reason is the home key.
     * registerHomeKeyWatcher and unregisterHomeKeyWatcher register and unregister it.
     */
    private BroadcastReceiver homeKeyWatcher = new BroadcastReceiver() {
        private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
        private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i(TAG, "onReceive: ");
            // Compares the broadcast action so that only close-system-dialog broadcasts have their
            // reason read.
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                Log.i(TAG, "onReceive, reason: " + reason);
                if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                    EMLog.i(TAG, "Home key clicked.");
                }
            }
        }
    };


    /**
     * Returns false to the base activity's header query, so this screen asks for no header view.
     */
    @Override
    public boolean isShowHeadView() {
        return false;
    }

    /**
     * Supplies the activity_wait_call layout that holds the info, control, local, local1 and self
     * containers found in initData.
     */
    @Override
    public int setView() {
        return R.layout.activity_wait_call;
    }

    /**
     * Sets up the screen, reads the intent extras and then takes the caller or callee path. Both
     * listeners are registered before any create or join call, so early conference callbacks and
     * drop events are not lost.
     */
    @Override
    @StatusBar(navColor = R.color.white)
    @RequiresApi(api = 28)
    public void initData(Activity activity, Bundle savedInstanceState) {
        mContext = this;
        ActivityManagerUtils.getInstance().pushActivity(this);
        this.mCallActivity = this;


        // Lets an incoming or outgoing call show over the lock screen, wake the display and keep
        // it on in full screen for the length of the call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 初始化界面元素
        infoContainer = findViewById(R.id.info_container);
        layoutContainer = findViewById(R.id.layout_container);

        localLayout = findViewById(R.id.local_layout);
        localLayout1 = findViewById(R.id.local_layout1);
        selfLayout = findViewById(R.id.self_layout);

        localLayout.setOnClickListener(this);
        selfLayout.setOnClickListener(this);
        conferenceListener = this;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Both audio and video start on, so the first publish sends both and the connected buttons
        // start unselected.
        normalParam = new EMStreamParam();
        normalParam.setStreamType(EMConferenceStream.StreamType.NORMAL);
        normalParam.setVideoOff(false);
        normalParam.setAudioOff(false);

        // 获取群组id
        groupId = getIntent().getStringExtra("group_id");
        // Decides the whole flow below: true creates the conference and invites, false waits for
        // the user to answer an existing one.
        isCreator = getIntent().getBooleanExtra("is_creator", false);

        callHead = getIntent().getStringExtra("request_portrait");
        callName = getIntent().getStringExtra("request_appellation");

        // Peer's id: the invite target on the caller side and the drop-message target on both
        // sides.
        callEasemobId = getIntent().getStringExtra("extra_conference_easemob_id");
        // 获取类型
        mCalltype =getIntent().getIntExtra("extra_type_call",-1);

        // Needed to receive DropEvent in onSateEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        EMClient.getInstance().conferenceManager().addConferenceListener(conferenceListener);
        // Routes call audio to the speakerphone in communication mode before any media starts.
        openSpeaker();

        // Runs after callName, callHead, mCalltype and isCreator are read, since the info panel is
        // built from them.
        addCommingInfo();

        // Caller path: shows the waiting panel and starts the no-answer timer at once, before the
        // conference exists.
        if (isCreator) {
            //如果是创建者 当即处于接听
            acceptCall();
            // The only invitee is the peer named in the extras.
            final String[] members = {callEasemobId};
            // The null check keeps a second conference from being created if one already exists.
            if (isCreator && conference == null) {
                initLocalConferenceView();
                // Registered after the first local view, so this view's surface is the live
                // preview shown in localLayout1 while waiting.
                initLocalConferenceView1();
                createAndJoinConference(new EMValueCallBack<EMConference>() {
                    @Override
                    public void onSuccess(EMConference value) {
                        // createAndJoinConference calls this on the UI thread. The tone loops
                        // until a member joins or the conference is exited.
                        mMediaPlayer_wait = MediaPlayer.create(CallActivity.this, R.raw.wait_into_video);
                        mMediaPlayer_wait.start();
                        mMediaPlayer_wait.setLooping(true);

                        // Runs after creation because sendInviteMessage reads the new conference's
                        // id and password.
                        inviteUserToJoinConference(members);
                        startTime = System.currentTimeMillis();
                    }

                    // Left empty; createAndJoinConference itself shows the error text.
                    @Override
                    public void onError(int error, String errorMsg) {

                    }
                });
            }


        } else {
            // 邀请加入会议
            confId = getIntent().getStringExtra("confId");
            // Callee path: confId and password come from the invite extras and are kept until the
            // user answers and joinConference uses them.
            password = getIntent().getStringExtra("password");
            // Only the main local view is needed here. It has no parent until addConferenceView
            // places it in selfLayout.
            initLocalConferenceView();
            // 呼叫
            receiveCall();
        }


    }

    /**
     * Only passes to the superclass; extras in a later intent are not read.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Adds a log line before the normal resume.
     */
    protected void onResume() {
        EMLog.i(TAG, "onResume: ");
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Set to this in initData and used as the Context for every ConferenceMemberView.
     */
    private CallActivity mCallActivity;

    /**
     * Builds the self view with the current mute and camera state and makes its surface the SDK's
     * local preview. It is not added to any layout here.
     */
    private void initLocalConferenceView() {


        localView = new ConferenceMemberView(mCallActivity);
        localView.setVideoOff(normalParam.isVideoOff());
        localView.setAudioOff(normalParam.isAudioOff());
        EMClient.getInstance().conferenceManager().setLocalSurfaceView(localView.getSurfaceView());
    }

    /**
     * Adds a second self view to localLayout1 and points the local preview at it. Because it is
     * registered last, this view shows the preview during the caller's wait.
     */
    private void initLocalConferenceView1() {
        mLocalView1 = new ConferenceMemberView(mCallActivity);
        EMClient.getInstance().conferenceManager().setLocalSurfaceView(mLocalView1.getSurfaceView());
        localLayout1.addView(mLocalView1);
    }

    /**
     * Handles a new remote stream. It records the stream, puts a new remote view into the large
     * localLayout, clears the waiting preview from localLayout1 and moves the self view into the
     * small selfLayout. It then subscribes the remote stream into the new view.
     */
    private void addConferenceView(EMConferenceStream memberStream) {
        EMLog.d(TAG, "add conference view -start- " + memberStream.getMemberName());
        streamList.add(memberStream);
        ConferenceMemberView memberView = new ConferenceMemberView(mCallActivity);

        //移动端其他端
        localLayout1.removeAllViews();
        localLayout.addView(memberView);

        //将自己放在小窗口显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later the existing self view is moved directly, and
            // updateLocalSurfaceView re-points the preview at its surface.
            selfLayout.removeAllViews();
            selfLayout.addView(localView);
            EMClient.getInstance().conferenceManager().updateLocalSurfaceView(localView.getSurfaceView());

        } else {


            // 将自身视图从小窗口移除，添加大窗口
            try {
                ConferenceMemberView memberView1 = new ConferenceMemberView(mCallActivity);
                memberView1.setVideoOff(normalParam.isVideoOff());
                memberView1.setAudioOff(normalParam.isAudioOff());
                memberView1.setStreamId(localView.getStreamId());
                EMClient.getInstance().conferenceManager().setLocalSurfaceView(localView.getSurfaceView());

                // Marks the small self surface as a media overlay drawn on top, so it shows above
                // the large remote SurfaceView instead of behind it.
                localView.getSurfaceView().setZOrderMediaOverlay(true);
                localView.getSurfaceView().setZOrderOnTop(true);
                selfLayout.removeAllViews();
                selfLayout.addView(localView);
                EMClient.getInstance().conferenceManager().updateLocalSurfaceView(localView.getSurfaceView());

            } catch (Exception e) {

            }

        }


        // Copies the stream's id and its audio, video and desktop flags onto the view before
        // subscribing, so the view starts with the remote's current state.
        memberView.setStreamId(memberStream.getStreamId());
        memberView.setAudioOff(memberStream.isAudioOff());
        memberView.setVideoOff(memberStream.isVideoOff());
        memberView.setDesktop(memberStream.getStreamType() == EMConferenceStream.StreamType.DESKTOP);
        subscribe(memberStream, memberView);
        EMLog.d(TAG, "add conference view -end-" + memberStream.getMemberName());
    }

    /**
     * Only drops the stream from streamList; its view stays in the layout.
     */
    private void removeConferenceView(EMConferenceStream stream) {
        streamList.remove(stream);
    }

    /**
     * Finds the changed stream's position in streamList and updates the matching view. Index 0
     * updates the first child of selfLayout and index 1 the first child of localLayout; any other
     * position, including -1 for an unknown stream, changes nothing. For example, with the self
     * entry at 0 and the peer at 1, a peer muting its microphone arrives at index 1 and sets
     * audioOff on the remote view.
     */
    private void updateConferenceMemberView(EMConferenceStream newStream) {


        int index = streamList.indexOf(newStream);


        EMLog.d(TAG, "updateConferenceMemberView view -end-" + newStream.toString());
        if (index == 0) {
            //移动端显示本地
            if (selfLayout != null) {
                if (selfLayout.getChildCount() > 0) {
                    ConferenceMemberView memberView = ((ConferenceMemberView) selfLayout.getChildAt(0));
                    if (memberView != null) {
                        memberView.setAudioOff(newStream.isAudioOff());
                        memberView.setVideoOff(newStream.isVideoOff());
                    }
                }
            }
        } else if (index == 1) {
            //移动端显示远程
            if (localLayout != null) {
                if (localLayout.getChildCount() > 0) {
                    ConferenceMemberView memberView = ((ConferenceMemberView) localLayout.getChildAt(0));
                    if (memberView != null) {
                        memberView.setAudioOff(newStream.isAudioOff());
                        memberView.setVideoOff(newStream.isVideoOff());
                    }
                    // Besides applying the flags, a peer update makes the small self window
                    // visible.
                    memberView.requestFocus();
                    selfLayout.requestFocus();
                    selfLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Creates a LargeCommunication conference with the current password and joins it. On success
     * it stores the conference, starts speaker monitoring and publishes, then runs the toast and
     * the caller's callback on the UI thread. On failure it calls the callback and shows the error
     * text only when a callback was given.
     */
    private void createAndJoinConference(EMValueCallBack<EMConference> callBack) {
        EMClient.getInstance().conferenceManager().createAndJoinConference(EMConferenceManager.EMConferenceType.LargeCommunication, password, new EMValueCallBack<EMConference>() {
            @Override
            public void onSuccess(EMConference value) {
                EMLog.e(TAG, "create and join conference success");
                // Assigned before publish because publish's success handler writes the published
                // stream id into this object.
                conference = value;
                startAudioTalkingMonitor();
                publish();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EMLog.e(TAG, "Create and join conference success");
                        T.showShort("创建并参与会议的成功");
                        if (callBack != null) {
                            callBack.onSuccess(value);
                        }
                    }
                });
            }

            @Override
            public void onError(final int error, final String errorMsg) {
                EMLog.e(TAG, "Create and join conference failed error " + error + ", msg " + errorMsg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onError(error, errorMsg);
                            T.showShort(errorMsg);
                        }
                    }
                });
            }
        });
    }

    /**
     * Joins the invited conference using confId and password. Success stores the conference,
     * starts speaker monitoring and publishes as the create path does. Failure shows the error
     * code and message, then finishes the screen.
     */
    private void joinConference() {
        EMClient.getInstance().conferenceManager().joinConference(confId, password, new EMValueCallBack<EMConference>() {

            @Override
            public void onSuccess(EMConference data) {
                conference = data;
                startAudioTalkingMonitor();
                publish();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T.showShort("参加会议的成功");
                    }
                });
            }

            @Override
            public void onError(final int error, final String errorMsg) {
                EMLog.e(TAG, "join conference failed error " + error + ", msg " + errorMsg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T.showShort("加入会议失败" + error + " " + errorMsg);
                    }
                });
                // Finishing on a failed join ends the callee screen after connectCall had already
                // shown the connected controls.
                finish();
            }
        });
    }

    /**
     * Builds one JSON extension holding the inviter's id from preferences and the group id, then
     * sends each member the same extension in a separate message. If building the JSON throws, the
     * exception is only printed and no invite goes out.
     */
    private void inviteUserToJoinConference(String[] members) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("inviter", SpfUtils.getSpfSaveStr(Constants.EasemobId));
            jsonObject.put("group_id", groupId);
            for (String member : members) {
                sendInviteMessage(member, jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EMLog.i(TAG, "onActivityResult: " + requestCode + ", result code: " + resultCode);
        // Only a RESULT_OK result acts on the request code; a cancelled result is handled below.
        if (resultCode == Activity.RESULT_OK) {
            // 1000: 屏幕采集授权, 1001: 邀请成员
            if (requestCode == 1000) {
                // Screen capture needs API 21 or later, so older devices drop the grant here.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    return;
                }
                ScreenCaptureManager.getInstance().start(resultCode, data);
            } else if (requestCode == 1001) {
                // Invitees come back from the picker as the "members" string array.
                final String[] members = data.getStringArrayExtra("members");
                // Creates the conference on first use. The invites go out in the success callback,
                // after the conference id exists.
                if (isCreator && conference == null) {
                    initLocalConferenceView();
                    createAndJoinConference(new EMValueCallBack<EMConference>() {
                        @Override
                        public void onSuccess(EMConference value) {
                            inviteUserToJoinConference(members);
                        }

                        @Override
                        public void onError(int error, String errorMsg) {

                        }
                    });
                } else {
                    inviteUserToJoinConference(members);
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A caller who cancels before any conference exists has nothing to join, so the screen
            // closes.
            if (isCreator && conference == null) {
                finish();
            }
        }
    }

    /**
     * Sends one invite as a text message to username. It carries the conference id under two keys,
     * the password, the sender's portrait and nickname from preferences, and the JSON extension.
     * The conversation is created if absent. On success or failure the message is removed from the
     * local conversation, so the invite does not stay in chat history on this device. conference
     * must be non-null when this runs.
     */
    private void sendInviteMessage(String username, String extension) {
        final EMConversation conversation = EMClient.getInstance().chatManager().getConversation(username, EMConversation.EMConversationType.Chat, true);
        final EMMessage message = EMMessage.createTxtSendMessage(getString(R.string.conference_invite) + " - " + conference.getConferenceId(), username);
        message.setAttribute("conferenceId", conference.getConferenceId());
        message.setAttribute("em_conference_id", conference.getConferenceId());
        message.setAttribute("password", conference.getPassword());
        message.setAttribute("request_portrait", SpfUtils.getSpfSaveStr(Constants.coverImg));
        message.setAttribute("request_appellation", SpfUtils.getSpfSaveStr(Constants.nickName));

        message.setAttribute("msg_extension", extension);

        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                EMLog.d(TAG, "Invite join conference success");
                conversation.removeMessage(message.getMsgId());
            }

            @Override
            public void onError(int code, String error) {
                EMLog.e(TAG, "Invite join conference error " + code + ", " + error);
                conversation.removeMessage(message.getMsgId());
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Sends the peer a message whose request_state is "request_drop", telling it to end its side.
     * Like the invite, it is removed from the local conversation whatever the outcome.
     */
    private void sendDropMessage(String easemobId) {
        final EMConversation conversation = EMClient.getInstance().chatManager().getConversation(easemobId, EMConversation.EMConversationType.Chat, true);
        final EMMessage message = EMMessage.createTxtSendMessage(getString(R.string.conference_invite), easemobId);

        message.setAttribute("request_state", "request_drop");
        message.setAttribute("request_portrait", callHead);
        // The appellation carries the current user id, not the preference nickname used in
        // invites.
        message.setAttribute("request_appellation", EMClient.getInstance().getCurrentUser() + "");

        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                EMLog.d(TAG, "send Drop conference success");
                conversation.removeMessage(message.getMsgId());
            }

            @Override
            public void onError(int code, String error) {
                EMLog.e(TAG, "send Drop conference error " + code + ", " + error);
                conversation.removeMessage(message.getMsgId());
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    private void currSpeakers(List<String> members) {

    }

    private void updateConferenceTime(String msg) {

    }

    /**
     * Ends our side: it stops speaker monitoring, unregisters the phone-state callback, then asks
     * the SDK to leave. Both outcomes finish the activity, and success also stops the wait tone.
     * Several callers also call finish themselves right after.
     */
    private void exitConference() {
        stopAudioTalkingMonitor();
        //移除Telephony manager listener
        PhoneStateManager.get(this).removeStateCallback(phoneStateCallback);
        EMClient.getInstance().conferenceManager().exitConference(new EMValueCallBack() {
            @Override
            public void onSuccess(Object value) {
                if (mMediaPlayer_wait != null && mMediaPlayer_wait.isPlaying()) {
                    mMediaPlayer_wait.stop();
                }
                finish();
            }

            @Override
            public void onError(int error, String errorMsg) {
                EMLog.e(TAG, "exit conference failed " + error + ", " + errorMsg);
                finish();
            }
        });
    }

    private void startAudioTalkingMonitor() {
        // 300 is the monitoring interval handed to the SDK; speaker lists then arrive through
        // onSpeakers.
        EMClient.getInstance().conferenceManager().startMonitorSpeaker(300);
    }

    private void stopAudioTalkingMonitor() {
        EMClient.getInstance().conferenceManager().stopMonitorSpeaker();
    }

    /**
     * Adds the self entry to streamList first, so index 0 exists by the time success writes the
     * real stream id into it. The phone-state callback is added only once there is a published
     * stream to pause.
     */
    private void publish() {
        addSelfToList();
        EMClient.getInstance().conferenceManager().publish(normalParam, new EMValueCallBack<String>() {
            @Override
            public void onSuccess(String value) {
                // Stored so onStreamSetup can tell our published stream apart from subscribed
                // ones.
                conference.setPubStreamId(value, EMConferenceStream.StreamType.NORMAL);
                localView.setStreamId(value);
                // Replaces the "local-stream" id given by addSelfToList with the id the SDK
                // assigned.
                streamList.get(0).setStreamId(value);
                //注册听筒模式下的phone manager，听筒模式下回调0或2
                //0上次通话结束    2人在通话中
                PhoneStateManager.get(CallActivity.this).addStateCallback(phoneStateCallback);
                L.e("publish success" + value);
            }

            @Override
            public void onError(int error, String errorMsg) {
                EMLog.e(TAG, "publish failed: error=" + error + ", msg=" + errorMsg);
            }
        });
    }

    /**
     * Renders the remote stream into the given view's surface; the outcome is only logged.
     */
    private void subscribe(EMConferenceStream memberStream, ConferenceMemberView memberView) {
        EMClient.getInstance().conferenceManager().subscribe(memberStream, memberView.getSurfaceView(), new EMValueCallBack<String>() {
            @Override
            public void onSuccess(String value) {
                EMLog.e(TAG, "subscribe: value=" + value);
            }

            @Override
            public void onError(int error, String errorMsg) {
                EMLog.e(TAG, "subscribe failed: error=" + error + ", msg=" + errorMsg);
            }
        });
    }

    private void unsubscribe(EMConferenceStream memberStream) {
        // Both result callbacks are left empty.
        EMClient.getInstance().conferenceManager().unsubscribe(memberStream, new EMValueCallBack<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }

    /**
     * Turns the speakerphone on if needed, unmutes the microphone and enters communication mode.
     * onDestroy restores MODE_NORMAL.
     */
    public void openSpeaker() {
        if (!audioManager.isSpeakerphoneOn()) {
            audioManager.setSpeakerphoneOn(true);
        }
        audioManager.setMicrophoneMute(false);//不是静音
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    /**
     * Routes audio away from the speakerphone while staying in communication mode.
     */
    public void closeSpeaker() {
        if (audioManager.isSpeakerphoneOn()) {
            audioManager.setSpeakerphoneOn(false);
        }
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    /**
     * Flips the audio-off flag and opens or closes voice transfer to match. It then shows the new
     * state on the mute button and the self view. callMute exists only after connectCall has
     * inflated the connected controls.
     */
    private void voiceSwitch() {
        if (normalParam.isAudioOff()) {
            normalParam.setAudioOff(false);
            EMClient.getInstance().conferenceManager().openVoiceTransfer();
        } else {
            normalParam.setAudioOff(true);
            EMClient.getInstance().conferenceManager().closeVoiceTransfer();
        }
        callMute.setActivated(normalParam.isAudioOff());
        localView.setAudioOff(normalParam.isAudioOff());
    }

    /**
     * Flips the video-off flag and opens or closes video transfer to match, then reflects it on
     * the camera button and the self view. callCamera is created in connectCall.
     */
    private void videoSwitch() {
        if (normalParam.isVideoOff()) {
            normalParam.setVideoOff(false);
            EMClient.getInstance().conferenceManager().openVideoTransfer();
        } else {
            normalParam.setVideoOff(true);
            EMClient.getInstance().conferenceManager().closeVideoTransfer();
        }
        callCamera.setSelected(normalParam.isVideoOff());
        localView.setVideoOff(normalParam.isVideoOff());
    }

    /**
     * Switches between cameras; it is wired to the state_invit_call button.
     */
    private void changeCamera() {
        EMClient.getInstance().conferenceManager().switchCamera();
    }

    /**
     * Back acts only in the connected state and is swallowed while ringing or waiting. When
     * connected it cancels the no-answer timer, leaves the conference and finishes.
     */
    @Override
    public void onBackPressed() {
        if (TextUtils.equals("receive_connect", callState)) {
            super.onBackPressed();
            if (timer != null) {
                timer.cancel();
            }
            exitConference();
            finish();
        }
    }

    /**
     * Removes the conference listener and EventBus first, so no callback reaches a dying activity.
     * It then restores audio, uploads the call record from the saved state, clears that state,
     * cancels the timer and releases both players.
     */
    @Override
    protected void onDestroy() {
        EMClient.getInstance().conferenceManager().removeConferenceListener(conferenceListener);
        EventBus.getDefault().unregister(this);
        //将本activity移除出栈
        ActivityManagerUtils.getInstance().popActivity(this);

        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setMicrophoneMute(false);
        // 上传通话记录
        // Duration counts from conference creation, so it includes ringing time. For example,
        // created at 0 s and destroyed at 95 s uploads 95 even if the peer answered at 10 s.
        long totalS = (System.currentTimeMillis() - startTime) / 1000;
        // A peer-ended call is checked first, so a peer drop wins over our own last state.
        if (!TextUtils.isEmpty(enventState)) {
            // Status 0 is a peer drop while connected, with the call's seconds; 2 is a peer drop
            // or busy before connecting, with a duration of 0.
            boolean dropConnected = TextUtils.equals(enventState, "request_drop") &&
                    TextUtils.equals("receive_connect", callState);
            // Example: the peer is busy while we wait, so enventState is "request_busy" and
            // callState is "receive_accept". dropConnected is false, and status "2" is sent with
            // duration 0.
            AddCallTime(dropConnected ? "0" : "2", sdf.format(new Date(System.currentTimeMillis())),
                    dropConnected ? Integer.parseInt(totalS + "") : 0);
        } else if (TextUtils.equals(callState, "receive_accept")) {
            // The caller was still waiting, whether they cancelled or the timer ran out, so status
            // "1" is sent with no duration.
            AddCallTime("1", sdf.format(new Date(System.currentTimeMillis())), 0);
        } else if (TextUtils.equals(callState, "receive_connect")) {
            // We hung up after connecting, so status "0" is sent with the seconds since startTime.
            AddCallTime("0", sdf.format(new Date(System.currentTimeMillis())), Integer.parseInt(totalS + ""));
        }
        // Cleared after the upload so neither value carries into later logic.
        callState = "";
        enventState = "";

        if (timer != null) {
            timer.cancel();
        }
        // Both players may still be null; closeMedia skips null.
        closeMedia(mMediaPlayer_hang_up);
        closeMedia(mMediaPlayer_wait);
        super.onDestroy();
    }

    @Override
    public void onMemberJoined(EMConferenceMember member) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EMLog.i(TAG, member.memberName + " joined conference!");
                if (mMediaPlayer_wait != null && mMediaPlayer_wait.isPlaying()) {
                    mMediaPlayer_wait.stop();
                }

                updateConferenceMembers();
            }
        });
    }

    @Override
    public void onMemberExited(EMConferenceMember member) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EMLog.i(TAG, member.memberName + " removed conference!");
                updateConferenceMembers();
            }
        });
    }

    @Override
    public void onStreamAdded(final EMConferenceStream stream) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EMLog.i(TAG, stream.getUsername() + "流加入!");

                //PS  通话连接的时刻
                connectCall();
                addConferenceView(stream);
            }
        });
    }

    @Override
    public void onStreamRemoved(final EMConferenceStream stream) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EMLog.i(TAG, stream.getUsername() + " stream removed!");

                exitConference();
                // 隐藏对应view
                if (streamList.contains(stream)) {
                    removeConferenceView(stream);
                }
            }
        });
    }

    @Override
    public void onStreamUpdate(final EMConferenceStream stream) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EMLog.i(TAG, stream.getUsername() + " stream update!");

                updateConferenceMemberView(stream);
            }
        });
    }

    @Override
    public void onPassiveLeave(final int error, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EMLog.i(TAG, "Passive exit " + error + ", message" + message);
                finish();
            }
        });
    }

    @Override
    public void onConferenceState(ConferenceState state) {
        EMLog.i(TAG, "State=" + state);
        if (TextUtils.equals(ConferenceState.STATE_DISCONNECTION.toString(), state.toString())) {
            ToastUtils.showToast(mContext, "网络已断开，结束通话");
            exitConference();
            finish();
        }
    }

    @Override
    public void onStreamStatistics(EMStreamStatistics statistics) {
        EMLog.i(TAG, "onStreamStatistics" + statistics.toString());
    }

    /**
     * Runs on the UI thread. Only a published stream's id goes into the self entry at index 0.
     */
    @Override
    public void onStreamSetup(final String streamId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (streamId.equals(conference.getPubStreamId(EMConferenceStream.StreamType.NORMAL)) || streamId.equals(conference.getPubStreamId(EMConferenceStream.StreamType.DESKTOP))) {
                    // 本地视图添加
                    EMLog.i(TAG, "Publish setup streamId=" + streamId);
                    // Writes the same id that publish's success writes, so the self entry ends
                    // with the published id whichever callback arrives first.
                    streamList.get(0).setStreamId(streamId);
                } else {
                    EMLog.i(TAG, "Subscribe setup streamId=" + streamId);
                }
            }
        });

    }

    @Override
    public void onSpeakers(List<String> speakers) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                currSpeakers(speakers);
            }
        });
    }

    @Override
    public void onReceiveInvite(final String confId, final String password, final String extension) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EMLog.i(TAG, "Receive invite " + confId);
            }
        });
    }

    /**
     * Turns the member count into a string such as "(2)", or "" for an empty list. A count of
     * exactly one ends the call. Example: with two members the string is "(2)" and nothing
     * happens; when the peer leaves, the size drops to 1, "(1)" matches, and a toast shows before
     * the exit.
     */
    private void updateConferenceMembers() {
        List<EMConferenceMember> members = EMClient.getInstance().conferenceManager().getConferenceMemberList();
        String participants = members.size() > 0 ? ("(" + members.size() + ")") : "";
        if (TextUtils.equals("(1)", participants)) {
            Toast.makeText(mContext, "会议挂断", Toast.LENGTH_LONG).show();
            exitConference();
            finish();
        }
    }

    /**
     * Adds an entry for this user with the id "local-stream", which publish success or
     * onStreamSetup later overwrites. It must run before publish succeeds, since that success
     * reads index 0.
     */
    private void addSelfToList() {
        EMConferenceStream stream = new EMConferenceStream();
        stream.setUsername(EMClient.getInstance().getCurrentUser() + "");
        stream.setStreamId("local-stream");
        streamList.add(stream);
    }

    /**
     * Pairs with unregisterHomeKeyWatcher. The receiver must be registered before it can be
     * unregistered, or Android throws.
     */
    private void registerHomeKeyWatcher() {
        registerReceiver(homeKeyWatcher, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    private void unregisterHomeKeyWatcher() {
        unregisterReceiver(homeKeyWatcher);
    }


    /**
     * Stops the player if it is playing, then releases it; a released player cannot be started
     * again. A null player is skipped.
     */
    public void closeMedia(MediaPlayer mMediaPlayer) {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)  //把事件放到主线程进行处理。
    public void onSateEvent(final DropEvent event) {
        if (event != null) {
            if (TextUtils.equals(event.getState(), "request_drop") || TextUtils.equals(event.getState(), "request_busy")) {
                if (TextUtils.equals(event.getState(), "request_busy")) {
                    Toast.makeText(mContext, "对方忙线中", Toast.LENGTH_SHORT).show();
                }
                if (TextUtils.equals(event.getState(), "request_drop")) {
                    T.showLong("对方已挂断");
                }
                if (!TextUtils.equals("receive_call", callState)) {
                    enventState = event.getState();

                    exitConference();
                    finish();
                } else {
                    finish();
                }

            }
        }
    }


    private void receiveCall() {
        // Shows the callee's ringing panel with decline (state_drop) and answer (state_answer).
        // The tag and callState are set together so both read "receive_call".
        layoutContainer.removeAllViews();

        layoutContainer.setTag("receive_call");
        callState = "receive_call";
        View headView = View.inflate(mContext, R.layout.layout_state_receive, null);
        TextView drop = headView.findViewById(R.id.state_drop);
        TextView answer = headView.findViewById(R.id.state_answer);

        drop.setOnClickListener(this);
        answer.setOnClickListener(this);
        layoutContainer.addView(headView);
    }

    private void acceptCall() {
        // Shows the caller's waiting panel with its cancel button (state_accept) and starts the
        // 60-second no-answer timer.
        layoutContainer.removeAllViews();
        layoutContainer.setTag("receive_accept");
        callState = "receive_accept";
        View headView = View.inflate(mContext, R.layout.layout_state_accept, null);
        TextView cancel = headView.findViewById(R.id.state_accept);
        cancel.setOnClickListener(this);
        layoutContainer.addView(headView);
        if (timer != null) {
            timer.start();
        }
    }

    /**
     * 通话
     */
    private void connectCall() {
        // Clears the ringing or waiting panel and the caller info, and marks the call connected.
        // It then inflates the control bar and wires its buttons. It can run twice on the callee
        // side, once on answer and again on the first remote stream, and each run rebuilds the
        // controls.
        layoutContainer.removeAllViews();
        infoContainer.removeAllViews();
        layoutContainer.setTag("receive_connect");
        callState = "receive_connect";
        View headView = View.inflate(mContext, R.layout.layout_state_connect, null);
        TextView cancel = headView.findViewById(R.id.state_cancel);
        callCamera = headView.findViewById(R.id.turn_camera);
        callMute = headView.findViewById(R.id.state_mute);
        TextView turn_call = headView.findViewById(R.id.state_invit_call);
        // The buttons start from the current flags, so a state toggled earlier shows correctly
        // after a rebuild.
        callCamera.setSelected(normalParam.isVideoOff());
        callMute.setSelected(normalParam.isAudioOff());

        cancel.setOnClickListener(this);
        callCamera.setOnClickListener(this);
        callMute.setOnClickListener(this);
        turn_call.setOnClickListener(this);
        // Reaching the connected state stops the no-answer countdown.
        if (timer != null) {
            timer.cancel();
        }
        layoutContainer.addView(headView);

        // Starts the 5-second auto-hide of the control bar.
        if (countDownTimer != null) {
            countDownTimer.start();
        }

    }

    private void addCommingInfo() {
        // Shows the peer's name and picture with a status line. Call type 1 gets the fixed device
        // icon, and any other type loads callHead as a circular image. The status text depends on
        // whether we are waiting as caller or being invited as callee.
        infoContainer.removeAllViews();
        View headView = View.inflate(mContext, R.layout.layout_state_info, null);
        ImageView headImg = headView.findViewById(R.id.head_img);
        TextView name = headView.findViewById(R.id.call_name);
        // A missing name shows as empty text.
        name.setText(TextUtils.isEmpty(callName) ? "" : callName);

        if (mCalltype == 1) {
            headImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.device_icon));
        } else {
            ImgLoadUtils.loadCircleImage(mContext, callHead, headImg);
        }

        TextView state = headView.findViewById(R.id.call_state);
        state.setText(isCreator ? "正在等待对方接受邀请......" : "邀请你视频通话......");
        infoContainer.addView(headView);
    }

    @Override
    public void onClick(View v) {
        // Decline: the callee never joined, so it sends the caller a drop message and finishes
        // without calling exitConference.
        if (v.getId() == R.id.state_drop) {
            sendDropMessage(callEasemobId);

            finish();

        } else if (v.getId() == R.id.state_answer) {
            //开始接听
            joinConference();
            // The connected controls appear at once, without waiting for the join result.
            connectCall();
        }

        else if (v.getId() == R.id.state_cancel) {

            // Hanging up after connecting: unlike cancelling while waiting, no drop message is
            // sent here. Leaving the conference is followed by the hang-up tone and a reset of the
            // auto-hide countdown.
            exitConference();
            WaitHangUp();
            hideBottom();
            finish();

        } else if (v.getId() == R.id.state_accept) {

            // Cancel while waiting: the drop message tells the callee to stop ringing before we
            // leave the conference.
            sendDropMessage(callEasemobId);
            exitConference();
            WaitHangUp();
            finish();

        } else if (v.getId() == R.id.turn_camera) {
            // Each control tap also restarts the 5-second auto-hide.
            videoSwitch();
            hideBottom();

        } else if (v.getId() == R.id.state_mute) {
            voiceSwitch();
            hideBottom();
        } else if (v.getId() == R.id.state_invit_call) {
            changeCamera();
            hideBottom();
        } else if (v.getId() == R.id.local_layout) {
            // Tapping either video area brings back the hidden controls.
            hideBottom();
        } else if (v.getId() == R.id.self_layout) {
            hideBottom();
        }
    }

    /**
     * 本地挂断
     */
    private void WaitHangUp() {

        // Creates and starts the hang-up tone. It is kept in a field so onDestroy can release it
        // after finish.
        mMediaPlayer_hang_up = MediaPlayer.create(CallActivity.this, R.raw.wait_hang_up_video);
        mMediaPlayer_hang_up.start();
    }


    private void hideBottom() {
        // Despite its name, this makes the connected control bar visible and restarts its 5-second
        // countdown. It acts only while the tag is "receive_connect".
        if (layoutContainer != null && TextUtils.equals(layoutContainer.getTag().toString(), "receive_connect")) {
            layoutContainer.setVisibility(View.VISIBLE);

            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer.start();
            }
        }
    }


    /**
     * 呼叫记录
     */
    private void AddCallTime(String status, String time, int duration) {
        // Uploads a record only for call type 1 on the caller side; every other call uploads
        // nothing. userA is our id from preferences, userB is the callee, and the status and
        // duration come from onDestroy.
        if (mCalltype == 1 && isCreator) {
            String easeId = SpfUtils.getSpfSaveStr(Constants.EasemobId);
            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("userA", easeId);
            params.put("userB", callEasemobId);
            params.put("callType", "1");
            params.put("status", status);
            params.put("callTime", time);
            params.put("callDuration", duration);

            ApiService apiService = RequestUtils.create(ApiService.class);
            // The request result only matters for the success toast; updataLayout is left empty.
            apiService.getAddCallInfo(params)
                    .compose(RxHelper.handleResult())
                    .subscribe(new NetCallBack<Object>() {
                        @Override
                        protected void updataLayout(int code) {
                        }

                        @Override
                        protected void onSuccess(Object bean) {
                            T.showShort("上传成功");

                        }
                    });
        }
    }

    /**
     * Role changes are ignored.
     */
    @Override
    public void onRoleChanged(EMConferenceManager.EMConferenceRole role) {
    }


}
