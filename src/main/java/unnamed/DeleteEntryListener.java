/*
 * Handles a click on the money editor's delete control by opening a confirmation through
 * ColorPalette.showConfirm; only its confirm action touches the ExpenseScreen's entries, saving
 * them and closing the editor.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

import org.json.JSONArray;
import org.json.JSONObject;

/** Kind 0: deletes the money entry with this id, once confirmed, and closes the editor. */
public final class DeleteEntryListener implements View.OnClickListener {
    public final ExpenseScreen screen;
    public final Context context;
    public final long id;
    public final byte kind;

    public DeleteEntryListener(ExpenseScreen screen, Context context, long id, byte kind) {
        this.screen = screen;
        this.context = context;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ColorPalette.showConfirm(context, context.getString(R.string.ap_money_delete) + "?",
                context.getString(R.string.ap_money_delete), () -> {
                    // Builds a new array instead of removing in place: entries whose optLong id
                    // equals id are left out, as are items that are not JSON objects, and an entry
                    // with no id reads as 0.
                    JSONArray kept = new JSONArray();
                    for (int i = 0; i < screen.entries.length(); i++) {
                        JSONObject entry = screen.entries.optJSONObject(i);
                        if (entry != null && entry.optLong("id") != id) {
                            kept.put(entry);
                        }
                    }
                    screen.entries = kept;
                    screen.save();
                    screen.closeEditor();
                });
    }
}
