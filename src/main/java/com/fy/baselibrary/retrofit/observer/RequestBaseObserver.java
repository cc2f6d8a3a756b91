package com.fy.baselibrary.retrofit.observer;

import com.fy.baselibrary.retrofit.ServerException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Observer of a server call: shows the progress dialog when the call starts, closes it at the
 * end, hands the data to onSuccess and turns failures into a readable toast.
 */
public abstract class RequestBaseObserver<T> implements Observer<T> {

    /** Passed to updataLayout when a request fails. */
    private static final int REQUEST_ERROR = -1;

    private IProgressDialog progressDialog;

    public RequestBaseObserver() {
    }

    /** The screen may carry its own progress dialog. */
    public RequestBaseObserver(Object obj) {
        this(obj instanceof IProgressDialog ? (IProgressDialog) obj : null);
    }

    public RequestBaseObserver(IProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (progressDialog != null) progressDialog.show();
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        dismissProgress();
        String msg;
        if (e instanceof ServerException) {
            msg = e.getMessage();
        } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
            msg = "网络连接失败,请检查网络";
        } else if (e instanceof SocketTimeoutException) {
            msg = "网络连接超时,请稍后重试";
        } else if (e instanceof HttpException) {
            msg = "服务器错误(" + ((HttpException) e).code() + ")";
        } else {
            msg = "请求失败,请稍后重试";
        }
        actionResponseError(msg);
    }

    @Override
    public void onComplete() {
        dismissProgress();
    }

    protected abstract void onSuccess(T t);

    /** Lets a screen update its layout after a failed request. */
    protected void updataLayout(int code) {
    }

    protected void actionResponseError(String msg) {
        // The toast class shares its name with the type parameter T.
        com.fy.baselibrary.utils.notify.T.showShort(msg);
        updataLayout(REQUEST_ERROR);
    }

    protected void dismissProgress() {
        if (progressDialog != null) progressDialog.close();
    }
}
