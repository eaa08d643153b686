package unnamed;

/** The wall clock and the session clock, handed out together. */
public final class ClockPair {

    public final TimeProvider timeProvider;
    public final SessionClock sessionClock;

    public ClockPair(TimeProvider timeProvider, SessionClock sessionClock) {
        this.timeProvider = timeProvider;
        this.sessionClock = sessionClock;
    }
}
