package unnamed;

/** Shared empty values. */
public final class s3c {
    private s3c() {
    }

    /** An empty marker, kept where there is no context. */
    public static final Object f = new Object();
}
