/*
 * Chained setters write CommonDialog's fields, which are read when the dialog is created and
 * started, so all setters must run before show. The inflated layout is filled by the listener.
 */
package com.fy.baselibrary.base.dialog;

import com.fy.baselibrary.base.ViewHolder;

/**
 * CommonDialog built by chained setters, its layout filled by a DialogConvertListener.
 */
public class NiceDialog extends CommonDialog {
    private DialogConvertListener convertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    @Override
    protected void convertView(ViewHolder holder, CommonDialog dialog) {
        // With no listener, the layout is shown unfilled.
        if (convertListener != null) convertListener.convertView(holder, dialog);
    }

    public NiceDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setDialogConvertListener(DialogConvertListener listener) {
        this.convertListener = listener;
        return this;
    }

    /** The later of setWidthPercent and setWidthPixels wins. */
    public NiceDialog setWidthPercent(int percent) {
        // Example: a value of 80 on a screen 1080 pixels wide gives a window 864 pixels wide.
        this.widthPercent = percent;
        this.widthPixels = 0;
        return this;
    }

    public NiceDialog setWidthPixels(int width) {
        this.widthPixels = width;
        this.widthPercent = 0;
        return this;
    }

    public NiceDialog setHeightPixels(int height) {
        this.heightPixels = height;
        return this;
    }

    public NiceDialog setHide(boolean hide) {
        // True makes the dialog cancelable. The value is read once in onCreate, so changing it
        // afterwards has no effect.
        this.hide = hide;
        return this;
    }

    public NiceDialog setAnim(int anim) {
        this.anim = anim;
        return this;
    }

    public NiceDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public NiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }
}
