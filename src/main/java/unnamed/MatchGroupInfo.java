package unnamed;

/** One group of a pattern match: the text it matched and where, from start to end. */
public final class MatchGroupInfo {
    public final String value;
    public final int start;
    public final int end;

    public MatchGroupInfo(String value, int start, int end) {
        this.value = value;
        this.start = start;
        this.end = end;
    }
}
