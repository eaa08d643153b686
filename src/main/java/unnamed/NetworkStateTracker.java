/*
 * Tracker built on BaseTracker that keeps a context, config, listener and the system
 * TelephonyManager. A static table maps each NetworkInfo.DetailedState onto a coarser
 * ConnectionState: connected, connecting, disconnecting, disconnected or suspended. The table is
 * filled once when the class loads and is shared by every instance.
 */
package unnamed;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

public final class NetworkStateTracker extends BaseTracker {
    /**
     * Keyed by DetailedState.ordinal(); SparseArray.get returns null for any state not put here.
     */
    public static final SparseArray CONNECTION_STATE_MAP;
    /** Loads an ad request with its extras. */
    public interface RequestLoader {
        AdRequestTask load(Bundle extras);
    }

    public int connectionState = 0;
    /** What ad requests are loaded with; none while ads are not served. */
    public RequestLoader requestLoader;
    public final Context context;
    public final TrackerConfig config;
    public final TrackerListener listener;
    public final TelephonyManager telephonyManager;

    static {
        SparseArray sparseArray = new SparseArray();
        CONNECTION_STATE_MAP = sparseArray;
        sparseArray.put(NetworkInfo.DetailedState.CONNECTED.ordinal(), ConnectionState.CONNECTED);
        SparseArray sparseArray2 = CONNECTION_STATE_MAP;
        // Authenticating, connecting, obtaining an IP address, the captive portal check and
        // verifying a poor link all count as connecting.
        int ordinal = NetworkInfo.DetailedState.AUTHENTICATING.ordinal();
        ConnectionState connecting = ConnectionState.CONNECTING;
        sparseArray2.put(ordinal, connecting);
        CONNECTION_STATE_MAP.put(NetworkInfo.DetailedState.CONNECTING.ordinal(), connecting);
        CONNECTION_STATE_MAP.put(NetworkInfo.DetailedState.OBTAINING_IPADDR.ordinal(), connecting);
        CONNECTION_STATE_MAP.put(NetworkInfo.DetailedState.DISCONNECTING.ordinal(), ConnectionState.DISCONNECTING);
        SparseArray sparseArray3 = CONNECTION_STATE_MAP;
        // Blocked, disconnected, failed, idle and scanning all collapse into disconnected.
        int ordinal2 = NetworkInfo.DetailedState.BLOCKED.ordinal();
        ConnectionState disconnected = ConnectionState.DISCONNECTED;
        sparseArray3.put(ordinal2, disconnected);
        CONNECTION_STATE_MAP.put(NetworkInfo.DetailedState.DISCONNECTED.ordinal(), disconnected);
        CONNECTION_STATE_MAP.put(NetworkInfo.DetailedState.FAILED.ordinal(), disconnected);
        CONNECTION_STATE_MAP.put(NetworkInfo.DetailedState.IDLE.ordinal(), disconnected);
        CONNECTION_STATE_MAP.put(NetworkInfo.DetailedState.SCANNING.ordinal(), disconnected);
        CONNECTION_STATE_MAP.put(NetworkInfo.DetailedState.SUSPENDED.ordinal(), ConnectionState.SUSPENDED);
        CONNECTION_STATE_MAP.put(NetworkInfo.DetailedState.CAPTIVE_PORTAL_CHECK.ordinal(), connecting);
        CONNECTION_STATE_MAP.put(NetworkInfo.DetailedState.VERIFYING_POOR_LINK.ordinal(), connecting);
    }

    /**
     * viewHolder2 and purchaseState are used only by the BaseTracker constructor.
     */
    public NetworkStateTracker(Context context, TrackerConfig config, TrackerListener listener, Pair3 viewHolder2, PurchaseState purchaseState) {
        super(viewHolder2, purchaseState);
        this.context = context;
        this.config = config;
        this.listener = listener;
        // "phone" is the value of Context.TELEPHONY_SERVICE; the cast expects that service to be a
        // TelephonyManager.
        this.telephonyManager = (TelephonyManager) context.getSystemService("phone");
    }
}
