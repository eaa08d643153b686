package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The watch face sizes in grid units, by size key: the catalog saved as sizes.json beside the
 * designs (a JSON array of {id, width, height}), read on first use; none when it is missing or
 * malformed. aspectRatios holds a ratio set for a size key ahead of its spec.
 */
public final class SizeSpecs {
    /** The sizes of the catalog, read once. */
    public static final class Specs {
        private List<Schedule> value;

        public synchronized List<Schedule> getValue() {
            if (value == null) {
                value = parse(DesignRepository.readText(new File(DesignRepository.designsDir(), "sizes.json")));
            }
            return value;
        }
    }

    public static final ConcurrentHashMap<String, Float> aspectRatios = new ConcurrentHashMap<>();
    public static final Specs specs = new Specs();

    private SizeSpecs() {
    }

    static List<Schedule> parse(String json) {
        if (json == null) {
            return Collections.emptyList();
        }
        try {
            JSONArray array = new JSONArray(json);
            ArrayList<Schedule> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                list.add(new Schedule(item.getString("id"), item.getInt("width"), item.getInt("height")));
            }
            return list;
        } catch (JSONException e) {
            return Collections.emptyList();
        }
    }
}
