/*
 * Shows ConfirmDialogFragment over a Robolectric activity that implements RationaleCallbacks and
 * presses one button per round. The host records each callback as a string carrying its request
 * code, so the final list shows which callback fired and in what order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The explanation dialog shown before a permission request tells its host which button was pressed. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRationaleDialogTest {

    /**
     * An activity host that only records: each callback appends its kind and request code to told.
     */
    public static final class Host extends Activity implements RationaleCallbacks {
        final List<String> told = new ArrayList<>();

        @Override
        public void onRationaleAccepted(int requestCode) {
            told.add("accepted " + requestCode);
        }

        @Override
        public void onRationaleDenied(int requestCode) {
            told.add("denied " + requestCode);
        }
    }

    @Test
    public void eachButtonTellsTheHostWhetherTheExplanationWasAccepted() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Negative is pressed first and positive second, which fixes the expected order of denied,
        // then accepted.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            Bundle args = new Bundle();
            args.putString("positiveButton", "OK");
            args.putString("negativeButton", "Cancel");
            args.putString("rationaleMsg", "Storage is needed to save the picture.");
            args.putInt("requestCode", 37);
            args.putStringArray("permissions", new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"});
            // A fresh fragment is built each round with the same arguments, so request code 37
            // must come back both times.
            ConfirmDialogFragment dialog = new ConfirmDialogFragment();
            dialog.setArguments(args);
            dialog.show(host.getFragmentManager(), "rationale");
            // Runs the queued fragment transaction so the dialog exists before getDialog is read.
            shadowOf(Looper.getMainLooper()).idle();
            ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
            // Lets anything the click posted to the main looper run before the next round or the
            // assertion.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("denied 37", "accepted 37"), host.told);
    }
}
