/*
 * Binds one skill to an item_health_home_life_service_item cell with its name, its title and an
 * icon loaded through ImgLoadUtils. The package-private constructor keeps creation inside this
 * package, where the section adapter builds one for each section.
 */
package com.pelledor.healthscreen.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fy.baselibrary.utils.imgload.ImgLoadUtils;
import com.pelledor.healthscreen.BaseApp;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.bean.HomeSkillBean;

import java.util.List;

public class HealthHomeLifeServiceItemAdapter extends BaseQuickAdapter<HomeSkillBean.ListBean.SkillsBean, BaseViewHolder> {
    HealthHomeLifeServiceItemAdapter(@Nullable List<HomeSkillBean.ListBean.SkillsBean> data) {
        super(R.layout.item_health_home_life_service_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeSkillBean.ListBean.SkillsBean item) {
        // A null name or title skips the setText, so a recycled cell keeps the text it showed
        // before.
        if (item.getName() != null) {
            holder.setText(R.id.tv_title, item.getName());
        }
        if (item.getTitle() != null) {
            holder.setText(R.id.tv_context, item.getTitle());
        }
        ImgLoadUtils.loadImage(BaseApp.getApplication(), item.getIcon(), holder.getView(R.id.iv_icon));
    }
}
