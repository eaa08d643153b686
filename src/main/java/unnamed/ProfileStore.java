package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** A launcher widget profile as stored: its entries by key, kept as JSON in the "profiles" preferences. */
public final class ProfileStore {
    public final Map<String, JsonNode> content;

    public ProfileStore(Map<String, JsonNode> content) {
        this.content = content;
    }

    /** The stored profile with this id, or null when there is none or it cannot be read. */
    public static ProfileStore load(Context context, String id) {
        String text = context.getSharedPreferences("profiles", Context.MODE_PRIVATE).getString(id, null);
        if (text == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            LinkedHashMap<String, JsonNode> entries = new LinkedHashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                entries.put(key, JsonNodes.wrap(json.get(key)));
            }
            return new ProfileStore(entries);
        } catch (JSONException e) {
            return null;
        }
    }
}
