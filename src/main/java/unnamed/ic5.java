package unnamed;

/** The error a generated serializer raises, under its shrunk name: g, for an element index its type does not have. */
public final class ic5 {
    private ic5() {
    }

    public static void g(int index) {
        SerializationErrors.unknownIndex(index);
    }
}
