/*
 * Edits a single line of text in one of four modes, chosen by the intent's "type" extra: binding a
 * device by its number, changing the user's nickname, entering a remark, or naming a member.
 * initData sets the title, the button text and any prefilled text for the mode. The right-hand
 * button then validates the input and acts on it in onClick. Mode 1 sends the number to the server
 * and, on success, stores the binding and moves on to PersonActivity or MainActivity. Mode 2 sends
 * the nickname to the server. Modes 3 and 4 hand the trimmed text back in a bundle under "trim",
 * with no request.
 */
package com.pelledor.healthscreen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.Constants;
import com.fy.baselibrary.utils.JumpUtils;
import com.fy.baselibrary.utils.L;
import com.fy.baselibrary.utils.SpfUtils;
import com.fy.baselibrary.utils.notify.T;
import com.pelledor.healthscreen.MainActivity;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.base.BaseActivity;
import com.pelledor.healthscreen.bean.DeviceNumberBean;
import com.pelledor.healthscreen.bean.UpdateUserInfoBean;
import com.pelledor.healthscreen.login.PersonActivity;
import com.pelledor.healthscreen.request.ApiService;
import com.pelledor.healthscreen.request.NetCallBack;
import com.pelledor.healthscreen.request.NetDialog;
import com.xw.repo.xedittext.XEditText;

public class PublicFillActivity extends BaseActivity implements IBaseActivity, View.OnClickListener {

    @BindView(R.id.edit_device_num)
    XEditText edit_device_num;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout Rl_base_bg;
    /**
     * Read once in initData and used again in onClick. Values other than 1 to 4 leave the screen
     * unconfigured, and the right button does nothing.
     */
    private int type;
    /**
     * Holds the last trimmed text handed back in modes 3 and 4.
     */
    private String mString;

    @Override
    public int setView() {
        return R.layout.activity_public_fill;
    }

    @StatusBar(navColor = R.color.white, statusColor = R.color.white)
    @Override
    public void initData(Activity mActivity, Bundle savedInstanceState) {
        // Dark status bar text is needed because both the bar and the base background are set to
        // white.
        StatusBarContentColor.setStatusTextColor(this, true, true);
        Rl_base_bg.setBackgroundResource(R.color.white);

        // Defaults to 1, the device-binding mode, when the extra is absent.
        type = getIntent().getIntExtra("type", 1);
        String nickname = getIntent().getStringExtra("nickname");
        String remark = getIntent().getStringExtra("remark");
        if (type == 1) {
            tv_title.setText("输入设备号");
            tv_right.setText("绑定");
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setTextColor(ContextCompat.getColor(this, R.color.blue));
            edit_device_num.setHint("输入设备号");

            // Modes 1 and 3 force a plain text input type; modes 2 and 4 keep whatever the layout
            // declares.
            edit_device_num.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (type == 2) {
            tv_title.setText("修改昵称");
            tv_right.setText(R.string.save);
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setTextColor(ContextCompat.getColor(this, R.color.blue));
            edit_device_num.setHint("请输入昵称");
            edit_device_num.setText(nickname);
            edit_device_num.setSelection(nickname.length());
        } else if (type == 3) {
            tv_title.setText("备注");
            tv_right.setText(R.string.save);
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setTextColor(ContextCompat.getColor(this, R.color.blue));
            // Setting the cursor to the end of the prefilled remark makes typing append to it. An
            // empty or missing remark skips the cursor move.
            edit_device_num.setText(remark);
            edit_device_num.setHint("提醒我喝水");
            if (!TextUtils.isEmpty(remark)) {
                edit_device_num.setSelection(remark.length());
            }

            edit_device_num.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (type == 4) {
            tv_title.setText("成员昵称");
            tv_right.setText(R.string.save);
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setTextColor(ContextCompat.getColor(this, R.color.blue));
            edit_device_num.setHint("请输入昵称");
            edit_device_num.setText(nickname);
            if (!TextUtils.isEmpty(nickname)) {
                edit_device_num.setSelection(nickname.length());
            }
        }
    }

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    @Override
    public void onClick(View view) {
        // Both the back arrow and the right-hand button reach this method through the ButterKnife
        // binding, and it tells them apart by view id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                if (type == 1) {
                    // Emptiness is checked on the trimmed text, so input made only of whitespace
                    // is rejected.
                    if (edit_device_num.getText().toString().trim().isEmpty()) {
                        T.showShort("设备号不能为空");
                        return;
                    }
                    getBindDevice();
                } else if (type == 2) {
                    if (edit_device_num.getText().toString().trim().isEmpty()) {
                        T.showShort("昵称不能为空");
                        return;
                    }
                    // Both checks trim. A single character fails this one, e.g. " a " trims to
                    // length 1, which is below 2.
                    if (edit_device_num.getText().toString().trim().length() < 2) {
                        T.showShort("昵称太短了");
                        return;
                    }
                    getNickName();
                } else if (type == 3) {
                    // No validation in this mode, so an empty remark is handed back as an empty
                    // string.
                    mString = edit_device_num.getText().toString().trim();
                    Bundle bundle = new Bundle();
                    bundle.putString("trim", mString);
                    JumpUtils.jumpResult(this, bundle);
                } else if (type == 4) {
                    // Same two checks as mode 2: for example, "ab" passes and "a" is rejected as
                    // too short. Unlike mode 2, the text is handed back to the caller instead of
                    // being sent to the server.
                    if (edit_device_num.getText().toString().trim().isEmpty()) {
                        T.showShort("昵称不能为空");
                        return;
                    }
                    if (edit_device_num.getText().toString().trim().length() < 2) {
                        T.showShort("昵称太短了");
                        return;
                    }
                    mString = edit_device_num.getText().toString().trim();
                    Bundle bundle = new Bundle();
                    bundle.putString("trim", mString);
                    JumpUtils.jumpResult(this, bundle);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the device number to the bind endpoint through RxHelper's result handling and
     * lifecycle binding. When the request succeeds, the onSuccess below runs.
     */
    public void getBindDevice() {
        IProgressDialog dialog = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        RequestUtils.create(ApiService.class).getBindDevice(edit_device_num.getText().toString())
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<DeviceNumberBean>(dialog) {

                    @Override
                    protected void onSuccess(DeviceNumberBean data) {
                        // The bind flag and the device code are saved before navigating and
                        // finishing, so they are stored whichever screen opens next.
                        SpfUtils.saveBooleanToSpf(Constants.isBindDevice, true);
                        SpfUtils.saveStrToSpf(Constants.deviceCode, data.getDeviceCode());
                        // When the isProfile flag is not set, the flow goes to PersonActivity;
                        // otherwise it goes straight to MainActivity.
                        if (!SpfUtils.getSpfSaveBoolean(Constants.isProfile)) {
                            JumpUtils.jump(PublicFillActivity.this, PersonActivity.class, null);
                        } else {
                            JumpUtils.jump(PublicFillActivity.this, MainActivity.class, null);
                        }
                        T.showShort("设备绑定成功");
                        // Finishing removes this screen, so pressing back on the next screen does
                        // not return to the bind form.
                        PublicFillActivity.this.finish();
                    }

                    @Override
                    protected void updataLayout(int updataType) {
                        // Only logs the update type; no layout change is made here.
                        L.e("net updataLayout", updataType + "-----");
                    }
                });
    }

    /**
     * Sends only the trimmed nickname, as a one-entry map, to the user-info update endpoint. On
     * success it shows a toast and closes the screen.
     */
    public void getNickName() {
        IProgressDialog dialog = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("nickname", edit_device_num.getText().toString().trim());
        RequestUtils.create(ApiService.class).getUpdateUserInfo(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<UpdateUserInfoBean>(dialog) {

                    @Override
                    protected void onSuccess(UpdateUserInfoBean data) {
                        T.showShort("修改成功");
                        PublicFillActivity.this.finish();
                    }

                    @Override
                    protected void updataLayout(int updataType) {
                        L.e("net updataLayout", updataType + "-----");
                    }
                });
    }
}
