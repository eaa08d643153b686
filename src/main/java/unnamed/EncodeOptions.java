package unnamed;

import java.util.HashMap;

/** Named options of an encoder. */
public final class EncodeOptions {

    public final HashMap<String, Object> values = new HashMap<>();
}
