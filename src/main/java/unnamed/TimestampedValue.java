/*
 * Immutable pairing of a payload with a timestamp fixed at construction.
 */
package unnamed;

public final class TimestampedValue {
    public final PayloadType value;
    public final long timestamp;

    public TimestampedValue(long timestamp, PayloadType value) {
        this.timestamp = timestamp;
        this.value = value;
    }
}
