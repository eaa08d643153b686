package unnamed;

/** A timeout that never runs out: setting a deadline or timeout on it changes nothing. */
public final class NoTimeout extends Timeout {
    @Override
    public Timeout setDeadline(long deadline) {
        return this;
    }

    @Override
    public Timeout setTimeout(long timeout) {
        return this;
    }

    @Override
    public void throwIfReached() {
    }
}
