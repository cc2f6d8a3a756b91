/*
 * Checks Utils.HintPhone on a TextView preset to "old": an 11-digit number shows with characters 4
 * to 7 replaced by asterisks, other text is shown unchanged, and null clears the view.
 */
package com.pelledor.healthscreen.utils;

import android.widget.TextView;

import com.pelledor.healthscreen.AppTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Utils.HintPhone, which shows the phone on the Personal tab. */
public class UtilsTest extends AppTestBase {

    private static String hint(String phone) {
        TextView view = new TextView(app());
        view.setText("old");
        Utils.HintPhone(phone, view);
        return view.getText().toString();
    }

    @Test
    public void hintPhoneMasksOnlyElevenDigitNumbers() {
        assertEquals("139****5678", hint("13912345678"));
        assertEquals("0731-1234567", hint("0731-1234567"));
        assertEquals("", hint(null));
    }
}
