/*
 * Contract for an activity: whether to show a header view, its view as an int, and data setup.
 */
package com.fy.baselibrary.application;

import android.app.Activity;
import android.os.Bundle;

public interface IBaseActivity {

    boolean isShowHeadView();

    int setView();

    void initData(Activity activity, Bundle savedInstanceState);
}
