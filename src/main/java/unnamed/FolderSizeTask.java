package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.format.Formatter;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.text.DateFormat;
import java.util.Date;

/**
 * Shows the recycle bin's properties, once they are counted: what it contains, its size and when
 * it last changed. A bin that does not exist shows an empty count, size 0 and no date.
 */
public final class FolderSizeTask implements Runnable {
    public final LayoutResult hub;
    public final String childCount;
    public final long size;
    public final long modified;

    public FolderSizeTask(LayoutResult hub, String childCount, long size, long modified) {
        this.hub = hub;
        this.childCount = childCount;
        this.size = size;
        this.modified = modified;
    }

    @Override
    public void run() {
        Activity activity = (Activity) hub.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        StringBuilder message = new StringBuilder();
        if (childCount != null && !childCount.isEmpty()) {
            message.append(childCount).append('\n');
        }
        message.append(Formatter.formatShortFileSize(activity, size));
        if (modified > 0) {
            message.append('\n').append(DateFormat.getDateTimeInstance().format(new Date(modified)));
        }
        new AlertDialog.Builder(new ThemeContextWrapper(activity, R.style.AlertDialogCustom))
                .setTitle(activity.getString(R.string.recycle_bin) + " - " + activity.getString(R.string.properties))
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
