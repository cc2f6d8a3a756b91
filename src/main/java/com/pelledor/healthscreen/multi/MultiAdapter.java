/*
 * Binds each week string into a row with a checkbox. Clicking anywhere on the row flips that
 * position's checked state in the base adapter and rebinds the row, so the checkbox shows the new
 * state. MultiActivity reads the resulting selection through getmSelectedPositions.
 */
package com.pelledor.healthscreen.multi;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.fy.baselibrary.base.ViewHolder;
import com.fy.baselibrary.rv.adapter.RvCommonAdapter;
import com.pelledor.healthscreen.R;

import java.util.List;

public class MultiAdapter extends RvCommonAdapter<String> {

    MultiAdapter(Context context, List<String> mDatas) {
        super(context, R.layout.item_repetition, mDatas);
    }

    @Override
    public void convert(ViewHolder holder, String week, final int position) {
        holder.setText(R.id.tv_name, week);
        CheckBox cbCheck = holder.getView(R.id.checkbox);
        // Set on every bind because recycled rows keep the previous row's checkbox state.
        cbCheck.setChecked(isItemChecked(position));
        holder.setOnClickListener(R.id.multiLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, which holds because the list is fixed.
                if (isItemChecked(position)) {
                    setItemChecked(position, false);
                } else {
                    setItemChecked(position, true);
                }
                // Rebinding the row through convert refreshes the checkbox from the updated state.
                notifyItemChanged(position);
            }
        });
    }

}
