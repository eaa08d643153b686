package unnamed;

/** A drag that ended: the velocity it ended with, x and y packed as two floats. */
public final class StopEvent {
    public final long velocity;

    public StopEvent(long velocity) {
        this.velocity = velocity;
    }
}
