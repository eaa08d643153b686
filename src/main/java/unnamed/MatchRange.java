package unnamed;

/** Where the last match of a matcher was found: its start and end in the sequence. */
public final class MatchRange {
    public int start = -1;
    public int end = -1;
}
