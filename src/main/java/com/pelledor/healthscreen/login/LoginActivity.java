/*
 * Drives phone-number sign-in: the user types an 11-character number, requests a verification
 * code, ticks the agreement box and submits. Two text watchers and the checkbox callback switch
 * whether the code and submit buttons are clickable and swap their backgrounds, and onClick
 * re-checks the fields it needs before either request goes out. A successful code request starts
 * the 60-second TimeCount, which locks the code button and counts down on its label. A successful
 * login writes the returned account fields to shared preferences, starts push and chat, routes to
 * the scan, profile or main screen, and closes this screen. initData must run before any input
 * arrives, because it creates timeCount and registers the listeners.
 */
package com.pelledor.healthscreen.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.Constants;
import com.fy.baselibrary.utils.DeviceUtils;
import com.fy.baselibrary.utils.JumpUtils;
import com.fy.baselibrary.utils.L;
import com.fy.baselibrary.utils.SpfUtils;
import com.fy.baselibrary.utils.Validator;
import com.fy.baselibrary.utils.notify.T;
import com.pelledor.healthscreen.MainActivity;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.base.BaseActivity;
import com.pelledor.healthscreen.bean.LoginBean;
import com.pelledor.healthscreen.request.ApiService;
import com.pelledor.healthscreen.request.NetCallBack;
import com.pelledor.healthscreen.request.NetDialog;
import com.pelledor.healthscreen.service.ChatService;
import com.pelledor.healthscreen.utils.Utils;
import com.pelledor.healthscreen.web.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements both listener interfaces itself, so one onClick dispatches all three tappable views
 * by id and onCheckedChanged reacts to the agreement box.
 */
public class LoginActivity extends BaseActivity implements IBaseActivity, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final long COUNT_DOWN_INTERVAL = 1000; // 1s跳动一次
    /**
     * With the 1000 ms interval, onTick runs about once a second and shows millisUntilFinished /
     * 1000, so the label falls from about 60 down to 1 before onFinish restores it.
     */
    private static final long MILLIS_IN_FUTURE = 60000; // countDown期望的时间，也就是1分钟

    @BindView(R.id.bt_login_code)
    Button bt_login_code;
    @BindView(R.id.bt_login_bind)
    Button bt_login_bind;
    @BindView(R.id.et_login_num)
    EditText et_login_num;
    @BindView(R.id.et_login_code)
    EditText et_login_code;
    @BindView(R.id.tv_login_read)
    TextView tv_login_read;
    @BindView(R.id.cb_login)
    CheckBox cb_login;

    /**
     * Created once in initData and reused. start() runs after each successful code request and
     * cancel() runs in onDestroy, so both depend on initData having set it.
     */
    private TimeCount timeCount;


    @Override
    public int setView() {
        return R.layout.activity_login;
    }

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    /**
     * Both buttons start non-clickable, so nothing is sent until the listeners registered below
     * see suitable input.
     */
    @StatusBar(statusOrNavModel = 1, statusColor = R.color.transparent,
            navColor = R.color.baseColor, applyNav = false)
    @Override
    public void initData(Activity aActivity, Bundle savedInstanceState) {

        StatusBarContentColor.setStatusTextColor(this,true,true);
        timeCount = new TimeCount(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL);
        cb_login.setOnCheckedChangeListener(this);
        // setFlags replaces the paint's whole flag set rather than adding the underline to the
        // existing flags.
        tv_login_read.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        bt_login_code.setClickable(false);
        bt_login_bind.setClickable(false);


        // 监听et_login_num的变化
        et_login_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is tested here, so any 11 characters enable the button. The
                // Validator check in onClick is what rejects text that is not a mobile number.
                if (et_login_num.getText().toString().length()==11){
                    bt_login_code.setClickable(true);
                    bt_login_code.setBackgroundResource(R.drawable.button_login_style_up);
                }else {
                    bt_login_code.setClickable(false);
                    bt_login_code.setBackgroundResource(R.drawable.button_login_style_down);
                }

            }
        });


        // 监听et_login_code的变化
        et_login_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit needs a non-empty code and a ticked box. The phone field is not consulted
                // here, so this path can enable submit with an empty number, and onClick then
                // rejects it.
                if (TextUtils.isEmpty(et_login_code.getText().toString())) {
                    bt_login_bind.setClickable(false);
                    bt_login_bind.setBackgroundResource(R.drawable.button_login_style_down);

                } else {
                    if (cb_login.isChecked()) {
                        bt_login_bind.setClickable(true);
                        bt_login_bind.setBackgroundResource(R.drawable.button_login_style_up);
                    } else {
                        bt_login_bind.setClickable(false);
                        bt_login_bind.setBackgroundResource(R.drawable.button_login_style_down);
                    }
                }

            }
        });
    }


    /**
     * Reached through the click listeners that LoginActivity_ViewBinding attaches to these three
     * views, not through the setClickable state alone.
     */
    @OnClick({R.id.bt_login_code, R.id.bt_login_bind,R.id.tv_login_read})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login_code:
                // The emptiness test comes before the format test so the user sees the more
                // specific message. Both tests use the trimmed text, so surrounding spaces are
                // ignored.
                if (et_login_num.getText().toString().trim().isEmpty()) {
                    T.showShort(R.string.phone_number_enter);
                    return;
                }
                if (!Validator.isMobile(et_login_num.getText().toString().trim())) {
                    T.showShort(R.string.please_enter_phone_number);
                    return;
                }
                // The countdown is not started here; it starts only in the success callback, so a
                // failed request leaves the button usable.
                getValidateCode(et_login_num.getText().toString().trim());
                break;
            case R.id.bt_login_bind:
                if (et_login_num.getText().toString().trim().isEmpty()) {
                    T.showShort(R.string.phone_number_enter);
                    return;
                }
                if (!Validator.isMobile(et_login_num.getText().toString().trim())) {
                    T.showShort(R.string.please_enter_phone_number);
                    return;
                }
                if (et_login_code.getText().toString().trim().isEmpty()) {
                    T.showShort(R.string.verification_code_cannot_empty);
                    return;
                }
                // Repeats the checkbox gate in case submit is tapped while it is clickable from an
                // earlier state.
                if (!cb_login.isChecked()) {
                    T.showShort(R.string.please_check_agreement);
                    return;
                }
                String phone = et_login_num.getText().toString().trim();
                String code = et_login_code.getText().toString().trim();

                //检查系统版本是否不低于安卓6.0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //检查机型是否是vivo
                    if (DeviceUtils.getDeviceMake().equals("vivo")) {
                        // Only vivo devices take this extra call; whatever it does, the decision
                        // below rests on canDrawOverlays.
                        Utils.getFloatPermissionStatus(this);
                    }
                    if (Settings.canDrawOverlays(getApplicationContext())) {//二次权限判断
                        getLogin(phone, code, DeviceUtils.getSystemModel(), "0");// 0：安卓 1：苹果
                    } else {
                        AlertDialog dialog_back = new AlertDialog.Builder(this).setTitle(R.string.system_title).setMessage(R.string.floating_window).setPositiveButton(R.string.ok, (dialog, which) -> {
                            Utils.applyCommonPermission(this);
                            dialog.dismiss();
                        }).setNegativeButton(R.string.cancel, ((dialog, which) -> dialog.dismiss())).create();
                        dialog_back.show();
                    }
                }else {
                    // Below 6.0 there is no runtime overlay check, so the login request goes
                    // straight out.
                    getLogin(phone, code, DeviceUtils.getSystemModel(), "0");// 0：安卓 1：苹果
                }

                break;

            case R.id.tv_login_read:
                WebViewActivity.startWebActivity(this, "http://h5.example/health_screen/app/user/agreement.html", "");
                break;
        }
    }

    /**
     * Mirrors the code watcher but also requires a phone number. Unticking always disables submit,
     * whatever text is present.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (TextUtils.isEmpty(et_login_num.getText()) || TextUtils.isEmpty(et_login_code.getText())) {
                bt_login_bind.setClickable(false);
                bt_login_bind.setBackgroundResource(R.drawable.button_login_style_down);
            } else {
                bt_login_bind.setClickable(true);
                bt_login_bind.setBackgroundResource(R.drawable.button_login_style_up);
            }
        } else {
            bt_login_bind.setClickable(false);
            bt_login_bind.setBackgroundResource(R.drawable.button_login_style_down);
        }
    }

    /**
     * Inner, not static, so it can reach bt_login_code. The null checks cover callbacks that
     * arrive after the binding's unbind has cleared that field.
     */
    class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (bt_login_code != null) {
                bt_login_code.setClickable(false);
                // Whole seconds by integer division: for example, 45300 ms left gives 45300 / 1000
                // = 45 and the label "45秒后重试".
                String str = millisUntilFinished / 1000 + "秒后重试";
                bt_login_code.setText(str);
                bt_login_code.setBackgroundResource(R.drawable.button_login_style_down);
            }
        }

        @Override
        public void onFinish() {
            if (bt_login_code != null) {
                // Re-enables the button without re-checking the phone length; onClick's checks
                // still apply to the next tap.
                bt_login_code.setText("获取验证码");
                bt_login_code.setClickable(true);
                bt_login_code.setBackgroundResource(R.drawable.button_login_style_up);
            }
        }
    }

    /*
     * 获取登陆验证码
     * */
    public void getValidateCode(String phone) {

        // The chain builds the ApiService proxy, unwraps the server result with handleResult, ties
        // the subscription to this activity's lifecycle with bindToLifecycle, then subscribes with
        // the progress dialog handed to NetCallBack.
        IProgressDialog iProgressDialog = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        RequestUtils
                .create(ApiService.class)
                .getValidateCode(phone)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<Object>(iProgressDialog) {
                    @Override
                    protected void onSuccess(Object s) {
                        // Starts the countdown only after the server accepts the request; while it
                        // runs, each tick keeps the button non-clickable.
                        timeCount.start();
                        T.showShort("验证码已发送");
                    }

                    @Override
                    protected void updataLayout(int errorCode) {
                        // Failures are only logged here, with no message shown to the user and no
                        // countdown.
                        L.e("net updataLayout", errorCode + "-----");
                    }
                });
    }

    /*
     * 登陆
     * */
    public void getLogin(String phone, String validateCode, String deviceName, String deviceType) {

        IProgressDialog iProgressDialog = new NetDialog().init(this).setDialogMsg(R.string.user_login);
        // The request body carries the four parameters as a key/value map, with the key names the
        // server expects.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("validateCode", validateCode);
        map.put("deviceName", deviceName); //设备名称
        map.put("deviceType", deviceType); //设备类型 0 安卓 1 ios
        RequestUtils
                .create(ApiService.class)
                .getLogin(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<LoginBean>(iProgressDialog) {
                    // Preferences are written before navigation so that the screen opened below
                    // can read the token and ids.
                    @Override
                    protected void onSuccess(LoginBean s) {
                        //存储Token
                        SpfUtils.saveStrToSpf(Constants.LoginToken, s.getToken());
                        SpfUtils.saveStrToSpf(Constants.EasemobId, s.getEasemobId());//用户聊天ID
                        SpfUtils.saveStrToSpf(Constants.easemobPassword, s.getEasemobId());//聊天密码
                        SpfUtils.saveStrToSpf(Constants.UId, s.getUid());//登陆用户ID
                        // A null fid is skipped, which leaves any value already stored under that
                        // key in place.
                        if (s.getCurrentFid() != null) {
                            SpfUtils.saveStrToSpf(Constants.fid, s.getCurrentFid());//默认阅读角色ID
                        }
                        SpfUtils.saveStrToSpf(Constants.nickName, s.getNickName());//用户昵称
                        SpfUtils.saveStrToSpf(Constants.coverImg, s.getCoverImg());//用户头像
                        SpfUtils.saveBooleanToSpf(Constants.isBindDevice, s.isBindDevice());//是否绑定设备
                        SpfUtils.saveBooleanToSpf(Constants.isProfile, s.isProfile());//是否补充个人资料
                        SpfUtils.saveStrToSpf(Constants.deviceCode, s.getCurrentDevice());//设备号

                        // 登陆成功设置别名
                        String phone = s.getPhone();
                        if (!phone.isEmpty()) {
                            // The second argument is JPush's sequence number for this alias
                            // request; the phone returned by the server becomes the alias.
                            JPushInterface.setAlias(getApplicationContext(),1,phone);
                        }
                        // resumePush re-enables push delivery in case it was stopped earlier.
                        JPushInterface.resumePush(getApplicationContext());
                        if (!TextUtils.isEmpty(s.getEasemobId())&&!TextUtils.isEmpty(s.getEasemobId())){
                            //启动环信服务
                            Intent intent = new Intent(getApplicationContext(), ChatService.class);
                            startService(intent);
                        }
                        // Routing order is binding first, then profile, then main. For example, a
                        // bound account without a profile goes to PersonActivity, even though main
                        // would otherwise follow.
                        if (!s.isBindDevice()) {
                            //1.跳转扫一扫绑定
                            JumpUtils.jump(LoginActivity.this, ScanCodeActivity.class, null);
                        } else if (!s.isProfile()) {
                            //2.跳转用户基本信息填写
                            JumpUtils.jump(LoginActivity.this, PersonActivity.class, null);
                        } else {
                            //3.跳转主页
                            JumpUtils.jump(LoginActivity.this, MainActivity.class, null);
                        }
                        // Finishing removes login from the back stack, so back on the next screen
                        // does not return here.
                        finish();
                    }
                });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a view has focus, a touch that reaches the activity hides the keyboard and is not
        // passed to super. The result is whether the keyboard was actually hidden.
        if (this.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return imm.hideSoftInputFromWindow(this.getCurrentFocus()
                    .getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks once the activity is gone; this needs the timeCount created in
        // initData.
        timeCount.cancel();
    }

    @Override
    public void onBackPressed() {
        // Skips the default behaviour, so back never finishes this screen; JumpUtils.backDesktop
        // handles it instead.
        JumpUtils.backDesktop(this);
    }
}
