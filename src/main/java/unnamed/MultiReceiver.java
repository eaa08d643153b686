package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The receiver of app install status broadcasts for an install status registry (kind 13). Play's
 * in-app update service is not part of this build, so nothing sends them; one that arrives is
 * only logged.
 */
public final class MultiReceiver extends BroadcastReceiver {
    public final InstallStatusRegistry registry;
    public final byte kind;

    public MultiReceiver(InstallStatusRegistry registry, byte kind) {
        this.registry = registry;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        registry.logger.info("List of extras in received intent: %s",
                intent.getExtras() == null ? "none" : intent.getExtras().keySet());
    }
}
