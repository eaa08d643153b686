package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.concurrent.Callable;

/** Reads a phone state in the background (kind 3: whether mobile data is on; false when it can't be read). */
public final class TelephonyTask implements Callable<Boolean> {
    public final TelephonyManager telephonyManager;
    public final Context context;
    public final byte kind;

    public TelephonyTask(TelephonyManager telephonyManager, Context context, byte kind) {
        this.telephonyManager = telephonyManager;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Boolean call() {
        if (telephonyManager == null) {
            return false;
        }
        try {
            return telephonyManager.isDataEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }
}
