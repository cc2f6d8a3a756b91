/*
 * A RecyclerView that slides single rows sideways by scrolling each row's root horizontally. On
 * ACTION_DOWN, onInterceptTouchEvent decides whether the gesture only closes the open row. On
 * ACTION_MOVE it decides whether the gesture becomes a horizontal slide. onTouchEvent then drags
 * the row or swallows the closing gesture, and on release settles the row open or shut. Settling
 * runs through one shared Scroller that computeScroll drives on scrollingRow.
 */
package com.pelledor.healthscreen.wigth;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.pelledor.healthscreen.R;

/**
 * A list whose rows slide left to reveal their tv_delete. The row's root scrolls by the width of
 * tv_delete, which the row lays out just beyond its right edge. A row opens when slid past half
 * that width; a tap anywhere but on the open tv_delete closes it.
 */
public class SlideRecyclerView extends RecyclerView {
    /**
     * The distance in pixels a finger must travel before a move can count as a slide.
     */
    private final int touchSlop;
    private final Scroller scroller;
    /**
     * The row under the gesture's first touch, or null over empty space.
     */
    private View touchedRow;
    private View openRow;
    private View scrollingRow;
    /**
     * firstX and firstY anchor the direction test. lastX is the previous move's x and gives the
     * drag delta for each event.
     */
    private float firstX, firstY, lastX;
    private boolean sliding;
    private boolean closing;

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                firstX = lastX = x;
                firstY = y;
                touchedRow = findChildViewUnder(x, y);
                // This holds when the tap lands outside the open row's visible delete area:
                // another row, empty space, or left of that area. For example, with right edge
                // 1080 and menu width 200, taps at x 880 or more on the open row pass through to
                // tv_delete.
                if (openRow != null && (touchedRow != openRow || x < openRow.getRight() - menuWidth(openRow))) {
                    // This gesture only closes the open row.
                    smoothScroll(openRow, 0);
                    // Clearing openRow here and setting closing makes onTouchEvent consume the
                    // rest of this gesture.
                    openRow = null;
                    closing = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - firstX;
                // A slide needs a tv_delete of nonzero width and a move past the slop that is more
                // horizontal than vertical. Any other move is left to normal list scrolling.
                if (touchedRow != null && menuWidth(touchedRow) > 0
                        && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(y - firstY)) {
                    sliding = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        boolean end = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        if (closing) {
            // closing stays set until ACTION_UP or ACTION_CANCEL, so every event of the closing
            // gesture is eaten.
            closing = !end;
            return true;
        }
        if (!sliding) {
            return super.onTouchEvent(e);
        }
        int width = menuWidth(touchedRow);
        if (action == MotionEvent.ACTION_MOVE) {
            // Moving the finger left increases scrollX, clamped to between 0 and the menu width.
            // For example, scrollX 50, lastX 400 and a new x of 370 give 80.
            int scrollX = (int) Math.max(0, Math.min(width, touchedRow.getScrollX() + lastX - e.getX()));
            touchedRow.scrollTo(scrollX, 0);
            lastX = e.getX();
        } else if (end) {
            sliding = false;
            // Opening needs strictly more than half the width: with width 200, scrollX 101 opens
            // and 100 closes.
            boolean open = touchedRow.getScrollX() > width / 2;
            smoothScroll(touchedRow, open ? width : 0);
            openRow = open ? touchedRow : null;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // computeScroll is called during drawing, and invalidate keeps frames coming until the
        // scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollingRow.scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    /**
     * A recycled row must come back closed.
     */
    @Override
    public void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
        // The animation on a detached row is stopped, because its scroll is reset below.
        if (child == scrollingRow) {
            scroller.forceFinished(true);
        }
        if (child == openRow) {
            openRow = null;
        }
        child.scrollTo(0, 0);
    }

    private void smoothScroll(View row, int toX) {
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
            // An unfinished animation is first jumped to its end on the previous row, and only
            // then does the scroller switch rows.
            scrollingRow.scrollTo(scroller.getFinalX(), 0);
        }
        scrollingRow = row;
        // startScroll takes a start and a delta, so it works from either direction and uses the
        // default duration.
        scroller.startScroll(row.getScrollX(), 0, toX - row.getScrollX(), 0);
        invalidate();
    }

    private static int menuWidth(View row) {
        View delete = row.findViewById(R.id.tv_delete);
        // Before layout the width is 0 as well, so a row that has not been laid out cannot slide.
        return delete == null ? 0 : delete.getWidth();
    }
}
