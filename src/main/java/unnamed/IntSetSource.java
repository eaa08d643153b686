package unnamed;

/** Keyframes by time in milliseconds (table), and the animation's length (extra). */
public final class IntSetSource {
    public final IntSetTable table;
    public final int extra;

    public IntSetSource(IntSetTable table, int extra) {
        this.table = table;
        this.extra = extra;
    }
}
