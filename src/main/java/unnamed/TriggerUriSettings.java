package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;

/**
 * The stored trigger URI state: the last trigger URI with its time, and the time each URI source
 * last triggered, kept in one preferences file.
 */
public class TriggerUriSettings {

    /** A string kept under one key. */
    public final class StringValue {
        public final String key;

        public StringValue(String key) {
            this.key = key;
        }

        public String get() {
            return getPreferences().getString(key, null);
        }

        public void set(String value) {
            getPreferences().edit().putString(key, value).apply();
        }
    }

    /** A long kept under one key; 0 until set. */
    public final class LongValue {
        public final String key;

        public LongValue(String key) {
            this.key = key;
        }

        public long get() {
            return getPreferences().getLong(key, 0L);
        }

        public void set(long value) {
            getPreferences().edit().putLong(key, value).apply();
        }
    }

    /** Keeps the URI sources' arrays that a Bundle holds. */
    public final class BundleStore {
        public void write(Bundle bundle) {
            SharedPreferences.Editor editor = getPreferences().edit();
            int[] sources = bundle.getIntArray("uriSources");
            long[] timestamps = bundle.getLongArray("uriTimestamps");
            StringBuilder joined = new StringBuilder();
            for (int i = 0; sources != null && timestamps != null && i < sources.length; i++) {
                joined.append(i == 0 ? "" : ",").append(sources[i]).append(':').append(timestamps[i]);
            }
            editor.putString("uri_sources", joined.toString());
            editor.apply();
        }
    }

    public final Context context;
    public final StringValue triggerUri = new StringValue("trigger_uri");
    public final LongValue triggerTimestamp = new LongValue("trigger_uri_timestamp");
    public final BundleStore store = new BundleStore();

    public TriggerUriSettings(Context context) {
        this.context = context;
    }

    public SharedPreferences getPreferences() {
        return context.getSharedPreferences("measurement.trigger_uri", Context.MODE_PRIVATE);
    }

    /** The stored source to time pairs, read back from what store wrote. */
    public SparseArray getUriSources() {
        SparseArray sources = new SparseArray();
        String joined = getPreferences().getString("uri_sources", "");
        for (String pair : joined.split(",")) {
            int colon = pair.indexOf(':');
            if (colon > 0) {
                sources.put(Integer.parseInt(pair.substring(0, colon)), Long.parseLong(pair.substring(colon + 1)));
            }
        }
        return sources;
    }
}
