package com.fy.baselibrary.base.mvp;

/**
 * @Description:
 *   MVP--MODEL
 */
public interface IModel {
}
