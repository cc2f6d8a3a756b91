package com.fy.baselibrary.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

import com.fy.baselibrary.aop.resultfilter.ResultCallBack;

/**
 * Opens screens, returns results and leaves the app.
 */
public class JumpUtils {

    public static void jump(Activity act, Class<?> cls, Bundle bundle) {
        act.startActivity(intent(act, cls, bundle));
    }

    /**
     * Starts cls for a result that reaches callBack with the requestCode given here. Any int
     * may be passed: a headless fragment starts the screen with a small code and maps it back.
     */
    public static void jump(Activity act, Class<?> cls, Bundle bundle, int requestCode, ResultCallBack callBack) {
        FragmentManager fm = ((FragmentActivity) act).getSupportFragmentManager();
        ResultFragment fragment = (ResultFragment) fm.findFragmentByTag(ResultFragment.TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            fm.beginTransaction().add(fragment, ResultFragment.TAG).commitNowAllowingStateLoss();
        }
        fragment.start(intent(act, cls, bundle), requestCode, callBack);
    }

    /** Returns RESULT_OK with bundle to the caller and closes act. */
    public static void jumpResult(Activity act, Bundle bundle) {
        Intent data = new Intent();
        if (bundle != null) data.putExtras(bundle);
        act.setResult(Activity.RESULT_OK, data);
        act.finish();
    }

    /** Leaves the app: cls (StartActivity) replaces the whole task and finishes. */
    public static void exitApp(Activity act, Class<?> cls) {
        Intent intent = new Intent(act, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        act.startActivity(intent);
        act.finish();
    }

    /** Shows the home screen, leaving the app running. */
    public static void backDesktop(Activity act) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        act.startActivity(intent);
    }

    private static Intent intent(Activity act, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(act, cls);
        if (bundle != null) intent.putExtras(bundle);
        return intent;
    }

    /** Starts screens for result with 16-bit codes and hands results back under the caller's codes. */
    public static class ResultFragment extends Fragment {
        static final String TAG = "JumpUtils.ResultFragment";
        private final SparseArray<ResultCallBack> callBacks = new SparseArray<>();
        private final SparseArray<Integer> requestCodes = new SparseArray<>();
        private int nextCode;

        void start(Intent intent, int requestCode, ResultCallBack callBack) {
            nextCode = nextCode % 0xFFFF + 1;
            callBacks.put(nextCode, callBack);
            requestCodes.put(nextCode, requestCode);
            startActivityForResult(intent, nextCode);
        }

        @Override
        public void onActivityResult(int code, int resultCode, Intent data) {
            ResultCallBack callBack = callBacks.get(code);
            Integer requestCode = requestCodes.get(code);
            callBacks.remove(code);
            requestCodes.remove(code);
            if (callBack != null) callBack.onActResult(requestCode, resultCode, data);
        }
    }
}
