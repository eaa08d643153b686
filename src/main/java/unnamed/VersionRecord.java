package unnamed;

/** The version recorded in a stored file: a JSON object {"version": n}. */
public final class VersionRecord {
    public static final Companion Companion = new Companion();

    public final int version;

    public VersionRecord(int version) {
        this.version = version;
    }

    public static final class Companion {
        public Deserializer serializer() {
            return Serializer.INSTANCE;
        }
    }

    /** Reads the record; a missing or non-numeric version is an error. */
    public static final class Serializer implements Deserializer {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public Object read(JsonNode node) {
            JsonNode version = JsonNodes.asMap(node).get("version");
            Integer value = version == null ? null : JsonNodes.toIntOrNull(JsonNodes.asPrimitive(version));
            if (value == null) {
                throw new JsonException("Field 'version' is required");
            }
            return new VersionRecord(value);
        }
    }
}
