package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Something on screen that is refreshed every two seconds while it is shown (DispatchTask3 kind
 * 16 calls refresh() and posts itself again on handler).
 */
public abstract class RefreshTarget {

    public final Handler handler = new Handler(Looper.getMainLooper());

    public abstract void refresh();
}
