/*
 * Collects a text complaint plus up to nine images and sends them to the server as one feedback
 * entry. initData wires the image grid and a text watcher that turns the submit button on or off.
 * The grid's add tile opens the picker, and onActivityResult swaps in the chosen images. Tapping
 * submit calls uploadImages. With images, it compresses and uploads them and then passes their
 * URLs to updateToApp. Without images, it calls GetUpdateToApp with an empty image string.
 * selectList is shared by the grid, the picker (as preselection) and the submit path, and each
 * picker result replaces it.
 */
package com.pelledor.healthscreen.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.base.BaseApplication;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.retrofit.converter.file.FileRequestBodyConverter;
import com.fy.baselibrary.retrofit.load.up.UploadOnSubscribe;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.notify.T;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.adapter.GridImageAdapter;
import com.pelledor.healthscreen.base.BaseActivity;
import com.pelledor.healthscreen.bean.ImagesBean;
import com.pelledor.healthscreen.request.ApiService;
import com.pelledor.healthscreen.request.NetCallBack;
import com.pelledor.healthscreen.request.NetDialog;
import com.pelledor.healthscreen.wigth.FullyGridLayoutManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import top.zibin.luban.Luban;

/*
 *反馈
 */
public class FeedBackActivity extends BaseActivity implements IBaseActivity, View.OnClickListener {

    @BindView(R.id.et_feedback)
    EditText et_feedback;
    @BindView(R.id.tv_inputNum)
    TextView tv_inputNum;
    @BindView(R.id.bt_login_bind)
    Button bt_login_bind;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout Rl_base_bg;

    /**
     * Current selection. Each picker result replaces the whole list, and it is handed back to the
     * picker through selectionMedia so reopening it shows the earlier choices already ticked.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;
    /**
     * One limit, used both by the picker's maxSelectNum and by the grid's setSelectMax.
     */
    private int maxSelectNum = 9;
    private int chooseMode = PictureMimeType.ofImage();
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @StatusBar(navColor = R.color.white, statusColor = R.color.white)
    @Override
    public void initData(Activity activity, @Nullable Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this, true, true);
        initImageRecycler();
        tv_title.setText("问题反馈");
        Rl_base_bg.setBackgroundResource(R.color.white);
        bt_login_bind.setClickable(false);
        // LengthFilter truncates typed or pasted input at 300 characters, so the counter below
        // never passes 300.
        et_feedback.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(300) //最大输入长度
        });
        et_feedback.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // The button is enabled only from two characters on: "a" leaves it disabled and
                // "ab" enables it. This watcher and onActivityResult both set the same button, so
                // whichever event came last decides its state.
                if (et_feedback.getText().toString().length() > 1) {
                    bt_login_bind.setClickable(true);
                    bt_login_bind.setBackgroundResource(R.drawable.button_login_style_up);
                } else {
                    bt_login_bind.setClickable(false);
                    bt_login_bind.setBackgroundResource(R.drawable.button_login_style_down);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current character count, from 0 to 300.
                tv_inputNum.setText(et_feedback.getText().toString().length() + "");
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.bt_login_bind})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_login_bind:
                // Passes the field, so the upload uses whatever the last picker result was, or the
                // initial empty list.
                uploadImages(selectList);
                break;
        }
    }

    private void initImageRecycler() {
        // Four columns, the same as the picker's imageSpanCount(4).
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // The adapter calls onAddPicClickListener when its add tile is tapped. That field is set
        // during construction, so it is non-null here.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(adapter);
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // The chosen images come back through onActivityResult under
            // PictureConfig.CHOOSE_REQUEST.
            PictureSelector.create(FeedBackActivity.this)
                    .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .isCamera(true)// 是否显示拍照按钮 ture or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored. A non-OK result such as a cancel leaves the selection
        // and the grid as they were.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // The button follows whether any image is chosen and ignores the text length.
                    // Choosing images with an empty text box still enables it.
                    if (!selectList.isEmpty()) {
                        bt_login_bind.setClickable(true);
                        bt_login_bind.setBackgroundResource(R.drawable.button_login_style_up);
                    } else {
                        bt_login_bind.setClickable(false);
                        bt_login_bind.setBackgroundResource(R.drawable.button_login_style_down);
                    }
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                    }
                    // selectList now refers to a new list object, so the adapter must be given it
                    // again before the refresh.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * 上传图片
     */
    @SuppressLint("CheckResult")
    private void uploadImages(List<LocalMedia> selectList) {
        // This dialog goes to the NetCallBack at the end of the image chain.
        final IProgressDialog dialog = new NetDialog().init(this).setDialogMsg(R.string.upLoading);
        // A null or empty list skips upload and compression and sends the text alone, with
        // "images" set to "".
        if (selectList != null && selectList.size() > 0) {
            // Steps run in order: paths, compressed files, multipart parts, upload, joined URLs,
            // then the feedback call. observeOn moves everything after it onto the io scheduler,
            // so the blocking compression in Luban's get() stays off the main thread.
            Observable.just(selectList)
                    .observeOn(Schedulers.io())
                    .map(new Function<List<LocalMedia>, List<String>>() {
                        @Override
                        public List<String> apply(List<LocalMedia> localMedias) {
                            // Keeps the selection order, which carries through compression to the
                            // order of the uploaded parts.
                            List<String> files = new ArrayList<>();
                            for (LocalMedia media : localMedias) {
                                files.add(media.getPath());
                            }
                            return files;
                        }
                    })
                    .map(new Function<List<String>, List<File>>() {
                        @Override
                        public List<File> apply(List<String> strings) throws Exception {
                            // ignoreBy(100) leaves files under 100 KB uncompressed, which matches
                            // the picker's minimumCompressSize(100). A thrown exception ends the
                            // chain and goes to the NetCallBack's error path.
                            return Luban.with(BaseApplication.getAppContext()).load(strings).ignoreBy(100).get();
                        }
                    })
                    .map(new Function<List<File>, List<MultipartBody.Part>>() {
                        @Override
                        public List<MultipartBody.Part> apply(List<File> files) {
                            // Turns the compressed files into multipart parts for the upload
                            // request, one call for the whole list.
                            return FileRequestBodyConverter
                                    .filesToMultipartBodyPart(files, new UploadOnSubscribe());
                        }
                    })
                    .flatMap(new Function<List<MultipartBody.Part>, ObservableSource<ImagesBean>>() {
                        @Override
                        public ObservableSource<ImagesBean> apply(List<MultipartBody.Part> parts) {
                            // The upload response passes through the same handleResult and
                            // lifecycle transformers as the other requests here, and yields an
                            // ImagesBean.
                            return RequestUtils.create(ApiService.class).uploadFiles(parts)
                                    .compose(RxHelper.handleResult())
                                    .compose(RxHelper.bindToLifecycle(FeedBackActivity.this));
                        }
                    })
                    .map(new Function<ImagesBean, String>() {
                        @Override
                        public String apply(ImagesBean pathBean) {
                            // Every entry's URL is passed to the feedback call, joined by commas.
                            StringBuilder urls = new StringBuilder();
                            // Example: entries with URLs u1 and u2 give "u1,u2". An empty list
                            // gives "".
                            for (ImagesBean.ListBean bean : pathBean.getList()) {
                                urls.append(urls.length() > 0 ? "," : "").append(bean.getUrl());
                            }
                            return urls.toString();
                        }
                    })
                    .flatMap(new Function<String, ObservableSource<Object>>() {
                        @Override
                        public ObservableSource<Object> apply(String url) {
                            // flatMap makes the feedback response, not the URL string, the value
                            // that reaches the subscriber.
                            return updateToApp(url);
                        }
                    })
                    .subscribe(new NetCallBack<Object>(dialog) {
                        @Override
                        protected void onSuccess(Object o) {
                            // The toast and closing happen only for a non-null result. Otherwise
                            // the screen stays open with its input.
                            if (null != o) {
                                T.showShort("收到您的问题反馈");
                                finish();
                            }
                        }
                    });
        } else {
            // Text-only path, which shows its own loading dialog.
            GetUpdateToApp("");
        }
    }

    /**
     * 上传至app服务器
     */
    private Observable<Object> updateToApp(String s) {
        // The server receives two fields: "desc" (trimmed text) and "images" (the URLs joined by
        // commas, or empty when there are no images).
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("desc", et_feedback.getText().toString().trim());
        map.put("images", s);
        return RequestUtils.create(ApiService.class)
                .GetUserFeedback(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(FeedBackActivity.this));
    }


    /**
     * Same "desc"/"images" map as updateToApp, but this one subscribes itself with its own loading
     * dialog and closes the screen on a non-null result.
     */
    public void GetUpdateToApp(String s) {
        final IProgressDialog dialog = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("desc", et_feedback.getText().toString().trim());
        map.put("images", s);
        RequestUtils.create(ApiService.class)
                .GetUserFeedback(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(FeedBackActivity.this))
                .subscribe(new NetCallBack<Object>(dialog) {
                    @Override
                    protected void onSuccess(Object msgBean) {
                        if (null != msgBean) {
                            T.showShort("收到您的问题反馈");
                            finish();
                        }
                    }
                });

    }


    @Override
    public boolean isShowHeadView() {
        // Returns false, so the base activity shows no head view. The title is set on tv_title
        // from this layout.
        return false;
    }

    @Override
    public int setView() {
        // Layout the base activity inflates. It must contain every view id bound above.
        return R.layout.activity_feed_back;
    }
}
