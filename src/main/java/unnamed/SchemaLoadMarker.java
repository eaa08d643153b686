package unnamed;

/**
 * The message runtime's load marker: a parse reads a first, so the schema cache that parses use is
 * loaded by then; a is the count of schemas cached at that moment.
 */
public final class SchemaLoadMarker {
    public static final int a = SchemaCache.instance.schemaMap.size();
}
