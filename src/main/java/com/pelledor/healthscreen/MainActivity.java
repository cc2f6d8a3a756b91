/*
 * Main screen with three bottom tabs. initData sets dark status and navigation icons, creates the
 * three tab fragments once and shows the first. Each tab click replaces the content of fl_main
 * with the matching fragment, so only one fragment is attached at a time. The fragments are kept
 * in mFragments, so switching back to a tab reuses the same instance instead of creating a new
 * one.
 */
package com.pelledor.healthscreen;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.OnClick;

import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.pelledor.healthscreen.base.BaseActivity;
import com.pelledor.healthscreen.home.FamilyCenterFragment;
import com.pelledor.healthscreen.home.HomeFragment;
import com.pelledor.healthscreen.home.PersonalFragment;

/**
 * 主页：底部三个标签切换首页、家庭中心和我的。
 */
public class MainActivity extends BaseActivity implements IBaseActivity, View.OnClickListener {

    private Fragment[] mFragments;

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_main;
    }

    @StatusBar(navColor = R.color.white, statusColor = R.color.white)
    @Override
    public void initData(Activity activity, Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this, true, true);
        mFragments = new Fragment[]{HomeFragment.newInstance("首页"),
                FamilyCenterFragment.newInstance("家庭中心"), PersonalFragment.newInstance("我的")};
        showTab(0);
    }

    @OnClick({R.id.rb_home, R.id.rb_family, R.id.rb_personal})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_home:
                showTab(0);
                break;
            case R.id.rb_family:
                showTab(1);
                break;
            case R.id.rb_personal:
                showTab(2);
                break;
        }
    }

    /**
     * index must be 0, 1 or 2; replace removes the fragment being shown, so its view is created
     * again when its tab is next chosen.
     */
    private void showTab(int index) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_main, mFragments[index]).commit();
    }
}
