package unnamed;

/** Makes the adapter of a type, or null for a type it does not handle. */
public interface ShadedTypeAdapterFactory {
    TypeAdapter2 a(GsonCodec gson, JsonTypeToken type);
}
