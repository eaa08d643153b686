package unnamed;

import android.view.View;

/** Kind 0: a long press on an icon in a desktop folder lifts it, ready to be dragged. */
public final class LongClickListener implements View.OnLongClickListener {
    public final DesktopChildView folder;
    public final byte kind;

    public LongClickListener(DesktopChildView folder, byte kind) {
        this.folder = folder;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        if (folder.closing || !(view instanceof DesktopItemView)) {
            return false;
        }
        DesktopItemView itemView = (DesktopItemView) view;
        folder.draggedView = itemView;
        folder.draggedItem = itemView.getItem();
        folder.dragStarted = false;
        folder.outsideTouched = false;
        return true;
    }
}
