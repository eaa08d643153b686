package unnamed;

import com.calroro.computerlauncher2.FileExplorerApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The watch face frames: the list last fetched (frames), the files under the app's cache that keep
 * it and each frame, the client that fetches it, and the lock that lets one refresh run at a time.
 */
public final class WatchFaceRepository {
    public static final SharedLock refreshMutex = new SharedLock(1);
    public static final StateCell frames = StateFlows.of(Collections.emptyList());
    public static final FeatureHolder api = new FeatureHolder((TokenSupplier) () -> null,
            new ClientConfig(new ClientConfigBuilder()), (byte) 0);
    public static final Json json = new Json();

    private WatchFaceRepository() {
    }

    /** Encodes a frame to the text that is saved. */
    public static final class Json {
        public String encode(WatchFaceFrame.Serializer serializer, WatchFaceFrame frame) {
            return serializer.toJson(frame).toString();
        }
    }

    public static File cacheDir() {
        File dir = new File(FileExplorerApp.getAppContext().getCacheDir(), "watchfaces");
        dir.mkdirs();
        return dir;
    }

    public static File frameFile(String id) {
        return new File(cacheDir(), "frame_" + id + ".json");
    }

    /** The file's text, or null when it is missing or cannot be read. */
    public static String readText(File file) {
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static void writeText(File file, String text) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The frames of a JSON array, or of an object's "frames" array; null when the text is no such list. */
    public static List<WatchFaceFrame> parseFrames(String text) {
        try {
            Object root = new org.json.JSONTokener(text).nextValue();
            JSONArray array = root instanceof JSONObject ? ((JSONObject) root).getJSONArray("frames") : (JSONArray) root;
            ArrayList<WatchFaceFrame> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(new WatchFaceFrame(array.getJSONObject(i)));
            }
            return list;
        } catch (JSONException | ClassCastException e) {
            return null;
        }
    }
}
