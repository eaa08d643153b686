package unnamed;

import android.os.Bundle;

import java.util.HashMap;

/**
 * Three uses: a named feature flag with its default value (create); the lifecycle helpers of a
 * host fragment, kept by name, with the host's lifecycle state; and a games tip (kind, the
 * favourite game and the new one).
 */
public final class FlagFactory {
    public byte kind;
    public Object primary;
    public Object secondary;
    public String name;
    public boolean defaultValue;
    public final HashMap<String, Object> callbacks = new HashMap<>();
    public int state;
    public Object savedState;

    public FlagFactory() {
    }

    public FlagFactory(int kind, Object primary, Object secondary) {
        this.kind = (byte) kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    public static FlagFactory create(String name, boolean defaultValue) {
        FlagFactory flag = new FlagFactory();
        flag.name = name;
        flag.defaultValue = defaultValue;
        return flag;
    }

    public Object getValue() {
        return defaultValue;
    }

    /**
     * Adds a helper under name. A host that has already started replays its lifecycle to the
     * helper on the main thread, from its saved state up to the host's state.
     */
    public void addCallback(String name, Object callback) {
        if (callbacks.containsKey(name)) {
            throw new IllegalArgumentException("LifecycleCallback with tag " + name + " already added to this fragment.");
        }
        callbacks.put(name, callback);
        if (state > 0 && callback instanceof BundleSaver) {
            new android.os.Handler(android.os.Looper.getMainLooper())
                    .post(new ActivityTask(this, callback, name, (byte) 19));
        }
    }

    public void restoreState(Bundle bundle) {
        state = 1;
        savedState = bundle;
        for (java.util.Map.Entry<String, Object> entry : callbacks.entrySet()) {
            if (entry.getValue() instanceof BundleSaver) {
                ((BundleSaver) entry.getValue()).restoreState(bundle != null ? bundle.getBundle(entry.getKey()) : null);
            }
        }
    }

    public void saveState(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        for (java.util.Map.Entry<String, Object> entry : callbacks.entrySet()) {
            Bundle state = new Bundle();
            if (entry.getValue() instanceof BundleSaver) {
                ((BundleSaver) entry.getValue()).saveState(state);
            }
            bundle.putBundle(entry.getKey(), state);
        }
    }
}
