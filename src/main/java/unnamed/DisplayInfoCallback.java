package unnamed;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

/**
 * TelephonyCallback for monitoring the override network type.
 */
public final class DisplayInfoCallback extends TelephonyCallback
        implements TelephonyCallback.DisplayInfoListener {

    public final NetworkModeListener callback;

    public DisplayInfoCallback(NetworkModeListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        // Runs on every display info change, not only when the override type changes.
        int overrideType = info.getOverrideNetworkType();
        // Override types 3, 4 and 5 are the NR (5G) ones
        boolean is5g = overrideType == 3
                || overrideType == 4
                || overrideType == 5;
        // Reports 10 for the NR override types and 5 for every other value, including no override.
        callback.notifyMode(is5g ? 10 : 5);
    }
}
