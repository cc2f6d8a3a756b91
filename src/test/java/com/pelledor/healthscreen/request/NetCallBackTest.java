/*
 * Tests NetCallBack, the shared request observer. A 10001 answer sends the user to login through
 * an implicit action, logs out of chat and wipes the stored session. Any other server error or
 * connection failure only toasts its message and closes the progress dialog given to the callback.
 */
package com.pelledor.healthscreen.request;

import android.content.Intent;

import com.fy.baselibrary.retrofit.ServerException;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.fy.baselibrary.utils.Constants;
import com.fy.baselibrary.utils.SpfUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.pelledor.healthscreen.AppTestBase;
import com.pelledor.healthscreen.activity.LifeRemindActivity;
import com.pelledor.healthscreen.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class NetCallBackTest extends AppTestBase {

    /** A request answered 10001 opens login through the action, logs out of chat and clears the session. */
    @Test
    public void signedOutTokenSendsTheUserToLogin() {
        Session s = signIn(DEVICE, "Nick");
        // Chat is initialised and logged in first, so the isLoggedInBefore check below has a login
        // to see undone.
        EMClient.getInstance().init(app(), new EMOptions());
        EMClient.getInstance().login(s.easemobId, "pw", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        // After the token is signed out on the server, the request LifeRemindActivity makes on
        // launch is answered 10001.
        api(s.token, "v1/health/screen/app/signOut");
        launch(LifeRemindActivity.class, new Intent());
        // The test waits on the stored token going empty, then checks the other effects.
        waitUntil("the session to be cleared", () -> SpfUtils.getSpfSaveStr(Constants.LoginToken).isEmpty());
        Intent login = nextStarted();
        assertEquals("com.pelledor.healthscreen", login.getAction());
        // The intent names only an action, so it is resolved through the package manager to prove
        // it lands on LoginActivity.
        assertEquals(LoginActivity.class.getName(), app().getPackageManager().resolveActivity(login, 0).activityInfo.name);
        assertEquals("登录失效,请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        assertEquals("", SpfUtils.getSpfSaveStr(Constants.UId));
    }

    /** Other codes and failures show their message, close the progress dialog, keep the session and screen. */
    @Test
    public void otherFailuresShowTheirMessageOnly() {
        SpfUtils.saveStrToSpf(Constants.LoginToken, "tok");
        // A one-element array lets the anonymous dialog count its close calls.
        int[] closed = {0};
        IProgressDialog dialog = new IProgressDialog() {
            public IProgressDialog setDialogMsg(int msg) {
                return this;
            }

            public void close() {
                closed[0]++;
            }
        };
        // Observable.error calls onError during subscribe, so the toast and close count can be
        // checked right after.
        Observable.error(new ServerException(400, "设备不存在")).subscribe(new NetCallBack<Object>(dialog) {
            protected void onSuccess(Object o) {
            }
        });
        assertEquals("设备不存在", ShadowToast.getTextOfLatestToast());
        // Each failure closes the dialog once: 1 after the server error, 2 after the connection
        // failure.
        assertEquals(1, closed[0]);
        Observable.error(new ConnectException()).subscribe(new NetCallBack<Object>(dialog) {
            protected void onSuccess(Object o) {
            }
        });
        assertEquals("网络连接失败,请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals(2, closed[0]);
        // The failures leave the token in place and open no screen, unlike the 10001 case.
        assertEquals("tok", SpfUtils.getSpfSaveStr(Constants.LoginToken));
        assertNull(nextStarted());
    }
}
