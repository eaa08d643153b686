package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Where events go: the logging backend's endpoint and API key (either may be null), and the
 * encodings that backend takes.
 */
public final class BackendDestination {
    public static final Set encodings = new HashSet();
    public final String endpoint;
    public final String key;

    static {
        encodings.add(new EncodingName("proto"));
        encodings.add(new EncodingName("json"));
    }

    public BackendDestination(String endpoint, String key) {
        this.endpoint = endpoint;
        this.key = key;
    }
}
