/*
 * Binds a list of items to RecyclerView rows that all use one layout. onCreateViewHolder inflates
 * mLayoutId into a ViewHolder, and onBindViewHolder passes the item at each position to the
 * subclass's convert, which fills the views. The list is held by reference, so changes to it
 * appear only after the caller calls a notify method. Selection state is kept beside the data and
 * keyed by position, and setmDatas resets it so that old positions do not carry over to new rows.
 */
package com.fy.baselibrary.rv.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fy.baselibrary.base.ViewHolder;

import java.util.List;

/**
 * A list adapter that inflates one row layout and lets convert fill it; keeps a single
 * selection (mSelectedPos) and a multi-check state.
 */
public abstract class RvCommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    /**
     * Set only by the four-argument constructor; it stays null when the adapter is built with
     * three arguments.
     */
    protected RecyclerView mRv;
    /** The selected row, -1 when none. */
    protected int mSelectedPos = -1;
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();

    public RvCommonAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mDatas = datas;
    }

    public RvCommonAdapter(Context context, int layoutId, List<T> datas, RecyclerView rv) {
        this(context, layoutId, datas);
        this.mRv = rv;
    }

    public abstract void convert(ViewHolder holder, T t, int position);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        return ViewHolder.createViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before any data arrives.
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getmDatas() {
        return mDatas;
    }

    /** Replaces the rows; the selections are cleared. */
    public void setmDatas(List<T> datas) {
        this.mDatas = datas;
        mSelectedPos = -1;
        mSelectedPositions.clear();
    }

    public int getSelectedPos() {
        return mSelectedPos;
    }

    public boolean isItemChecked(int position) {
        // A position that was never set reads as false.
        return mSelectedPositions.get(position);
    }

    public void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
    }

    public SparseBooleanArray getmSelectedPositions() {
        return mSelectedPositions;
    }
}
