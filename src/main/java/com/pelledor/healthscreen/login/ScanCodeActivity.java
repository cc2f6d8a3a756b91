/*
 * Binds a device to the account, either by scanning a code or by typing in its number. On start,
 * an intent carrying capture_type 1 binds the code given in result straight away. Otherwise the
 * user chooses: the scan button opens CaptureActivity and closes this screen, and the input link
 * opens PublicFillActivity with type 1. A successful bind saves the bound flag and the returned
 * device code. It then goes on to PersonActivity when the profile flag is not set, or else to
 * MainActivity.
 */
package com.pelledor.healthscreen.login;

import android.app.Activity;
import android.os.Bundle;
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
import com.pelledor.healthscreen.activity.PublicFillActivity;
import com.pelledor.healthscreen.base.BaseActivity;
import com.pelledor.healthscreen.bean.DeviceNumberBean;
import com.pelledor.healthscreen.request.ApiService;
import com.pelledor.healthscreen.request.NetCallBack;
import com.pelledor.healthscreen.request.NetDialog;

/**
 * 绑定设备：扫码（CaptureActivity）或输入设备号（PublicFillActivity type 1）。CaptureActivity 把扫到的
 * 设备号以 capture_type 1 和 result 交回这里绑定。
 */
public class ScanCodeActivity extends BaseActivity implements IBaseActivity, View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout Rl_base_bg;

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_scan_code;
    }

    /**
     * The annotation asks for white status and navigation bars, and the title area is made white
     * below to match.
     */
    @StatusBar(navColor = R.color.white, statusColor = R.color.white)
    @Override
    public void initData(Activity activity, Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this, true, true);
        tv_title.setText("绑定设备");
        Rl_base_bg.setBackgroundResource(R.color.white);
        // An ordinary open carries no capture_type and reads as 0. Only the value 1, sent back by
        // CaptureActivity, triggers an immediate bind.
        if (getIntent().getIntExtra("capture_type", 0) == 1) {
            getBindDevice(getIntent().getStringExtra("result"));
        }
    }

    /**
     * One handler serves all three ids, switching on v.getId(); any other id does nothing.
     */
    @OnClick({R.id.iv_back, R.id.bt_scan_code, R.id.tv_input_device})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_scan_code:
                // CaptureActivity reopens this screen with the result (or on back), so this one closes.
                JumpUtils.jump(this, CaptureActivity.class, null);
                finish();
                break;
            // Type 1 selects device-number entry in PublicFillActivity, which does its own
            // binding. Unlike the scan path, this screen stays open beneath it.
            case R.id.tv_input_device:
                Bundle extras = new Bundle();
                extras.putInt("type", 1);
                JumpUtils.jump(this, PublicFillActivity.class, extras);
                break;
        }
    }

    /**
     * 绑定扫到的设备号，成功后同 PublicFillActivity 一样记下并跳转。
     */
    public void getBindDevice(String deviceCode) {
        // The loading dialog is handed to NetCallBack together with the request.
        IProgressDialog dialog = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        // handleResult turns the server answer into a DeviceNumberBean for onSuccess, and
        // bindToLifecycle ties the subscription to this activity.
        RequestUtils.create(ApiService.class).getBindDevice(deviceCode)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<DeviceNumberBean>(dialog) {
                    @Override
                    protected void onSuccess(DeviceNumberBean data) {
                        // Saved before navigating; the stored code comes from the server's answer,
                        // not from the scanned string.
                        SpfUtils.saveBooleanToSpf(Constants.isBindDevice, true);
                        SpfUtils.saveStrToSpf(Constants.deviceCode, data.getDeviceCode());
                        // If the saved profile flag is not true, the user is sent to
                        // PersonActivity first; otherwise they go straight to MainActivity.
                        if (!SpfUtils.getSpfSaveBoolean(Constants.isProfile)) {
                            JumpUtils.jump(ScanCodeActivity.this, PersonActivity.class, null);
                        } else {
                            JumpUtils.jump(ScanCodeActivity.this, MainActivity.class, null);
                        }
                        T.showShort("设备绑定成功");
                        // Closed after the jump so that pressing back does not return to the bind
                        // screen.
                        ScanCodeActivity.this.finish();
                    }

                    @Override
                    protected void updataLayout(int updataType) {
                        // Only logs the update type; the screen's layout does not change.
                        L.e("net updataLayout", updataType + "-----");
                    }
                });
    }
}
