package unnamed;

import android.content.Context;

/**
 * Stand-in for the billing library's client (renamed in the shrunk app): a lock (a), the app's
 * context (g) and the connection to the store's billing service (i), which is never made here.
 */
public class f10 {
    public final Object a = new Object();
    public final Context g;
    public zc8 i;

    public f10(Context context) {
        this.g = context;
    }
}
