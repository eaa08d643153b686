package unnamed;

import java.util.HashMap;

/** Ads loaded ahead of time, by slot ("interstitial" ...); a slot is taken out when used. */
public final class CacheLoader {
    public volatile boolean enabled = true;
    private final HashMap<String, Object> ads = new HashMap<>();

    public synchronized void put(String slot, Object ad) {
        ads.put(slot, ad);
    }

    /** The ad loaded for the slot, or null; it is no longer kept. */
    public synchronized Object get(String slot) {
        return ads.remove(slot);
    }
}
