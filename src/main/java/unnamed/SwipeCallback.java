/*
 * Lets pages be reordered by vertical drags only, since the swipe directions are zero.
 * ItemTouchHelper calls onMove as a dragged page passes another, and the PageMoveHandler decides
 * whether the move happens.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Lets pages be dragged up and down to reorder them; swiping does nothing. */
public final class SwipeCallback extends ItemTouchHelper.SimpleCallback {
    public final PageMoveHandler handler;

    public SwipeCallback(PageMoveHandler handler) {
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        this.handler = handler;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        // The handler's boolean becomes the drag result: true tells ItemTouchHelper the page now
        // sits at the target's adapter position.
        return handler.move(from.getAdapterPosition(), to.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
