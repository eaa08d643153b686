/*
 * Dismiss listener for a widget picker dialog. It tells the owning activity, tears down the
 * dialog's ad manager if one is set, and clears the activity's dialog reference and MainActivity's
 * static visibleDialog. It then schedules a bitmap load task on the main thread, carrying position
 * and total.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.calroro.computerlauncher2.activity.MainActivity;

/** Cleans up after the dialog closes and posts the follow-up task shortly after. */
public final class DismissAction2 implements DialogInterface.OnDismissListener {
    public final WidgetPickerDialog owner;

    public final int position;

    public final int total;

    public DismissAction2(WidgetPickerDialog widgetPickerDialog, int position, int total) {
        this.owner = widgetPickerDialog;
        this.position = position;
        this.total = total;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        WidgetPickerDialog widgetPickerDialog = owner;
        widgetPickerDialog.activity.onDialogDismissed();
        AdManager manager = widgetPickerDialog.adManager;
        if (manager != null) {
            LifecycleHost host = manager.lifecycleHost;
            // The manager stops observing the host before its onDestroy runs. The field is then
            // nulled, so a repeated dismissal skips this block.
            host.kind.removeObserver(manager);
            manager.onDestroy(host);
            widgetPickerDialog.adManager = null;
        }
        widgetPickerDialog.activity.activeDialog = null;
        MainActivity.visibleDialog = null;
        // The task runs 120 ms later on the main looper, after the references above have been
        // cleared.
        new Handler(Looper.getMainLooper()).postDelayed(new BitmapLoadTask(widgetPickerDialog, this.position, this.total, (byte) 13), 120L);
    }
}
