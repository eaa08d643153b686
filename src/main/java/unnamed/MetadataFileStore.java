package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Writes the metadata of a crash-report session into the session's folder: the custom keys
 * (keys.json, or internal-keys.json for the app's own) and the rollout assignments
 * (rollouts.json). A failed write is logged and the old file stays.
 */
public final class MetadataFileStore {

    public final File root;

    public MetadataFileStore(File root) {
        this.root = root;
    }

    public final File sessionFile(String sessionId, String name) {
        File dir = new File(root, sessionId);
        dir.mkdirs();
        return new File(dir, name);
    }

    public final void writeKeys(String sessionId, Map keys, boolean internal) {
        writeText(sessionFile(sessionId, internal ? "internal-keys.json" : "keys.json"),
                new JSONObject(keys).toString());
    }

    /** Each rollout is written as the JSON text of its toString(). */
    public final void write(String sessionId, List rollouts) {
        JSONArray list = new JSONArray();
        for (Object rollout : rollouts) list.put(String.valueOf(rollout));
        try {
            writeText(sessionFile(sessionId, "rollouts.json"), new JSONObject().put("rollouts", list).toString());
        } catch (JSONException e) {
            Logger3.logError("MetadataFileStore", e);
        }
    }

    public static void writeText(File file, String text) {
        File temp = new File(file.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger3.logError("MetadataFileStore", e);
            temp.delete();
            return;
        }
        if (!temp.renameTo(file)) temp.delete();
    }
}
