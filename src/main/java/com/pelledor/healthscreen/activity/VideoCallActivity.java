/*
 * Shows a screen with a list of calls loaded from the server and a button that opens CallActivity
 * with this device's name and id. initData sets the status bar, title and empty list, then
 * requests the device info whose name and id fill mDeviceName and mEasemobId. onStart reloads the
 * call list each time the activity starts. The status-bar aspect is applied by hand, through a
 * join point built once in the static initializer and an annotation that is cached after its first
 * lookup.
 */
package com.pelledor.healthscreen.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.aop.statusbar.StatusBarAspect;
import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.JumpUtils;
import com.fy.baselibrary.utils.NetUtils;
import com.fy.baselibrary.utils.notify.T;
import com.pelledor.healthscreen.BaseApp;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.adapter.VideoCallAdapter;
import com.pelledor.healthscreen.base.BaseActivity;
import com.pelledor.healthscreen.bean.DeviceInfoBean;
import com.pelledor.healthscreen.bean.VideoCallBean;
import com.pelledor.healthscreen.request.ApiService;
import com.pelledor.healthscreen.request.NetCallBack;
import com.pelledor.healthscreen.request.NetDialog;
import com.pelledor.healthscreen.utils.ToastUtils;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 视频通话
 */
public class VideoCallActivity extends BaseActivity implements IBaseActivity, View.OnClickListener {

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
        return R.layout.activity_video_call;
    }

    @BindView(R.id.rv_video_call)
    RecyclerView mRecyclerView;

    VideoCallAdapter mAdapter;

    /**
     * Both stay null until getDeviceInfo succeeds with non-null data, and onClick refuses to start
     * a call while the id is empty.
     */
    private String mEasemobId;
    private String mDeviceName;

    @Override
    @StatusBar(navColor = R.color.white, statusColor = R.color.white)
    public void initData(Activity activity, Bundle savedInstanceState) {
        try {
            // 手动执行 StatusBarAspect 切面
            JoinPoint joinPoint = Factory.makeJP(initDataJoinPoint, this, this, activity, savedInstanceState);
            StatusBarAspect aspect = StatusBarAspect.aspectOf();
            Annotation annotation = cachedStatusBar;
            // The annotation is read by reflection only on the first call, then kept in the static
            // cachedStatusBar for later instances.
            if (annotation == null) {
                annotation = VideoCallActivity.class.getDeclaredMethod("initData", Activity.class, Bundle.class)
                        .getAnnotation(StatusBar.class);
                cachedStatusBar = annotation;
            }
            // Passes the join point and the @StatusBar annotation to the aspect before any of the
            // view setup below.
            aspect.applyStatusBar(joinPoint, (StatusBar) annotation);
            StatusBarContentColor.setStatusTextColor(this, true, true);
            tv_title.setText("视频通话");
            Rl_base_bg.setBackgroundResource(R.color.white);
            // Creates mAdapter, which getCallList's success handler writes into.
            initRecycleLifeService();
            getDeviceInfo();
        } catch (Throwable thrown) {
            // Any throwable, including the checked NoSuchMethodException from getDeclaredMethod,
            // is rethrown unchanged without a throws clause.
            throw rethrow(thrown);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen reloads the list.
        getCallList();
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_video:
                // Stops before the bundle is built if no id has arrived; a null id also counts as
                // empty.
                if (TextUtils.isEmpty(mEasemobId)) {
                    T.showShort("设备未激活");
                    return;
                }
                // The Wi-Fi check only warns; the call still starts on other networks.
                if (!NetUtils.isWifi(BaseApp.getAppContext())) {
                    ToastUtils.showToast(BaseApp.getAppContext(), getString(R.string.is_wifi));
                }
                // These are extras that CallActivity reads under these keys: is_creator is true,
                // the portrait string is empty and the call type is 1.
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_creator", true);
                bundle.putString("request_appellation", mDeviceName);
                bundle.putString("extra_conference_easemob_id", mEasemobId);
                bundle.putString("request_portrait", "");
                bundle.putInt("extra_type_call", 1);
                JumpUtils.jump(this, CallActivity.class, bundle);
                break;
        }
    }

    public void getDeviceInfo() {
        RequestUtils.create(ApiService.class)
                .getDeviceInfo()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<DeviceInfoBean>() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    protected void onSuccess(DeviceInfoBean data) {
                        // A null payload leaves the earlier name and id in place.
                        if (data != null) {
                            mDeviceName = data.getName();
                            mEasemobId = data.getEasemobId();
                        }
                    }
                });
    }

    public void getCallList() {
        IProgressDialog mIProgressDialog = new NetDialog().init(this)
                .setDialogMsg(R.string.data_loading);
        RequestUtils.create(ApiService.class)
                .getCallList("1")
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<List<VideoCallBean>>(mIProgressDialog) {
                    @Override
                    protected void onSuccess(List<VideoCallBean> data) {
                        // Null data leaves the list as it is; a non-null list replaces the
                        // adapter's whole data.
                        if (data != null) {
                            mAdapter.setNewData(data);
                        }
                    }

                    // The body is empty, so this subscriber takes no action on the code passed
                    // here.
                    @Override
                    protected void updataLayout(int code) {
                    }
                });
    }

    private void initRecycleLifeService() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A fixed size lets adapter changes skip a relayout of the list itself, and with nested
        // scrolling off, scrolling is left to any scrolling parent.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new VideoCallAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        // The view is inflated with the list as its parent but not attached, so its layout params
        // fit the list; it is then given to the adapter as its empty view.
        View notDataView = LayoutInflater.from(this).inflate(R.layout.item_video_call_bg,mRecyclerView,false);
        mAdapter.setEmptyView(notDataView);
    }

    /**
     * Set once by the static initializer and read by every initData call.
     */
    private static JoinPoint.StaticPart initDataJoinPoint = null;
    private static Annotation cachedStatusBar = null;

    private static void initJoinPoints() {
        /*
         * 我们切入initData的方法签名,’:’为分隔符
         * StatusBarAspect 为我们切面类
         * initData 为 方法名
         * Activity 为 当前Activity
         * Bundle 为 Activity 初始化的 参数
         */
        Factory factory =
                new Factory("VideoCallActivity.java", VideoCallActivity.class);
        // Describes the execution of initData in this class: it takes an Activity and a Bundle,
        // named activity and savedInstanceState, and returns void.
        initDataJoinPoint =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "initData", "com.pelledor.healthscreen.activity.VideoCallActivity", "android.app.Activity:android.os.Bundle", "activity:savedInstanceState", "", "void"),
                        70);
    }

    static {
        // Runs when the class loads, so the static part exists before any initData call.
        initJoinPoints();
    }

    // 不声明受检异常而重新抛出
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // E is inferred as an unchecked type at the call, so any throwable passes without a throws
        // clause. The method never returns, and its RuntimeException return type lets callers
        // write throw rethrow(t).
        throw (E) thrown;
    }

}
