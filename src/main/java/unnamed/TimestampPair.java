package unnamed;

/** Two ints: high goes to the high half of the packed long, low to the low half. */
public final class TimestampPair {
    public final int high;
    public final int low;

    public TimestampPair(int high, int low) {
        this.high = high;
        this.low = low;
    }
}
