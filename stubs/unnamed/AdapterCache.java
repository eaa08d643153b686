package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** Stand-in: the ads SDK's bidding adapters already made, by name, and their maker. */
public final class AdapterCache {
    public final IRtbAdapterCreator creator;
    public final ConcurrentHashMap<String, RtbAdapter> adapters = new ConcurrentHashMap<>();

    public AdapterCache(IRtbAdapterCreator creator) {
        this.creator = creator;
    }
}
