package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps which key each request code belongs to, the callback registered for each key, and results
 * that arrived while no callback was registered.
 */
public class ResultRegistry {
    public final HashMap<Integer, String> rcToKey = new HashMap<>();
    public final HashMap<String, RegistryEntry> keyToCallback = new HashMap<>();
    public final ArrayList<String> launchedKeys = new ArrayList<>();
    public final HashMap<String, Object> parsedPendingResults = new HashMap<>();
    public final Bundle pendingResults = new Bundle();

    /**
     * Hands a result to the key's callback when it is registered and was launched; otherwise keeps
     * the raw result, its code and data, for later. Returns false for a request code this registry
     * never issued.
     */
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = rcToKey.get(requestCode);
        if (key == null) {
            return false;
        }
        RegistryEntry entry = keyToCallback.get(key);
        if (entry != null && entry.callback != null && launchedKeys.remove(key)) {
            entry.callback.onResult(new ActivityResultValue(resultCode, data));
            return true;
        }
        parsedPendingResults.remove(key);
        pendingResults.putParcelable(key, new ActivityResult(resultCode, data));
        return true;
    }

    /** A result code and its data, as handed to a registered callback. */
    public static final class ActivityResultValue {
        public final int resultCode;
        public final Intent data;

        public ActivityResultValue(int resultCode, Intent data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }
}
