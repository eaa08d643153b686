package unnamed;

import com.calroro.computerlauncher2.tools.AppReminders;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.Iterator;

/** Kind 29: clears the done items of the to-do panel's current list, with their reminders. */
public final class PanelAction implements Runnable {
    public final PrefsHolder panel;
    public final ToolActivity activity;
    public final byte kind;

    public PanelAction(PrefsHolder panel, ToolActivity activity, byte kind) {
        this.panel = panel;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        TodoList list = (TodoList) panel.holder;
        // Nothing happens when no list is current.
        if (list == null) {
            return;
        }
        // Removing through the iterator avoids a ConcurrentModificationException during the loop.
        Iterator<PendingRename> iterator = list.items.iterator();
        while (iterator.hasNext()) {
            PendingRename item = iterator.next();
            if (item.done) {
                AppReminders.cancelReminder(activity, "todo:" + item.id);
                iterator.remove();
            }
        }
        // Saves once, after all removals, before the views are refreshed.
        panel.saveTodos();
        panel.refreshListTabs();
        panel.refreshItems();
    }
}
