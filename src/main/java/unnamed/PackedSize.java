package unnamed;

/** A width and height packed into one long (width in the high 32 bits). */
public final class PackedSize {
    public final long value;

    public PackedSize(long value) {
        this.value = value;
    }
}
