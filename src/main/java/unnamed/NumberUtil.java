package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Process;
import android.text.format.Formatter;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.model.FileListEntry;

import java.text.DateFormat;

/** Number and permission helpers. */
public final class NumberUtil {
    private NumberUtil() {
    }

    public static int roundToInt(float value) {
        return Math.round(value);
    }

    /** d - a * b / c. */
    public static float subtractProductDiv(float a, float b, float c, float d) {
        return d - a * b / c;
    }

    /**
     * Shows an explorer entry's properties, once its size is counted: where it is, its size and
     * when it last changed.
     */
    public static void openEntry(Activity activity, FileListEntry entry) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        StringBuilder message = new StringBuilder();
        if (entry.getFile() != null) {
            message.append(entry.getFile().getAbsolutePath()).append('\n');
        }
        message.append(Formatter.formatShortFileSize(activity, entry.getSize()));
        if (entry.getLastModified() != null && entry.getLastModified().getTime() > 0) {
            message.append('\n').append(DateFormat.getDateTimeInstance().format(entry.getLastModified()));
        }
        new AlertDialog.Builder(new ThemeContextWrapper(activity, R.style.AlertDialogCustom))
                .setTitle(entry.getName() + " - " + activity.getString(R.string.properties))
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** PackageManager.PERMISSION_GRANTED (0) when this process holds the permission. */
    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
