/*
 * Runs one long home-tab scenario against the stub backend. The user starts with the HS20190002
 * family, then binds DEVICE as a second family that becomes current, and the stored fid is set to
 * match it. The test then checks, in order: the loaded skill groups; the skill-page ids opened by
 * banners and skills; pull-to-refresh both when it succeeds and when it fails; the three shortcut
 * screens; and switching family through the popup, locally, on the server and after a restart.
 * settle() advances fake time, currentFid() asks the server, skillPageId() takes the next started
 * intent, and pull() fakes a drag.
 */
package com.pelledor.healthscreen.home;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fy.baselibrary.utils.Constants;
import com.fy.baselibrary.utils.SpfUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelledor.healthscreen.AppTestBase;
import com.pelledor.healthscreen.MainActivity;
import com.pelledor.healthscreen.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTestBase {

    @Test
    public void homeTabOpensPagesReloadsSkillsAndSwitchesFamily() {
        Session s = signIn("HS20190002", "小王");
        api(s.token, "v1/health/screen/app/bindDevice", "deviceCode", DEVICE); // a second family, now current
        // Stores the server's current fid, the DEVICE family, so the app starts on it and not on
        // s.fid, which the popup later switches to.
        SpfUtils.saveStrToSpf(Constants.fid, currentFid(s));
        MainActivity main = launch(MainActivity.class, new Intent());
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
        View root = home.getView();
        RecyclerView groups = root.findViewById(R.id.rv_fragment_home_life_service);
        // The groups arrive asynchronously, so this polls for two of them, and settle() then lets
        // the list lay them out before its text is read.
        waitUntil("skill groups", () -> home.mLifeServiceAdapter.getData().size() == 2);
        settle();
        assertEquals(java.util.Arrays.asList("健康管理", "血压记录", "记录每天的血压"), texts(groups).subList(0, 3));

        // banners and a skill open the skill page with their ids
        RecyclerView banners = root.findViewById(R.id.rv_fragment_home_health);
        for (int i = 0; i < banners.getChildCount(); i++) {
            View banner = banners.getChildAt(i);
            banner.findViewById(R.id.iv_course_one).performClick();
            // The id is derived from the adapter position rather than the child index, for example
            // position 0 gives "21" and position 1 gives "22".
            assertEquals("2" + (banners.getChildAdapterPosition(banner) + 1), skillPageId());
        }
        RecyclerView skills = groups.getChildAt(0).findViewById(R.id.rl_home_skills);
        skills.getChildAt(1).performClick();
        assertEquals("2", skillPageId());

        // pull-to-refresh reloads the groups and stops the spinner
        SmartRefreshLayout refresh = root.findViewById(R.id.refreshLayout);
        // Emptying the data first means the size check after the pull can only pass once a reload
        // has refilled it.
        home.mLifeServiceAdapter.setNewData(new ArrayList<>());
        pull(refresh);
        assertTrue(refresh.isRefreshing());
        waitUntil("reload", () -> !refresh.isRefreshing() && home.mLifeServiceAdapter.getData().size() == 2);
        // a reload that the server fails stops the spinner too
        List<JsonObject> held = heldSkillGroups();
        held.add(new JsonObject());
        // The finally removes the added entry even when an assertion fails, so later steps get the
        // normal list of groups.
        try {
            pull(refresh);
            assertTrue(refresh.isRefreshing());
            waitUntil("the failed reload", () -> !refresh.isRefreshing());
        } finally {
            held.remove(held.size() - 1);
        }

        // shortcuts
        click(root.findViewById(R.id.tv_life_remind));
        assertEquals("com.pelledor.healthscreen.activity.LifeRemindActivity", nextStartedClass());
        click(root.findViewById(R.id.tv_address_list));
        assertEquals("com.pelledor.healthscreen.activity.AddressListActivity", nextStartedClass());
        click(root.findViewById(R.id.tv_home_video));
        assertEquals("com.pelledor.healthscreen.activity.VideoCallActivity", nextStartedClass());

        // "my family": the popup lists both families; picking the other one switches to it
        TextView myHome = root.findViewById(R.id.tv_my_home);
        click(myHome);
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        RecyclerView families = popup.findViewById(R.id.rv_popup_home);
        // settle() returns true only so it can sit inside the condition and give the popup's list
        // a layout pass on every poll.
        waitUntil("families", () -> settle() && families.getChildCount() == 2);
        assertTrue(texts(families).containsAll(java.util.Arrays.asList("卧室健康屏", "客厅健康屏")));
        // Looks the child up by its text because the test does not assume the order of the
        // families.
        View other = families.getChildAt(texts(families).indexOf("卧室健康屏"));
        other.findViewById(R.id.tv_title).performClick();
        assertEquals("卧室健康屏", myHome.getText().toString());
        // The stored fid changes at once, while the server learns of the switch asynchronously,
        // hence the poll that follows.
        assertEquals(s.fid, SpfUtils.getSpfSaveStr(Constants.fid));
        waitUntil("switched on the server", () -> s.fid.equals(currentFid(s)));

        // the next start keeps the picked name and shows it
        View again = launch(MainActivity.class, new Intent()).findViewById(R.id.tv_my_home);
        assertEquals("卧室健康屏", ((TextView) again).getText().toString());
        assertEquals("卧室健康屏", SpfUtils.getSpfSaveStr(Constants.name));
    }

    /** Lets fake time pass so that the screens lay out what they received. */
    static boolean settle() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return true;
    }

    private static String currentFid(Session s) {
        JsonElement user = api(s.token, "v1/health/screen/app/getUserInfo", "phone", s.phone);
        return user.getAsJsonObject().get("currentFid").getAsString();
    }

    private static String skillPageId() {
        Intent page = nextStarted();
        assertEquals("com.pelledor.healthscreen.web.WebViewActivity", page.getComponent().getClassName());
        return page.getStringExtra("id");
    }

    /** A finger pulls the list down by 400 dp and lets go. */
    private static void pull(View layout) {
        // The touch starts 10 px from the top at mid-width and ends 400 dp lower, so at density
        // 1.5 it ends at y = 10 + 600 = 610.
        float x = layout.getWidth() / 2f, y = 10, far = y + 400 * layout.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // The events are 20 ms apart: down, a short 40 px move, the long move to the far point,
        // then up there.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + 40, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, far, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, far, 0));
    }
}
