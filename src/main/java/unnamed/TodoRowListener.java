package unnamed;

import android.view.View;

/** A to-do row: {@code 0} opens the item's menu, {@code 1} (its text) edits the item. */
public final class TodoRowListener implements View.OnClickListener {

    public final PrefsHolder tool;
    public final PendingRename item;
    public final byte kind;

    public TodoRowListener(PrefsHolder tool, PendingRename item, byte kind) {
        this.tool = tool;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            tool.showItemMenu(item);
        } else {
            tool.editItem(item, item.text);
        }
    }
}
