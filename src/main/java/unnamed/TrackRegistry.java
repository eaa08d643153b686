package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** The track providers in use, set once they are known. */
public final class TrackRegistry {
    public static final AtomicReference current = new AtomicReference();

    private TrackRegistry() {
    }
}
