/*
 * Cancel listener for dialogs whose action is chosen by a byte tag: tag 0 runs the target as a
 * DispatchRunnable3, and any other tag treats the target as SharedPreferences and passes it to
 * ColorPalette.reset.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class CancelAction2 implements DialogInterface.OnCancelListener {

    public final byte kind;
    public final Object target;

    public CancelAction2(Object target, byte kind) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        byte kind = this.kind;
        Object target = this.target;

        switch (kind) {
            case 0:
                ((DispatchRunnable3) target).run();
                return;
            // Every nonzero kind lands here, so the target must really be SharedPreferences, or
            // the cast throws ClassCastException when the dialog is cancelled.
            default:
                SharedPreferences prefs = (SharedPreferences) target;
                ColorPalette.reset(prefs);
        }
    }

}
