package unnamed;

import android.content.Context;

import com.calroro.computerlauncher2.FileExplorerApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The watch face designs: the catalog saved as designs.json (loaded once into designs), and the
 * designs installed on the device, both by design id.
 */
public final class DesignRepository {
    /** A catalog design with its id. */
    public static final class Design extends Dispatcher {
        public final String id;

        public Design(String id) {
            this.id = id;
        }
    }

    /** The loaded catalog, set at most once while empty. */
    public static final class DesignList {
        private List value;

        public synchronized List getValue() {
            return value;
        }

        public synchronized boolean compareAndSet(List expected, List update) {
            if (value != expected) {
                return false;
            }
            value = update;
            return true;
        }
    }

    public static final DesignList designs = new DesignList();
    public static final ConcurrentHashMap<String, InstalledDesign> installedDesigns = new ConcurrentHashMap<>();
    public static volatile Context appContext = FileExplorerApp.getAppContext();
    public static final DesignStore store = new DesignStore(designsDir());

    private DesignRepository() {
    }

    public static File designsDir() {
        Context context = appContext;
        return context == null ? new File("watchfacekit/designs") : new File(context.getFilesDir(), "watchfacekit/designs");
    }

    /** The file's text, or null when it can't be read. */
    public static String readText(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * The designs of a catalog: a JSON array of {id, name, label, description, store_url,
     * fallback_url}, the info's texts empty when missing; null when malformed.
     */
    public static List parseDesigns(String json) {
        try {
            JSONArray array = new JSONArray(json);
            ArrayList<Design> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Design design = new Design(item.getString("id"));
                design.name = item.optString("name", null);
                DesignInfo info = new DesignInfo();
                info.label = item.optString("label");
                info.description = item.optString("description");
                info.storeUrl = item.optString("store_url");
                info.fallbackUrl = item.optString("fallback_url");
                design.info = info;
                list.add(design);
            }
            return list;
        } catch (JSONException e) {
            return null;
        }
    }

    /** The catalog design with this id, or null (also while the catalog is not loaded). */
    public static Dispatcher findDesign(String designId) {
        List list = designs.getValue();
        if (list == null || designId == null) {
            return null;
        }
        for (Object item : list) {
            if (item instanceof Design && designId.equals(((Design) item).id)) {
                return (Dispatcher) item;
            }
        }
        return null;
    }
}
