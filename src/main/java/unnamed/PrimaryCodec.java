package unnamed;

import java.util.LinkedHashMap;

/** The tasks started for pieces of work, by work key. */
public final class PrimaryCodec {

    public final Object entries = new LinkedHashMap<WorkKey, ConnectionTask>();

    public ConnectionTask lookup(WorkKey key) {
        return (ConnectionTask) ((LinkedHashMap) this.entries).remove(key);
    }

    public ConnectionTask lookupCached(WorkKey key) {
        return (ConnectionTask) ((LinkedHashMap) this.entries).get(key);
    }
}
