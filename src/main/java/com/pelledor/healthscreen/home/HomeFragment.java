/*
 * Builds the home screen: a horizontal banner list made from four fixed images, a vertical list of
 * life-service items loaded from the server with pull-to-refresh, and a drop-down popup for
 * choosing a family. baseInit sets these up in order: setData fills mDataList before initRecycle
 * hands it to the banner adapter, and initRefresh registers a refresh listener that reruns
 * getAllSkill. Tapping the family label calls GetScreens, which requests the family list and
 * builds the popup; the request's success callback sizes the popup's list and fills its adapter.
 * Picking a family saves its fid and name through SpfUtils, updates the label and posts
 * switchFamily. onResume reloads the label from the saved name, and onPause ends any running
 * refresh or load-more.
 */
package com.pelledor.healthscreen.home;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fy.baselibrary.base.BaseFragment;
import com.fy.baselibrary.base.popupwindow.NicePopup;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.fy.baselibrary.rv.divider.ListItemDecoration;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.Constants;
import com.fy.baselibrary.utils.DensityUtils;
import com.fy.baselibrary.utils.DeviceUtils;
import com.fy.baselibrary.utils.JumpUtils;
import com.fy.baselibrary.utils.ScreenUtils;
import com.fy.baselibrary.utils.SpfUtils;
import com.fy.baselibrary.utils.notify.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.activity.AddressListActivity;
import com.pelledor.healthscreen.activity.LifeRemindActivity;
import com.pelledor.healthscreen.activity.VideoCallActivity;
import com.pelledor.healthscreen.adapter.HealthHomeAdapter;
import com.pelledor.healthscreen.adapter.HealthHomeLifeServiceAdapter;
import com.pelledor.healthscreen.adapter.HomePopupWindowAdapter;
import com.pelledor.healthscreen.bean.FamilysBean;
import com.pelledor.healthscreen.bean.HomeHealthBean;
import com.pelledor.healthscreen.bean.HomeSkillBean;
import com.pelledor.healthscreen.request.ApiService;
import com.pelledor.healthscreen.request.NetCallBack;
import com.pelledor.healthscreen.request.NetDialog;
import com.pelledor.healthscreen.utils.Utils;
import com.pelledor.healthscreen.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.rv_fragment_home_health)
    RecyclerView rv_fragment_home_health;

    @BindView(R.id.rv_fragment_home_life_service)
    RecyclerView rv_fragment_home_life_service;

    @BindView(R.id.tv_home_video)
    TextView tv_home_video;

    @BindView(R.id.tv_life_remind)
    TextView tv_life_remind;

    @BindView(R.id.tv_address_list)
    TextView tv_address_list;

    @BindView(R.id.home_drop_down)
    AppCompatImageView home_drop_down;

    @BindView(R.id.Ll_popup)
    LinearLayout mLinearLayout;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.tv_my_home)
    TextView tv_my_home;
    /**
     * Bundle key under which newInstance stores its string argument.
     */
    private final static String HOME_FRAGMENT = "home";
    private ArrayList<HomeHealthBean> mDataList;
    HealthHomeAdapter mAdapter;
    HealthHomeLifeServiceAdapter mLifeServiceAdapter;
    HomePopupWindowAdapter mHomePopupWindowAdapter;
    /**
     * Banner drawables; setData turns each one into one HomeHealthBean, so the banner list has
     * four entries, matching cases 0 to 3 in the click switch in initRecycle.
     */
    private static final int[] IMG = {R.mipmap.health_banner_1,R.mipmap.health_banner_2,R.mipmap.health_banner_3,R.mipmap.health_banner_4};
    private String mDeviceMake;
    FragmentManager mFragmentManager;
    private NicePopup mNicePopup;
    /**
     * Replaced with a new window on each GetScreens call that finds no popup showing; the
     * isShowing check in GetScreens reads the last instance kept here.
     */
    private PopupWindow popupWindow;
    /**
     * List inside the popup, assigned by GetScreens and then resized and filled by the success
     * callback in getFamilys.
     */
    RecyclerView mRecyclerView;
    int mPageNo;
    private String mFid;
    private String mName;
    private String mName1;

    /**
     * Puts the given string into the arguments Bundle, which the system keeps when it re-creates
     * the fragment.
     */
    public static HomeFragment newInstance(String home) {
        Bundle args = new Bundle();
        args.putString(HOME_FRAGMENT, home);
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setArguments(args);
        return homeFragment;
    }

    @Override
    protected void baseInit() {
        super.baseInit();
        mFragmentManager = getFragmentManager();
        StatusBarContentColor.setStatusTextColor(getActivity(),true,true);
        mDeviceMake = DeviceUtils.getDeviceMake();
        setData();
        initRecycle();
        initRefresh();
        initRecycleLifeService();
        getAllSkill();
        // Load-more is switched off after initRefresh has set a footer, so only pull-to-refresh
        // can start a reload.
        mRefreshLayout.setEnableLoadMore(false);
        String spfSaveStr = SpfUtils.getSpfSaveStr(Constants.fid);
        if(TextUtils.equals(spfSaveStr,mFid)){
        }
        // Shows the saved family name, or the default label when nothing is saved under
        // Constants.name.
        tv_my_home.setText(SpfUtils.getSpfSaveStr(Constants.name,"我的家庭"));
    }

    @Override


    protected int setContentLayout() {
        return R.layout.fragment_home;
    }

    private void initRecycle() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_fragment_home_health.setLayoutManager(mLayoutManager);
        // Nested scrolling is off, so scrolling this list is not passed on to a scrolling parent.
        rv_fragment_home_health.setNestedScrollingEnabled(false);

        mAdapter = new HealthHomeAdapter(mDataList);
        // Maps a banner position to a page id for the same skill_url: position 0 opens it with
        // "21", 1 with "22", 2 with "23", 3 with "24", and any other position does nothing.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (position){
                case 0:
                    WebViewActivity.startWebActivity(mContext, mContext.getString(R.string.skill_url), "21");
                    break;
                case 1:
                    WebViewActivity.startWebActivity(mContext, mContext.getString(R.string.skill_url), "22");
                    break;
                case 2:
                    WebViewActivity.startWebActivity(mContext, mContext.getString(R.string.skill_url), "23");
                    break;
                case 3:
                    WebViewActivity.startWebActivity(mContext, mContext.getString(R.string.skill_url), "24");
                    break;
                default:
                    break;
            }
        });
        rv_fragment_home_health.setAdapter(mAdapter);
    }

    private void setData() {
        mDataList = new ArrayList<>();
        for (int i : IMG){
            HomeHealthBean bean = new HomeHealthBean();
            bean.setImageResource(i);
            mDataList.add(bean);
        }
    }

    /**
     * Vertical list of life-service items; it starts empty and getAllSkill's callback fills it.
     */
    private void initRecycleLifeService() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rv_fragment_home_life_service.setLayoutManager(mLayoutManager);
        rv_fragment_home_life_service.setHasFixedSize(true);
        rv_fragment_home_life_service.setNestedScrollingEnabled(false);
        mLifeServiceAdapter = new HealthHomeLifeServiceAdapter(new ArrayList<>());
        rv_fragment_home_life_service.setAdapter(mLifeServiceAdapter);
    }


    @OnClick({R.id.tv_my_home, R.id.tv_life_remind, R.id.tv_address_list, R.id.tv_home_video})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_home:
                GetScreens();
                break;
            case R.id.tv_life_remind:
                JumpUtils.jump(getActivity(), LifeRemindActivity.class, null);
                break;
            case R.id.tv_address_list:
                JumpUtils.jump(getActivity(), AddressListActivity.class, null);
                break;
            case R.id.tv_home_video:
                JumpUtils.jump(getActivity(), VideoCallActivity.class, null);
                break;
            default:
                break;
        }
    }

    /**
     * The family request goes out before the popup is built; its success callback writes into
     * mRecyclerView and mHomePopupWindowAdapter, which the lines below assign.
     */
    private void GetScreens() {
        getFamilys();
        // A second tap while the popup is visible returns here, so no second window is stacked,
        // but the request above has still been sent.
        if (popupWindow != null && popupWindow.isShowing()) return;
        // The throwaway LinearLayout only supplies layout params for the inflated root; attach is
        // false, so the root view is not added to it.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_popup_home, new LinearLayout(getActivity()), false);
        LinearLayout llPopup = inflate.findViewById(R.id.llPopup);
        llPopup.setOnClickListener(view1 -> popupWindow.dismiss());
        mRecyclerView = inflate.findViewById(R.id.rv_popup_home);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new ListItemDecoration.Builder().create(getContext()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mHomePopupWindowAdapter = new HomePopupWindowAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mHomePopupWindowAdapter);

        // A tap on a row's title saves that family's fid and name, updates the label, posts
        // switchFamily and closes the popup. The saved values and the label change before the
        // server replies.
        mHomePopupWindowAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_title) {
                 String fid = mHomePopupWindowAdapter.getData().get(position).getFid();
                 mName = mHomePopupWindowAdapter.getData().get(position).getName();
                SpfUtils.saveStrToSpf(Constants.fid,fid);
                SpfUtils.saveStrToSpf(Constants.name, mName);
                tv_my_home.setText(mName);
                switchFamily(fid);
                popupWindow.dismiss();
            }
        });
        // The final true makes the popup focusable, so together with setOutsideTouchable below, a
        // touch outside or the back key dismisses it.
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(android.R.style.Animation);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The drop-down arrow turns to 180 degrees while the popup is open; the dismiss listener
        // turns it back to 0.
        home_drop_down.animate().setDuration(500).rotation(180).start();
        // From Android N on, showAsDropDown misplaces the popup, so it is placed below the anchor by hand
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAsDropDown(mLinearLayout);
        } else {
            // Places the popup's top edge at the anchor's bottom edge in screen pixels: an anchor
            // at y 200 with height 60 gives mtop 260, and x stays 0 because the popup is
            // MATCH_PARENT wide.
            int[] location = new int[2];
            mLinearLayout.getLocationOnScreen(location);
            int mtop = location[1] + mLinearLayout.getHeight();
            popupWindow.showAtLocation((View) mContext.findViewById(android.R.id.content), Gravity.NO_GRAVITY, 0, mtop);
        }
        // Passes 0.95 to Utils.backgroundAlpha; the dismiss listener below sets the activity
        // window's alpha back to 1.
        Utils.backgroundAlpha(0.95f,getActivity());
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 1f;
            getActivity().getWindow().setAttributes(lp);
            home_drop_down.animate().setDuration(500).rotation(0).start();
            popupWindow.dismiss();
        });
    }

    /**
     * Fills the popup list with the families returned by the server and fits the list height to
     * its rows.
     */
    public void getFamilys() {
        RequestUtils.create(ApiService.class)
                .getFamilys()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(getActivity()))
                .subscribe(new NetCallBack<List<FamilysBean>>() {
                    @Override
                    protected void onSuccess(List<FamilysBean> data) {
                        int maxHeight = (int) (ScreenUtils.getScreenHeight() * 0.5);
                        // The height is 51 dp per family, capped at half the screen height. Three
                        // families give 153 dp, which is 306 px at density 2; that is below the
                        // 960 px cap of a 1920 px screen, so 306 is used. Twenty families give
                        // 2040 px, so the cap of 960 applies and the list scrolls.
                        int height = DensityUtils.dp2px(data.size() * 51);
                        // This cast requires the popup's RecyclerView to sit directly inside a
                        // LinearLayout in item_popup_home.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
                        params.height = height < maxHeight ? height : maxHeight;
                        mRecyclerView.setLayoutParams(params);
                        mHomePopupWindowAdapter.setNewData(data);
                    }

                    @Override
                    protected void updataLayout(int code) {
                        super.updataLayout(code);
                    }
                });
    }

    public void switchFamily(String fid){
        // The dialog is passed to NetCallBack and shows the data_loading message while the switch
        // request runs.
        IProgressDialog dialog = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        // The request body is a single-entry map whose only key is "fid".
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("fid", fid);
        RequestUtils.create(ApiService.class)
                .switchFamily(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(getActivity()))
                .subscribe(new NetCallBack<Object>(dialog) {
                    @Override
                    protected void onSuccess(Object data) {
                      // Success only shows a toast; the label and the saved fid and name were
                      // already updated before the request.
                      T.showShort("切换家庭成功");
                    }

                    @Override
                    protected void updataLayout(int code) {
                        super.updataLayout(code);
                    }
                });
    }

    /**
     * Serves both the first load and pull-to-refresh. Any non-null reply replaces the list, and a
     * null reply leaves it unchanged. Either way, a refresh in progress is finished, so the header
     * never keeps spinning after a reply.
     */
    public void getAllSkill() {
        RequestUtils.create(ApiService.class)
                .getAllSkill()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(getActivity()))
                .subscribe(new NetCallBack<HomeSkillBean>() {
                    @Override
                    protected void onSuccess(HomeSkillBean demeData) {

                        if (demeData != null) {
                            if(mRefreshLayout.isRefreshing()){
                                mLifeServiceAdapter.setNewData(demeData.getList());
                                mRefreshLayout.finishRefresh();
                            }else {
                                mLifeServiceAdapter.setNewData(demeData.getList());
                            }
                        } else {
                            if(mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.finishRefresh();
                            }
                        }
                    }
                    @Override
                    protected void updataLayout(int code) {
                        // A failed reload also finishes an active refresh.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * The footer is set here but never shown, because baseInit disables load-more, and onLoadMore
     * is empty.
     */
    private void initRefresh() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull resets mPageNo to 1 and reloads the whole skill list through getAllSkill.
                mPageNo = 1;
                getAllSkill();
            }
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
    }

    /**
     * The label is read again on every resume, so it shows the name most recently saved, including
     * one saved while the fragment was paused; an empty saved name shows the default label
     * instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        String spfName = SpfUtils.getSpfSaveStr(Constants.name);
        if(spfName.equals("")){
            tv_my_home.setText("我的家庭");
        }else {
            tv_my_home.setText(spfName);
        }
    }

    /**
     * Ends any refresh or load-more still in progress when the fragment pauses. A skill reply that
     * arrives later finds isRefreshing false and only sets the data.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(mRefreshLayout.isRefreshing()){
            mRefreshLayout.finishRefresh();
        }if(mRefreshLayout.isLoading()){
            mRefreshLayout.finishLoadMore();
        }
    }
}
