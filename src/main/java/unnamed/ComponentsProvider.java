/*
 * Supplies one shared provider whose getTracks builds a new one-element array holding
 * DefaultTrackEntries.primary on every call.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ComponentsProvider implements TrackProvider {
    public static final ComponentsProvider instance;

    static {
        instance = new ComponentsProvider();
    }

    @Override
    public final TrackEntry[] getTracks() {
        AtomicReference registry = TrackRegistry.current;
        return new TrackEntry[]{DefaultTrackEntries.primary};
    }
}
