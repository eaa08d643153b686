package unnamed;

/** A JSON element descriptor that is built only when first used, from its definition. */
public final class JsonAdapterWrapper {

    public final JsonElementDefinition2 definition;

    public JsonAdapterWrapper(JsonElementDefinition2 definition) {
        this.definition = definition;
    }
}
