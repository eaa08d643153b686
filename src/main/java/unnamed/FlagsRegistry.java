package unnamed;

/**
 * Stand-in: what loads the measurement flags before one is read. The flag service is not rebuilt
 * (see FlagsClient), so there is nothing to load: supplier gives the flags client as it is.
 */
public final class FlagsRegistry {
    public static final ValueSupplier2 supplier = new ValueSupplier2() {
        @Override
        public Object get() {
            return FlagsClient.instance;
        }
    };

    private FlagsRegistry() {
    }
}
