package unnamed;

/** Makes the adapter of a type, or null for a type it does not handle. */
public interface TypeAdapterFactory2 {
    TypeAdapter create(JsonContext gson, TypeToken type);
}
