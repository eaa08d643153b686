package unnamed;

/** The generated method of a lite message, from its 1-based number to its 0-based index. */
public final class MethodIds {
    private MethodIds() {
    }

    public static int ordinal(int method) {
        return method - 1;
    }
}
