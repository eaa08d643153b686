package unnamed;

/**
 * The seek points around a seek target: first at or before it, second after it (the same point
 * when the target is exact).
 */
public final class SeekPointPair {
    public final TimePoint first;
    public final TimePoint second;

    public SeekPointPair(TimePoint first, TimePoint second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SeekPointPair)) {
            return false;
        }
        SeekPointPair other = (SeekPointPair) o;
        return first.equals(other.first) && second.equals(other.second);
    }

    @Override
    public int hashCode() {
        return 31 * first.hashCode() + second.hashCode();
    }

    @Override
    public String toString() {
        return "[" + first + (first.equals(second) ? "" : ", " + second) + "]";
    }
}
