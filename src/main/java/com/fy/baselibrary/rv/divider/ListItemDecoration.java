/*
 * Draws a hairline divider under the rows of a vertical list. getItemOffsets reserves height
 * pixels below every row except the adapter's last one. onDraw paints a rectangle of that height
 * at each child's bottom edge, across the list's width inside its padding. Instances come only
 * from Builder.create, because the constructor is private.
 */
package com.fy.baselibrary.rv.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A thin grey line below each row of a vertical list but the last.
 */
public class ListItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;

    private ListItemDecoration(Context context) {
        paint.setColor(0xFFE5E5E5);
        // Half a density-independent pixel, truncated but never less than 1 px: density 4.0 gives
        // 2, and density 3.0 gives 1 (1.5 truncated).
        height = Math.max(1, (int) (context.getResources().getDisplayMetrics().density * 0.5f));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean last = position == state.getItemCount() - 1;
        outRect.set(0, 0, 0, last ? 0 : height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            c.drawRect(left, top, right, top + height, paint);
        }
    }

    public static class Builder {
        public ListItemDecoration create(Context context) {
            return new ListItemDecoration(context);
        }
    }
}
