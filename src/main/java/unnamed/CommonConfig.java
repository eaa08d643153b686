package unnamed;

import android.util.JsonReader;

import java.io.IOException;

/** The common part of an ad server response: when its normalisation started and ended. */
public final class CommonConfig {

    public long normalizeStart;
    public long normalizeEnd;

    public CommonConfig(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if ("normalize_start".equals(name)) {
                this.normalizeStart = reader.nextLong();
            } else if ("normalize_end".equals(name)) {
                this.normalizeEnd = reader.nextLong();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }
}
