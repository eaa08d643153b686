package unnamed;

/** A maker of filters over a block of data: createFilter makes the one for an index into it. */
public abstract class FilterBase {
    public final byte[] data;

    public FilterBase(byte[] data) {
        this.data = data;
    }

    public abstract Filter createFilter(int index, byte[] data);
}
