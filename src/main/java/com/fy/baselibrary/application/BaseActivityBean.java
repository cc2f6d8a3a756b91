/*
 * Per-activity holder for the objects an activity sets up and later needs again: the ButterKnife
 * Unbinder, an orientation listener, a StatusLayoutManager and a string BehaviorSubject. It only
 * stores and returns them through plain getters and setters, with no checks. Every field is null
 * until its setter is called, so callers must handle null for anything not yet set.
 */
package com.fy.baselibrary.application;

import butterknife.Unbinder;

import com.fy.baselibrary.statuslayout.StatusLayoutManager;

import io.reactivex.subjects.BehaviorSubject;

import java.io.Serializable;

public class BaseActivityBean implements Serializable {
    /**
     * 用于绑定销毁
     */
    private Unbinder unbinder;

    /**
     * 横竖屏
     */
    private BaseOrientoinListener orientoinListener;

    private StatusLayoutManager slManager;

    /**
     * 界面控制
     */
    private BehaviorSubject<String> subject;

    public Unbinder getUnbinder() {
        return unbinder;
    }

    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    public BaseOrientoinListener getOrientoinListener() {
        return orientoinListener;
    }

    public void setOrientoinListener(BaseOrientoinListener orientoinListener) {
        this.orientoinListener = orientoinListener;
    }

    public StatusLayoutManager getSlManager() {
        return slManager;
    }

    public void setSlManager(StatusLayoutManager slManager) {
        this.slManager = slManager;
    }

    /**
     * Returns the subject itself, so anything calling onNext on it reaches every subscriber.
     */
    public BehaviorSubject<String> getSubject() {
        return subject;
    }

    public void setSubject(BehaviorSubject<String> subject) {
        this.subject = subject;
    }
}
