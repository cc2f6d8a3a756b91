/*
 * Hooks every activity's lifecycle when the application starts. For each IBaseActivity screen it
 * keeps a holder with the ButterKnife unbinder and a BehaviorSubject. RxHelper.bindToLifecycle
 * looks up that holder to end streams when DESTROY is pushed on destroy.
 */
package com.fy.baselibrary.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.fy.baselibrary.application.BaseActivityBean;
import com.fy.baselibrary.application.IBaseActivity;

import java.util.Map;
import java.util.WeakHashMap;

import butterknife.ButterKnife;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Runs every IBaseActivity: sets its layout, binds its views and calls initData on create;
 * on destroy tells the bound requests to stop and undoes the binding.
 */
public class BaseApplication extends Application {
    /** Sent to an activity's subject when it is destroyed. */
    public static final String DESTROY = "onDestroy";

    private static Context appContext;
    /**
     * Weak keys let an activity be collected even if onActivityDestroyed never removed its entry.
     */
    private static final Map<Activity, BaseActivityBean> beans = new WeakHashMap<>();

    public static Context getAppContext() {
        return appContext;
    }

    /** The holder of a created IBaseActivity, or null. */
    public static BaseActivityBean getActivityBean(Activity activity) {
        return beans.get(activity);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created, so getAppContext is already
        // set for every screen.
        appContext = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (!(activity instanceof IBaseActivity)) return;
                IBaseActivity act = (IBaseActivity) activity;
                // A setView of 0 skips setContentView and leaves the layout to the activity. The
                // layout must be set before bind so that ButterKnife can find the views.
                if (act.setView() != 0) activity.setContentView(act.setView());
                BaseActivityBean bean = new BaseActivityBean();
                bean.setUnbinder(ButterKnife.bind(activity));
                bean.setSubject(BehaviorSubject.<String>create());
                // Stored before initData so that requests started in initData can bind to this
                // activity's subject.
                beans.put(activity, bean);
                act.initData(activity, savedInstanceState);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing first means a second destroy call finds null. Activities that are not
                // IBaseActivity never had an entry and return here.
                BaseActivityBean bean = beans.remove(activity);
                if (bean == null) return;
                // Pushed before unbind so that bound streams stop before the views they could
                // update are released.
                bean.getSubject().onNext(DESTROY);
                bean.getUnbinder().unbind();
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
