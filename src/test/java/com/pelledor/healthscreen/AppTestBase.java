package com.pelledor.healthscreen;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fy.baselibrary.utils.Constants;
import com.fy.baselibrary.utils.SpfUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.StubServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the stub backend on the port that the base_url setting names, a session
 * made on that backend, and waiting for the app's requests, which answer on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String BASE = "http://127.0.0.1:8360/";
    protected static final String DEVICE = "HS20190001";
    protected static StubServer server;
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 100000));

    @BeforeClass
    public static void startBackend() {
        if (server == null) server = StubServer.start(8360);
    }

    @Before
    public void clearSession() {
        SpfUtils.clear();
    }

    /**
     * ButterKnife's click listeners drop clicks until the main looper runs the re-enable that
     * each click posts; a test ending right after a click would leave every later click dropped.
     */
    @Before
    public void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** A tap: the click, then the main looper runs what it posted (ButterKnife's re-enable too). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the image picker hands back for one photo: a small PNG file in the cache folder. */
    protected static Intent pickedImage() throws java.io.IOException {
        java.io.File file = java.io.File.createTempFile("photo", ".png", app().getCacheDir());
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<com.lzy.imagepicker.bean.ImageItem> items = new ArrayList<>();
        items.add(new com.lzy.imagepicker.bean.ImageItem(file.getPath()));
        return new Intent().putExtra(com.lzy.imagepicker.ImagePicker.EXTRA_RESULT_ITEMS, items);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A fresh mainland mobile number, so that tests share no server state. */
    protected static String newPhone() {
        return String.format("139%08d", PHONES.incrementAndGet());
    }

    /** Runs the main looper until the condition holds (requests answer from other threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending timers and requests run for a while on the main looper. */
    protected static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <A extends Activity> A launch(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that the app asked for last, as the host would. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A follow(Intent intent) {
        try {
            return (A) launch((Class<A>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    protected static String nextStartedClass() {
        Intent i = nextStarted();
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName();
    }

    /** The dialog fragment that the activity shows now, or null. */
    protected static DialogFragment shownDialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** Every shown text under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    // ---- the backend, called directly to set up a session or read back what it holds

    private static final OkHttpClient HTTP = new OkHttpClient();

    /** GET (no fields) or form POST on the backend; answers the envelope's data, failing otherwise. */
    protected static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The stub backend's skill groups, as it holds them. */
    @SuppressWarnings("unchecked")
    protected static List<JsonObject> heldSkillGroups() {
        return (List<JsonObject>) field(server, "skillGroups");
    }

    protected static JsonElement api(String token, String path, String... fields) {
        JsonObject answer = envelope(token, path, fields);
        if (answer.get("code").getAsInt() != 200) fail(path + ": " + answer);
        return answer.get("data");
    }

    protected static JsonObject envelope(String token, String path, String... fields) {
        Request.Builder request = new Request.Builder().url(BASE + path);
        if (token != null) request.header("token", token);
        if (fields.length > 0) {
            FormBody.Builder form = new FormBody.Builder();
            for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
            request.post(form.build());
        }
        try (okhttp3.Response response = HTTP.newCall(request.build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A signed-in user, stored as the login screen stores it. */
    protected static class Session {
        public String phone, token, uid, fid, easemobId;
    }

    /**
     * Signs a new user in on the backend, binds the device when one is given, sets the nickname
     * when one is given, and stores the session as LoginActivity does.
     */
    protected static Session signIn(String device, String nickname) {
        Session s = new Session();
        s.phone = newPhone();
        api(null, "v1/health/screen/app/getValidateCode?phone=" + s.phone);
        JsonObject login = api(null, "v1/health/screen/app/login", "phone", s.phone,
                "validateCode", server.issuedCode(s.phone), "deviceName", "test", "deviceType", "0").getAsJsonObject();
        s.token = login.get("token").getAsString();
        s.uid = login.get("uid").getAsString();
        s.easemobId = login.get("easemobId").getAsString();
        if (device != null) api(s.token, "v1/health/screen/app/bindDevice", "deviceCode", device);
        if (nickname != null) api(s.token, "v1/health/screen/app/updateUserInfo", "nickname", nickname);
        JsonObject user = api(s.token, "v1/health/screen/app/getUserInfo", "phone", s.phone).getAsJsonObject();
        s.fid = user.get("currentFid").isJsonNull() ? "" : user.get("currentFid").getAsString();
        SpfUtils.saveStrToSpf(Constants.LoginToken, s.token);
        SpfUtils.saveStrToSpf(Constants.EasemobId, s.easemobId);
        SpfUtils.saveStrToSpf(Constants.easemobPassword, s.easemobId);
        SpfUtils.saveStrToSpf(Constants.UId, s.uid);
        SpfUtils.saveStrToSpf(Constants.fid, s.fid);
        SpfUtils.saveStrToSpf(Constants.nickName, nickname == null ? "" : nickname);
        SpfUtils.saveBooleanToSpf(Constants.isBindDevice, device != null);
        SpfUtils.saveBooleanToSpf(Constants.isProfile, nickname != null);
        SpfUtils.saveStrToSpf(Constants.deviceCode, device == null ? "" : device);
        return s;
    }
}
