package unnamed;

/** Asks the scrolling parents to bring a part of the content into view. */
public interface BringIntoViewParent {
    void bringIntoView(TextFieldValue value, ho6 layout, OffsetMapping mapping);
}
