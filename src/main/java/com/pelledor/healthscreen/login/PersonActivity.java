/*
 * Collects a user's profile (avatar, nickname, sex, birthday) and submits it in one chained
 * request. The three text views and the `images` list are shared state: every change to them
 * reruns IsContext, which turns the submit button on only when all four are present. Sex and
 * avatar choices come from bottom wheel dialogs, the birthday from a bottom date picker built once
 * in initData, and the avatar from an image-picker activity whose result lands in
 * onActivityResult. On submit, uploadImages compresses the picked image, uploads it, passes the
 * returned URL to updateToApp, and on success stores the profile flag and fid and opens
 * MainActivity. The back key is swallowed, so the cancel link is the way back to the login screen.
 */
package com.pelledor.healthscreen.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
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
import com.fy.baselibrary.utils.SpfUtils;
import com.fy.baselibrary.utils.notify.T;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.pelledor.healthscreen.MainActivity;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.base.BaseActivity;
import com.pelledor.healthscreen.bean.ImageBean;
import com.pelledor.healthscreen.bean.UpdateUserInfoBean;
import com.pelledor.healthscreen.request.ApiService;
import com.pelledor.healthscreen.request.NetCallBack;
import com.pelledor.healthscreen.request.NetDialog;
import com.pelledor.healthscreen.wigth.BaseWheelView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;

import top.zibin.luban.Luban;

public class PersonActivity extends BaseActivity implements IBaseActivity, View.OnClickListener {

    /**
     * 选择图片返回
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * 从预览中回来
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    AppCompatImageView iv_back;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.bt_login_main)
    Button bt_login_main;
    @BindView(R.id.tv_cancel_person_login)
    TextView tv_cancel_person_login;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout Rl_base_bg;
    /**
     * Stays null until the picker returns. IsContext treats null or empty as "no avatar", and
     * uploadImages refuses to submit in that case. The picker is asked for a limit of one, and
     * only element 0 is displayed.
     */
    ArrayList<ImageItem> images = null;    //已选择好的图片
    /**
     * Built once by initTimePicker and reused on every birthday tap; SetBirthdayChoose does
     * nothing while it is null.
     */
    private TimePickerView pvTime;

    @Override
    @StatusBar(navColor = R.color.white, statusColor = R.color.white)
    public void initData(Activity activity, Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this, true, true);
        initTimePicker();
        // Underlines the cancel link by setting the paint flag directly, and turns on antialiasing
        // so the underline draws smoothly.
        tv_cancel_person_login.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_cancel_person_login.getPaint().setAntiAlias(true);
        tv_title.setText("个人信息");
        Rl_base_bg.setBackgroundResource(R.color.white);
        iv_back.setVisibility(View.GONE);
        //监听输入框的变化，然后更改状态
        tv_nickname.addTextChangedListener(mTextWatcher);
        tv_sex.addTextChangedListener(mTextWatcher);
        tv_birthday.addTextChangedListener(mTextWatcher);
        // Starts unclickable because every field is empty at this point; IsContext is what enables
        // it later.
        bt_login_main.setClickable(false);
    }

    @OnClick({R.id.bt_login_main, R.id.tv_cancel_person_login,R.id.iv_header,R.id.tv_birthday,R.id.iv_back,R.id.tv_sex})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_login_main:
                // Clickability is not the only guard: this branch checks the three fields again
                // itself, and uploadImages checks the avatar.
                if (!TextUtils.isEmpty(tv_nickname.getText()) && !TextUtils.isEmpty(tv_sex.getText()) && !TextUtils.isEmpty(tv_birthday.getText())) {
                    // Length is measured on the trimmed nickname, the one that updateToApp sends.
                    if (tv_nickname.getText().toString().trim().length()<2){
                        T.showShort("昵称太短了");
                        return;
                    }
                    // Nickname, sex and birthday are known to be non-empty here, with a trimmed
                    // nickname of at least two characters, e.g. " A " trims to "A" and is rejected
                    // above.
                    uploadImages(images);
                } else {
                    T.showShort("你有未填完的内容");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cancel_person_login:
                // NEW_TASK together with CLEAR_TASK starts the login screen in a fresh task and
                // removes this activity from the stack. The stored preferences are then wiped,
                // which also drops the user id that updateToApp reads.
                startActivity(new Intent(PersonActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));//清除PersonActivity栈
                SpfUtils.clear();
                break;
            case R.id.iv_header:
                SetHeaderChoose();
                break;
            case R.id.tv_sex:
                SetSelectSex(tv_sex);
                break;
            case R.id.tv_birthday:
                SetBirthdayChoose();
                break;
        }
    }


    //EdiText的输入监听
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            IsContext();
        }
    };


    /**
     * 决定最后button是否可以点击
     */
    final void IsContext() {
        if (TextUtils.isEmpty(tv_nickname.getText())) {
            bt_login_main.setClickable(false);
            bt_login_main.setBackgroundResource(R.drawable.button_login_style_down);
        } else {
            bt_login_main.setClickable(true);
            bt_login_main.setBackgroundResource(R.drawable.button_login_style_up);
            if (TextUtils.isEmpty(tv_sex.getText())) {
                bt_login_main.setClickable(false);
                bt_login_main.setBackgroundResource(R.drawable.button_login_style_down);
            } else {
                bt_login_main.setClickable(true);
                bt_login_main.setBackgroundResource(R.drawable.button_login_style_up);
                if (TextUtils.isEmpty(tv_birthday.getText())) {
                    bt_login_main.setClickable(false);
                    bt_login_main.setBackgroundResource(R.drawable.button_login_style_down);
                } else {
                    bt_login_main.setClickable(true);
                    bt_login_main.setBackgroundResource(R.drawable.button_login_style_up);
                    if (null == images || images.size() == 0) {
                        bt_login_main.setClickable(false);
                        bt_login_main.setBackgroundResource(R.drawable.button_login_style_down);
                    } else {
                        bt_login_main.setClickable(true);
                        bt_login_main.setBackgroundResource(R.drawable.button_login_style_up);
                    }
                }
            }
        }
    }

    /**
     * =============================================底部抽屉实现=========================================
     */
    //==============================================设置生日选择===========================================
    /**
     * 设置生日选择
     */
    private void SetBirthdayChoose() {
        if (null != pvTime) {
            pvTime.show(); // 弹出时间选择器
        }
    }

    /**
     * 时间选择器
     */
    private void initTimePicker()//Dialog 模式下，在底部弹出
    {
        // The listener writes the chosen date into tv_birthday. That setText already fires the
        // watcher, so the explicit IsContext call that follows only repeats the check.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                tv_birthday.setText(getTime(date));
                IsContext();
                Log.i("pvTime", "onTimeSelect");

            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                .isDialog(true)
                .build();

        // The dialog is expected because isDialog(true) was set, but it is still null-checked. The
        // container is given full width with zero side margins and bottom gravity, and the window
        // is pinned to the bottom with the slide animation.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }


    /**
     * Formats with the default locale as a four-digit year, a two-digit month and a two-digit day
     * joined by hyphens. This string is what updateToApp later sends unchanged as the birthday.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Shows a bottom wheel over BaseActivity.SEX with the first entry preselected. An offset of 2
     * means five rows are visible (2 above, the selected one, 2 below). OK writes the selected
     * entry into the given view; updateToApp later maps "女" to 0 and any other text to 1.
     */
    public void SetSelectSex(TextView textView) {

        NiceDialog.init()
                .setLayoutId(R.layout.dialog_person_wheel)
                .setDialogConvertListener(new DialogConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final CommonDialog dialog) {
                        final BaseWheelView wheelView = holder.getView(R.id.wv_dialog_add_user);
                        // Offset must be non-negative, and the per-item text must not be empty.
                        wheelView.setOffset(2);//offset：设置项数上下偏离中间位置的个数，如偏移1，则总显示3项（不可为负数，且文本显示不能小于等于0）
                        wheelView.setItems(Arrays.asList(BaseActivity.SEX));
                        wheelView.setSeletion(0);
                        TextView cancelView = holder.getView(R.id.tv_cancel);
                        TextView tv_ok = holder.getView(R.id.tv_ok);
                        TextView tv_title = holder.getView(R.id.tv_title);
                        tv_title.setText(R.string.sex);
                        // Cancel only dismisses, so the previous sex text, and therefore the
                        // button state, stays as it was.
                        cancelView.setOnClickListener(v -> dialog.dismiss());
                        tv_ok.setOnClickListener(v -> { String sex = wheelView.getSeletedItem();
                                    textView.setText(sex);
                                    IsContext();
                                    dialog.dismiss();
                                });
                    }
                })
                .setHide(true)
                .setWidthPixels(ViewGroup.LayoutParams.MATCH_PARENT)//显示宽度:MATCH_PARENT,
                .setHeightPixels(ViewGroup.LayoutParams.WRAP_CONTENT)//显示高度:WRAP_CONTENT,
                .setAnim(android.R.style.Animation_Dialog)//显示动画:android.R.style.Animation_Dialog
                .setGravity(Gravity.BOTTOM)//显示位置:底部
                .setDimAmount(0.5f)
                .show(getSupportFragmentManager());
    }

    /**
     * Reuses the wheel layout with BaseActivity.PIC entries. The selected text is compared against
     * the literal strings "相机" and "相册", so those entries must match exactly; any other selection
     * only closes the dialog.
     */
    public void SetHeaderChoose() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_person_wheel)
                .setDialogConvertListener(new DialogConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final CommonDialog dialog) {
                        final BaseWheelView baseWheelView = holder.getView(R.id.wv_dialog_add_user);
                        baseWheelView.setOffset(2);//offset：设置项数上下偏离中间位置的个数，如偏移1，则总显示3项（不可为负数，且文本显示不能小于等于0）
                        baseWheelView.setItems(Arrays.asList(BaseActivity.PIC));
                        baseWheelView.setSeletion(0);
                        TextView cancelView = holder.getView(R.id.tv_cancel);
                        TextView tv_title = holder.getView(R.id.tv_title);
                        TextView tv_ok = holder.getView(R.id.tv_ok);
                        tv_title.setText(R.string.select_pic);
                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String pic = baseWheelView.getSeletedItem();
                                if (pic.equals("相机")) {
                                    // A select limit of one applies to both paths, matching how
                                    // onActivityResult shows images.get(0).
                                    ImagePicker.getInstance().setSelectLimit(1);
                                    Intent intent1 = new Intent(PersonActivity.this, ImageGridActivity.class);
                                    // With this extra set to true the picker opens the camera
                                    // straight away instead of the gallery grid; the album branch
                                    // below leaves it unset.
                                    intent1.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                    startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                } else if (pic.equals("相册")) {
                                    ImagePicker.getInstance().setSelectLimit(1);
                                    Intent intent1 = new Intent(PersonActivity.this, ImageGridActivity.class);
                                    startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                }
                                dialog.dismiss();
                            }
                        });
                        cancelView.setOnClickListener(view -> dialog.dismiss());
                    }
                })
                .setHide(true)
                .setWidthPixels(ViewGroup.LayoutParams.MATCH_PARENT)//显示宽度:MATCH_PARENT,
                .setAnim(android.R.style.Animation_Dialog)//显示动画:android.R.style.Animation_Dialog
                .setGravity(Gravity.BOTTOM)//显示位置:底部
                .setDimAmount(0.5f)
                .show(getSupportFragmentManager());
    }

    /**
     * =============================================图片选择=========================================
     */


    /**
     * 压缩并上传头像，成功后提交个人资料
     */
    @SuppressLint("CheckResult")
    private void uploadImages(List<ImageItem> list) {
        IProgressDialog progressDialog = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        if (null != list && list.size() > 0) {
        Observable
                .just(list)
                .observeOn(Schedulers.io())
                .map(new Function<List<ImageItem>, List<String>>() {
                    @Override
                    public List<String> apply(List<ImageItem> list) {
                        List<String> pathList = new ArrayList<>();
                        for (ImageItem imageItem : list)
                            pathList.add(imageItem.getPath());
                        return pathList;
                    }
                })
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> paths) throws Exception {
                        // get() compresses synchronously and returns the output files in the order
                        // of the paths. ignoreBy(100) sets the size threshold below which Luban
                        // skips compressing a file.
                        return Luban
                                .with(BaseApplication.getAppContext())
                                .load(paths)
                                .ignoreBy(100)
                                .get();
                    }
                })
                .map(new Function<List<File>, List<MultipartBody.Part>>() {
                    @Override
                    public List<MultipartBody.Part> apply(List<File> files) {
                        // Each file becomes one part, and the upload request takes them together.
                        return FileRequestBodyConverter.filesToMultipartBodyPart(files, new UploadOnSubscribe());
                    }
                })
                .flatMap(new Function<List<MultipartBody.Part>, ObservableSource<ImageBean>>() {
                    @Override
                    public ObservableSource<ImageBean> apply(List<MultipartBody.Part> parts) {
                        // The upload is bound to this activity's lifecycle. If any stage before
                        // this fails, the error reaches the NetCallBack subscriber and updateToApp
                        // never runs.
                        return RequestUtils.create(ApiService.class)
                                .uploadFile(parts)
                                .compose(RxHelper.handleResult())
                                .compose(RxHelper.bindToLifecycle(PersonActivity.this));

                    }
                })
                .map(new Function<ImageBean, String>() {
                    @Override
                    public String apply(ImageBean imageBean) {
                        // Only the URL of the uploaded image is passed on; it becomes the coverImg
                        // field.
                        return imageBean.getUrl();
                    }
                })
                .flatMap(new Function<String, ObservableSource<UpdateUserInfoBean>>() {
                    @Override
                    public ObservableSource<UpdateUserInfoBean> apply(String coverUrl) {
                        // The profile update starts only after the upload has produced a URL, so a
                        // failed upload never sends a profile without an avatar.
                        return updateToApp(coverUrl);
                    }
                })
                .subscribe(new NetCallBack<UpdateUserInfoBean>(progressDialog) {
                    @Override
                    protected void onSuccess(UpdateUserInfoBean updateUserInfoBean) {
                        // A null body shows no toast and does not navigate, leaving the user on
                        // this screen with the same inputs.
                        if (null != updateUserInfoBean) {
                            T.showShort("个人资料设置成功");
                            // Stores the profile-complete flag and the returned fid before
                            // leaving. finish() removes this screen, so back from MainActivity
                            // does not return here.
                            SpfUtils.saveBooleanToSpf(Constants.isProfile,true);//已经填写个人资料
                            SpfUtils.saveStrToSpf(Constants.fid,updateUserInfoBean.getCurrentFid());//记住fid
                            startActivity(new Intent(PersonActivity.this, MainActivity.class));
                            finish();
                        }
                    }
                });
        }else {
            T.showLong("请选择头像");
        }
    }

    /**
     * Builds the request body from preferences and the current views at call time. Sex example:
     * "女" gives 0 and "男" gives 1, but so does any other text. admin is always sent as 0. The
     * nickname is trimmed; the birthday is sent as formatted by getTime.
     */
    private Observable<UpdateUserInfoBean> updateToApp(String cover) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("uId", SpfUtils.getSpfSaveStr(Constants.UId));//用户id uId
        map.put("coverImg", cover);//用户头像图片链接 String coverImg
        map.put("nickname", tv_nickname.getText().toString().trim());//用户昵称 String nickname
        if (tv_sex.getText().toString().trim().equals("女")) {
            map.put("sex", 0);//  	0女。1男
        } else {
            map.put("sex",1);// 0女。1男
        }
        map.put("admin",0);//int admin
        map.put("birthday", tv_birthday.getText().toString());//用户生日 String birthday
        return RequestUtils.create(ApiService.class)
                .getUpdateUserInfo(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this));
    }

    /**
     * 选择当前的图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Handles only results from REQUEST_CODE_SELECT that carry data. images is replaced by the
        // returned items, or by null if the extra is absent, and IsContext runs before the image
        // loads so the button matches the new list.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == REQUEST_CODE_SELECT) {
            // 添加图片返回
            images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            IsContext();
            if (images != null) {
                // The image is cropped to a circle at 300×300, with a placeholder while it loads
                // and an error image if the path fails or is null. Only the first picked image is
                // shown.
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30)).
                        override(300, 300).circleCrop()
                        .fallback(R.mipmap.img_load_error)
                        .error(R.mipmap.img_load_error)
                        .placeholder(R.mipmap.img_load_default).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                Glide.with(this).load(images.get(0).path).apply(options).into(iv_header);
            } else if (resultCode == ImagePicker.RESULT_CODE_BACK && data != null && requestCode == REQUEST_CODE_PREVIEW) {
                //预览界面返回
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                IsContext();
                if (images != null) {
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30)).override(300, 300).circleCrop()
                            .fallback(R.mipmap.img_load_error)
                            .error(R.mipmap.img_load_error)
                            .placeholder(R.mipmap.img_load_default).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                    Glide.with(this).load(images.get(0).path).apply(options).into(iv_header);
                }
            }
        }
    }


    //=====================================禁止返回键==========================================
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so this screen cannot be left by pressing back;
        // leaving goes through a successful submit or the cancel link.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return true;    //禁止返回键
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean isShowHeadView() {
        // False here; initData instead configures the tv_title, iv_back and Rl_base_bg views bound
        // from this activity's layout.
        return false;
    }

    @Override
    public int setView() {
        // This layout must contain every view id listed in the @BindView and @OnClick annotations
        // above.
        return R.layout.activity_person;
    }
}
