/*
 * Checks that ReplaceAdminAdapter keeps a single member selected. Each tap on a row's Ll_replace
 * view must move both the members' selected flags and the adapter's getSelectedPos together.
 * Tapping the selected row a second time clears both. The list sits in a real activity so that
 * view holders exist, and state() reduces the whole outcome to one comparable string.
 */
package com.pelledor.healthscreen.adapter;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.bean.AddRessListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ReplaceAdminAdapterTest {
    private RecyclerView list;
    private List<AddRessListBean> members = new ArrayList<>();

    private void tap(int row) {
        // findViewHolderForAdapterPosition only finds rows that have been laid out, so this needs
        // the attached and idled list set up in the test.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.Ll_replace).performClick();
        // Lets work the click posted to the main looper run before the state is read or the next
        // holder is looked up.
        ShadowLooper.idleMainLooper();
    }

    /** The selected rows by their flags, and the adapter's own selected position. */
    private String state(ReplaceAdminAdapter adapter) {
        StringBuilder s = new StringBuilder();
        for (AddRessListBean m : members) s.append(m.isSelected() ? '1' : '0');
        // For example, "100 0" means only the first member is flagged and the adapter holds
        // position 0; "000 -1" means nothing is selected.
        return s + " " + adapter.getSelectedPos();
    }

    @Test
    public void oneMemberAtATimeAndTappingAgainClears() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        for (int i = 0; i < 3; i++) members.add(new AddRessListBean());
        // The adapter receives this same list, so state() sees the flags it sets on these objects.
        ReplaceAdminAdapter adapter = new ReplaceAdminAdapter(host, members, list);
        list.setAdapter(adapter);
        host.setContentView(list);
        // The list must be attached and get a layout pass before any view holder can be found.
        ShadowLooper.idleMainLooper();
        tap(0);
        assertEquals("100 0", state(adapter));
        tap(2);
        assertEquals("001 2", state(adapter));
        tap(2);
        assertEquals("000 -1", state(adapter));
        tap(1);
        assertEquals("010 1", state(adapter));
    }
}
