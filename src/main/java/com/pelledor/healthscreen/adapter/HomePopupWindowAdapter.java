/*
 * Lists FamilysBean entries in item_home_popup_window rows with the name, or "未设置" when the name
 * is empty, and a checkbox that mirrors isDefaultX. Taps on the title come back to the owner as
 * child clicks.
 */
package com.pelledor.healthscreen.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.bean.FamilysBean;

import java.util.List;

public class HomePopupWindowAdapter extends BaseQuickAdapter<FamilysBean, BaseViewHolder> {
    public HomePopupWindowAdapter(@Nullable List<FamilysBean> data) {
        super(R.layout.item_home_popup_window, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilysBean item) {
        if(item.getName().equals("")){
            helper.setText(R.id.tv_title, "未设置");
        }else{
            helper.setText(R.id.tv_title, item.getName());
        }
        //判断是否选中
        CheckBox popup_checkbox = helper.getView(R.id.popup_checkbox);
        // The checkbox is disabled in both branches, so it only displays the default flag and
        // never toggles on touch. Setting the checked state in both branches keeps recycled rows
        // correct.
        if (item.isDefaultX()) {
            popup_checkbox.setChecked(true);
            popup_checkbox.setEnabled(false);
        } else {
            popup_checkbox.setChecked(false);
            popup_checkbox.setEnabled(false);
        }
        helper.addOnClickListener(R.id.tv_title);
    }

}
