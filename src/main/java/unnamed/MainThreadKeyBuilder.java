package unnamed;

/** The image loader's shared text builder, for the keys and log lines built on the main thread. */
public final class MainThreadKeyBuilder {
    public static final StringBuilder a = new StringBuilder();

    private MainThreadKeyBuilder() {
    }
}
