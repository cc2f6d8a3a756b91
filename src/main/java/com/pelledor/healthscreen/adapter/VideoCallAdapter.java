/*
 * Shows video call records grouped by date. Each outer row sets its date text and hosts a nested
 * vertical list that ItemVideoCallAdapter fills with that group's entries. The caller supplies the
 * outer list, and each bind builds the inner list fresh for that row.
 */
package com.pelledor.healthscreen.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.bean.VideoCallBean;

import java.util.ArrayList;
import java.util.List;

public class VideoCallAdapter extends BaseQuickAdapter<VideoCallBean, BaseViewHolder> {


    public VideoCallAdapter(@Nullable List<VideoCallBean> data) {
        super(R.layout.item_video_call, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, VideoCallBean item) {
        helper.setText(R.id.tv_time,item.getDate());
        RecyclerView rvItemVideo = helper.getView(R.id.rv_item_video);
        rvItemVideo.setLayoutManager(new LinearLayoutManager(mContext));
        rvItemVideo.setHasFixedSize(true);
        rvItemVideo.setNestedScrollingEnabled(false);
        // A new adapter is made on every bind, so a recycled row never keeps the previous group's
        // entries; it starts empty and setNewData then fills it.
        ItemVideoCallAdapter itemVideoCallAdapter = new ItemVideoCallAdapter(new ArrayList<>());
        rvItemVideo.setAdapter(itemVideoCallAdapter);
        itemVideoCallAdapter.setNewData(item.getDatas());
    }
}
