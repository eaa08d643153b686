package unnamed;

/** Where a text field's label sits: inside the field, or above it once the field is used. */
public enum LabelPosition {
    Inside, Above
}
