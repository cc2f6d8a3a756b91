/*
 * Base activity owning one presenter: subclasses build it in createPresenter and must call
 * initPresenter to attach this view; onDestroy detaches it before platform teardown.
 */
package com.fy.baselibrary.base.mvp;

import android.support.v7.app.AppCompatActivity;

public abstract class BaseMVPActivity <T extends IPresenter> extends AppCompatActivity implements IView{

    protected T mPresenter;

    public void initPresenter() {
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    protected abstract T createPresenter();

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

}
