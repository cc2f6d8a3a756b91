package com.fy.baselibrary.base.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.fy.baselibrary.base.ViewHolder;

/**
 * A dialog showing layoutId, filled by convertView and sized and placed by its fields.
 */
public abstract class CommonDialog extends DialogFragment {
    protected int layoutId;
    /** Width in percent of the screen width; 0 uses widthPixels. */
    protected int widthPercent;
    /** Width and height in pixels or a LayoutParams constant; 0 wraps the content. */
    protected int widthPixels;
    protected int heightPixels;
    protected int gravity = Gravity.CENTER;
    protected int anim;
    protected float dimAmount = 0.5f;
    /** Whether a touch outside or back closes the dialog. */
    protected boolean hide;

    protected abstract void convertView(ViewHolder holder, CommonDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(hide);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        convertView(ViewHolder.createViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = gravity;
        lp.dimAmount = dimAmount;
        if (widthPercent > 0) {
            lp.width = getResources().getDisplayMetrics().widthPixels * widthPercent / 100;
        } else {
            lp.width = widthPixels != 0 ? widthPixels : WindowManager.LayoutParams.WRAP_CONTENT;
        }
        lp.height = heightPixels != 0 ? heightPixels : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        if (anim != 0) window.setWindowAnimations(anim);
    }

    public CommonDialog show(FragmentManager manager) {
        if (!isAdded()) show(manager, getClass().getSimpleName());
        return this;
    }

    /** isHide only hides the window and keeps the dialog; otherwise it is dismissed. */
    public void dismiss(boolean isHide) {
        if (isHide) {
            if (getDialog() != null) getDialog().hide();
        } else if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }
}
