package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.BadgesActivity;
import com.calroro.computerlauncher2.games.PlayerProfileActivity;

/**
 * The player profile screen's buttons, by kind: 0 the achievements card opens the badges, 1 back,
 * 2 choose a photo, 3 remove the photo, 4 save the name, 5 delete the profile (after asking).
 * As a dialog listener it is the delete confirmation; as a request callback it takes the outcome
 * of the delete.
 */
public final class ProfileClickListener implements View.OnClickListener, DialogInterface.OnClickListener,
        BackgroundExecutors.Callback {

    public final byte kind;
    public final PlayerProfileActivity activity;

    public ProfileClickListener(PlayerProfileActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(activity, BadgesActivity.class));
                return;
            case 1:
                activity.finish();
                return;
            case 2:
                activity.pickPhoto();
                return;
            case 3:
                if (activity.saving) return;
                activity.saving = true;
                BackgroundExecutors.launch(new LaunchTask(activity, (byte) 1),
                        new AppLoadRequest(activity.getApplicationContext(), null, (byte) 5));
                return;
            case 4:
                activity.saveName();
                return;
            default:
                if (activity.saving) return;
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.lb_delete_ask)
                        .setPositiveButton(R.string.lb_delete, this)
                        .setNegativeButton(R.string.cancel, null)
                        .show();
        }
    }

    /** The delete was confirmed. */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.saving = true;
        BackgroundExecutors.submit(this, new AppLoadRequest(activity.getApplicationContext(), null, (byte) 6));
    }

    /** The delete's outcome. */
    @Override
    public final void onResult(Object value, String error) {
        activity.saving = false;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        if (value == null) {
            activity.showToast(activity.getString("offline".equals(error) ? R.string.lb_offline : R.string.lb_error));
            return;
        }
        Toast.makeText(activity.getApplicationContext(), R.string.lb_deleted, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
