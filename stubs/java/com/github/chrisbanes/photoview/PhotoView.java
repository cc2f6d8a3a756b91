package com.github.chrisbanes.photoview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Stand-in for the photo-view library's view: an image view (no zooming) that reports a single
 * tap, or a click, to its OnPhotoTapListener. A click without a touch reports the centre.
 */
public class PhotoView extends AppCompatImageView {
    private OnPhotoTapListener mListener;
    private float mTapX = 0.5f;
    private float mTapY = 0.5f;
    private final GestureDetector mDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The fractions here are of the view's own size, unlike the library, which
                // measures them against the displayed image and reports taps outside that image
                // through a separate outside-tap listener.
                mTapX = getWidth() > 0 ? e.getX() / getWidth() : 0.5f;
                mTapY = getHeight() > 0 ? e.getY() / getHeight() : 0.5f;
                performClick();
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mDetector.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (mListener != null) {
            mListener.onPhotoTap(this, mTapX, mTapY);
        }
        mTapX = 0.5f;
        mTapY = 0.5f;
        return handled || mListener != null;
    }
}
