package unnamed;

import java.time.Clock;

/** Services shared by the client code: the wall clock that call timestamps are read from. */
public final class Services {
    public static final Clock clock = Clock.systemUTC();

    private Services() {
    }
}
