/*
 * Shows and edits the signed-in user's profile. onResume fetches the user and fills the views.
 * Each edit of sex, birthday or avatar sends one key and value through updateToApp. The reply goes
 * to UpdateCallBack, which toasts and fetches the user again, so the screen always shows the
 * server's copy rather than a local guess. An avatar is picked in the image picker, returned via
 * onActivityResult, compressed, uploaded, and its returned url is saved as coverImg. Signing out
 * ends the server session, the chat login and the saved preferences before restarting at the login
 * page.
 */
package com.pelledor.healthscreen.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.base.BaseApplication;
import com.fy.baselibrary.base.ViewHolder;
import com.fy.baselibrary.base.dialog.CommonDialog;
import com.fy.baselibrary.base.dialog.DialogConvertListener;
import com.fy.baselibrary.base.dialog.NiceDialog;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.retrofit.converter.file.FileRequestBodyConverter;
import com.fy.baselibrary.retrofit.load.up.UploadOnSubscribe;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.Constants;
import com.fy.baselibrary.utils.JumpUtils;
import com.fy.baselibrary.utils.SpfUtils;
import com.fy.baselibrary.utils.imgload.ImgLoadUtils;
import com.fy.baselibrary.utils.notify.T;
import com.hyphenate.chat.EMClient;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.base.BaseActivity;
import com.pelledor.healthscreen.bean.UpdateUserInfoBean;
import com.pelledor.healthscreen.bean.UserInfoBean;
import com.pelledor.healthscreen.login.LoginActivity;
import com.pelledor.healthscreen.request.ApiService;
import com.pelledor.healthscreen.request.NetCallBack;
import com.pelledor.healthscreen.request.NetDialog;
import com.pelledor.healthscreen.wigth.BaseWheelView;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import top.zibin.luban.Luban;

/**
 * 个人资料：显示当前用户，修改昵称（PublicFillActivity type 2 自己保存）、性别、生日和头像，底部按钮退出登录。
 */
public class PersonalActivity extends BaseActivity implements IBaseActivity, View.OnClickListener {

    /**
     * 选择图片返回
     */
    public static final int REQUEST_CODE_SELECT = 100;

    @BindView(R.id.Rl_base_bg)
    RelativeLayout Rl_base_bg;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    /**
     * Built in initData and only shown on a tv_birthday tap, so initData must run before any
     * click.
     */
    private TimePickerView pvTime;

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_personal;
    }

    @StatusBar(navColor = R.color.white, statusColor = R.color.white)
    @Override
    public void initData(Activity activity, Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this, true, true);
        tv_title.setText("个人资料");
        Rl_base_bg.setBackgroundResource(R.color.white);
        // The picked date is formatted before sending; 5 March 1990 becomes "1990-03-05" and is
        // saved as the birthday field.
        pvTime = new TimePickerBuilder(this, (date, v) ->
                updateUserInfo("birthday", new SimpleDateFormat("yyyy-MM-dd").format(date)))
                .setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                .isDialog(true)
                .build();
    }

    /**
     * Reloads on every return, so a nickname saved in PublicFillActivity shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUserInfo();
    }

    @OnClick({R.id.tv_birthday, R.id.iv_back, R.id.Ll_hand_personal, R.id.rl_sex, R.id.Ll_name, R.id.bt_login_bind})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.Ll_hand_personal:
                SetHeaderChoose();
                break;
            case R.id.rl_sex:
                SetSelectSex();
                break;
            case R.id.tv_birthday:
                pvTime.show();
                break;
            case R.id.Ll_name:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("nickname", tv_nickname.getText().toString());
                JumpUtils.jump(this, PublicFillActivity.class, bundle);
                break;
            case R.id.bt_login_bind:
                signOut();
                break;
        }
    }

    public void getUserInfo() {
        // The saved login token goes with the request; after signOut clears preferences it is no
        // longer available.
        RequestUtils.create(ApiService.class).getUserInfo(SpfUtils.getSpfSaveStr(Constants.LoginToken))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<UserInfoBean>() {
                    @Override
                    protected void onSuccess(UserInfoBean entity) {
                        if (entity != null) {
                            // Any nickname, sex and birthday set by the user are overwritten with
                            // the server's values on each load.
                            ImgLoadUtils.loadCircleImage(PersonalActivity.this, entity.getCoverImg(), iv_header);
                            tv_nickname.setText(entity.getNickName() != null ? entity.getNickName() : "未设置");
                            // 0女。1男
                            tv_sex.setText(entity.getSex() == 0 ? BaseActivity.SEX[1] : BaseActivity.SEX[0]);
                            // TextView shows an empty text when the birthday is null.
                            tv_birthday.setText(entity.getBirthday());
                        }
                    }

                    @Override
                    protected void updataLayout(int code) {
                    }
                });
    }

    /**
     * Opens a bottom wheel dialog listing SEX with the first entry preselected; OK saves the
     * choice, Cancel only closes.
     */
    public void SetSelectSex() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_person_wheel)
                .setDialogConvertListener(new DialogConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final CommonDialog dialog) {
                        final BaseWheelView wheelView = holder.getView(R.id.wv_dialog_add_user);
                        // Offset 2 pads the wheel with two blank rows above and below the
                        // selection.
                        wheelView.setOffset(2);
                        wheelView.setItems(Arrays.asList(BaseActivity.SEX));
                        wheelView.setSeletion(0);
                        TextView tv_title = holder.getView(R.id.tv_title);
                        tv_title.setText(R.string.sex);
                        holder.getView(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
                        holder.getView(R.id.tv_ok).setOnClickListener(v -> {
                            // Only the exact text "女" maps to 0; every other selection is sent as
                            // 1.
                            updateUserInfo("sex", "女".equals(wheelView.getSeletedItem()) ? 0 : 1);// 0女。1男
                            dialog.dismiss();
                        });
                    }
                })
                .setHide(true)
                .setWidthPixels(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeightPixels(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnim(android.R.style.Animation_Dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.5f)
                .show(getSupportFragmentManager());
    }

    /**
     * Opens the same wheel dialog listing PIC; OK starts the image picker for one image, taking
     * the camera route when "相机" is chosen.
     */
    public void SetHeaderChoose() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_person_wheel)
                .setDialogConvertListener(new DialogConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final CommonDialog dialog) {
                        final BaseWheelView baseWheelView = holder.getView(R.id.wv_dialog_add_user);
                        // Same wheel offset as the sex dialog; no height is set here, unlike
                        // SetSelectSex.
                        baseWheelView.setOffset(2);
                        baseWheelView.setItems(Arrays.asList(BaseActivity.PIC));
                        baseWheelView.setSeletion(0);
                        TextView tv_title = holder.getView(R.id.tv_title);
                        tv_title.setText(R.string.select_pic);
                        holder.getView(R.id.tv_ok).setOnClickListener(view -> {
                            // The picker is a shared singleton, so the limit of one is set on
                            // every use.
                            ImagePicker.getInstance().setSelectLimit(1);
                            Intent intent = new Intent(PersonalActivity.this, ImageGridActivity.class);
                            if ("相机".equals(baseWheelView.getSeletedItem())) {
                                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                            }
                            // The result comes back to onActivityResult under REQUEST_CODE_SELECT.
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                            dialog.dismiss();
                        });
                        holder.getView(R.id.tv_cancel).setOnClickListener(view -> dialog.dismiss());
                    }
                })
                .setHide(true)
                .setWidthPixels(ViewGroup.LayoutParams.MATCH_PARENT)
                .setAnim(android.R.style.Animation_Dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.5f)
                .show(getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the intent and request code are checked; a returned intent carrying items is enough
        // to proceed.
        if (data != null && requestCode == REQUEST_CODE_SELECT) {
            @SuppressWarnings("unchecked")
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null && images.size() > 0) {
                // The limit is one, but only the first path is used even if more come back.
                uploadHeader(images.get(0).getPath());
            }
        }
    }

    /**
     * 压缩并上传头像，成功后把链接作为 coverImg 更新用户。
     */
    @SuppressLint("CheckResult")
    private void uploadHeader(String path) {
        IProgressDialog progressDialog = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        // observeOn moves the compression and part building onto an IO thread, since Luban's get()
        // compresses synchronously.
        Observable.just(path)
                .observeOn(Schedulers.io())
                .map(p -> Luban.with(BaseApplication.getAppContext()).load(Arrays.asList(p)).ignoreBy(100).get())
                .map((List<File> files) -> FileRequestBodyConverter.filesToMultipartBodyPart(files, new UploadOnSubscribe()))
                .flatMap(parts -> RequestUtils.create(ApiService.class)
                        .uploadFile(parts)
                        .compose(RxHelper.handleResult())
                        .compose(RxHelper.bindToLifecycle(this)))
                .flatMap(imageBean -> updateToApp("coverImg", imageBean.getUrl()))
                .subscribe(new UpdateCallBack(progressDialog));
    }

    /**
     * 只把改动的一项发给服务器，成功后重新拉取用户信息。
     */
    private void updateUserInfo(String key, Object value) {
        IProgressDialog progressDialog = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        // The progress dialog is handed to the callback, which manages it for the request.
        updateToApp(key, value).subscribe(new UpdateCallBack(progressDialog));
    }

    /**
     * Returns an unsubscribed request; nothing is sent until the caller subscribes.
     */
    private Observable<UpdateUserInfoBean> updateToApp(String key, Object value) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        // One entry per call; e.g. a sex change sends {sex=0} and leaves the other fields
        // unchanged.
        map.put(key, value);
        return RequestUtils.create(ApiService.class)
                .getUpdateUserInfo(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this));
    }

    /**
     * Inner rather than static so onSuccess can call the activity's getUserInfo to redraw with
     * saved values.
     */
    private class UpdateCallBack extends NetCallBack<UpdateUserInfoBean> {
        UpdateCallBack(IProgressDialog progressDialog) {
            super(progressDialog);
        }

        @Override
        protected void onSuccess(UpdateUserInfoBean data) {
            T.showShort("修改成功");
            getUserInfo();
        }
    }

    /**
     * 退出登录：服务器、聊天服务、本地会话，然后清空任务栈回到登录页。
     */
    public void signOut() {
        IProgressDialog progressDialog = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        ArrayMap<String, Object> map = new ArrayMap<>();
        // The user id is read before SpfUtils.clear() in the success path wipes it.
        map.put("uId", SpfUtils.getSpfSaveStr(Constants.UId));
        RequestUtils.create(ApiService.class).signOut(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<Object>(progressDialog) {
                    @Override
                    protected void onSuccess(Object data) {
                        // Runs only after the server confirms; if the request fails, the chat
                        // login and saved preferences stay as they were.
                        EMClient.getInstance().logout(true);
                        SpfUtils.clear();
                        // CLEAR_TASK with NEW_TASK removes this and every other activity in the
                        // task, so Back cannot return to the profile.
                        startActivity(new Intent(PersonalActivity.this, LoginActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }
                });
    }
}
