package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Takes text for the to-do tool: kind 0 the name of a new list, which becomes the current one;
 * kind 1 a new name for the current list; kind 3 the draft of the item being typed, which is
 * kept so it survives leaving the tool. Blank names are ignored.
 */
public final class TodoRenameCallback implements Consumer<String> {

    public final PrefsHolder holder;
    public final byte kind;

    public TodoRenameCallback(PrefsHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void accept(String text) {
        SharedPreferences prefs = (SharedPreferences) holder.store;
        if (kind == 3) {
            prefs.edit().putString("draft", text).apply();
            return;
        }
        String name = text == null ? "" : text.trim();
        if (name.isEmpty()) return;
        if (kind == 0) {
            TodoList list = new TodoList();
            list.id = System.currentTimeMillis();
            list.name = name;
            ((ArrayList<TodoList>) holder.dataB).add(list);
            holder.holder = list;
            prefs.edit().putLong("list", list.id).apply();
        } else {
            ((TodoList) holder.holder).name = name;
        }
        holder.saveTodos();
        holder.refreshListTabs();
        holder.refreshItems();
    }
}
