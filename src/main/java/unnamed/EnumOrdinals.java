package unnamed;

/** The position of a size mode in its declaration order. */
public final class EnumOrdinals {

    private EnumOrdinals() {
    }

    public static int ordinal(int mode) {
        return mode;
    }
}
