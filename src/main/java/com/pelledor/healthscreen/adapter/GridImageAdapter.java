/*
 * Shows the picked media as a grid of image cells. While fewer than selectMax items are picked, it
 * adds one more cell after them for adding pictures. The caller supplies the list with setList and
 * the limit with setSelectMax, and getItemCount derives the cell count from both. onBindViewHolder
 * recognises the add cell because its position equals the list size. A tap on that cell goes to
 * the listener given to the constructor, and image cells load each item's path through Glide.
 */
package com.pelledor.healthscreen.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelledor.healthscreen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the picked images, followed by an add cell while fewer than selectMax are picked; a tap
 * on the add cell calls onAddPicClick.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private final Context context;
    private final onAddPicClickListener mOnAddPicClickListener;
    /**
     * Starts empty so counting and binding work before setList is called; with the default limit
     * of 9, an empty list shows only the add cell.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the caller's list reference, so later changes to it appear on the next bind. Nothing
     * here asks the RecyclerView to refresh, and a null list would make getItemCount throw.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // Example with selectMax 9: 4 picks give 5 cells (4 images plus the add cell), and 9 picks
        // give 9 cells with no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // This position exists only when the list is below the limit, because that is the one
        // extra cell getItemCount adds.
        if (position == list.size()) {
            // The add cell.
            holder.image.setScaleType(ImageView.ScaleType.CENTER);
            // Cancels any Glide load still aimed at this recycled view, so a late image cannot
            // replace the add icon.
            Glide.with(context).clear(holder.image);
            holder.image.setImageResource(android.R.drawable.ic_input_add);
            holder.image.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
        } else {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A recycled holder may still carry the add cell's listener, so it is dropped here and
            // image cells ignore taps.
            holder.image.setOnClickListener(null);
            Glide.with(context).load(list.get(position).getPath())
                    .placeholder(android.R.drawable.ic_menu_gallery)
                    .into(holder.image);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.fiv);
        }
    }
}
