/*
 * Launches MainActivity for a signed-in user with a bound device and a nickname. It then clicks
 * each tab's radio button and checks which fragment fills R.id.fl_main.
 */
package com.pelledor.healthscreen;

import android.content.Intent;

import com.pelledor.healthscreen.home.FamilyCenterFragment;
import com.pelledor.healthscreen.home.HomeFragment;
import com.pelledor.healthscreen.home.PersonalFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The main screen's three tabs, under the status bar that its @StatusBar colours. */
public class MainActivityTest extends AppTestBase {

    /**
     * Whatever fragment the container holds at the moment, or null.
     */
    private static Object shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
    }

    @Test
    public void tabsSwitchBetweenHomeFamilyAndPersonal() {
        signIn(DEVICE, "老李");
        MainActivity main = launch(MainActivity.class, new Intent(app(), MainActivity.class));
        // Opaque white, as ARGB.
        assertEquals(0xFFFFFFFF, main.getWindow().getStatusBarColor());
        assertTrue(shown(main) instanceof HomeFragment);
        click(main.findViewById(R.id.rb_family));
        assertTrue(shown(main) instanceof FamilyCenterFragment);
        click(main.findViewById(R.id.rb_personal));
        assertTrue(shown(main) instanceof PersonalFragment);
        // The nickname appears only after a request answers, so the main looper is pumped until it
        // shows.
        waitUntil("the user's name on the personal tab", () -> texts(main.findViewById(R.id.fl_main)).contains("老李"));
        click(main.findViewById(R.id.rb_home));
        assertTrue(shown(main) instanceof HomeFragment);
    }
}
