package unnamed;

/** The key under which a timeout is scheduled and cancelled. */
public final class TimeoutKey {

    public final String id;

    public TimeoutKey(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TimeoutKey && ((TimeoutKey) other).id.equals(this.id);
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }
}
