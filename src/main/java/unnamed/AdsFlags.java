package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The ads SDK's settings: e.c.a(flag) reads a flag, its default when none was set. */
public final class AdsFlags {
    /** Reads flags from the stored values. */
    public static final class Reader {
        public final Map<String, Object> values = new HashMap<>();

        public synchronized Object a(AdsFlag flag) {
            Object value = values.get(flag.key);
            return value != null ? value : flag.defaultValue;
        }
    }

    public final Reader c = new Reader();

    public static final AdsFlags e = new AdsFlags();
}
