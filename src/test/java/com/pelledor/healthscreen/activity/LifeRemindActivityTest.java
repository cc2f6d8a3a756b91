/*
 * Checks the reminder list against the server. With no reminders it shows one placeholder row. Two
 * reminders added through the API show up after the screen resumes, with time, remark, weekday
 * text and delete label, and a sport icon for event type 1. Deleting a row removes it from both
 * the screen and the server. Tapping a row opens AddLifeRemindActivity with type 2 and the
 * reminder, and the title bar's right button opens it with type 1.
 */
package com.pelledor.healthscreen.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.pelledor.healthscreen.AppTestBase;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.bean.LifeGetEventBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LifeRemindActivityTest extends AppTestBase {

    @Test
    public void listShowsRemindersDeletesOpensEditAndAdd() {
        Session s = signIn(DEVICE, "小李");
        ActivityController<LifeRemindActivity> controller = Robolectric.buildActivity(LifeRemindActivity.class, new Intent()).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv_life_remind);
        // With nothing held, the whole list is the single "暂无提醒" row.
        assertEquals(java.util.Collections.singletonList("暂无提醒"), shownRows(list));

        api(s.token, "v1/health/screen/app/addEvent", "eventType", "1", "eventTime", "07:00", "week", "1,2,3,4,5,6,7", "remark", "晨练");
        api(s.token, "v1/health/screen/app/addEvent", "eventType", "0", "eventTime", "08:30", "week", "1,3", "remark", "降压药");
        controller.pause().resume(); // back on the screen: it reloads
        // Eight texts means two rows of four texts each.
        waitUntil("two reminders", () -> shownRows(list).size() == 8);
        // Week "1,2,3,4,5,6,7" shows as "每天", and "1,3" shows as "周一/周三".
        assertEquals(java.util.Arrays.asList("07:00", "晨练", "每天", "删除", "08:30", "降压药", "周一/周三", "删除"), shownRows(list));
        ImageView icon = row(list, 0).findViewById(R.id.iv_remind);
        // The reminder with `eventType` "1" gets the `remind_sport` icon.
        assertEquals(R.mipmap.remind_sport, shadowOf(icon.getDrawable()).getCreatedFromResId());

        row(list, 1).findViewById(R.id.tv_delete).performClick();
        // Four texts means one row is left.
        waitUntil("the row removed", () -> shownRows(list).size() == 4);
        JsonArray held = api(s.token, "v1/health/screen/app/getEventList").getAsJsonObject().getAsJsonArray("list");
        assertEquals(1, held.size());
        // The server keeps the remark under "desc".
        assertEquals("晨练", held.get(0).getAsJsonObject().get("desc").getAsString());
        assertEquals(java.util.Arrays.asList("07:00", "晨练", "每天", "删除"), shownRows(list));

        row(list, 0).performClick();
        Intent edit = nextStarted();
        assertEquals(AddLifeRemindActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(2, edit.getIntExtra("type", 0));
        assertEquals("晨练", ((LifeGetEventBean.ListBean) edit.getSerializableExtra("listBean")).getDesc());
        click(controller.get().findViewById(R.id.tv_right));
        Intent add = nextStarted();
        assertEquals(AddLifeRemindActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(1, add.getIntExtra("type", 0));
    }

    /** The texts of the rows now laid out. */
    static List<String> shownRows(RecyclerView list) {
        // 500 ms of fake main-looper time lets pending loads and layout finish before the texts
        // are read. SkillDetailsActivityTest also relies on this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return texts(list);
    }

    private static View row(RecyclerView list, int position) {
        // Throws if that position is not laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
