package unnamed;

/** A snapshot of a composition local's four values, remembered until the local changes. */
public final class LocalSize {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public LocalSize(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
