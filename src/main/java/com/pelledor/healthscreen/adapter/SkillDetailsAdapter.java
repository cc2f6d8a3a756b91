/*
 * Binds each string in its list to the tv_context text view of an item_skill_details row, with no
 * other state kept between rows.
 */
package com.pelledor.healthscreen.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelledor.healthscreen.R;

public class SkillDetailsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SkillDetailsAdapter() {
        super(R.layout.item_skill_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_context,item);
    }

}
