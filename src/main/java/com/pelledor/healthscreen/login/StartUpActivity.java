/*
 * Splash screen that sends the user onward after a 2500 ms delay. On each onStart, hideLoadView
 * checks PERMISSIONS. If any is missing, the timer leads to isLackPermissions, which shows a
 * dialog whose button requests them. Otherwise the timer reads the saved login token,
 * device-binding flag and profile flag, and routes to the login, scan-code, profile or main screen
 * before finishing. onRequestPermissionsResult repeats the same routing once every permission is
 * granted. Every permission method dereferences permissionChecker, so initData must have run
 * before them.
 */
package com.pelledor.healthscreen.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import cn.jpush.android.api.JPushInterface;

import com.fy.baselibrary.aop.annotation.NeedPermission;
import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.base.ViewHolder;
import com.fy.baselibrary.base.dialog.CommonDialog;
import com.fy.baselibrary.base.dialog.DialogConvertListener;
import com.fy.baselibrary.base.dialog.NiceDialog;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.startactivity.StartActivity;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.Constants;
import com.fy.baselibrary.utils.JumpUtils;
import com.fy.baselibrary.utils.L;
import com.fy.baselibrary.utils.SpfUtils;
import com.pelledor.healthscreen.MainActivity;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.base.BaseActivity;
import com.pelledor.healthscreen.service.ChatService;
import com.pelledor.healthscreen.utils.ActivityManagerUtils;
import com.pelledor.healthscreen.utils.permission.PermissionChecker;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;

public class StartUpActivity extends BaseActivity implements IBaseActivity {

    /**
     * Null until initData assigns it; hideLoadView, isLackPermissions, onPermission and
     * onRequestPermissionsResult all dereference it.
     */
    protected PermissionChecker permissionChecker;
    protected static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS
    };


    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_start_up;
    }

    @StatusBar(applyNav = false, navColor = R.color.start_bg, statusColor = R.color.start_bg, statusOrNavModel = 1)
    @Override
    public void initData(Activity activity, Bundle savedInstanceState) {

        StatusBarContentColor.setStatusTextColor(this, true, true);

        // Built before the first onStart-driven check, so that hideLoadView finds a checker when
        // it runs.
        permissionChecker = new PermissionChecker(this);

        permissionChecker.setTitle(getString(R.string.check_info_title));
        permissionChecker.setMessage(getString(R.string.check_info_message));

        ActivityManagerUtils.getInstance().pushActivity(this);

    }

    @SuppressLint("CheckResult")
    private void hideLoadView() {
        // The permission check is made now, before the 2500 ms delay. isLackPermissions checks
        // again when the timer fires. A screen destroyed during the delay drops its timer.
        if (permissionChecker.isLackPermissions(PERMISSIONS)) {
            // Missing-permission branch: after the delay, isLackPermissions checks again and shows
            // the dialog only if something is still missing.
            Observable.timer(2500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxHelper.bindToLifecycle(this))
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(@NonNull Long aLong) {
                            isLackPermissions();
                        }
                    });
        } else {
            Observable.timer(2500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxHelper.bindToLifecycle(this))
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(@NonNull Long aLong) {
                            // The values are read when the timer fires, not when it is scheduled,
                            // so a login or flag change saved during the 2500 ms is picked up.
                            boolean HasBindDevice = SpfUtils.getSpfSaveBoolean(Constants.isBindDevice);
                            boolean HasFillProfile = SpfUtils.getSpfSaveBoolean(Constants.isProfile);
                            String token = SpfUtils.getSpfSaveStr(Constants.LoginToken);
                            String alias = SpfUtils.getSpfSaveStr(Constants.EasemobId);

                            JPushInterface.resumePush(getApplicationContext());
                            // The push alias is set only when both the token and the stored alias
                            // are non-empty; 1 is the sequence number passed to setAlias.
                            if (!(token.isEmpty()) && !(alias.isEmpty())) {
                                JPushInterface.setAlias(getApplicationContext(), 1, alias);

                                L.e("alias1", alias + "111");
                            }


                            // The checks run in a fixed order: empty token goes to login, then an
                            // unbound device to scan code, then a missing profile to the profile
                            // screen, else main. For example, a non-empty token with isBindDevice
                            // true and isProfile false lands on PersonActivity.
                            if(token.isEmpty()) {
                                JumpUtils.jump(StartUpActivity.this, LoginActivity.class, null);
                            }else {
                                if (!HasBindDevice) {
                                    JumpUtils.jump(StartUpActivity.this, ScanCodeActivity.class, null);
                                } else {

                                    if (!HasFillProfile) {
                                        JumpUtils.jump(StartUpActivity.this, PersonActivity.class, null);
                                    } else {
                                        // ChatService is started only on the path to MainActivity;
                                        // the other routes leave it unstarted.
                                        startService(new Intent(getApplicationContext(), ChatService.class));

                                        JumpUtils.jump(StartUpActivity.this, MainActivity.class, null);
                                    }
                                }
                            }
                            // Runs after every branch, so the splash screen never stays on the
                            // back stack behind the next screen.
                            finish();
                        }
                    });
        }

    }



    /**
     * The dialog appears only while something is still missing and no copy of it shows. Its
     * positive button requests the permissions, then dismisses without further callback.
     */
    protected void isLackPermissions() {
        // The tag check finds a dialog only if it was added under NiceDialog's simple class name;
        // without a match, a repeated call stacks a second dialog.
        if (permissionChecker.isLackPermissions(PERMISSIONS)
                && getSupportFragmentManager().findFragmentByTag(NiceDialog.class.getSimpleName()) == null) {
            NiceDialog.init()
                    .setLayoutId(R.layout.dialog_permission)
                    .setDialogConvertListener(new DialogConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder, CommonDialog dialog) {
                            // Clicking the button first requests the permissions and then closes
                            // the dialog; the system's answer arrives later in
                            // onRequestPermissionsResult.
                            holder.setOnClickListener(R.id.positiveButton, view -> {
                                onPermission();
                                dialog.dismiss(false);
                            });

                        }
                    })
                    .setWidthPixels(30)
                    .setWidthPercent(80)
                    .show(getSupportFragmentManager());
        }


    }

    protected void onPermission() {

        // Checks again before requesting, so no system prompt is raised if everything was granted
        // while the dialog was open.
        if (permissionChecker.isLackPermissions(PERMISSIONS)) {
            permissionChecker.requestPermissions();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only results for request code 0 are handled; any other code is ignored and the screen
        // stays.
        if (requestCode == 0) {


            // Same routing as hideLoadView, but without setting the push alias.
            if (permissionChecker.hasAllPermissionsGranted(grantResults)) {
                // Reads the flags after the grant, so routing reflects the current saved state
                // rather than the values seen by hideLoadView.
                boolean HasBindDevice = SpfUtils.getSpfSaveBoolean(Constants.isBindDevice);
                boolean HasFillProfile = SpfUtils.getSpfSaveBoolean(Constants.isProfile);
                String token = SpfUtils.getSpfSaveStr(Constants.LoginToken);
                if(token.isEmpty()) {
                    JumpUtils.jump(StartUpActivity.this, LoginActivity.class, null);
                }else {
                    if (!HasBindDevice) {
                        JumpUtils.jump(StartUpActivity.this, ScanCodeActivity.class, null);
                    } else {

                        if (!HasFillProfile) {
                            JumpUtils.jump(StartUpActivity.this, PersonActivity.class, null);
                        } else {
                            // As in hideLoadView, ChatService starts only when the route ends at
                            // MainActivity.
                            startService(new Intent(getApplicationContext(), ChatService.class));

                            JumpUtils.jump(StartUpActivity.this, MainActivity.class, null);
                        }
                    }
                }
                finish();
                //自定义淡入淡出效果
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

            } else {
                // If any permission is refused, the screen stays open and no route is taken.
                permissionChecker.showDialog();
            }


        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from the background, so each visible start
        // schedules a fresh 2500 ms timer.
        hideLoadView();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStart follows onRestart, so hideLoadView also runs; after its delay it shows the dialog
        // only if this one is gone.
        isLackPermissions();
    }

    @NeedPermission(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.SYSTEM_ALERT_WINDOW})
    @SuppressLint("CheckResult")
    private void intoMainOrLogin() {
        // Passes a null join point; the body takes the activity explicitly so the closure can call
        // it without an instance.
        intoMainOrLoginBody(this, null);
    }

    // Body of intoMainOrLogin, also run by IntoMainOrLoginClosure
    static final void intoMainOrLoginBody(StartUpActivity activity, JoinPoint point) {
        boolean HasBindDevice = SpfUtils.getSpfSaveBoolean(Constants.isBindDevice);
        boolean HasFillProfile = SpfUtils.getSpfSaveBoolean(Constants.isProfile);
        String token = SpfUtils.getSpfSaveStr(Constants.LoginToken);
        if(token.isEmpty()) {
            JumpUtils.jump(activity, LoginActivity.class, null);
        }else {
            if (!HasBindDevice) {
                JumpUtils.jump(activity, ScanCodeActivity.class, null);
            } else {

                if (!HasFillProfile) {
                    JumpUtils.jump(activity, PersonActivity.class, null);
                } else {

                    JumpUtils.jump(activity, MainActivity.class, null);
                }
            }
        }
        // Finishing before overridePendingTransition makes the fade apply to leaving this screen.
        activity.finish();
        //自定义淡入淡出效果
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    @Override
    public void onBackPressed() {
        // Back leaves through JumpUtils.exitApp instead of only finishing this screen.
        JumpUtils.exitApp(this, StartActivity.class);
    }
}
