package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * OK of the SD card access dialog: opens the system folder picker, where the user chooses the card's
 * root. The grant comes back with request code 21, which finishes the pending file action.
 */
public final class SdCardPickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Activity activity;

    public SdCardPickListener(Activity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 21);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.file_picker_not_available, Toast.LENGTH_LONG).show();
        }
    }
}
