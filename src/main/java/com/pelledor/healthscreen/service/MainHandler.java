package com.pelledor.healthscreen.service;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on the main thread, so the chat callbacks can post work to the UI from any thread.
 */
public class MainHandler extends Handler {
    private static MainHandler instance;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static synchronized MainHandler getInstance() {
        if (instance == null) {
            instance = new MainHandler();
        }
        return instance;
    }
}
