package unnamed;

/** Can drop its current selection. */
public interface SelectionClearable {
    void clearSelection();
}
