/*
 * Shows one skill's details, fetched by the id passed in the launching intent. The icon, name,
 * title and detail text go into views, the theme colours the page and card backgrounds, and the
 * answer list feeds a RecyclerView adapter. initData styles the header for a coloured page, builds
 * the list adapter and then starts the request, and the request's success callback fills every
 * view. The back arrow is the only click target, and it just closes the screen.
 */
package com.pelledor.healthscreen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.fy.baselibrary.utils.imgload.ImgLoadUtils;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.adapter.SkillDetailsAdapter;
import com.pelledor.healthscreen.base.BaseActivity;
import com.pelledor.healthscreen.bean.SkillDetailsBean;
import com.pelledor.healthscreen.request.ApiService;
import com.pelledor.healthscreen.request.NetCallBack;
import com.pelledor.healthscreen.request.NetDialog;

public class SkillDetailsActivity extends BaseActivity implements IBaseActivity, View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    AppCompatImageView iv_back;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.tv_skill_title)
    TextView tv_skill_title;
    @BindView(R.id.Ll_skill_bg)
    LinearLayout Ll_skill_bg;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout Rl_base_bg;
    @BindView(R.id.rl_skill_details)
    RecyclerView mRecyclerView;
    SkillDetailsAdapter mAdapter;
    @Override
    @StatusBar(navColor = R.color.white,statusColor = R.color.white)
    public void initData(Activity activity, Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this,true,true);
        tv_title.setText("技能详情");
        // The title and back arrow are switched to white so they show against the coloured
        // backgrounds that the theme sets.
        tv_title.setTextColor(ContextCompat.getColor(this,R.color.white));
        iv_back.setImageResource(R.drawable.svg_ic_whith_back);
        // The id comes from the intent extra "id". If the extra is absent it is null and is passed
        // to the request as is.
        String id =getIntent().getStringExtra("id");

        // The adapter is created before the request so mAdapter is ready when onSuccess adds the
        // answers.
        initRecycleSkillDetails();
        getSkill(id);
    }

    @Override
    public boolean isShowHeadView() {
        return false;
    }
    /**
     * Only the back arrow is bound here, so the switch has a single case.
     */
    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }

    }

    @Override
    public int setView() {
        return R.layout.activity_skill_details;
    }

    public void getSkill( String  id){
            // The progress dialog is handed to NetCallBack, which gets the result after the
            // library's result handling and is tied to this activity's lifecycle.
            IProgressDialog mDg = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        RequestUtils.create(ApiService.class).getSkill(id)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<SkillDetailsBean>(mDg) {
                    @Override
                    protected void updataLayout(int code) {

                    }
                    @Override
                    protected void onSuccess(SkillDetailsBean data) {
                        // A null body leaves every view unchanged and adds nothing to the list.
                        if (data!=null){
                            ImgLoadUtils.loadImage(SkillDetailsActivity.this,data.getIcon(),iv_icon);
                            tv_name.setText(data.getName());
                            tv_skill_title.setText(data.getTitle());
                            tv_detail.setText(data.getDetail());
                              // A missing theme, or one outside these four, leaves both
                              // backgrounds as set by the layout.
                              switch (String.valueOf(data.getTheme())){
                                    case "red":
                                        // Each theme colours two views: the page background by
                                        // resource id, and the skill card by a drawable fetched
                                        // from the same colour resource. For "green", for example,
                                        // both get skill_green.
                                        Rl_base_bg.setBackgroundResource(R.color.skill_red);
                                        Ll_skill_bg.setBackground(ContextCompat.getDrawable(SkillDetailsActivity.this, R.color.skill_red));
                                      break;
                                    case "green":
                                        Rl_base_bg.setBackgroundResource(R.color.skill_green);
                                        Ll_skill_bg.setBackground(ContextCompat.getDrawable(SkillDetailsActivity.this, R.color.skill_green));
                                        break;
                                    case "blue":
                                        Rl_base_bg.setBackgroundResource(R.color.skill_blue);
                                        Ll_skill_bg.setBackground(ContextCompat.getDrawable(SkillDetailsActivity.this, R.color.skill_blue));
                                        break;
                                    case "yellow":
                                        Rl_base_bg.setBackgroundResource(R.color.skill_yellow);
                                        Ll_skill_bg.setBackground(ContextCompat.getDrawable(SkillDetailsActivity.this, R.color.skill_yellow));
                                        break;
                                }
                            // The answers are added to the adapter's data, and the whole list is
                            // then redrawn with notifyDataSetChanged.
                            mAdapter.addData(data.getAnswer());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }
    /**
     * 初始化功能
     */
    private void initRecycleSkillDetails() {
        // A vertical linear list with a fixed size, and nested scrolling is disabled so the
        // RecyclerView takes no part in nested scrolling with its parent.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        //初始化适配器
        mAdapter = new SkillDetailsAdapter();
        //为RecyclerView设置适配器
        mRecyclerView.setAdapter(mAdapter);
    }
}
