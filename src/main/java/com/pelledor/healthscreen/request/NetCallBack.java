/*
 * Base observer for API requests that adds handling for server error code 10001. It dismisses the
 * progress dialog, starts the activity registered for the implicit action
 * com.pelledor.healthscreen, reports a re-login message, logs out of EMClient and clears all saved
 * preferences. Other server errors report their own message; non-server errors fall through to
 * RequestBaseObserver.
 */
package com.pelledor.healthscreen.request;

import android.content.Context;
import android.content.Intent;

import com.fy.baselibrary.application.ioc.ConfigUtils;
import com.fy.baselibrary.retrofit.ServerException;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.fy.baselibrary.retrofit.observer.RequestBaseObserver;
import com.fy.baselibrary.utils.SpfUtils;
import com.hyphenate.chat.EMClient;

public abstract class NetCallBack<T> extends RequestBaseObserver<T> {

    public NetCallBack() {
        super();
    }

    public NetCallBack(Object obj) {
        super(obj);
    }

    public NetCallBack(IProgressDialog progressDialog) {
        super(progressDialog);
    }


    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (e instanceof ServerException) {
            dismissProgress();
            if (((ServerException) e).code == 10001) {
                // The application context is used because no Activity is at hand, which is why
                // NEW_TASK is added.
                Context context = ConfigUtils.getAppCtx();
                Intent intent = new Intent();
                intent.setAction("com.pelledor.healthscreen");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                context.startActivity(intent);
                actionResponseError("登录失效,请重新登录");
                EMClient.getInstance().logout(false);
                SpfUtils.clear();
            } else {
                actionResponseError(e.getMessage());
            }
        } else {
            super.onError(e);
        }
    }


}
