package com.fy.baselibrary.base.mvp;

/**
 * @Description:
 *    MVP--VIEW
 */
public interface IView {
}
