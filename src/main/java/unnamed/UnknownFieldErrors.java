package unnamed;

/** The error a generated serializer raises: g, for an element index its type does not have. */
public final class UnknownFieldErrors {
    private UnknownFieldErrors() {
    }

    public static void g(int index) {
        SerializationErrors.unknownIndex(index);
    }
}
