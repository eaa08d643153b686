package unnamed;

/** The Android composition locals: the view that hosts the composition (LOCAL_VIEW, also localView) and its context. */
public final class AndroidLocals {
    public static final Object LOCAL_VIEW = new LocalKey("LocalView");
    public static final Object localView = LOCAL_VIEW;
    public static final Object localContext = new LocalKey("LocalContext");

    private AndroidLocals() {
    }

    /** A composition local, known by its name. */
    public static final class LocalKey {
        public final String name;

        public LocalKey(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
