package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Values by key that a piece of background work reports, such as its progress. */
public final class TaggedPayload {
    public final Map<String, Object> values;

    public TaggedPayload(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }

    @Override
    public String toString() {
        return "Data " + values;
    }
}
