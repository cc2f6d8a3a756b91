/*
 * Base fragment that creates a presenter in onCreate, attaches this view to it, and detaches it in
 * onDestroy before superclass teardown.
 */
package com.fy.baselibrary.base.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fy.baselibrary.base.BaseFragment;

public abstract class BaseMVPFragment <T extends IPresenter> extends BaseFragment implements IView{

    protected T mPresenter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    protected void initPresenter() {
        mPresenter = createPresenter();
        // A null presenter is allowed; both lifecycle hooks then skip it.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    protected abstract T createPresenter();

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
