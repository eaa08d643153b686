package unnamed;

/** An offset in pixels packed in a long: x in the high 32 bits, y in the low. */
public final class PackedOffset {
    public final long packed;

    public PackedOffset(long packed) {
        this.packed = packed;
    }

}
