package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of entries with its settings: entriesFrom gives the entries from an origin on (all of
 * them for none).
 */
public class FrameOptions {
    public final ArrayList<Entry2> entries = new ArrayList<>();
    public Object settings;

    public List entriesFrom(Integer origin) {
        if (origin == null) {
            return new ArrayList<>(entries);
        }
        ArrayList<Entry2> result = new ArrayList<>();
        for (Entry2 entry : entries) {
            if (entry.index >= origin) {
                result.add(entry);
            }
        }
        return result;
    }

    public Object settings() {
        return settings;
    }
}
