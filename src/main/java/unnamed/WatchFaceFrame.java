package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** One watch face frame as the frames service lists it: its id and the rest of its JSON fields. */
public final class WatchFaceFrame {
    public final String id;
    public final JSONObject json;

    public WatchFaceFrame(JSONObject json) throws JSONException {
        this.id = json.getString("id");
        this.json = json;
    }

    public static Serializer serializer() {
        return Serializer.INSTANCE;
    }

    /** Turns a frame back into the JSON it was read from. */
    public static final class Serializer {
        public static final Serializer INSTANCE = new Serializer();

        private Serializer() {
        }

        public JSONObject toJson(WatchFaceFrame frame) {
            return frame.json;
        }
    }
}
