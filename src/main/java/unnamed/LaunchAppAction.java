package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

/**
 * Hands the selected text to one app's "process text" screen. editable says whether the app may
 * send back a replacement; position is the selection it was taken from.
 */
public final class LaunchAppAction implements Runnable {
    public final Context context;
    public final ResolveInfo info;
    public final boolean editable;
    public final String text;
    public final long position;

    public LaunchAppAction(Context context, ResolveInfo info, boolean editable, String text, long position) {
        this.context = context;
        this.info = info;
        this.editable = editable;
        this.text = text;
        this.position = position;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT)
                .setType("text/plain")
                .setClassName(info.activityInfo.packageName, info.activityInfo.name)
                .putExtra(Intent.EXTRA_PROCESS_TEXT, text)
                .putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, !editable);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger3.logError("ProcessText", e);
        }
    }
}
