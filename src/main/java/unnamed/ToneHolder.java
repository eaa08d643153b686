package unnamed;

import java.util.HashMap;

/** An ad request: its payload, and the map of targets registered for its lifecycle. */
public class ToneHolder {
    public Object payload;
    public final Object map = new HashMap();
}
