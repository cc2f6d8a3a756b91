/*
 * Checks how LifeRemindAdapter fills each reminder row: the day text in tv_data and the icon in
 * iv_remind. row() builds a reminder bean from JSON and bind() shows the beans in a real
 * RecyclerView given a full layout pass. Both tests then read child i as the row for bean i. They
 * can do this because bind() has already asserted that every bean produced a laid-out child.
 */
package com.pelledor.healthscreen.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelledor.healthscreen.AppTestBase;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.bean.LifeGetEventBean;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LifeRemindAdapterTest extends AppTestBase {

    @Test
    public void dayTextNamesEveryDayWorkdaysWeekendTodayDateOrTheDays() {
        // Uses the same yyyy-MM-dd pattern as the other row dates, so a one-off row dated today
        // should read "今天" and not the date itself.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        RecyclerView list = bind(row("1", "", "1", "2", "3", "4", "5", "6", "7"), row("1", "", "1", "2", "3", "4", "5"),
                row("1", "", "6", "7"), row("1", today), row("1", "2019-05-01"), row("1", "", "1", "3"), row("1", "", "7"));
        List<String> days = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            days.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_data)).getText().toString());
        }
        // A vertical linear layout places children in adapter order, so this list lines up with
        // the rows passed to bind().
        assertEquals(Arrays.asList("每天", "工作日", "周末", "今天", "2019-05-01", "周一/周三", "周日"), days);
    }

    @Test
    public void iconFollowsTheType() {
        // Types 0, 1 and 2 each have their own icon, and 9 stands for any other type falling back
        // to remind_other.
        RecyclerView list = bind(row("0", "2019-05-01"), row("1", "2019-05-01"), row("2", "2019-05-01"), row("9", "2019-05-01"));
        int[] icons = {R.mipmap.remind_medicine, R.mipmap.remind_sport, R.mipmap.remind_meal, R.mipmap.remind_other};
        for (int i = 0; i < icons.length; i++) {
            ImageView icon = list.getChildAt(i).findViewById(R.id.iv_remind);
            // Robolectric's drawable shadow records the resource id the drawable was loaded from,
            // so the icon is compared by id and not by pixels.
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    /**
     * Going through Gson sets the fields as parsed JSON would. The varargs become a JSON array, so
     * ("1", "", "1", "3") gives repeatContent ["1","3"], and no days gives [].
     */
    private static LifeGetEventBean.ListBean row(String type, String date, String... days) {
        String json = "{\"eventType\":\"" + type + "\",\"time\":\"08:30:00\",\"desc\":\"\",\"date\":\"" + date
                + "\",\"repeatContent\":" + new Gson().toJson(days) + "}";
        return new Gson().fromJson(json, LifeGetEventBean.ListBean.class);
    }

    private static RecyclerView bind(LifeGetEventBean.ListBean... rows) {
        RecyclerView list = new RecyclerView(app());
        list.setLayoutManager(new LinearLayoutManager(app()));
        // Passes a modifiable ArrayList rather than the fixed-size view that Arrays.asList
        // returns.
        list.setAdapter(new LifeRemindAdapter(new ArrayList<>(Arrays.asList(rows))));
        // A 5000 px exact height is enough for every row in these tests to be laid out at once;
        // the assertion below fails if that stops holding.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        assertEquals(rows.length, list.getChildCount());
        return list;
    }
}
