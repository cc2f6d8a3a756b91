/*
 * Turns VideoCallBean.DatasBean call records into item_video_call_adapter rows, each with a phone
 * icon, a sentence naming both users and the call time. Status "0" is a completed call, and its
 * sentence ends with the formatted duration. Statuses "1" and "2" both show the red icon, red text
 * and a failure sentence. Taps on Ll_video_call reach the owner as child clicks.
 */
package com.pelledor.healthscreen.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fy.baselibrary.utils.TimeUtils;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.bean.VideoCallBean;

import java.util.List;

public class ItemVideoCallAdapter extends BaseQuickAdapter<VideoCallBean.DatasBean, BaseViewHolder> {

    public ItemVideoCallAdapter(@Nullable List<VideoCallBean.DatasBean> data) {
        super(R.layout.item_video_call_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoCallBean.DatasBean item) {
        helper.addOnClickListener(R.id.Ll_video_call);
        ImageView imageView=helper.getView(R.id.iv_video_phone);
        // The switch compares strings, so only the exact values "0", "1" and "2" match. Any other
        // status takes the default branch, which leaves the icon, text, colour and time as the
        // recycled row last had them.
        switch (item.getStatus()){
            case "0":
                imageView.setImageResource(R.mipmap.video_icon_phone);
                // A recycled failed row was red; "0" takes the layout's dark text again.
                helper.setTextColor(R.id.tv_context, Color.parseColor("#222222"));
                // getCallDuration is passed through TimeUtils.getDurationInString before it is
                // appended after the two names.
                helper.setText(R.id.tv_context,item.getUserAName()+"和"+item.getUserBName()+"通话了"+TimeUtils.getDurationInString(item.getCallDuration()))
                        .setText(R.id.tv_time_min,item.getCallTime());
                break;
            case "1":
                imageView.setImageResource(R.mipmap.video_icon_phonered);
                helper.setTextColor(R.id.tv_context, ContextCompat.getColor(mContext,R.color.red));
                helper.setText(R.id.tv_context,item.getUserAName()+"和"+item.getUserBName()+"通话了失败了").setText(R.id.tv_time_min,item.getCallTime());
                break;
            case "2":
                imageView.setImageResource(R.mipmap.video_icon_phonered);
                helper.setTextColor(R.id.tv_context, ContextCompat.getColor(mContext,R.color.red));
                helper.setText(R.id.tv_context,item.getUserAName()+"和"+item.getUserBName()+"通话了失败了").setText(R.id.tv_time_min,item.getCallTime());
                break;
            default:
                break;
        }
    }
}
