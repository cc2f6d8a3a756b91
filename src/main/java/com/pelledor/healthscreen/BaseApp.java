package com.pelledor.healthscreen;

import android.app.Activity;

import com.fy.baselibrary.application.ioc.ConfigUtils;
import com.fy.baselibrary.base.BaseApplication;

import java.util.LinkedList;
import java.util.List;

/**
 * The application. It builds the base library's settings, the server's base URL among them, and
 * keeps the stack of open screens that BaseActivity fills. getAppContext() is BaseApplication's.
 */
public class BaseApp extends BaseApplication {
    private static BaseApp application;
    private final List<Activity> activities = new LinkedList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        new ConfigUtils.ConfigBiuder().setBaseUrl(getString(R.string.base_url)).create(this);
    }

    public static BaseApp getApplication() {
        return application;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every screen in the stack and empties it.
     */
    public void removeALLActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
