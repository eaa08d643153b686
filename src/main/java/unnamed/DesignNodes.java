package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The watch faces placed on the desktop, by instance id: which design each shows and at what
 * size, as saved in the "watchfacekit_instances" preferences.
 */
public final class DesignNodes {
    private DesignNodes() {
    }

    /** The placed instance with this id, or null when there is none. */
    public static Analytics find(String nodeId) {
        Context context = DesignRepository.appContext;
        if (context == null || nodeId == null) {
            return null;
        }
        String saved = context.getSharedPreferences("watchfacekit_instances", Context.MODE_PRIVATE).getString(nodeId, null);
        if (saved == null) {
            return null;
        }
        try {
            JSONObject node = new JSONObject(saved);
            return new Analytics(nodeId, node.getString("design"), node.optString("size", null));
        } catch (JSONException e) {
            return null;
        }
    }

    /** Saves the instance under its id, as the watch face picker does when a design is picked. */
    public static void save(Analytics instance) {
        JSONObject node = new JSONObject();
        try {
            node.put("design", instance.designId).putOpt("size", instance.sizeKey);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        DesignRepository.appContext.getSharedPreferences("watchfacekit_instances", Context.MODE_PRIVATE)
                .edit().putString(instance.instanceData, node.toString()).apply();
    }
}
