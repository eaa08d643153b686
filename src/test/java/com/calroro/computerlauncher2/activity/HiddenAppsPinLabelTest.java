/*
 * Drives the launcher settings screen through setting up a hide-app PIN, then checks the PIN row's
 * label before and after. Switching hidden apps on with no PIN leaves the switch off, and a
 * background check then starts the PIN setup screen. That screen is built from the started intent,
 * given matching PINs and confirmed. Its result is handed back to the settings screen, which must
 * then show the change-PIN label.
 */
package com.calroro.computerlauncher2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.al.mansi.studio.winx2.launcher.two.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Showing hidden apps with no PIN sets one up; the settings' PIN row then offers to change it. */
@RunWith(RobolectricTestRunner.class)
public class HiddenAppsPinLabelTest {
    @Test
    public void pinSetFromHiddenAppsSwitchRelabelsPinRow() throws InterruptedException {
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class).setup().get();
        assertEquals(settings.getString(R.string.lset_set_pin), settings.pinTextView.getText().toString());
        settings.hideAppsSwitch.performClick();
        // The click does not turn the switch on; with no PIN yet it leads to the PIN setup
        // instead.
        assertFalse(settings.hideAppsSwitch.isChecked());

        // The PIN task checks the database off the main thread, then opens the PIN setup.
        Intent setup = null;
        // Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper each time so the
        // background check's posted work can start the setup screen.
        for (int i = 0; i < 100 && setup == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            setup = shadowOf(settings).peekNextStartedActivity();
        }
        assertNotNull("PIN setup not opened", setup);
        HideAppSetPin pin = Robolectric.buildActivity(HideAppSetPin.class, setup).setup().get();
        ((EditText) pin.findViewById(R.id.pinview_pin)).setText("2468");
        ((EditText) pin.findViewById(R.id.pinview_confirm_pin)).setText("2468");
        pin.findViewById(R.id.doneBtn).performClick();
        // Matching entries let the done button finish the screen with its result.
        assertTrue(pin.isFinishing());

        // Robolectric does not pass results between activities by itself, so the setup screen's
        // result is handed back here, and the looper is idled before the label is read.
        shadowOf(settings).receiveResult(setup, shadowOf(pin).getResultCode(), shadowOf(pin).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(settings.getString(R.string.change_pin), settings.pinTextView.getText().toString());
    }
}
