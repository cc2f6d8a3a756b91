/*
 * Drives one reminder through creation and editing. The list screen opens AddLifeRemindActivity,
 * whose type wheel, time dialog, repeat-day screen and remark screen fill four text fields that
 * shown joins. The opened screens are built separately, so answer copies each one's finish result
 * back into the caller. After each save the test reads the stub backend directly through
 * onlyReminder, and it checks that the edit keeps the reminder's eId.
 */
package com.pelledor.healthscreen.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelledor.healthscreen.AppTestBase;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.wigth.BaseWheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddLifeRemindActivityTest extends AppTestBase {

    @Test
    public void addThenEditAReminderThroughItsPickers() {
        Session s = signIn(DEVICE, "小李");
        ActivityController<LifeRemindActivity> controller = Robolectric.buildActivity(LifeRemindActivity.class, new Intent()).setup();
        click(controller.get().findViewById(R.id.tv_right));
        // The add screen is built from the intent that the list screen started.
        AddLifeRemindActivity add = follow(nextStarted());
        pickType(add, 1);
        click(add.findViewById(R.id.Ll_time));
        // The time dialog is the latest AlertDialog; hour 7 and minute 5 show as 07:05.
        AlertDialog clock = ShadowAlertDialog.getLatestAlertDialog();
        TimePicker picker = (TimePicker) shadowOf(clock).getView();
        picker.setHour(7);
        picker.setMinute(5);
        clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        click(add.findViewById(R.id.Ll_repeat));
        // Kept so that answer can return the repeat screen's result under this request.
        Intent toDays = nextStarted();
        Activity days = follow(toDays);
        RecyclerView rows = days.findViewById(R.id.rv_repetition);
        // Rows 2 and 0 are ticked out of order, yet both the shown text and the saved
        // repeatContent ["1","3"] list them lowest first.
        click(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.multiLayout));
        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.multiLayout));
        click(days.findViewById(R.id.tv_right));
        answer(add, toDays, days);

        click(add.findViewById(R.id.Ll_remark));
        Intent toRemark = nextStarted();
        Activity remark = follow(toRemark);
        ((EditText) remark.findViewById(R.id.edit_device_num)).setText(" 散步 ");
        click(remark.findViewById(R.id.tv_right));
        answer(add, toRemark, remark);
        assertEquals("运动 07:05 周一/周三 散步", shown(add));

        click(add.findViewById(R.id.tv_right));
        // Saving answers from another thread, and the screen finishes once the backend holds the
        // reminder.
        waitUntil("saved", add::isFinishing);
        JsonObject held = onlyReminder(s);
        // repeatContent is appended as its JSON text, the other fields as plain strings.
        assertEquals("1 07:05 [\"1\",\"3\"] 散步", held.get("eventType").getAsString() + " " + held.get("time").getAsString()
                + " " + held.get("repeatContent") + " " + held.get("desc").getAsString());
        String eId = held.get("eId").getAsString();
        // The test expects pausing and resuming the list screen to bring the new row in.
        controller.pause().resume();
        RecyclerView list = controller.get().findViewById(R.id.rv_life_remind);
        waitUntil("the list shows it", () -> LifeRemindActivityTest.shownRows(list).contains("散步"));
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("07:05", "周一/周三")));

        // edit: the row opens type 2 with its values; a new type is saved on the same reminder
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AddLifeRemindActivity edit = follow(nextStarted());
        assertEquals("运动 07:05 周一/周三 散步", shown(edit));
        pickType(edit, 2);
        click(edit.findViewById(R.id.tv_right));
        waitUntil("updated", edit::isFinishing);
        held = onlyReminder(s);
        // The same eId shows that the edit updated the reminder instead of adding a new one.
        assertEquals(eId + " 2 07:05 散步", held.get("eId").getAsString() + " "
                + held.get("eventType").getAsString() + " " + held.get("time").getAsString() + " " + held.get("desc").getAsString());
    }

    /**
     * Opens the type wheel dialog, moves the wheel to index and confirms.
     */
    private static void pickType(AddLifeRemindActivity screen, int index) {
        click(screen.findViewById(R.id.Ll_type));
        DialogFragment dialog = shownDialog(screen);
        ((BaseWheelView) dialog.getDialog().findViewById(R.id.wv_dialog_add_user)).setSeletion(index);
        click(dialog.getDialog().findViewById(R.id.tv_ok));
    }

    /** The opened screen's finish result reaches the caller, as the host hands it back. */
    private static void answer(Activity caller, Intent request, Activity opened) {
        ShadowActivity done = shadowOf(opened);
        assertTrue(opened.isFinishing());
        // Feeds the opened screen's result code and intent to the caller's onActivityResult for
        // that request.
        shadowOf(caller).receiveResult(request, done.getResultCode(), done.getResultIntent());
    }

    private static String shown(Activity screen) {
        StringBuilder out = new StringBuilder();
        for (int id : new int[]{R.id.tv_type, R.id.tv_time, R.id.tv_repeat, R.id.tv_remark}) {
            out.append(out.length() > 0 ? " " : "").append(((TextView) screen.findViewById(id)).getText());
        }
        return out.toString();
    }

    private static JsonObject onlyReminder(Session s) {
        JsonArray list = api(s.token, "v1/health/screen/app/getEventList").getAsJsonObject().getAsJsonArray("list");
        // The user is new, so exactly one reminder also shows that the edit added none.
        assertEquals(1, list.size());
        return list.get(0).getAsJsonObject();
    }
}
