/*
 * Tests the weekday multi-select screen. Tapping a row's layout toggles its checkbox. Saving
 * returns the checked days as a "week" string array in row order with RESULT_OK, or finishes with
 * RESULT_CANCELED when nothing is checked.
 */
package com.pelledor.healthscreen.multi;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.pelledor.healthscreen.AppTestBase;
import com.pelledor.healthscreen.R;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MultiAdapterTest extends AppTestBase {

    @Test
    public void tapsToggleTheCheckAndSaveReturnsCheckedDaysInWeekOrder() {
        MultiActivity multi = launch(MultiActivity.class, new Intent());
        RecyclerView days = multi.findViewById(R.id.rv_repetition);
        // Row 4 is tapped twice, so it ends unchecked, and rows 0 and 2 end checked. The expected
        // result lists row 0 before row 2 even though row 2 was tapped first, so the order follows
        // the rows, not the taps.
        for (int row : new int[]{4, 2, 0, 4}) {
            click(row(days, row).findViewById(R.id.multiLayout));
        }
        // Runs the main looper for 500 ms so anything the clicks posted has run before the
        // checkboxes are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(checkBox(days, 2).isChecked());
        assertFalse(checkBox(days, 4).isChecked());
        click(multi.findViewById(R.id.tv_right));
        assertEquals(Activity.RESULT_OK, shadowOf(multi).getResultCode());
        assertArrayEquals(new String[]{"周一", "周三"}, shadowOf(multi).getResultIntent().getStringArrayExtra("week"));
    }

    @Test
    public void savingWithEveryCheckUndoneClosesWithoutAResult() {
        MultiActivity multi = launch(MultiActivity.class, new Intent());
        RecyclerView days = multi.findViewById(R.id.rv_repetition);
        // Two taps on the same row undo each other, leaving no day checked when saving.
        click(row(days, 1).findViewById(R.id.multiLayout));
        click(row(days, 1).findViewById(R.id.multiLayout));
        click(multi.findViewById(R.id.tv_right));
        assertTrue(multi.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(multi).getResultCode());
    }

    private static CheckBox checkBox(RecyclerView days, int row) {
        return row(days, row).findViewById(R.id.checkbox);
    }

    private static android.view.View row(RecyclerView days, int row) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so rows 0 to
        // 4 must be on screen.
        return days.findViewHolderForAdapterPosition(row).itemView;
    }
}
