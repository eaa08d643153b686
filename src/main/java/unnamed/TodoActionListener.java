package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * The to-do tool's buttons: {@code 0} opens the current list's options (rename or delete),
 * {@code 1} asks for the name of a new list, {@code 2} adds the typed task.
 */
public final class TodoActionListener implements View.OnClickListener {

    public final PrefsHolder tool;
    public final byte kind;

    public TodoActionListener(PrefsHolder tool, byte kind) {
        this.tool = tool;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Context context = tool.getContext();
        switch (kind) {
            case 0:
                DialogHelper.showChoiceDialog(context, ((TodoList) tool.holder).name,
                        new CharSequence[]{context.getString(R.string.ap_todo_rename_list),
                                context.getString(R.string.ap_notes_delete)},
                        new BudgetSaveListener(tool, context, (byte) 14));
                return;
            case 1:
                ColorPalette.showPromptDialog(context, (SharedPreferences) tool.store, "new",
                        R.string.ap_todo_new_list, "", new TodoRenameCallback(tool, (byte) 0));
                return;
            default:
                tool.addTodoItem();
        }
    }
}
