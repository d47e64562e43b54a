/*
 * Robolectric tests of the start path and the menu, plus static helpers that AddCarTest reuses.
 * The helpers start MainActivity, read the content fragment, the action bar title and the shown
 * illustrations, and click the home icon or a menu row. Each click is followed by idling the main
 * looper, so queued fragment work has run.
 */
package com.dalriNia.tpms.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalriNia.tpms.utility.ReadStoreManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static MainActivity startMain(Intent intent) {
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.flContent);
    }

    static String title(MainActivity main) {
        return ((TextView) main.getActionBar().getCustomView().findViewById(R.id.tvTitle)).getText().toString();
    }

    static void clickHome(MainActivity main) {
        main.getActionBar().getCustomView().findViewById(R.id.ivHome).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A null view, with position and id both set to iPosition, is enough to reach
     * MenuListFragment.onListItemClick.
     */
    static void clickMenuItem(MainActivity main, int iPosition) {
        ((ListView) main.findViewById(android.R.id.list)).performItemClick(null, iPosition, iPosition);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The illustrations shown so far, in order. */
    static List<Integer> illustrations() {
        // For each dialog shown so far, reads the resource id that the drawable of ivIllustration
        // was made from.
        List<Integer> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ImageView ivIllustration = dialog.findViewById(R.id.ivIllustration);
            shown.add(shadowOf(ivIllustration.getDrawable()).getCreatedFromResId());
        }
        return shown;
    }

    @Test
    public void startResetsMemberAndOpensMainOffline() {
        // HomeActivity finishes at once and starts MainActivity in offline mode; the member id and
        // token then read as empty strings.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ReadStoreManager rsm = ReadStoreManager.getInstance(home);
        assertEquals("", rsm.getMemberId());
        assertEquals("", rsm.getMemberToken());
        assertTrue(home.isFinishing());
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("offline", intent.getStringExtra("LoginMode"));

        MainActivity main = startMain(intent);
        assertEquals("Add car", title(main));
        // No car is stored yet, so the first car number is 1.
        assertEquals("1", ((FragmentAdd) content(main)).strCarNum);
        // The mode from the intent reaches the menu through SetMode.
        assertEquals("offline", ((TextView) main.findViewById(R.id.tvMode)).getText().toString());
    }

    @Test
    public void homeIconTogglesMenuWhoseItemsReplaceTheContent() {
        MainActivity main = startMain(new Intent());
        // On the add screen, each home click toggles the menu.
        assertFalse(main.mSlidingMenu.isMenuShowing());
        clickHome(main);
        assertTrue(main.mSlidingMenu.isMenuShowing());
        clickHome(main);
        assertFalse(main.mSlidingMenu.isMenuShowing());
        // The third click leaves the menu open for the row click below.
        clickHome(main);
        assertEquals(Arrays.asList(R.drawable.illustration_1, R.drawable.illustration_3), illustrations());

        clickMenuItem(main, 1);
        assertTrue(content(main) instanceof FragmentAbout);
        assertEquals("About", title(main));
        assertFalse(main.mSlidingMenu.isMenuShowing());
        // Menu rows replace the content without adding a back stack entry.
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
    }
}
