/*
 * Binds InvitModelBean rows to a layout chosen by the caller, which must contain text_invit_name
 * and image_invit_state, and shows the name and a state icon.
 */
package com.pelledor.healthscreen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.bean.InvitModelBean;

import java.util.List;

public class InvitAdapter extends BaseQuickAdapter<InvitModelBean, BaseViewHolder> {

    public InvitAdapter(int layoutResId, List<InvitModelBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, InvitModelBean item) {
        holder.setText(R.id.text_invit_name,item.getName());
        ImageView state = holder.getView(R.id.image_invit_state);
        Context context = state.getContext();
        // Selection outranks state: a selected row shows the select icon, an unselected row with
        // state "1" shows the call icon, and any other row has its background cleared to null.
        if(TextUtils.equals("1",item.getSate())&&!item.isSelect()){
            state.setBackground(context.getDrawable(R.mipmap.icon_videos_call));
        }else{
            state.setBackground(item.isSelect()?context.getDrawable(R.mipmap.icon_video_select):null);
        }
    }
}
