/*
 * Presenter contract: a view is attached once created and detached on destruction.
 */
package com.fy.baselibrary.base.mvp;

/**
 * @Description:
 *    MVP--P
 */
public interface IPresenter<T extends IView> {


    void attachView(T mvpView);

    void detachView();
}
