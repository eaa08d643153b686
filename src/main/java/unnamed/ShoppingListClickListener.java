/*
 * Handles clicks for a shopping list, choosing by the action byte given at construction. 0 opens
 * an options dialog of five entries titled with the list's name, and the choice goes to a
 * BudgetSaveListener. 1 renames the list. Any other value removes every ticked item, then saves
 * and refreshes the list.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

import org.json.JSONArray;

public final class ShoppingListClickListener implements View.OnClickListener {
    public final byte action;
    public final ShoppingList host;

    public ShoppingListClickListener(ShoppingList list, byte action) {
        this.action = action;
        this.host = list;
    }

    @Override
    public final void onClick(View view) {
        byte op = action;
        ShoppingList list = host;

        switch (op) {
            case 0:
                Context context = list.getContext();
                CharSequence[] actions = {
                        context.getString(R.string.ap_shopping_new_list),
                        context.getString(R.string.ap_shopping_rename_list),
                        context.getString(R.string.ap_shopping_share_list),
                        context.getString(R.string.ap_shopping_untick_all),
                        context.getString(R.string.ap_shopping_delete_list)
                };
                // optString returns an empty string when the list has no name, so the dialog then
                // has an empty title.
                DialogHelper.showOptions(context, list.getList().optString("name"), actions, new BudgetSaveListener(list, context, (byte) 12));
                break;
            case 1:
                list.rename();
                break;
            default:
                // Remove all ticked items, iterating backwards so indices stay valid
                JSONArray items = list.getItems();
                for (int i = items.length() - 1; i >= 0; i--) {
                    // An item counts as ticked when its done field is true; a missing field reads
                    // as false.
                    if (items.optJSONObject(i).optBoolean("done")) {
                        items.remove(i);
                    }
                }
                list.save();
                list.refresh();
                break;
        }
    }
}
