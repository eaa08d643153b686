package unnamed;

public abstract class FieldTypes {

    public static final MapEntryTypes STRING_INT64_TYPES =
            new MapEntryTypes(
                    WireFieldType.STRING,
                    WireFieldType.INT64);
}
