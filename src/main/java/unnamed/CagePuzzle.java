package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Several holders in one class, each used through its own members:
 * <ul>
 * <li>a cage puzzle: each cell's cage, and per cage its target, operator, first cell and size;</li>
 * <li>the in-process broadcaster that getInstance and forContext return, which hands an intent
 * to every receiver registered for its action, on the main thread;</li>
 * <li>a request built from a LauncherDataStore builder;</li>
 * <li>a result that is set once, by onSuccess, or by onFailure or setException;</li>
 * <li>a drop shadow's properties, a paragraph's intrinsic width, and a service with its
 * executor.</li>
 * </ul>
 */
public class CagePuzzle {

    private static CagePuzzle broadcaster;

    public int[] cellCage;
    public int[] cellCount;
    public int[] firstCell;
    public int[] op;
    public int[] target;

    public Object color;
    public Object opacity;
    public Object direction;
    public Object distance;
    public Object radius;

    public Object serviceProvider;
    public Object executor;
    public Object primary;
    public LauncherDataStore request;
    public float maxWidth;

    public boolean done;
    public Object result;
    public Throwable failure;

    private Context appContext;
    private Handler mainHandler;
    private final List<Object[]> receivers = new ArrayList<>();

    public CagePuzzle() {
    }

    public CagePuzzle(LauncherDataStore request) {
        this.request = request;
    }

    public static synchronized CagePuzzle getInstance(Context context) {
        if (broadcaster == null) {
            broadcaster = new CagePuzzle();
            broadcaster.appContext = context.getApplicationContext();
            broadcaster.mainHandler = new Handler(Looper.getMainLooper());
        }
        return broadcaster;
    }

    public static CagePuzzle forContext(Context context) {
        return getInstance(context);
    }

    public void register(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (receivers) {
            receivers.add(new Object[]{receiver, filter});
        }
    }

    public void unregister(BroadcastReceiver receiver) {
        synchronized (receivers) {
            for (int i = receivers.size() - 1; i >= 0; i--) {
                if (receivers.get(i)[0] == receiver) {
                    receivers.remove(i);
                }
            }
        }
    }

    /** True when some receiver's filter has the intent's action. */
    public boolean dispatch(Intent intent) {
        List<BroadcastReceiver> matched = new ArrayList<>();
        synchronized (receivers) {
            for (Object[] entry : receivers) {
                if (((IntentFilter) entry[1]).hasAction(intent.getAction())) {
                    matched.add((BroadcastReceiver) entry[0]);
                }
            }
        }
        for (BroadcastReceiver receiver : matched) {
            mainHandler.post(() -> receiver.onReceive(appContext, intent));
        }
        return !matched.isEmpty();
    }

    public float getMaxWidth() {
        return maxWidth;
    }

    /** A paragraph's fonts resolve at once here, so none is ever left stale. */
    public boolean hasStaleFonts() {
        return false;
    }

    public synchronized void onSuccess(ResultHolder3 value) {
        if (!done) {
            done = true;
            result = value;
        }
    }

    public synchronized void onFailure(Throwable throwable) {
        setException(throwable);
    }

    public synchronized void setException(Throwable throwable) {
        if (!done) {
            done = true;
            failure = throwable;
        }
    }
}
