package unnamed;

/** Asks the scrolling parents to bring a part of the content into view. */
public interface BringIntoViewParent {
    void bringIntoView(TextFieldValue value, TextLayoutResultProxy layout, OffsetMapping mapping);
}
