package unnamed;

import android.os.IBinder;

/**
 * The outcome of resolving the signed-in account: its result and the accessor's binder.
 */
public class AccountResolution {
    public ConnectionResult result;
    public IBinder binder;
}
