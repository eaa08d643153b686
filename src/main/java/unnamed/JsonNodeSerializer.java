package unnamed;

/** Reads any JSON text as a tree of nodes. */
public final class JsonNodeSerializer {
    public static final JsonNodeSerializer INSTANCE = new JsonNodeSerializer();

    private JsonNodeSerializer() {
    }
}
