/*
 * Shows one image per HomeHealthBean in item_health_home rows, using the bean's drawable resource
 * id; a tap on the image is reported as a child click of the adapter rather than as a row click.
 */
package com.pelledor.healthscreen.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.bean.HomeHealthBean;

import java.util.List;

public class HealthHomeAdapter extends BaseQuickAdapter<HomeHealthBean, BaseViewHolder> {
    public HealthHomeAdapter(@Nullable List data) {
        super(R.layout.item_health_home, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeHealthBean bean) {
        holder.setImageResource(R.id.iv_course_one, bean.getImageResource());
        holder.addOnClickListener(R.id.iv_course_one);
    }
}
