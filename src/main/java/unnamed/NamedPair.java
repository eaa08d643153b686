package unnamed;

/** Two names taken together: first and second. */
public final class NamedPair {
    public final String first;
    public final String second;

    public NamedPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
