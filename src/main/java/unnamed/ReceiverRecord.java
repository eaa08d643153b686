/*
 * Pairs a broadcast receiver with its intent filter and two flags, registered and dead, that other
 * code sets; toString prints the receiver, the filter and a DEAD marker when dead is true.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public final class ReceiverRecord {
    public final IntentFilter filter;
    public final BroadcastReceiver receiver;
    public boolean registered;
    public boolean dead;

    public ReceiverRecord(IntentFilter intentFilter, BroadcastReceiver broadcastReceiver) {
        filter = intentFilter;
        receiver = broadcastReceiver;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(128);
        sb.append("Receiver{");
        sb.append(receiver);
        sb.append(" filter=");
        sb.append(filter);
        if (dead) {
            sb.append(" DEAD");
        }
        sb.append("}");
        return sb.toString();
    }
}
