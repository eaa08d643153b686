package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * After a service start: when starting was refused for a background app (402), the intent is sent
 * through the bound service instead; any other outcome is handed on.
 */
public final class IntentFallback implements TaskContinuation {
    public final Context context;
    public final Intent intent;
    public final boolean foreground;

    public IntentFallback(Context context, Intent intent, boolean foreground) {
        this.context = context;
        this.intent = intent;
        this.foreground = foreground;
    }

    @Override
    public Object recover(PendingTask task) {
        if (Integer.valueOf(402).equals(task.getResult())) {
            return FeatureHolder.bind(context, intent, foreground);
        }
        return task;
    }
}
