/*
 * Renders each HomeSkillBean.ListBean as a titled section holding its own nested RecyclerView of
 * skills, which a HealthHomeLifeServiceItemAdapter fills. Tapping a skill opens WebViewActivity
 * with the skill_url string resource and that skill's id.
 */
package com.pelledor.healthscreen.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelledor.healthscreen.BaseApp;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.bean.HomeSkillBean;
import com.pelledor.healthscreen.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class HealthHomeLifeServiceAdapter extends BaseQuickAdapter<HomeSkillBean.ListBean, BaseViewHolder> {

    public HealthHomeLifeServiceAdapter(@Nullable List<HomeSkillBean.ListBean> data) {
        super(R.layout.item_health_home_life_service, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeSkillBean.ListBean item) {
        holder.setText(R.id.tv_title, item.getName());
        RecyclerView rvLifeService = holder.getView(R.id.rl_home_skills);
        // A span count of 3 with horizontal orientation lays the skills out in three rows that
        // scroll sideways. A new manager and inner adapter are built on every bind, replacing
        // whatever the recycled row held.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(BaseApp.getApplication(), 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLifeService.setLayoutManager(gridLayoutManager);
        rvLifeService.setHasFixedSize(true);
        // Turning nested scrolling off keeps the inner list from taking part in nested scrolling
        // with the outer list it sits in.
        rvLifeService.setNestedScrollingEnabled(false);
        HealthHomeLifeServiceItemAdapter healthHomeLifeServiceItemAdapter = new HealthHomeLifeServiceItemAdapter(new ArrayList<>());
        // The listener looks the skill up in the inner adapter's data at click time, so it uses
        // the list passed to setNewData just below.
        healthHomeLifeServiceItemAdapter.setOnItemClickListener((adapter, view, position) ->
                WebViewActivity.startWebActivity(mContext, mContext.getString(R.string.skill_url), healthHomeLifeServiceItemAdapter.getData().get(position).getId()));
        rvLifeService.setAdapter(healthHomeLifeServiceItemAdapter);
        healthHomeLifeServiceItemAdapter.setNewData(item.getSkills());
    }
}
