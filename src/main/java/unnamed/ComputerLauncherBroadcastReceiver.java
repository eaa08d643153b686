/*
 * Handles a click by opening the system's internal storage settings screen, and falls back to a
 * short toast when no activity can show it.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * The storage tool's details button: opens the system's storage settings.
 */
public final class ComputerLauncherBroadcastReceiver implements View.OnClickListener {
    public final byte kind;
    public final Context context;

    public ComputerLauncherBroadcastReceiver(Context context, byte kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        // The context need not be an activity, and starting an activity from a non-activity
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.feature_not_supported, Toast.LENGTH_SHORT).show();
        }
    }
}
