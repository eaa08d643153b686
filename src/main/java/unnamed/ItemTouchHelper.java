package unnamed;

/** Drag-to-reorder support for the launcher's page list. */
public final class ItemTouchHelper extends androidx.recyclerview.widget.ItemTouchHelper {
    public ItemTouchHelper(SwipeCallback callback) {
        super(callback);
    }
}
