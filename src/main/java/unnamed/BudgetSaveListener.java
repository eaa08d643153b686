/*
 * Handles the clicks of many unrelated dialogs in one listener. The kind byte picks a branch, and
 * first and second carry the two objects that branch casts and acts on. The branches resize editor
 * text, route expense, shopping, to-do, water, zakat and currency menu choices, save a budget,
 * open a typed path and delete a deck. Others apply colour or prayer-time values, open a store
 * link, or pass trimmed text to a callback. For menu dialogs, which is the chosen item index; most
 * other branches ignore it.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.EditTextTaskActivity;
import com.calroro.computerlauncher2.model.LauncherItem;
import com.calroro.computerlauncher2.tools.ToolActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.time.LocalDate;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BudgetSaveListener implements DialogInterface.OnClickListener {
    /**
     * Selects the switch branch; values 0 through 15 have their own case and any other value falls
     * to the zakat branch.
     */
    public final byte kind;
    /**
     * Its type depends on kind: usually the screen or view that owns the state, but the text input
     * field for kinds 7 and 8.
     */
    public final Object first;
    /**
     * Its type also depends on kind, for example a Context, SeekBar, input field, listener or the
     * values to apply; a mismatch with kind throws ClassCastException on click.
     */
    public final Object second;

    public BudgetSaveListener(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int i = this.kind;
        // i2 stays 0 in every branch except case 0, so the reset loop in case 12 relies on it
        // starting at zero.
        int i2 = 0;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                int i3;
                EditTextTaskActivity activity = (EditTextTaskActivity) obj2;
                SeekBar seekBar = (SeekBar) obj;
                int i4 = EditTextTaskActivity.sharedState;
                activity.fontSize = seekBar.getProgress();
                // Clamps small slider values, e.g. progress 5 becomes 8, so text never gets a size
                // below 8.
                if (activity.fontSize < 8) {
                    activity.fontSize = 8;
                }
                int selectionStart = activity.editor.getSelectionStart();
                int selectionEnd = activity.editor.getSelectionEnd();
                SpannableStringBuilder builder = new SpannableStringBuilder(activity.editor.getText());
                // Converts the size to pixels for AbsoluteSizeSpan, e.g. 8 × scaledDensity 2.0 =
                // 16 px; the cast drops any fraction.
                int round = (int) (((float) activity.fontSize) * activity.getResources().getDisplayMetrics().scaledDensity);
                // Without a selection the size applies to the whole text
                if (selectionStart == selectionEnd) {
                    // Empty text has nothing to span, so the editor's base text size is set
                    // instead.
                    if (builder.length() == 0) {
                        activity.editor.setTextSize((float) activity.fontSize);
                        return;
                    } else {
                        i3 = builder.length();
                        selectionStart = 0;
                    }
                } else {
                    i3 = selectionEnd;
                }
                // Orders the range so a backward selection such as start 10, end 3 becomes 3..10,
                // because setSpan rejects an end before the start.
                if (selectionStart > i3) {
                    i2 = i3;
                    i3 = selectionStart;
                } else {
                    i2 = selectionStart;
                }
                // Old size spans are removed so sizes do not stack; a span that only overlaps the
                // range is removed whole, including its part outside the range.
                AbsoluteSizeSpan[] spans = builder.getSpans(i2, i3, AbsoluteSizeSpan.class);
                for (AbsoluteSizeSpan span : spans) {
                    builder.removeSpan(span);
                }
                builder.setSpan(new AbsoluteSizeSpan(round), i2, i3, 33);
                // Replacing the text resets the cursor, so the styled range is selected again
                // afterwards.
                activity.editor.setText(builder, TextView.BufferType.SPANNABLE);
                activity.editor.setSelection(i2, i3);
                return;
            case 1:
                ExpenseScreen expenseScreen = (ExpenseScreen) obj2;
                Context context = (Context) obj;
                if (which == 0) {
                    DateFormatUtils.showPrefsDialog(context, expenseScreen.prefs, new ExpenseExportCallback(expenseScreen, (byte) 0));
                    return;
                } else if (which == 1) {
                    expenseScreen.runSecondAction();
                    return;
                } else if (expenseScreen.entries.length() == 0) {
                    DateFormatUtils.toast(context, R.string.ap_expenses_nothing_to_export);
                    return;
                } else {
                    ((ToolActivity) expenseScreen.getContext()).requestSaveFile("expenses-" + LocalDate.now() + ".csv", 41, "text/csv");
                    return;
                }
            case 2:
                ExpenseScreen expenseScreen2 = (ExpenseScreen) obj2;
                double v = DateFormatUtils.parseAmount(DialogFactory.textOf((TextInputLayout) obj));
                // A NaN or non-positive amount stores an empty string and so clears the budget;
                // e.g. -5 clears it, while 250 is stored formatted.
                expenseScreen2.prefs.edit().putString("budget", Double.isNaN(v) || v <= 0.0d ? "" : DateFormatUtils.formatAmount(v)).apply();
                expenseScreen2.refresh();
                return;
            case 3:
                FileListFragment fragment = (FileListFragment) obj2;
                EditText tagFilterEdit = (EditText) obj;
                boolean z = FileListFragment.hasClip;
                // Surrounding spaces are trimmed before the path is checked.
                File file = new File(tagFilterEdit.getText().toString().trim());
                fragment.hideKeyboard();
                // Only an existing directory is opened; a missing path or a plain file gets the
                // error dialog instead.
                if (file.isDirectory()) {
                    fragment.openDirectoryPath(file);
                    return;
                }
                AppAlertDialogBuilder dialog = new AppAlertDialogBuilder(new DialogThemeContext(fragment.hostActivity, R.style.AlertDialogWfm));
                AlertParams params = dialog.G;
                params.e = fragment.getString(R.string.error);
                params.g = fragment.getString(R.string.path_not_exist);
                dialog.I();
                return;
            case 4:
                FlashcardPanel panel = (FlashcardPanel) obj2;
                Deck deck = (Deck) obj;
                // Removes the deck by equality, persists the remaining decks, then shows page 0.
                panel.decks.remove(deck);
                panel.saveDecks();
                panel.showPage(0);
                return;
            case 5:
                ColorPickerModel model = (ColorPickerModel) obj2;
                // Expects at least three ints, copied in order into the model before update is
                // called.
                int[] values = (int[]) obj;
                model.first = values[0];
                model.second = values[1];
                model.third = values[2];
                model.update();
                return;
            case 6:
                LauncherAdapter callback = (LauncherAdapter) obj2;
                LauncherItem item = (LauncherItem) obj;
                // Starting the view intent can fail, e.g. when no app handles the link; the
                // exception is only logged.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(item.getPlayStoreLink()));
                    intent.addFlags(268435456);
                    callback.context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    Logger3.log("LauncherGridAdapter", e);
                    return;
                }
            case 7:
                String trim = DialogFactory.textOf((TextInputLayout) obj2).trim();
                // Blank or whitespace-only input is ignored and the callback is never called.
                if (!trim.isEmpty()) {
                    ((EventListener2) obj).onEvent(trim);
                    return;
                }
                return;
            case 8:
                // Same rule as kind 7, but the text goes to a QueryListener.
                String trim2 = DialogFactory.textOf((TextInputLayout) obj2).trim();
                if (!trim2.isEmpty()) {
                    ((QueryListener) obj).onQuery(trim2);
                    return;
                }
                return;
            case 9:
                PrayerTimesView placer = (PrayerTimesView) obj2;
                // Copies exactly six adjustments; both arrays need at least six entries or
                // arraycopy throws.
                System.arraycopy((int[]) obj, 0, placer.settings.adjustments, 0, 6);
                placer.saveSettingsAndRefresh();
                return;
            case 10:
                CurrencyList swatchBar = (CurrencyList) obj2;
                DateFormatUtils.showPrefsDialog((Context) obj, swatchBar.prefs, new RecordCallback(swatchBar, (byte) 1));
                return;
            case 11:
                ((ShoppingList) obj2).openList((JSONObject) obj);
                return;
            case 12:
                ShoppingList shoppingList = (ShoppingList) obj2;
                Context context2 = (Context) obj;
                if (which == 0) {
                    // Index 0 asks for a new list name and index 1 asks for a rename prefilled
                    // with the current name; the ListCreator byte tells the two apart.
                    DateFormatUtils.promptText(context2, R.string.ap_shopping_new_list, null, new ListCreator(shoppingList, (byte) 0));
                    return;
                } else if (which == 1) {
                    DateFormatUtils.promptText(context2, R.string.ap_shopping_rename_list, shoppingList.currentList().optString("name"), new ListCreator(shoppingList, (byte) 1));
                    return;
                } else if (which == 2) {
                    // Builds the share text: the list name, then one line per sorted item, e.g. "✓
                    // Milk (2)" for a done item with a quantity or "• Bread" otherwise; the final
                    // trim drops the last newline.
                    StringBuilder sb = new StringBuilder(shoppingList.currentList().optString("name"));
                    sb.append('\n');
                    Iterator it = shoppingList.sortedItems().iterator();
                    while (it.hasNext()) {
                        JSONObject optJSONObject = (JSONObject) it.next();
                        sb.append(optJSONObject.optBoolean("done") ? "✓ " : "• ").append(optJSONObject.optString("name"));
                        if (!optJSONObject.optString("qty").isEmpty()) {
                            sb.append(" (").append(optJSONObject.optString("qty")).append(')');
                        }
                        sb.append('\n');
                    }
                    DateFormatUtils.shareText(shoppingList.getContext(), shoppingList.currentList().optString("name"), sb.toString().trim());
                    return;
                } else if (which != 3) {
                    DateFormatUtils.confirm(context2, context2.getString(R.string.ap_shopping_delete_list_ask, shoppingList.currentList().optString("name")), R.string.ap_money_delete, new DelayedTask4(shoppingList, (byte) 8));
                    return;
                } else {
                    JSONArray items = shoppingList.items();
                    while (i2 < items.length()) {
                        try {
                            // A failing put is skipped so the other items still reset; the list is
                            // saved and refreshed once after the loop.
                            items.optJSONObject(i2).put("done", false);
                        } catch (JSONException e2) {
                        }
                        i2++;
                    }
                    shoppingList.save();
                    shoppingList.refresh();
                    return;
                }
            case 13:
                NoteEditor noteEditor = (NoteEditor) obj2;
                String trim3 = ((EditText) obj).getText().toString().trim();
                if (!trim3.isEmpty()) {
                    // Titles are cut to 40 characters, so a 55-character entry keeps its first 40;
                    // blank input leaves the title unchanged.
                    noteEditor.current().title = trim3.length() > 40 ? trim3.substring(0, 40) : trim3;
                    noteEditor.save();
                    noteEditor.refresh();
                    return;
                }
                return;
            case 14:
                PrefsHolder prefsHolder = (PrefsHolder) obj2;
                Context context3 = (Context) obj;
                TodoList todoList = (TodoList) prefsHolder.holder;
                // Index 0 renames the current to-do list; any other index asks to delete it.
                if (which == 0) {
                    String str = todoList.name;
                    SwatchFactory.promptText(prefsHolder.getContext(), (SharedPreferences) prefsHolder.store, "rename", R.string.ap_todo_rename_list, str, new TodoRenameCallback(prefsHolder, (byte) 1));
                    return;
                }
                SwatchFactory.confirm(context3, context3.getString(R.string.ap_todo_delete_list_confirm, todoList.name), context3.getString(R.string.ap_notes_delete), new TodoDeleteCallback(prefsHolder, (byte) 0));
                return;
            case 15:
                CategoryViewModel waterModel = (CategoryViewModel) obj2;
                Context context4 = (Context) obj;
                if (which == 0) {
                    int i5 = waterModel.imperial ? R.string.ap_water_in_oz : R.string.ap_water_in_ml;
                    int i6 = waterModel.goal;
                    // The goal is shown in the user's unit: ml as stored, or ounces when imperial,
                    // e.g. 2000 / 29.5735 ≈ 67.6, rounded to 68.
                    int round2 = waterModel.imperial ? (int) Math.round(((double) i6) / 29.5735d) : i6;
                    // Picker bounds follow the unit: 10 to 200 oz, or 300 to 6000 ml.
                    ViewHelper.pickNumber(context4, R.string.ap_water_goal, i5, round2, waterModel.imperial ? 10 : 300, waterModel.imperial ? 200 : 6000, new ChoiceChangeListener(waterModel, (byte) 3));
                    return;
                }
                int i7 = waterModel.imperial ? R.string.ap_water_weight_lb : R.string.ap_water_weight_kg;
                // Weight defaults to 0 when never saved; the picker range is 50 to 700 lb or 20 to
                // 300 kg.
                int i8 = waterModel.prefs.getInt("weight", 0);
                ViewHelper.pickNumber(context4, R.string.ap_water_goal_weight, i7, i8, waterModel.imperial ? 50 : 20, waterModel.imperial ? 700 : 300, new WaterWeightCallback(waterModel, context4, (byte) 1));
                return;
            // Every kind not listed above, including 16 and higher, runs the zakat menu: index 0
            // opens its settings and any other index asks to clear.
            default:
                PrefsHolder prefsHolder2 = (PrefsHolder) obj2;
                Context context5 = (Context) obj;
                if (which == 0) {
                    DateFormatUtils.showPrefsDialog(context5, (SharedPreferences) prefsHolder2.store, new ZakatCallback(prefsHolder2, (byte) 0));
                    return;
                } else {
                    DateFormatUtils.confirm(context5, context5.getString(R.string.ap_zakat_clear_ask), R.string.ap_zakat_clear, new ZakatCallback(prefsHolder2, (byte) 1));
                    return;
                }
        }
    }
}
