package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolsActivity;

/**
 * Listener of the tools hub: filters the tool list as the search text changes, and takes the
 * result of a code scan started from the hub. The hub registers one for the scan's success, one
 * for its failure and one for its completion; the first to run handles the outcome.
 */
public final class ToolsResultListener implements ResultHolder2, ClearableField.QueryListener {

    public final ToolsActivity activity;

    public ToolsResultListener(ToolsActivity activity) {
        this.activity = activity;
    }

    /** The search text changed. */
    public final void onQueryChanged(String query) {
        activity.filterTools(query == null ? "" : query.trim());
    }

    /** A code was read: its text is opened by the app that handles it, or shown if none does. */
    public final void onSuccess(Object code) {
        String text = String.valueOf(code);
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(text)));
        } catch (ActivityNotFoundException noHandler) {
            Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
        }
    }

    public final void onFailure(Exception e) {
        Toast.makeText(activity, R.string.tools_scan_unavailable, Toast.LENGTH_SHORT).show();
    }

    /** The scan is over: its code is opened, or its failure reported. */
    @Override
    public final void onComplete(Task2 task) {
        if (!activity.scanRequested) return;
        activity.scanRequested = false;
        if (task.isSuccessful()) onSuccess(task.getResult());
        else onFailure(task.getException());
    }
}
