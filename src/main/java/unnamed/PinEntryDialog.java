/*
 * Shows a dialog with a numeric, masked field; OK compares the typed text with the pin from
 * DesktopPrefs.getAppPin and, on a match, calls the listener's onItemClick(0, 0), else shows a
 * wrong-pin toast. The dialog closes after either button, so a wrong entry needs a new showDialog
 * call.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * Asks for the hidden-apps pin. The listener runs only when the entered pin matches the stored
 * one.
 */
public final class PinEntryDialog {
    private final Activity activity;
    private final String screen;
    private final MenuItemClickListener listener;

    /**
     * screen names what the pin guards, such as "HiddenAppFolderIcon".
     */
    public PinEntryDialog(Activity activity, String screen, MenuItemClickListener listener) {
        this.activity = activity;
        this.screen = screen;
        this.listener = listener;
    }

    public void showDialog() {
        final EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setTag(screen);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.desktop_enter_pin)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The comparison is exact text equality, so a stored pin of "0123" matches
                        // only "0123", not "123"; leading zeros count.
                        if (input.getText().toString().equals(DesktopPrefs.getAppPin(activity))) {
                            // The listener gets fixed zero arguments, so it cannot tell which item
                            // asked for the pin.
                            listener.onItemClick(0, 0);
                        } else {
                            Toast.makeText(activity, R.string.desktop_wrong_pin, Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
