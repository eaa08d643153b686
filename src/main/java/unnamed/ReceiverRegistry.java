/*
 * Keeps each receiver it registers so unregisterAll can undo them all in one call, and passes the
 * export flags only where the platform accepts them.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import java.util.ArrayList;

/** Registers an activity's broadcast receivers and unregisters them all together. */
public final class ReceiverRegistry {
    public final Context context;
    public final ArrayList<BroadcastReceiver> receivers = new ArrayList<>();

    public ReceiverRegistry(Context context) {
        this.context = context;
    }

    /** flags: 2 exported, 4 not exported (Context.RECEIVER_*), honoured from API 33. */
    public void register(BroadcastReceiver receiver, IntentFilter filter, int flags) {
        // A null receiver is neither registered nor recorded.
        if (receiver == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, flags);
        } else {
            context.registerReceiver(receiver, filter);
        }
        receivers.add(receiver);
    }

    public void unregisterAll() {
        for (BroadcastReceiver receiver : receivers) {
            // An already-unregistered receiver throws; catching it lets the rest still be
            // unregistered.
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // Already unregistered.
            }
        }
        // Emptied so a later call does not try these receivers again.
        receivers.clear();
    }
}
