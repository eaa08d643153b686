/*
 * Fragment that keeps named LifecycleCallback objects in helpers and relays its own lifecycle to
 * them. onCreate restores the helpers' state from the Bundle, and onSaveInstanceState saves it.
 * onStart, onResume, onStop and onDestroy first set helpers.state to 2, 3, 4 and 5, then walk the
 * registered callbacks, so each callback runs after the new state is recorded. Callbacks are
 * stored under a string key and fetched by key with a requested type.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class LifecycleHostFragment extends BaseFragment implements LifecycleFragment {
    /**
     * Static and weakly keyed, so an entry is dropped once its key is no longer strongly
     * reachable.
     */
    public static final WeakHashMap instances = new WeakHashMap();
    /**
     * Holds the callback map and the lifecycle state number that all the forwarding methods share.
     */
    public final FlagFactory helpers = new FlagFactory();

    @Override // unnamed.LifecycleFragment
    public final void addCallback(String str, LifecycleCallback callback) {
        this.helpers.addCallback(str, callback);
    }

    @Override // unnamed.LifecycleFragment
    public final LifecycleCallback getCallbackOrNull(Class cls, String str) {
        // Returns null when no callback has the key, because Class.cast passes null through. A
        // stored callback that is not an instance of cls makes Class.cast throw
        // ClassCastException.
        return (LifecycleCallback) cls.cast(((Map) this.helpers.callbacks).get(str));
    }

    @Override // unnamed.LifecycleFragment
    public final Activity getLifecycleActivity() {
        return getActivity();
    }

    @Override // unnamed.BaseFragment
    public final void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
        super.dump(str, fileDescriptor, printWriter, strArr);
        for (LifecycleCallback callback : (Collection<LifecycleCallback>) ((Map) this.helpers.callbacks).values()) {
            callback.getClass();
        }
    }

    @Override // unnamed.BaseFragment
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Passes the request code, result code and data to every registered callback, in the map's
        // iteration order.
        for (LifecycleCallback callback : (Collection<LifecycleCallback>) ((Map) this.helpers.callbacks).values()) {
            callback.onActivityResult(i, i2, intent);
        }
    }

    @Override // unnamed.BaseFragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.helpers.restoreState(bundle);
    }

    @Override // unnamed.BaseFragment
    public final void onResume() {
        super.onResume();
        FlagFactory flagFactory = this.helpers;
        flagFactory.state = 3;
        Iterator it = ((Map) flagFactory.callbacks).values().iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).onResume();
        }
    }

    @Override // unnamed.BaseFragment
    public final void onSaveInstanceState(Bundle bundle) {
        this.helpers.saveState(bundle);
    }

    @Override // unnamed.BaseFragment
    public final void onStop() {
        super.onStop();
        FlagFactory flagFactory = this.helpers;
        flagFactory.state = 4;
        Iterator it = ((Map) flagFactory.callbacks).values().iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).onStop();
        }
    }

    @Override // unnamed.BaseFragment
    public final void onDestroy() {
        super.onDestroy();
        FlagFactory flagFactory = this.helpers;
        flagFactory.state = 5;
        Iterator it = ((Map) flagFactory.callbacks).values().iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).getClass();
        }
    }

    @Override // unnamed.BaseFragment
    public final void onStart() {
        super.onStart();
        FlagFactory flagFactory = this.helpers;
        flagFactory.state = 2;
        Iterator it = ((Map) flagFactory.callbacks).values().iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).onStart();
        }
    }
}
