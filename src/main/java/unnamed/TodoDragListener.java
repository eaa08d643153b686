/*
 * Lets the user reorder open to-do items by dragging a row. Touch down records the raw start Y and
 * lifts the row, each move shifts it by the finger's travel, and release turns that travel into a
 * count of rows. The new order is written back into the list's items, then saveTodos and
 * refreshItems store it and redraw.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Drags an open to-do row by its handle. The row follows the finger; on release the item moves to
 * the slot it was dropped on among the open items, and the lists are saved.
 */
public final class TodoDragListener implements View.OnTouchListener {

    public final PrefsHolder tool;
    public final LinearLayout row;
    public final PendingRename item;
    public float startY;

    public TodoDragListener(PrefsHolder tool, LinearLayout row, PendingRename item) {
        this.tool = tool;
        this.row = row;
        this.item = item;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        LinearLayout open = (LinearLayout) tool.auxTexts;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw Y is in screen coordinates, so the offset stays right while the row moves.
                // Stopping the parent from intercepting keeps the scroll view from taking over the
                // drag.
                startY = event.getRawY();
                row.setElevation(tool.dpToPx(6));
                row.getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                row.setTranslationY(event.getRawY() - startY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                float moved = event.getRawY() - startY;
                row.setTranslationY(0);
                row.setElevation(0);
                int from = open.indexOfChild(row);
                // A row that has not been measured yet has height 0, and dividing by it would make
                // the step count infinite.
                int step = Math.max(1, row.getHeight());
                // Worked example: row 1 of 4, 100 px tall, dragged 260 px down. round(2.6) is 3,
                // and 1 + 3 = 4, which is clamped to the last index, 3.
                int to = Math.max(0, Math.min(open.getChildCount() - 1, from + Math.round(moved / step)));
                // from is -1 when the row is not among the open rows. A cancel, or a drop on the
                // same slot, only resets the row.
                if (from < 0 || to == from || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    return true;
                }
                // Open items keep the places they hold among the done ones; only their order changes.
                ArrayList<PendingRename> items = ((TodoList) tool.holder).items;
                ArrayList<PendingRename> openItems = new ArrayList<>();
                for (PendingRename each : items) {
                    if (!each.done) {
                        openItems.add(each);
                    }
                }
                openItems.remove(item);
                // Removing the item shortens the list by one, so to is clamped to the new size
                // before the item goes back in.
                openItems.add(Math.min(to, openItems.size()), item);
                // next moves on only at open slots, and openItems holds exactly one entry per open
                // slot, so each entry is used once.
                int next = 0;
                for (int i = 0; i < items.size(); i++) {
                    if (!items.get(i).done) {
                        items.set(i, openItems.get(next++));
                    }
                }
                tool.saveTodos();
                tool.refreshItems();
                return true;
            }
            default:
                return true;
        }
    }
}
