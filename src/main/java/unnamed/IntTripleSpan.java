package unnamed;

/** A subtitle span with three numbers (such as a text emphasis mark, its fill and position). */
public final class IntTripleSpan {
    public static final String KEY_FIRST = "0";
    public static final String KEY_SECOND = "1";
    public static final String KEY_THIRD = "2";

    public final int first;
    public final int second;
    public final int third;

    public IntTripleSpan(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
