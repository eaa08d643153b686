package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Hands message intents to the app's own message service; the task completes with 0 once
 * handed on, or -1 when the app has no such service.
 */
public final class ServiceConnector {
    public final Context context;
    public final byte kind;

    public ServiceConnector(Context context) {
        this(context, (byte) 0);
    }

    public ServiceConnector(Context context, byte kind) {
        this.context = context.getApplicationContext();
        this.kind = kind;
    }

    public PendingTask send(Intent intent) {
        Integer result = new IntentCall(context, intent, (byte) 1).call();
        return PendingTask.completed(result == 402 ? -1 : result);
    }
}
