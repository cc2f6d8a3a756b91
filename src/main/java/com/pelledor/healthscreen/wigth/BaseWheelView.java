package com.pelledor.healthscreen.wigth;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel: offset rows above and below the middle row, which is the selection. A scroll
 * snaps to the nearest row when it stops.
 */
public class BaseWheelView extends ScrollView {
    private final LinearLayout views;
    private final int itemHeight;
    /**
     * The items with offset empty rows before and after, so the first and last item can reach the
     * middle.
     */
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int selectedIndex = 1;

    private final Runnable snap = new Runnable() {
        private int lastY = -1;

        @Override
        public void run() {
            int y = getScrollY();
            if (y != lastY) {
                // Still moving: look again shortly.
                lastY = y;
                postDelayed(this, 50);
                return;
            }
            lastY = -1;
            smoothScrollTo(0, (selectedIndex - offset) * itemHeight);
        }
    };

    public BaseWheelView(Context context) {
        this(context, null);
    }

    public BaseWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    /**
     * Rows shown above and below the middle; set before setItems.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add(0, "");
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv.setText(item);
            views.addView(tv);
        }
        setSeletion(0);
    }

    /**
     * Brings the item at position (in the list given to setItems) to the middle.
     */
    public void setSeletion(final int position) {
        selectedIndex = position + offset;
        refreshColors();
        post(() -> scrollTo(0, position * itemHeight));
    }

    /**
     * The text of the middle row.
     */
    public String getSeletedItem() {
        return items.get(selectedIndex);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        selectedIndex = Math.max(0, Math.min(Math.round((float) t / itemHeight), items.size() - 2 * offset - 1)) + offset;
        refreshColors();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            removeCallbacks(snap);
            post(snap);
        }
        return super.onTouchEvent(ev);
    }

    private void refreshColors() {
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == selectedIndex ? Color.parseColor("#0288ce") : Color.GRAY);
        }
    }
}
