/*
 * Shows the list returned by the mail-list request in a RecyclerView so the user can pick one
 * entry. After the user confirms in a dialog, it sends that entry's uid to the family-admin update
 * request and closes the screen on success. initData builds the adapter, starts the first load and
 * then sets up pull-to-refresh with load-more turned off, so the list call runs at start and again
 * on every pull. The chosen row comes from the adapter's selected position, and the nickname shown
 * in the dialog passes through the mNickName field. Both requests show a progress dialog and are
 * bound to the activity lifecycle.
 */
package com.pelledor.healthscreen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.base.ViewHolder;
import com.fy.baselibrary.base.dialog.CommonDialog;
import com.fy.baselibrary.base.dialog.DialogConvertListener;
import com.fy.baselibrary.base.dialog.NiceDialog;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.ResUtils;
import com.fy.baselibrary.utils.drawable.ShapeBuilder;
import com.fy.baselibrary.utils.notify.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.adapter.ReplaceAdminAdapter;
import com.pelledor.healthscreen.base.BaseActivity;
import com.pelledor.healthscreen.bean.AddRessListBean;
import com.pelledor.healthscreen.request.ApiService;
import com.pelledor.healthscreen.request.NetCallBack;
import com.pelledor.healthscreen.request.NetDialog;

import java.util.ArrayList;
import java.util.List;

public class ReplaceAdminActivity extends BaseActivity implements IBaseActivity, View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_no_replaceable_administrator)
    TextView tv_no_replaceable_administrator;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout Rl_base_bg;
    @BindView(R.id.rl_replace_admin)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.bt_login_bind)
    Button bt_login_bind;
    /**
     * Created in initRecycle with an empty list. Its selected position drives the confirm button,
     * and -1 means no row is chosen.
     */
    ReplaceAdminAdapter mAdapter;

    int mPageNo=1;

    /**
     * Set from the selected row just before the dialog opens, and read back when the dialog builds
     * its text.
     */
    String mNickName;
    @Override
    @StatusBar(navColor = R.color.white,statusColor = R.color.white)
    public void initData(Activity activity, Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this,true,true);
        tv_title.setText("更换管理员");

        Rl_base_bg.setBackgroundResource(R.color.white);
        // The adapter must exist before the first response arrives, because onSuccess writes
        // straight into mAdapter.
        initRecycle();
        getMailList();
        initRefresh();
        // Load-more is switched off after the listener is set, so the footer never triggers and
        // only pull-to-refresh reloads the list.
        mRefreshLayout.setEnableLoadMore(false);
    }
    @Override
    public boolean isShowHeadView() {
        return false;
    }
    @Override
    @OnClick({R.id.iv_back,R.id.bt_login_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_login_bind:
                // A position of -1 means no row has been chosen, so the user gets a prompt toast
                // and no dialog opens.
                if(mAdapter.getSelectedPos()==-1){
                    T.showShort("选择更换管理员");
                    return;
                }
                // Example: if the user tapped the third row, getSelectedPos returns 2 and this
                // reads the third bean of the adapter's current list.
                AddRessListBean addRessListBean= mAdapter.getmDatas().get(mAdapter.getSelectedPos());
                mNickName=addRessListBean.getNickName();
                String uid=addRessListBean.getUid();
                NiceDialog.init()
                        .setLayoutId(R.layout.dialog_user)
                        .setDialogConvertListener(new DialogConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, CommonDialog dialog) {
                                ShapeBuilder.create()
                                        .solid(R.color.white)
                                        .stroke(2, R.color.stroke)
                                        .radius(24.0F)
                                        .setBackBg(holder.getView(R.id.user_layout));

                                // Fills the template string with the nickname, and uses a fixed
                                // placeholder text instead when the nickname is null or empty.
                                holder.setText(R.id.tv_user_context, ResUtils.getReplaceStr(R.string.admin_transfer_del,TextUtils.isEmpty(mNickName)?"未设置":mNickName));
                                holder.setText(R.id.tv_confirm, R.string.ok);
                                // Confirm starts the admin change with the uid captured above and
                                // closes the dialog at once, so the request's own progress dialog
                                // covers the wait.
                                holder.setOnClickListener(R.id.tv_confirm, v -> {
                                    GetUpdateFamilyAdmin(uid);
                                    dialog.dismiss(false);
                                });

                                holder.setText(R.id.tv_cancel, R.string.cancel);
                                holder.setOnClickListener(R.id.tv_cancel, v -> {
                                    dialog.dismiss(false);
                                });
                            }
                        })
                        .setWidthPercent(80)
                        .show(getSupportFragmentManager());
                break;
        }

    }
    private void initRecycle() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        //初始化适配器
        mAdapter = new ReplaceAdminAdapter(this,new ArrayList<>(),recyclerView);
        //为RecyclerView设置适配器
        recyclerView.setAdapter(mAdapter);

    }
    public void getMailList(){

        IProgressDialog mDg = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        // The response passes through the library's result handler and is bound to this activity's
        // lifecycle before NetCallBack receives it.
        RequestUtils.create(ApiService.class).getMailList()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<List<AddRessListBean>>(mDg) {
                    @Override
                    protected void updataLayout(int code) {

                    }
                    @Override
                    protected void onSuccess(List<AddRessListBean> data) {

                      // For an empty result, the refresh area is hidden, the empty-state text is
                      // shown, and the confirm button is made unclickable with its pressed-style
                      // background. The adapter still gets the empty list, so no earlier rows stay
                      // on screen.
                      if (data.size()==0){
                          mRefreshLayout.setVisibility(View.GONE);
                          tv_no_replaceable_administrator.setVisibility(View.VISIBLE);
                          bt_login_bind.setClickable(false);
                          bt_login_bind.setBackgroundResource(R.drawable.button_login_style_down);
                          mAdapter.setmDatas(data);
                          mRefreshLayout.finishRefresh();
                          mAdapter.notifyDataSetChanged();
                        }else {
                          // Only a pull-to-refresh leaves the layout in the refreshing state, so
                          // the header animation is stopped only there. The first load from
                          // initData just replaces the data.
                          if (mRefreshLayout.isRefreshing()){
                              //刷新数据
                              mAdapter.setmDatas(data);
                              mRefreshLayout.finishRefresh();
                          }else {
                              mAdapter.setmDatas(data);
                          }
                          mAdapter.notifyDataSetChanged();
                        }

                    }
                     });
    }
    private void initRefresh() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageNo=1;
                getMailList();
            }
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
    }
    @Override
    public int setView() {
        return  R.layout.activity_replace_admin;
    }


    /**
     * Sends the chosen member's uid as the new admin. On success it shows a toast and closes the
     * screen, so the list is not reloaded here.
     */
    public void  GetUpdateFamilyAdmin(String memnerId){
        IProgressDialog mDg = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        RequestUtils.create(ApiService.class).GetUpdateFamilyAdmin(memnerId)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<Object>(mDg) {
                    @Override
                    protected void updataLayout(int code) {

                    }
                    @Override
                    protected void onSuccess(Object data) {
                        T.showShort("更换管理员成功");
                           finish();
                    }
                });

    }
    @Override
    public void onPause() {
        super.onPause();
        // Stops a pull-to-refresh animation that is still running, so the header does not stay in
        // the refreshing state while the screen is paused.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
    }
}
