package com.fy.baselibrary.startactivity;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen the app is left through (JumpUtils.exitApp): started on a cleared task, it
 * finishes at once, which ends the task.
 */
public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAndRemoveTask();
    }
}
