package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.Callable;

/**
 * Kind 1: starts the app's service for a message intent; the result is -1 when the app has no
 * such service, 402 when a background start is not allowed, and 0 when it was started.
 */
public final class IntentCall implements Callable<Integer> {
    public final Context context;
    public final Intent intent;
    public final byte kind;

    public IntentCall(Context context, Intent intent, byte kind) {
        this.context = context;
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public Integer call() {
        Intent target = new Intent(intent).setPackage(context.getPackageName());
        try {
            ComponentName started = context.startService(target);
            return started == null ? -1 : 0;
        } catch (IllegalStateException e) {
            return 402;
        } catch (SecurityException e) {
            return 401;
        }
    }
}
