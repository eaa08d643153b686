package unnamed;

/** How a proto field's integer is written: as a varint, zigzag-signed, or in fixed width. */
public enum IntEncoding {
    DEFAULT,
    SIGNED,
    FIXED
}
