package unnamed;

/** Compose stand-in: a text unit, packed as a long; 16 is the unspecified value. */
public final class TextUnitSpec {
    public long packed = 16;
}
