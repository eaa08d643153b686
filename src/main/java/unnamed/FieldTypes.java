/*
 * Shared map-entry type pairing string keys with int64 values.
 */
package unnamed;

public abstract class FieldTypes {

    public static final MapEntryTypes STRING_INT64_TYPES =
            new MapEntryTypes(
                    ProtoFieldType.STRING,
                    ProtoFieldType.INT64);
}
