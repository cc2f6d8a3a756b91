/*
 * Lists the user's life reminders and opens AddLifeRemindActivity to add one (type 1) or edit one
 * (type 2, with the tapped bean). Deleting an item calls the server and then removes the row
 * locally. The list is fetched in onResume and again on pull-to-refresh, so changes made in the
 * add/edit screen appear on return. Load-more is turned off, and only the refresh header is used.
 */
package com.pelledor.healthscreen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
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
import com.fy.baselibrary.utils.notify.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.adapter.LifeRemindAdapter;
import com.pelledor.healthscreen.base.BaseActivity;
import com.pelledor.healthscreen.bean.LifeGetEventBean;
import com.pelledor.healthscreen.request.ApiService;
import com.pelledor.healthscreen.request.NetCallBack;
import com.pelledor.healthscreen.request.NetDialog;
import com.pelledor.healthscreen.wigth.SlideRecyclerView;

import java.util.ArrayList;

public class LifeRemindActivity extends BaseActivity implements IBaseActivity, View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout Rl_base_bg;
    @BindView(R.id.rv_life_remind)
    SlideRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    LifeRemindAdapter mAdapter;
    /**
     * Set back to 1 on every pull-to-refresh.
     */
    int mPageNo = 1;

    @StatusBar(navColor = R.color.white, statusColor = R.color.white)
    @Override
    public void initData(Activity activity, @Nullable Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this, true, true);
        tv_title.setText("生活提醒");
        // The right-hand title text becomes the add action handled in onClick.
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("添加");
        tv_right.setTextColor(ContextCompat.getColor(this, R.color.blue));
        Rl_base_bg.setBackgroundResource(R.color.white);
        initRecycle();
        initRefresh();
        //禁止上拉
        mRefreshLayout.setEnableLoadMore(false);
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                Bundle bundle = new Bundle();
                // Type 1 means add. No "listBean" is passed, unlike the edit path, which uses type
                // 2.
                bundle.putInt("type", 1);
                JumpUtils.jump(this, AddLifeRemindActivity.class, bundle);
                break;
        }
    }

    private void initRecycle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        //分割线样式
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        mAdapter = new LifeRemindAdapter(new ArrayList<>());
        // position indexes the adapter's current data. The bean is sent to the edit screen as a
        // Serializable.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            LifeGetEventBean.ListBean bean = mAdapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("listBean", bean);
            bundle.putInt("type", 2);
            JumpUtils.jump(this, AddLifeRemindActivity.class, bundle);
        });
        recyclerView.setAdapter(mAdapter);
        // Inflated against the RecyclerView for layout params but not attached. The adapter shows
        // it when its data is empty.
        View notDataView = LayoutInflater.from(this).inflate(R.layout.item_life_remind_bg, recyclerView, false);
        mAdapter.setEmptyView(notDataView);
        // The eId is read when the delete is tapped, and the same position is used to remove the
        // row after the server confirms.
        mAdapter.setOnDeleteClickListener((view, position) -> GetDeleteEvent(mAdapter.getData().get(position).getEId(), position));
    }

    /**
     * Replaces the whole list with the server's list. A null bean or a null list leaves the
     * current rows as they are.
     */
    public void GetEventList() {
        final IProgressDialog dialog = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        RequestUtils.create(ApiService.class)
                .getEventList()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.<LifeGetEventBean>bindToLifecycle(LifeRemindActivity.this))
                .subscribe(new NetCallBack<LifeGetEventBean>(dialog) {
                    @Override
                    protected void onSuccess(LifeGetEventBean bean) {
                        if (null != bean) {
                            if (null != bean.getList()) {
                                // Both branches set the same data. The only difference is closing
                                // the refresh header when the load came from a pull.
                                if (mRefreshLayout.isRefreshing()) {
                                    mAdapter.setNewData(bean.getList());
                                    mRefreshLayout.finishRefresh();
                                } else {
                                    mAdapter.setNewData(bean.getList());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * The row stays in place until the server answers successfully. A failure leaves the list
     * untouched.
     */
    public void GetDeleteEvent(String eId, int position) {
        final IProgressDialog dialog = new NetDialog().init(this).setDialogMsg(R.string.loading_del);
        RequestUtils.create(ApiService.class)
                .GetDeleteEvent(eId)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(LifeRemindActivity.this))
                .subscribe(new NetCallBack<Object>(dialog) {
                    @Override
                    protected void onSuccess(Object object) {
                        T.showShort("删除成功");
                        // Removes the row locally instead of reloading the list from the server.
                        mAdapter.remove(position);
                        mAdapter.notifyItemChanged(position);
                    }
                });
    }

    private void initRefresh() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageNo = 1;
                // A pull reloads the full list, the same request onResume makes.
                GetEventList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the add/edit screen, so edits show
        // without a manual refresh.
        GetEventList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes an active refresh header so it is not left spinning while the screen is in the
        // background.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        // Layout the base activity inflates for the views bound above.
        return R.layout.activity_life_remind;
    }
}
