package com.fy.baselibrary.retrofit;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.fy.baselibrary.application.BaseActivityBean;
import com.fy.baselibrary.base.BaseApplication;
import com.pelledor.healthscreen.request.BeanModule;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Stream helpers for server calls.
 */
public class RxHelper {

    private static final int SUCCESS = 200;

    /**
     * Turns the server's envelope into its data on code 200, and into a ServerException otherwise.
     * The call runs on the io scheduler and is delivered on the main thread. RxJava 2 cannot emit
     * null, so a success without data emits a plain Object: onSuccess is still called.
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<BeanModule<T>, T> handleResult() {
        return upstream -> upstream
                .flatMap(bean -> {
                    if (bean.getCode() == SUCCESS) {
                        T data = bean.getData();
                        return Observable.just(data != null ? data : (T) new Object());
                    }
                    return Observable.<T>error(new ServerException(bean.getCode(), bean.getMsg()));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Ends the stream when the given activity (or the activity of a support Fragment) is
     * destroyed. A screen the application does not track leaves the stream unbound.
     */
    public static <T> ObservableTransformer<T, T> bindToLifecycle(Object obj) {
        return upstream -> {
            Activity activity = obj instanceof Fragment ? ((Fragment) obj).getActivity()
                    : obj instanceof Activity ? (Activity) obj : null;
            BaseActivityBean bean = activity == null ? null : BaseApplication.getActivityBean(activity);
            if (bean == null || bean.getSubject() == null) {
                return upstream;
            }
            return upstream.takeUntil(bean.getSubject()
                    .filter(event -> BaseApplication.DESTROY.equals(event)));
        };
    }
}
