/*
 * Binds AddRessListBean members to item_personal rows with a round avatar and the nickname, or the
 * Not_Set string resource when the nickname is empty. The phone number is handed, along with the
 * tv_phone view, to Utils.HintPhone.
 */
package com.pelledor.healthscreen.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fy.baselibrary.utils.imgload.ImgLoadUtils;
import com.pelledor.healthscreen.BaseApp;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.bean.AddRessListBean;
import com.pelledor.healthscreen.utils.Utils;

import java.util.List;

public class PersonalAdapter extends BaseQuickAdapter<AddRessListBean, BaseViewHolder> {
    public PersonalAdapter(@Nullable List<AddRessListBean> data) {
        super(R.layout.item_personal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddRessListBean item) {
        ImgLoadUtils.loadCircleImage(BaseApp.getApplication(), item.getCoverImg(), helper.getView(R.id.iv_user_name));
        if(TextUtils.isEmpty(item.getNickName())){
            // This setText overload takes a string resource id, so the placeholder text comes from
            // the app's resources.
            helper.setText(R.id.tv_name,R.string.Not_Set);
        }else{
            helper.setText(R.id.tv_name, item.getNickName());
        }
        TextView item_phon = helper.getView(R.id.tv_phone);
        //设置隐藏号码
        String phone = item.getPhone();
        Utils.HintPhone(phone,item_phon);
    }
}
