/*
 * Runs a ZBar camera scanner that reads a QR code and routes the result by the "type_cap" extra
 * read during setup. With type 1 it vibrates, restarts spotting after 1.5 s and sends the text to
 * the bind-device request. A successful request stores the bind flag and device code in
 * preferences, then opens PersonActivity or MainActivity depending on the stored profile flag. Any
 * other type hands the raw result to ScanCodeActivity and closes. The camera starts in onStart and
 * stops in onStop, so scanning runs only while the screen is visible. Clicks toggle the
 * flashlight, leave the screen, or open PublicFillActivity with type 1.
 */
package com.pelledor.healthscreen.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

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

public class CaptureActivity extends BaseActivity implements IBaseActivity, QRCodeView.Delegate {

    private static final String TAG = CaptureActivity.class.getSimpleName();


    @BindView(R.id.zbarview)
    ZBarView mZBarView;
    @BindView(R.id.btn_flash)
    ImageButton btnFlash;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_bind_scanner)
    TextView tv_bind_scanner;
    @BindView(R.id.tv_title)
    TextView tv_title;//标题
    /**
     * Holds the "type_cap" extra, or -1 when it is absent. Only 1 selects the bind-device path;
     * every other value, including -1, takes the hand-off to ScanCodeActivity in both the back
     * button and the scan callback.
     */
    private int mTypeCap;
    /**
     * Profile flag read once during setup. After a successful bind it opens PersonActivity when
     * false and MainActivity when true.
     */
    private boolean mIsProfile;

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_scanner;
    }

    @StatusBar(navColor = R.color.white, statusColor = R.color.white)
    @Override
    public void initData(Activity activity, @Nullable Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this, true, true);
        mZBarView.setDelegate(this);
        tv_title.setText("扫码绑定");
        tv_title.setTextColor(ContextCompat.getColor(this,R.color.white));
        iv_back.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.svg_ic_whith_back));
        tv_bind_scanner.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mIsProfile= SpfUtils.getSpfSaveBoolean(Constants.isProfile);
        mTypeCap=getIntent().getIntExtra("type_cap",-1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart and pairs with stopCamera in onStop, so returning to the screen
        // restarts both the camera and recognition with the scan box shown.
        mZBarView.startCamera();
        mZBarView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    protected void onStop() {
        mZBarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view's resources; the camera was already stopped in onStop.
        mZBarView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Gives 200 ms of vibration as feedback that a code was read.
        vibrator.vibrate(200);
    }


    /**
     * Local record of the flashlight state, starting false and changed only by the flash button,
     * where it decides whether the next press closes or opens the light and which icon is shown.
     */
    private boolean isFlashOn = false;

    @OnClick({R.id.iv_back, R.id.btn_flash, R.id.tv_bind_scanner})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_flash:
                if (isFlashOn) {
                    mZBarView.closeFlashlight();
                    btnFlash.setImageResource(R.mipmap.flash_off);
                    isFlashOn = false;
                } else {
                    mZBarView.openFlashlight();
                    btnFlash.setImageResource(R.mipmap.flash_on);
                    isFlashOn = true;
                }
                break;
            case R.id.iv_back:
                if (mTypeCap==1){
                    finish();
                }else{
                    Intent in=new Intent(this,ScanCodeActivity.class);
                    startActivity(in);
                    finish();
                }
                break;
            case R.id.tv_bind_scanner:
                Bundle extras = new Bundle();
                extras.putInt("type", 1);
                JumpUtils.jump(this,PublicFillActivity.class,extras);
                break;
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        // Spotting is restarted after 1500 ms through a Handler, while the bind request starts
        // right away with the scanned text as the device code.
        if (mTypeCap==1){//添加被看护人绑定判断
            vibrate();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mZBarView.startSpot();
                }
            }, 1500);
            getBindDevice(result);
        }else{//看护者绑定判断
            // Passes capture_type 1 and the unchanged scanned text to ScanCodeActivity, then
            // closes this screen.
            Bundle extras=new Bundle();
            extras.putInt("capture_type",1);
            extras.putString("result",result);
            JumpUtils.jump(this,ScanCodeActivity.class,extras);
            finish();
        }

    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 这里是通过修改提示文案来展示环境是否过暗的状态，接入方也可以根据 isDark 的值来实现其他交互效果
        String tipText = mZBarView.getScanBoxView().getTipText();
        // In the dark this hint is appended to the scan box's current tip and is cut off again
        // once it is bright; the contains checks stop it from being added twice or cut when
        // absent. For example, tip "A" becomes "A"+hint in the dark, and substring(0,
        // indexOf(hint)) later restores "A".
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZBarView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZBarView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
        // Only logs the error and shows a short toast; the screen stays open.
        T.showShort("打开相机出错");
    }

    /**
     * 扫码绑定被看护者
     *
     * @param deviceCode
     */
    public void getBindDevice(String deviceCode) {
        // The dialog is handed to NetCallBack. The request passes through RxHelper.handleResult
        // and is bound to this activity's lifecycle before the callback receives a
        // DeviceNumberBean.
        IProgressDialog progressDialog = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        RequestUtils.create(ApiService.class)
                .getBindDevice(deviceCode)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<DeviceNumberBean>(progressDialog) {
                    @Override
                    protected void onSuccess(DeviceNumberBean deviceNumberBean) {
                        // Saves the device code from the response, not the scanned text, together
                        // with the bind flag before navigating away.
                        SpfUtils.saveBooleanToSpf(Constants.isBindDevice,true);
                        SpfUtils.saveStrToSpf(Constants.deviceCode,deviceNumberBean.getDeviceCode());
                        if (!mIsProfile){
                            JumpUtils.jump(CaptureActivity.this,PersonActivity.class,null);
                        }else{
                            JumpUtils.jump(CaptureActivity.this,MainActivity.class,null);
                        }
                        T.showShort("设备绑定成功");
                        CaptureActivity.this.finish();
                    }

                    @Override
                    protected void updataLayout(int type) {
                        // Only logs the type it receives; the layout is left unchanged.
                        L.e("net updataLayout", type + "-----");
                    }
                });
    }
}
