package com.pelledor.healthscreen.utils;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.pelledor.healthscreen.service.MainHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the telephony service's call state changes to the registered callbacks.
 */
public class PhoneStateManager {
    private static PhoneStateManager instance;
    private final List<PhoneStateCallback> callbacks = new CopyOnWriteArrayList<>();

    public interface PhoneStateCallback {
        void onCallStateChanged(int state, String incomingNumber);
    }

    private PhoneStateManager(Context context) {
        final TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A PhoneStateListener takes the looper of the thread that builds it, so it is built on
        // the main thread; callers may be on a callback thread.
        MainHandler.getInstance().post(() -> manager.listen(new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                for (PhoneStateCallback callback : callbacks) {
                    callback.onCallStateChanged(state, phoneNumber);
                }
            }
        }, PhoneStateListener.LISTEN_CALL_STATE));
    }

    public static synchronized PhoneStateManager get(Context context) {
        if (instance == null) {
            instance = new PhoneStateManager(context.getApplicationContext());
        }
        return instance;
    }

    public void addStateCallback(PhoneStateCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeStateCallback(PhoneStateCallback callback) {
        callbacks.remove(callback);
    }
}
