/*
 * Single-choice list of AddRessListBean members in item_replac_admin_list rows, built on
 * RvCommonAdapter and using its inherited mDatas, mRv and mSelectedPos. Each row shows the name or
 * "未设置", a round avatar and a RadioButton whose background marks selection. Tapping a row moves
 * the single selection to it, or clears the selection when the selected row is tapped again.
 */
package com.pelledor.healthscreen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.fy.baselibrary.base.ViewHolder;
import com.fy.baselibrary.rv.adapter.RvCommonAdapter;
import com.fy.baselibrary.utils.imgload.ImgLoadUtils;
import com.pelledor.healthscreen.BaseApp;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.bean.AddRessListBean;

import java.util.List;

public class ReplaceAdminAdapter extends RvCommonAdapter<AddRessListBean> {

    public ReplaceAdminAdapter(Context context, List<AddRessListBean> datas, RecyclerView rv) {
        super(context, R.layout.item_replac_admin_list, datas, rv);
    }

    @Override
    public void convert(ViewHolder holder, AddRessListBean s, int position) {

        //将数据加载到控件中
        if(TextUtils.isEmpty(s.getNickName())){
            holder.setText(R.id.tv_name, "未设置");
        }else{
            holder.setText(R.id.tv_name, s.getNickName());
        }

        ImgLoadUtils.loadCircleImage(BaseApp.getApplication(), s.getCoverImg(), holder.getView(R.id.iv_user_name));
        RadioButton mRadioButton = holder.getView(R.id.cb_replace_item);

        if (s.isSelected()) {
            mRadioButton.setBackgroundResource(R.drawable.svg_cb_multi_selected);
        } else {
            mRadioButton.setBackgroundResource(R.color.white);
        }
        // position is the one captured at bind time. The old selection is cleared first: a visible
        // old row is repainted white at once, while an off-screen one is left to
        // notifyItemChanged. For example, with 2 selected, tapping 5 makes row 2 white and
        // unselected, sets mSelectedPos to 5 and selects item 5. Tapping 5 again unselects item 5
        // and sets mSelectedPos back to -1.
        holder.setOnClickListener(R.id.Ll_replace, v -> {
            ViewHolder viewHolder = (ViewHolder) mRv.findViewHolderForLayoutPosition(mSelectedPos);
            if (viewHolder != null) {
                RadioButton viewById = viewHolder.getView(R.id.cb_replace_item);
                viewById.setBackgroundResource(R.color.white);
            } else {
                notifyItemChanged(mSelectedPos);
            }
            if (mSelectedPos != -1) {
                mDatas.get(mSelectedPos).setSelected(false);
                notifyItemChanged(mSelectedPos);
            }
            if (mSelectedPos == position) {
                mDatas.get(mSelectedPos).setSelected(false);
                mRadioButton.setBackgroundResource(R.color.white);
                mSelectedPos = -1;
            } else {
                mSelectedPos = position;
                mDatas.get(mSelectedPos).setSelected(true);
                mRadioButton.setBackgroundResource(R.drawable.svg_cb_multi_selected);
            }

        });
    }
}
