/*
 * Binds each AddRessListBean to an item_address_list row with an admin badge, the nickname or a
 * "未设置" placeholder when it is empty, and a round avatar. Taps on the Ll_video area are registered
 * as child clicks, so they reach whatever child-click listener the owning screen sets on this
 * adapter.
 */
package com.pelledor.healthscreen.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fy.baselibrary.utils.imgload.ImgLoadUtils;
import com.pelledor.healthscreen.BaseApp;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.bean.AddRessListBean;

import java.util.List;

public class AddressListAdapter extends BaseQuickAdapter<AddRessListBean, BaseViewHolder> {
    public AddressListAdapter(@Nullable List<AddRessListBean> data) {
        super(R.layout.item_address_list, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, AddRessListBean item) {
        int admin = item.getAdmin();
        TextView tv_admin = helper.getView(R.id.tv_admin);
        // Both branches set visibility because rows are recycled, so a badge left visible by an
        // admin row would otherwise stay on a non-admin row.
        if (admin==0){
            tv_admin.setVisibility(View.GONE);

        }else {
            tv_admin.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(item.getNickName())){
            helper.setText(R.id.tv_name,"未设置");
        }else{
            helper.setText(R.id.tv_name, item.getNickName());
        }
        helper.addOnClickListener(R.id.Ll_video);




        ImgLoadUtils.loadCircleImage(BaseApp.getApplication(), item.getCoverImg(), helper.getView(R.id.iv_user_name));

    }
}
