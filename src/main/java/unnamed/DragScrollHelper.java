package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The state of an item being dragged in a list: where the drag started (startX, startY), how far
 * it has moved (dx, dy), and the edge scroll that MultiTaskRunnable2 kind 24 runs each frame while
 * the item is held against an edge.
 */
public final class DragScrollHelper {
    public final RecyclerView recyclerView;
    public final ItemTouchHelper.Callback callback;
    public final Runnable scrollRunnable = new MultiTaskRunnable2(this, (byte) 24);
    public RecyclerView.ViewHolder selected;
    public float startX;
    public float startY;
    public float dx;
    public float dy;
    public long scrollStartTime = Long.MIN_VALUE;
    public Rect tmpRect;

    public DragScrollHelper(RecyclerView recyclerView, ItemTouchHelper.Callback callback) {
        this.recyclerView = recyclerView;
        this.callback = callback;
    }

    /**
     * Moves the held item over the item its centre now lies on, when the callback allows the drop.
     */
    public final void moveIfNecessary(RecyclerView.ViewHolder holder) {
        View itemView = holder.itemView;
        float centerX = startX + dx + itemView.getWidth() / 2.0F;
        float centerY = startY + dy + itemView.getHeight() / 2.0F;
        View under = recyclerView.findChildViewUnder(centerX, centerY);
        if (under == null || under == itemView) {
            return;
        }
        RecyclerView.ViewHolder target = recyclerView.getChildViewHolder(under);
        if (target != null && callback.canDropOver(recyclerView, holder, target)) {
            int fromPos = holder.getAdapterPosition();
            int toPos = target.getAdapterPosition();
            if (callback.onMove(recyclerView, holder, target)) {
                callback.onMoved(recyclerView, holder, fromPos, target, toPos,
                        under.getLeft(), under.getTop());
            }
        }
    }
}
