package com.fy.baselibrary.retrofit.observer;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.fy.baselibrary.base.dialog.CommonDialog;

/**
 * The progress dialog of a request, shown on the screen held in obj (an activity or a support
 * Fragment). Subclasses build the dialog in setDialogMsg.
 */
public abstract class IProgressDialog {
    protected Object obj;
    protected Context mContext;
    protected CommonDialog dialog;

    public abstract IProgressDialog setDialogMsg(int msg);

    public void show() {
        FragmentActivity activity = obj instanceof Fragment ? ((Fragment) obj).getActivity()
                : obj instanceof FragmentActivity ? (FragmentActivity) obj : null;
        if (activity == null || dialog == null) return;
        mContext = activity;
        dialog.show(activity.getSupportFragmentManager());
    }

    public void close() {
        if (dialog != null) dialog.dismiss(false);
    }
}
