package unnamed;

/** The style text is laid out in; hasSameLayoutAttributes tells whether a new style changes the layout. */
public interface TextStyleSpec {
    default boolean hasSameLayoutAttributes(TextStyleSpec other) {
        return equals(other);
    }
}
