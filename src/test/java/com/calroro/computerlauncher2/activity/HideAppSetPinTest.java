/*
 * Robolectric test that drives the pin screen in its "set_pin" and then "change_pin" modes, typing
 * into its fields and clicking done, then checks whether the activity finishes and what pin
 * HiddenAppsPin reports as stored. The set step stores the pin that the change step must supply as
 * the old pin, so the two steps share stored state and must run in this order.
 */
package com.calroro.computerlauncher2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.util.HiddenAppsPin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hidden apps' pin is set, and changed only with the old pin, from the pin screen. */
@RunWith(RobolectricTestRunner.class)
public class HideAppSetPinTest {
    private final Context app = ApplicationProvider.getApplicationContext();

    /**
     * The extra "screen" picks the mode, and resolving the intent first makes an unregistered
     * activity fail with a readable message.
     */
    private HideAppSetPin open(String screen) {
        Intent intent = new Intent(app, HideAppSetPin.class).putExtra("screen", screen);
        assertNotNull("HideAppSetPin is not in the manifest", app.getPackageManager().resolveActivity(intent, 0));
        return Robolectric.buildActivity(HideAppSetPin.class, intent).setup().get();
    }

    private static void type(HideAppSetPin screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void setThenChangePin() {
        HideAppSetPin set = open("set_pin");
        type(set, R.id.pinview_pin, "1234");
        // The confirmation differs, so the screen must stay open.
        type(set, R.id.pinview_confirm_pin, "1243");
        set.findViewById(R.id.doneBtn).performClick();
        assertFalse(set.isFinishing());
        // Only the confirmation is retyped; the first field still holds "1234".
        type(set, R.id.pinview_confirm_pin, "1234");
        set.findViewById(R.id.doneBtn).performClick();
        assertTrue(set.isFinishing());
        assertEquals("1234", HiddenAppsPin.getAppPin(app));

        HideAppSetPin change = open("change_pin");
        // The new pair matches, but the wrong old pin must leave "1234" stored.
        type(change, R.id.pinview_old_pin, "9999");
        type(change, R.id.pinview_pin, "5678");
        type(change, R.id.pinview_confirm_pin, "5678");
        change.findViewById(R.id.doneBtn).performClick();
        assertEquals("1234", HiddenAppsPin.getAppPin(app));
        // Only the old pin changes; the matching new-pin fields are reused.
        type(change, R.id.pinview_old_pin, "1234");
        change.findViewById(R.id.doneBtn).performClick();
        assertTrue(change.isFinishing());
        assertEquals("5678", HiddenAppsPin.getAppPin(app));
    }
}
