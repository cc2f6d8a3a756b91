/*
 * Binds single rows through InvitAdapter.convert on a hand-built view holder. For each mix of the
 * bean's `sate` and `select` values, it checks which background the state icon gets.
 */
package com.pelledor.healthscreen.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.bean.InvitModelBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvitAdapterTest {

    /** Binds one row (of the ids the caller's layout must hold) and answers the state icon's resource, 0 for none. */
    private static int bind(String name, String state, boolean selected, TextView[] nameOut) {
        // A bare LinearLayout with just the two ids `convert` reads stands in for an inflated row.
        LinearLayout row = new LinearLayout(RuntimeEnvironment.getApplication());
        TextView text = new TextView(row.getContext());
        text.setId(R.id.text_invit_name);
        ImageView icon = new ImageView(row.getContext());
        icon.setId(R.id.image_invit_state);
        row.addView(text);
        row.addView(icon);
        // Gson fills the bean's fields by their JSON names. The name goes in unescaped, so it must
        // not contain a quote.
        InvitModelBean bean = new Gson().fromJson("{\"name\":\"" + name + "\",\"sate\":\"" + state
                + "\",\"select\":" + selected + "}", InvitModelBean.class);
        // The layout id 0 and the empty list go unused, because only `convert` is called.
        new InvitAdapter(0, new ArrayList<>()).convert(new BaseViewHolder(row), bean);
        nameOut[0] = text;
        // No background gives 0; otherwise the result is the resource it was made from.
        return icon.getBackground() == null ? 0 : shadowOf(icon.getBackground()).getCreatedFromResId();
    }

    @Test
    public void rowShowsNameAndStateIcon() {
        TextView[] name = new TextView[1];
        // With `select` true the icon is `icon_video_select` whatever `sate` is. With `select`
        // false, `sate` "1" gives `icon_videos_call` and "0" gives no background.
        assertEquals(R.mipmap.icon_videos_call, bind("奶奶", "1", false, name));
        assertEquals("奶奶", name[0].getText().toString());
        assertEquals(R.mipmap.icon_video_select, bind("爷爷", "1", true, name));
        assertEquals(R.mipmap.icon_video_select, bind("爷爷", "0", true, name));
        assertEquals(0, bind("爸爸", "0", false, name));
    }
}
