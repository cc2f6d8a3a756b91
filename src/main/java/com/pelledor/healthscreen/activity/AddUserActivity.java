/*
 * Runs a screen that either invites a new family member or shows an existing member's profile with
 * a delete action, chosen by the integer "type" intent extra. initData sets up the views for the
 * chosen mode and builds the birthday picker, and onClick routes each tap by mode. In invite mode
 * the avatar picked through ImagePicker is kept in images by onActivityResult; confirming then
 * compresses and uploads it before calling joinFamily with the returned URL, or calls joinFamily
 * with an empty URL when nothing was picked. In profile mode the delete button asks for
 * confirmation and then calls removeFamilyMember. Both requests send the family id read from
 * SpfUtils under Constants.fid.
 */
package com.pelledor.healthscreen.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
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
import com.fy.baselibrary.aop.resultfilter.ResultCallBack;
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
import com.fy.baselibrary.utils.L;
import com.fy.baselibrary.utils.SpfUtils;
import com.fy.baselibrary.utils.Validator;
import com.fy.baselibrary.utils.drawable.ShapeBuilder;
import com.fy.baselibrary.utils.imgload.ImgLoadUtils;
import com.fy.baselibrary.utils.notify.T;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.pelledor.healthscreen.BaseApp;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.base.BaseActivity;
import com.pelledor.healthscreen.bean.AddRessListBean;
import com.pelledor.healthscreen.bean.ImageBean;
import com.pelledor.healthscreen.request.ApiService;
import com.pelledor.healthscreen.request.NetCallBack;
import com.pelledor.healthscreen.request.NetDialog;
import com.pelledor.healthscreen.utils.Utils;
import com.pelledor.healthscreen.wigth.BaseWheelView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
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

public class AddUserActivity extends BaseActivity implements IBaseActivity, View.OnClickListener {

    //选择图片的RequestCode
    public static final int REQUEST_CODE_SELECT=100;
    //预览图片的RequestCode
    public static final int REQUEST_CODE_PREVIEW=101;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout Rl_base_bg;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    /**
     * Marks required input; it is visible only in invite mode.
     */
    @BindView(R.id.iv_mandatory)
    ImageView iv_mandatory;
    @BindView(R.id.edit_phone)
    EditText edit_phone;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    /**
     * Shown only when the "admin" extra equals 1; in type 1 it submits the invitation and in type
     * 2 it starts member deletion.
     */
    @BindView(R.id.bt_login_bind)
    Button bt_login_bind;
    /**
     * Hidden in profile mode, together with iv_j2 and iv_j3.
     */
    @BindView(R.id.iv_j1)
    ImageView iv_j1;
    @BindView(R.id.iv_j2)
    ImageView iv_j2;
    @BindView(R.id.iv_j3)
    ImageView iv_j3;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;

    /**
     * Nickname returned by PublicFillActivity; the request body reads tv_nickname, where this
     * value is also written.
     */
    private String mName;
    /**
     * Built once at the end of initData, so SetBirthdayChoose does nothing if it is called before
     * then.
     */
    private TimePickerView pvTime;
    /**
     * Set only in profile mode, from the member's cover image.
     */
    private String mCoverImg;

    /**
     * 1 selects invite mode and 2 selects profile mode; it is -1 when the extra is absent.
     */
    private int type;

    /**
     * Member passed in as the serializable extra "listBean"; profile mode reads its fields, and
     * delete sends its uid.
     */
    AddRessListBean mListBean;

    /**
     * Picker result; it stays null until a pick returns, and uploadImages takes the upload path
     * only when it holds items.
     */
    ArrayList<ImageItem> images = null;

    /**
     * Configures the views for the mode taken from the intent, then builds the date picker, which
     * is built in both modes.
     */
    @SuppressLint("CheckResult")
    @Override
    @StatusBar(statusColor = R.color.base_bg,navColor = R.color.base_bg)
     public void initData(Activity activity, Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this,true,true);
        // Any value other than 1, including the -1 default, takes the profile branch below, but
        // onClick reacts only to 1 and 2.
        type = getIntent().getIntExtra("type", -1);
        mListBean = (AddRessListBean) getIntent().getSerializableExtra("listBean");
        if(getIntent().getIntExtra("admin",-1)==1){
            bt_login_bind.setVisibility(View.VISIBLE);
        }else {
            bt_login_bind.setVisibility(View.GONE);
        }
        // Invite mode keeps the inputs editable and relabels the button as an add action.
        if(type==1){
            bt_login_bind.setText("确定添加");
            bt_login_bind.setBackground(ContextCompat.getDrawable(AddUserActivity.this, R.drawable.button_replace_admin_personal_style));
            tv_title.setText("邀请成员");
            iv_mandatory.setVisibility(View.VISIBLE);
        }else {
            iv_mandatory.setVisibility(View.GONE);
            iv_j1.setVisibility(View.GONE);
            iv_j2.setVisibility(View.GONE);
            iv_j3.setVisibility(View.GONE);
            // An empty or null nickname shows the placeholder label "未设置" instead.
            if(TextUtils.isEmpty(mListBean.getNickName())){
                tv_nickname.setText("未设置");
            }else {
                tv_nickname.setText(mListBean.getNickName());
            }

            // Sex 0 shows "女" and any other value shows "男"; updateToApp maps these labels back to
            // 0 and 1.
            if(mListBean.getSex()==0){
                tv_sex.setText(  "女");
            }else {
                tv_sex.setText(  "男");
            }
            // Clears the hint so only the member's birthday or the placeholder appears.
            tv_birthday.setHint("");
            if(TextUtils.isEmpty(mListBean.getBirthday())){
                tv_birthday.setText("未设置");
            }else {
                tv_birthday.setText(mListBean.getBirthday());
            }
            // Profile mode is display-only, so the phone and nickname fields are disabled and
            // their key listeners removed.
            edit_phone.setEnabled(false);
            edit_phone.setOnKeyListener(null);
            tv_nickname.setEnabled(false);
            tv_nickname.setOnKeyListener(null);
            Utils.HintPhone(mListBean.getPhone(), edit_phone);
            bt_login_bind.setText("删除该成员");
            bt_login_bind.setBackground(ContextCompat.getDrawable(AddUserActivity.this, R.drawable.button_personal_style));
            tv_title.setText("个人资料");
            // Keeps the member's cover URL and loads it as a circular image into the header.
            mCoverImg = mListBean.getCoverImg();
            ImgLoadUtils.loadCircleImage(BaseApp.getApplication(), mCoverImg, iv_header);
        }
        // Runs in both modes, after the mode-specific setup.
        Rl_base_bg.setBackgroundResource(R.color.white);
        initTimePicker();
    }


    /**
     * Returns false so the base head view is not shown; this layout has its own title in tv_title.
     */
    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_add_user;
    }

    /**
     * Checks the mode first, so the same view id can act differently; for example bt_login_bind
     * submits in type 1 and deletes in type 2.
     */
    @Override
    @OnClick({R.id.iv_back,R.id.rl_sex,R.id.bt_login_bind,R.id.Ll_name,R.id.Ll_hand_personal,R.id.Ll_birthday})
    public void onClick(View v) {
        if (type == 1) {
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.rl_sex:
                    SetSelectSex(tv_sex);
                    break;
                case R.id.Ll_hand_personal:
                    SetHeaderChoose();
                    break;
                case R.id.bt_login_bind:
                    // Checks for empty text first, then validates the trimmed text with
                    // Validator.isMobile; whitespace-only input passes the first check and fails
                    // the second.
                    if (edit_phone.getText().toString().isEmpty()) {
                        T.showShort(R.string.please_fill_phone_number);
                        return;
                    }
                    if (!Validator.isMobile(edit_phone.getText().toString().trim())) {
                        T.showShort(R.string.please_enter_phone_number);
                        return;
                    }
                    // uploadImages receives images even when it is null, and handles the null or
                    // empty case by joining without a cover image.
                    uploadImages(images);
                    break;
                case R.id.Ll_name:
                    // Opens PublicFillActivity with type 4 and the current nickname, using
                    // R.id.Ll_remark as the request code; the callback accepts only RESULT_OK with
                    // that same code.
                    Bundle bundle = new Bundle();
                    bundle.putString("nickname", tv_nickname.getText().toString().trim());
                    bundle.putInt("type", 4);
                  JumpUtils.jump(this,PublicFillActivity.class, bundle, R.id.Ll_remark, new ResultCallBack() {
                        @Override
                      public void onActResult(int requestCode,int resultCode,Intent data) {
                            if (resultCode== Activity.RESULT_OK&&requestCode == R.id.Ll_remark) {
                                // The edited nickname comes back under the "trim" extra.
                                mName = data.getStringExtra("trim");
                                tv_nickname.setText(mName);
                            }
                        }
                    });
                    break;
                case R.id.Ll_birthday:
                    SetBirthdayChoose();
                    break;
            }
        } else if (type == 2) {
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.bt_login_bind:
                    getDeleteContext();
                    break;
            }
        }
    }



    /**
     * Shows a confirmation dialog at 80 percent width; confirm starts the removal and closes the
     * dialog, and cancel only closes it.
     */
    private void getDeleteContext() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_user)
                .setDialogConvertListener(new DialogConvertListener() {
                    @Override
                    protected void convertView(final ViewHolder holder, final CommonDialog dialog) {
                        ShapeBuilder.create()
                                .solid(R.color.white)
                                .stroke(2, R.color.stroke)
                                .radius(24)
                                .setBackBg(holder.getView(R.id.user_layout));
                        holder.setText(R.id.tv_user_context,R.string.del_user);
                        holder.setText(R.id.tv_confirm,R.string.ok);
                        holder.setOnClickListener(R.id.tv_confirm, view -> {
                            // The request runs asynchronously, so the dialog is dismissed right
                            // away and the outcome is shown by getRemoveFamilyMember's callback.
                            getRemoveFamilyMember(mListBean.getUid());
                            dialog.dismiss(false);
                        });
                        holder.setText(R.id.tv_cancel,R.string.cancel);
                        holder.setOnClickListener(R.id.tv_cancel, view ->{
                            dialog.dismiss(false);
                        });
                    }

                })
                .setWidthPercent(80)
                .show(getSupportFragmentManager());
    }


    /**
     * Posts fid and uid to removeFamilyMember; RxHelper.handleResult is applied before the
     * lifecycle binding. On success the screen finishes and a toast appears, and error codes are
     * only logged through updataLayout.
     */
    public void getRemoveFamilyMember(String uid) {

        IProgressDialog progressDialog = new NetDialog().init(AddUserActivity.this).setDialogMsg(R.string.data_loading);
        ArrayMap<String, Object> bodyParam = new ArrayMap<>();
        bodyParam.put("fid", SpfUtils.getSpfSaveStr(Constants.fid));
        bodyParam.put("uid",uid);
        RequestUtils.create(ApiService.class)
                .removeFamilyMember(bodyParam)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<Object>(progressDialog) {
                    @Override
                    protected void onSuccess(Object data) {
                        AddUserActivity.this.finish();
                        T.showShort("删除成功");
                    }

                    @Override
                    protected void updataLayout(int code) {
                        L.e("net updataLayout", code + "-----");
                    }

                });
    }



    ///////////RX多线程操作/////////

    /**
     * 使用 Luban 压缩图片后上传
     * map 减少图片大小
     * flatmap 异步上传图片
     * @param files 选中的图片
     */
    @SuppressLint("CheckResult")
    private void uploadImages(List<ImageItem> files){
        // Created before the branch; only the upload chain below hands it to NetCallBack.
        IProgressDialog progressDialog = new NetDialog().init(AddUserActivity.this).setDialogMsg(R.string.data_loading);
        // A non-empty list goes through compress, upload and join, while null or an empty list
        // calls getInvitationList("").
        if(files!=null&&files.size()>0){
            // Runs the chain from item paths to Luban-compressed files, multipart parts,
            // uploadFile, the image URL and finally joinFamily; observeOn(io) moves the
            // compression and conversion steps off the main thread.
            Observable.just(files)
                    // 后续操作在io线程执行(因为压缩是一个耗时的过程)
                    .observeOn(Schedulers.io())
                    // 将图片集合 转换为 文件路径集合
                    .map(new Function<List<ImageItem>,List<String>>() {
                        @Override
                        public List<String> apply(List<ImageItem> list) {
                            // Keeps only each picked item's local path, in selection order.
                            List<String> files=new ArrayList<>();
                            for (ImageItem imageItem : list) {
                                files.add(imageItem.getPath());
                            }
                            return files;
                        }
                    })
                    // Luban 压缩图片
                    .map(new Function<List<String>,List<File>>() {

                        // Luban compresses the files synchronously through get(); ignoreBy(100)
                        // leaves files under 100 KB uncompressed.
                        @Override
                        public List<File> apply(@io.reactivex.annotations.NonNull List<String> files) throws Exception {
                            //开始压缩
                            return Luban.with(BaseApplication.getAppContext())
                                    .load(files)
                                    .ignoreBy(100)
                                    .get();
                        }
                    })
                    // 将文件转换为上传用的 MultipartBody.Part
                    .map(new Function<List<File>,List<MultipartBody.Part>>() {

                        @Override
                        public List<MultipartBody.Part> apply(List<File> val) {
                            // Turns every compressed file into a multipart part for a single
                            // upload request.
                            return FileRequestBodyConverter.filesToMultipartBodyPart(val,new UploadOnSubscribe());
                        }
                    }).flatMap(new Function<List<MultipartBody.Part>, ObservableSource<ImageBean>>() {
                // Sends all parts in one uploadFile call and emits the resulting ImageBean; the
                // lifecycle binding ties the request to this screen.
                @Override
                public ObservableSource<ImageBean> apply(final List<MultipartBody.Part> list) {
                    return RequestUtils.create(ApiService.class)
                            .uploadFile(list)
                            .compose(RxHelper.handleResult())
                            .compose(RxHelper.bindToLifecycle(AddUserActivity.this));
                }
            }).map(new Function<ImageBean, String>() {
                @Override
                public String apply(ImageBean imageBean) {
                    // Only the uploaded image's URL is passed on to the join request.
                    return imageBean.getUrl();
                }
            }).flatMap(new Function<String, ObservableSource<Object>>() {
                @Override
                public ObservableSource<Object> apply(String url) throws Exception {
                    // Chains the join request so the member is created with the new cover URL only
                    // after the upload succeeds.
                    return updateToApp(url);

                }
            }).subscribe(new NetCallBack<Object>(progressDialog) {
                @Override
                protected void onSuccess(Object baseBean) {
                    // Shows the toast and finishes only for a non-null join result.
                    if(baseBean!=null){
                        T.showShort("邀请成功");
                       AddUserActivity.this.finish();
                    }
                }
            });

        }else {
            // An empty URL makes the join request carry an empty coverImg.
            getInvitationList("");
        }
    }




    /**
     * Builds the same join body as getInvitationList but returns the Observable so the upload
     * chain can flatMap into it; for example a sex label of "女" sends 0, any other label sends 1,
     * and a picked birthday is sent as text such as "1990-05-12".
     */
    private Observable<Object> updateToApp(String url){
        String spf_fid = SpfUtils.getSpfSaveStr(Constants.fid);
        ArrayMap<String, Object> bodyParam = new ArrayMap<>();
        bodyParam.put("coverImg",url);
        bodyParam.put("fid",spf_fid);
        bodyParam.put("phone",edit_phone.getText().toString().trim());
        bodyParam.put("nickname",tv_nickname.getText().toString().trim());
        if(tv_sex.getText().toString().equals("女")){
            bodyParam.put("sex",0);
        }else {
            bodyParam.put("sex",1);
        }
        bodyParam.put("birthday",tv_birthday.getText().toString().trim());
        return RequestUtils.create(ApiService.class)
                .joinFamily(bodyParam)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this));
    }

    /**
     * Sends the join request directly with the given cover URL and its own progress dialog; on
     * success it shows a toast and finishes.
     */
    public void getInvitationList(String url) {

        IProgressDialog progressDialog = new NetDialog().init(AddUserActivity.this).setDialogMsg(R.string.data_loading);
        String spf_fid = SpfUtils.getSpfSaveStr(Constants.fid);
        ArrayMap<String, Object> bodyParam = new ArrayMap<>();
        bodyParam.put("coverImg",url);
        bodyParam.put("fid",spf_fid);
        bodyParam.put("phone",edit_phone.getText().toString().trim());
        bodyParam.put("nickname",tv_nickname.getText().toString().trim());
        if(tv_sex.getText().toString().equals("女")){
            bodyParam.put("sex",0);
        }else {
            bodyParam.put("sex",1);
        }
        bodyParam.put("birthday",tv_birthday.getText().toString().trim());
        RequestUtils.create(ApiService.class)
                .joinFamily(bodyParam)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<Object>(progressDialog) {
                    @Override
                    protected void onSuccess(Object baseBean) {
                                T.showShort("邀请成功");
                                AddUserActivity.this.finish();
                    }

                    @Override
                    protected void updataLayout(int code) {
                        // Only defers to NetCallBack's default handling of the error code.
                        super.updataLayout(code);
                    }
                });
    }

    // 选取相关
    public void SetHeaderChoose() {
        //弹框选择
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_person_wheel)
                .setDialogConvertListener(new DialogConvertListener() {
                    @Override
                    protected void convertView(final ViewHolder holder, final CommonDialog dialog) {
                        // Wheel of the PIC items with offset 2, starting at index 0.
                        final BaseWheelView wv_dialog = holder.getView(R.id.wv_dialog_add_user);
                        wv_dialog.setOffset(2);
                        wv_dialog.setItems(Arrays.asList(PIC));
                        wv_dialog.setSeletion(0);
                        TextView tv_cancel = holder.getView(R.id.tv_cancel);
                        TextView tv_title = holder.getView(R.id.tv_title);
                        TextView tv_ok = holder.getView(R.id.tv_ok);
                        tv_title.setText(R.string.select_pic);
                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String selectedItem = wv_dialog.getSeletedItem();
                                // "相机" opens ImageGridActivity straight into the camera through
                                // EXTRAS_TAKE_PICKERS, and "相册" opens the grid; both limit the
                                // pick to one image and return to onActivityResult under
                                // REQUEST_CODE_SELECT.
                                if (selectedItem.equals("相机")){
                                    ImagePicker.getInstance().setSelectLimit(1);    //选中数量限制
                                    Intent intent1 = new Intent(AddUserActivity.this, ImageGridActivity.class);
                                    intent1.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                    startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                }else if (selectedItem.equals("相册")){
                                    ImagePicker.getInstance().setSelectLimit(1);    //选中数量限制
                                    Intent intent = new Intent(AddUserActivity.this, ImageGridActivity.class);
                                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                                }
                                // Closes the dialog whichever item was chosen, including an item
                                // that matches neither label.
                                dialog.dismiss();
                            }
                        });
                        tv_cancel.setOnClickListener(view -> dialog.dismiss());
                    }
                })
                .setHide(true)
                .setWidthPixels(ViewGroup.LayoutParams.MATCH_PARENT)
                .setAnim(android.R.style.Animation_Dialog)  // 这句是动画
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.5f)
                .show(getSupportFragmentManager());
    }


    /**
     * Writes the chosen SEX label into the given TextView; updateToApp later compares that text
     * with "女", so the labels decide the sex value that is sent.
     */
    public void SetSelectSex(TextView containerView){
        //弹框选择
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_person_wheel)
                .setDialogConvertListener(new DialogConvertListener() {
                    @Override
                    protected void convertView(final ViewHolder holder, final CommonDialog dialog) {
                        final BaseWheelView wv_dialog = holder.getView(R.id.wv_dialog_add_user);
                        wv_dialog.setOffset(2);
                        // Offset 2 and index 0, the same wheel setup as the image-source dialog.
                        wv_dialog.setItems(Arrays.asList(SEX));
                        wv_dialog.setSeletion(0);
                        TextView tv_cancel = holder.getView(R.id.tv_cancel);
                        TextView tv_ok = holder.getView(R.id.tv_ok);
                        TextView tv_title = holder.getView(R.id.tv_title);
                        tv_title.setText(R.string.sex);
                        tv_cancel.setOnClickListener(v -> dialog.dismiss());
                        tv_ok.setOnClickListener(view -> {
                            String selectedPoublic = wv_dialog.getSeletedItem();
                            containerView.setText(selectedPoublic);
                            dialog.dismiss();
                        });
                    }
                })
                .setHide(true)
                .setWidthPixels(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeightPixels(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnim(android.R.style.Animation_Dialog)  // 这句是动画
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.5f)
                .show(getSupportFragmentManager());
    }


    //time
    private void SetBirthdayChoose(){
        // Shows the prebuilt picker; selecting a date goes to onTimeSelect.
        if(pvTime!=null){
            pvTime.show();
        }
    }
    /**
     * Builds a date-only picker, since setType enables year, month and day and disables hours,
     * minutes and seconds. Because isDialog is true, getDialog returns a dialog, whose container
     * is stretched to full width at the bottom with zero side margins and given a slide animation.
     */
    private void initTimePicker() {
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Replaces the birthday text with the formatted date, which the join requests then
                // send.
                tv_birthday.setText(getTime(date));
                Log.i("pvTime", "onTimeSelect");
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();
        // The null check covers the case where getDialog returns no dialog.
        Dialog dialog = pvTime.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * Formats a date as year-month-day with a new formatter on each call; for example 12 May 1990
     * becomes "1990-05-12".
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    /**
     * Reacts only when data is present and the request code is REQUEST_CODE_SELECT, replacing
     * images with the picker's EXTRA_RESULT_ITEMS list.
     */
    @Override
    protected void onActivityResult( int requestCode,  int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == REQUEST_CODE_SELECT) {
            images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null) {
                // Glide options crop to a circle at 300 by 300 pixels, with a default placeholder
                // while loading and an error image on failure.
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30)).
                        override(300, 300).circleCrop()
                        .fallback(R.mipmap.img_load_error)
                        .error(R.mipmap.img_load_error)
                        .placeholder(R.mipmap.img_load_default)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                // Shows the first picked item, which is the only one because the select limit is
                // 1.
                Glide.with(AddUserActivity.this).load(images.get(0).path).apply(options).into(iv_header);
            }else if(resultCode == ImagePicker.RESULT_CODE_BACK&&data!=null && requestCode == REQUEST_CODE_PREVIEW){
                //预览图片返回
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if(images!=null){
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30)).
                            override(300, 300).circleCrop()
                            .fallback(R.mipmap.img_load_error)
                            .error(R.mipmap.img_load_error)
                            .placeholder(R.mipmap.img_load_default)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                    Glide.with(AddUserActivity.this).load(images.get(0).path).apply(options).into(iv_header);
                }
            }
        }
    }
}
