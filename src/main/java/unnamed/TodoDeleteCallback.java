package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.ArrayList;

/**
 * Kind 0, once confirmed: deletes the current to-do list; the first remaining list becomes
 * current, and a default list is made when none remains. Kind 1: scrolls the item list to the
 * item just added, at the end of the open items.
 */
public final class TodoDeleteCallback implements Runnable {

    public final PrefsHolder holder;
    public final byte kind;

    public TodoDeleteCallback(PrefsHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            // The new item is the last open one, so its row is at that index of the item list.
            int open = 0;
            for (PendingRename item : ((TodoList) holder.holder).items) if (!item.done) open++;
            ViewGroup rows = (ViewGroup) holder.auxTexts;
            View added = open > 0 && open <= rows.getChildCount() ? rows.getChildAt(open - 1) : null;
            ((ScrollView) holder.content).smoothScrollTo(0, added == null ? 0 : added.getTop());
            return;
        }
        ArrayList<TodoList> lists = (ArrayList<TodoList>) holder.dataB;
        lists.remove(holder.holder);
        if (lists.isEmpty()) {
            TodoList list = new TodoList();
            list.id = System.currentTimeMillis();
            list.name = holder.getContext().getString(R.string.ap_todo_default_list);
            lists.add(list);
        }
        holder.holder = lists.get(0);
        ((SharedPreferences) holder.store).edit().putLong("list", lists.get(0).id).apply();
        holder.saveTodos();
        holder.refreshListTabs();
        holder.refreshItems();
    }
}
