package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The event bus's memory of subscriber methods: a, each subscriber class's methods once found;
 * b, up to four search states kept for reuse (guarded by the array itself).
 */
public final class SubscriberMethodFinder {
    public static final ConcurrentHashMap a = new ConcurrentHashMap();
    public static final MethodSearchState[] b = new MethodSearchState[4];

    private SubscriberMethodFinder() {
    }
}
