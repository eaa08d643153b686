package unnamed;

/** Maps offsets between a text field's text and the text it shows after a visual transform. */
public interface OffsetMapping {
}
