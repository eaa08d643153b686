package unnamed;

/** A constant that Utf8Codec reads so that this holder is loaded with it. */
public final class ConstantsHolder2 {
    public static final int VALUE = 0;

    private ConstantsHolder2() {
    }
}
