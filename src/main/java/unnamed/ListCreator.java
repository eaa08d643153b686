package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.function.Consumer;

/**
 * Takes the name typed for a shopping list: kinds 0 and 2 start a new, empty list under it and
 * open it; kind 1 renames the open list.
 */
public final class ListCreator implements Consumer<String> {

    public final ShoppingList list;
    public final byte kind;

    public ListCreator(ShoppingList list, byte kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public final void accept(String name) {
        String trimmed = name == null ? "" : name.trim();
        if (trimmed.isEmpty()) return;
        try {
            if (kind == 1) {
                list.currentList().put("name", trimmed);
                list.save();
                list.refresh();
                return;
            }
            JSONObject created = new JSONObject().put("id", System.currentTimeMillis())
                    .put("name", trimmed).put("items", new JSONArray());
            list.addList(created);
            list.openList(created);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
