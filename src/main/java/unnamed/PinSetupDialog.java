/*
 * Shows a title-only dialog whose confirm button opens HideAppSetPin with the stored screen as its
 * "screen" extra; cancel just closes it. The dialog itself reads or writes no pin.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.HideAppSetPin;

/**
 * Offers to set up the hidden-apps pin, which HideAppSetPin does; screen is its mode, "set_pin"
 * or "change_pin".
 */
public final class PinSetupDialog {
    private final Activity activity;
    private final String screen;

    public PinSetupDialog(Activity activity, String screen) {
        this.activity = activity;
        this.screen = screen;
    }

    public void showDialog() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.set_pin)
                .setPositiveButton(R.string.set_pin, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The mode is passed unchanged as the "screen" extra, so HideAppSetPin
                        // decides between setting and changing from it alone.
                        activity.startActivity(new Intent(activity, HideAppSetPin.class).putExtra("screen", screen));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
