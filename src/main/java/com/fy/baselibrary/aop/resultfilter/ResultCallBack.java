package com.fy.baselibrary.aop.resultfilter;

import android.content.Intent;

/**
 * Receives the result of a screen started through JumpUtils.jump with a request code.
 */
public interface ResultCallBack {
    void onActResult(int requestCode, int resultCode, Intent data);
}
