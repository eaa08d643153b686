package unnamed;

/** Errors in protobuf data where no checked exception can be thrown. */
public final class ProtoErrors {
    private ProtoErrors() {
    }

    public static void report(Exception error) {
        throw new IllegalStateException(error);
    }
}
