package unnamed;

/** A clock that events are stamped with; now is a monotonic mark in nanoseconds. */
public interface TimeSource {
    long getTime();

    static long now() {
        return System.nanoTime();
    }
}
