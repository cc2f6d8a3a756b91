/*
 * Shows the signed-in user's contact list and lets a row's video button start a call to that
 * member. initData sets up the title, an empty adapter and the row listener, then requests the
 * list. The server's answer replaces the adapter data. A tap on Ll_video reads the member at the
 * tapped position from the same adapter data and passes that member's name, chat id and picture to
 * CallActivity. The back arrow closes the screen.
 */
package com.pelledor.healthscreen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.fy.baselibrary.utils.JumpUtils;
import com.fy.baselibrary.utils.NetUtils;
import com.pelledor.healthscreen.BaseApp;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.adapter.AddressListAdapter;
import com.pelledor.healthscreen.base.BaseActivity;
import com.pelledor.healthscreen.bean.AddRessListBean;
import com.pelledor.healthscreen.request.ApiService;
import com.pelledor.healthscreen.request.NetCallBack;
import com.pelledor.healthscreen.request.NetDialog;
import com.pelledor.healthscreen.service.Constant;
import com.pelledor.healthscreen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录：家庭成员列表，行内视频按钮呼叫该成员。
 */
public class AddressListActivity extends BaseActivity implements IBaseActivity, View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout Rl_base_bg;
    @BindView(R.id.rv_address_list)
    RecyclerView mRecyclerView;

    /**
     * Created empty in initData and filled by getMailList. The click listener indexes into its
     * data, so it is the single source for both display and calls.
     */
    AddressListAdapter mAdapter;

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_address_list;
    }

    @StatusBar(navColor = R.color.white, statusColor = R.color.white)
    @Override
    public void initData(Activity activity, Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this, true, true);
        // The layout's own title bar is filled here; isShowHeadView returns false.
        tv_title.setText("通讯录");
        Rl_base_bg.setBackgroundResource(R.color.white);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list so the screen shows no rows until the request returns.
        mAdapter = new AddressListAdapter(new ArrayList<>());
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the video button inside a row reacts; taps on other child views of the row are
            // ignored.
            if (view.getId() == R.id.Ll_video) {
                callMember(mAdapter.getData().get(position));
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Called last, after the adapter is attached, so the result always has an adapter to fill.
        getMailList();
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Opens CallActivity as creator the way VideoCallActivity calls the device; call type 2 shows
     * the member's picture and uploads no call record.
     */
    private void callMember(AddRessListBean bean) {
        // The Wi-Fi check only shows a toast; the call goes ahead on any network.
        if (!NetUtils.isWifi(BaseApp.getAppContext())) {
            ToastUtils.showToast(BaseApp.getAppContext(), getString(R.string.is_wifi));
        }
        Bundle bundle = new Bundle();
        // Marks this side as the caller; the member's nickname, chat id and cover image travel
        // with it so CallActivity can show and dial that member.
        bundle.putBoolean(Constant.EXTRA_CONFERENCE_IS_CREATOR, true);
        bundle.putString(Constant.EXTRA_CONFERENCE_APPELL, bean.getNickName());
        bundle.putString(Constant.EXTRA_CONFERENCE_EASEMOB_ID, bean.getEasemobId());
        bundle.putString(Constant.EXTRA_CONFERENCE_PORTRAIT, bean.getCoverImg());
        bundle.putInt(Constant.EXTRA_TYPE_CALLTYPE, 2);
        JumpUtils.jump(this, CallActivity.class, bundle);
    }

    public void getMailList() {
        // The dialog is handed to NetCallBack, which shows it while the request runs.
        IProgressDialog dialog = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        RequestUtils.create(ApiService.class).getMailList()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<List<AddRessListBean>>(dialog) {
                    @Override
                    protected void onSuccess(List<AddRessListBean> data) {
                        // A null body leaves the current rows unchanged; an empty list clears
                        // them.
                        if (data != null) {
                            mAdapter.setNewData(data);
                        }
                    }

                    @Override
                    protected void updataLayout(int code) {
                    }
                });
    }
}
