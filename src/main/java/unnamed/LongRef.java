package unnamed;

/** A long that lambdas share and change (a drag's running offset, packed as two floats). */
public final class LongRef {
    public long value;
}
