/*
 * Copies values from a response map into a shared PersistentStore, and mode decides which keys are
 * handled. Every write happens while holding the store's own lock.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public final class DataUpdateListener implements RequestCallback {
    public final byte mode;

    public DataUpdateListener(PersistentStore persistentStore, byte mode) {
        this.mode = mode;
        this.store = persistentStore;
    }

    @Override // unnamed.RequestCallback
    public final void onDataReceived(Object obj, Map map) {
        switch (this.mode) {
            case 0:
                // Mode 0 accepts only a non-empty persistentData string and also pushes it into
                // the registry's settings.
                if (map != null && map.containsKey("persistentData")
                        && !TextUtils.isEmpty((CharSequence) map.get("persistentData"))) {
                    PersistentStore persistentStore = this.store;
                    String str = (String) map.get("persistentData");
                    synchronized (persistentStore) {
                        persistentStore.persistentData = str;
                        AdServiceRegistry.INSTANCE.stateHolder.getSettings().setPersistentData(persistentStore.persistentData);
                    }
                }
                return;
            default:
                if (map != null && map.containsKey("extras")) {
                    // A missing or non-numeric expires value leaves the expiry at Long.MAX_VALUE,
                    // while expires "3600" gives 3600.
                    long jMax = Long.MAX_VALUE;
                    if (map.containsKey("expires")) {
                        try {
                            jMax = Long.parseLong((String) map.get("expires"));
                        } catch (NumberFormatException unused) {
                        }
                    }
                    PersistentStore persistentStore = this.store;
                    String str = (String) map.get("extras");
                    // Extras and their expiry are written together under the lock before
                    // persist(), so code that locks the same store sees them change as one step.
                    synchronized (persistentStore) {
                        persistentStore.extras = str;
                        persistentStore.extrasExpiry = jMax;
                        persistentStore.persist();
                    }
                }
                return;
        }
    }

    public final PersistentStore store;
}
