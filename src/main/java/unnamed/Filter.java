package unnamed;

/** A filter over a block of data, starting at an index into it. */
public abstract class Filter {
    public final byte[] data;
    public final int index;

    public Filter(byte[] data, int index) {
        this.data = data;
        this.index = index;
    }
}
