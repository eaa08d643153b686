package unnamed;

/** An entry of a list of frames: its index, its value and the index it continues from (origin). */
public final class Entry2 {
    public final int index;
    public final Object value;
    public final Integer origin;

    public Entry2(int index, Object value, Integer origin) {
        this.index = index;
        this.value = value;
        this.origin = origin;
    }
}
