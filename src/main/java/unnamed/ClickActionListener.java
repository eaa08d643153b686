/*
 * Runs one of many unrelated UI actions from a single click listener, chosen by the byte `kind`
 * given at construction. The two untyped fields `target` and `payload` are cast inside the chosen
 * case to the types that case expects, so every construction site must pair them with the matching
 * kind. A mismatch only shows up as a ClassCastException when the view is clicked. Each case
 * returns right after its action, so no case falls through into another. Any kind outside 0 to 28
 * runs the final branch.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.WallpaperDetailActivity;
import com.calroro.computerlauncher2.games.PlayerProfileActivity;
import com.calroro.computerlauncher2.model.AppDetail;
import com.calroro.computerlauncher2.model.StartMenuApp;
import com.calroro.computerlauncher2.model.WallpaperItem;
import com.calroro.computerlauncher2.panel.SearchPanel;
import com.calroro.computerlauncher2.tools.ToolActivity;
import com.calroro.computerlauncher2.tools.ToolsActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One {@link View.OnClickListener} for many click sites; {@code kind} selects
 * the action run on {@code target} with {@code payload}.
 */
public final class ClickActionListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Values 0 through 28 each have their own case; any other
     * value, negative ones included, reaches the default branch, which casts `target` to
     * MonthsPrefsStore.
     */
    public final byte kind;
    /**
     * Typed as Object because each kind uses a different type; the case for `kind` decides what it
     * is cast to.
     */
    public final Object target;
    /**
     * Second operand of the action, cast per case like `target`; for some kinds it is a Context,
     * for others data such as a note, a JSON object or a key label.
     */
    public final Object payload;

    /**
     * Parameters come in the order target, payload, kind, which differs from the field declaration
     * order, so call sites must follow this signature and not the field order.
     */
    public ClickActionListener(Object target, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes kind 20 and stores the timers as payload and the name box as target, matching the
     * casts case 20 performs.
     */
    public ClickActionListener(CountdownTimer timers, EditText nameBox) {
        this.kind = 20;
        this.payload = timers;
        this.target = nameBox;
    }

    @Override
    public final void onClick(View v) {
        // Only cases 9 and 18 pass the clicked view on; every other case ignores `v`.
        switch (kind) {
            case 0: {
                EditText et = (EditText) target;
                String snippet = (String) payload;
                // getSelectionStart and getSelectionEnd can be -1 when there is no selection, so
                // both are clamped to 0, and a missing cursor inserts at the start. A backward
                // selection can have start 7 and end 3; min and max turn that into the range 3..7,
                // which the snippet then replaces.
                int startPos = Math.max(0, et.getSelectionStart());
                int endPos = Math.max(0, et.getSelectionEnd());
                et.getText().replace(Math.min(startPos, endPos), Math.max(startPos, endPos), snippet);
                et.requestFocus();
                return;
            }
            case 1: {
                FrameLayout root = (FrameLayout) payload;
                DisplaySettings s = (DisplaySettings) target;
                // Flips the flag in memory first, then persists it under "bright" and redraws the
                // root, so the redraw reads the new value.
                s.bright = !s.bright;
                s.prefs.edit().putBoolean("bright", s.bright).apply();
                s.refresh(root);
                return;
            }
            case 2: {
                SessionTracker s = (SessionTracker) target;
                // Makes the tapped note current, then stores its id under "open" before refreshing
                // the view.
                NoteEntry note = s.current = (NoteEntry) payload;
                s.prefs.edit().putLong("open", note.id).apply();
                s.refresh();
                return;
            }
            case 3: {
                NoteEntry note = (NoteEntry) target;
                Context ctx = (Context) payload;
                // Title " Shop " with body "milk" gives "Shop\n\nmilk"; a blank title gives the
                // body alone. If the combined text is blank, a toast is shown and nothing is
                // shared.
                String out = (note.title.trim().isEmpty() ? "" : note.title.trim() + "\n\n") + note.body;
                if (out.trim().isEmpty()) {
                    Toast.makeText(ctx, R.string.ap_notes_share_empty, Toast.LENGTH_SHORT).show();
                } else {
                    ColorPalette.shareText(ctx, note.title.trim(), out);
                }
                return;
            }
            case 4: {
                PlayerProfileActivity owner = (PlayerProfileActivity) target;
                String[] displayName = (String[]) payload;
                // The `saving` flag stops repeated taps from submitting the save more than once;
                // it is set before submitting and is not reset here. Only the first element of the
                // payload array is used as the name.
                if (!owner.saving) {
                    owner.saving = true;
                    BackgroundExecutors.submit(new LaunchTask(owner, (byte) 1), new AppLoadRequest(owner.getApplicationContext(), displayName[0], (byte) 3));
                }
                return;
            }
            case 5: {
                QuotesPanel panel = (QuotesPanel) target;
                JSONObject quote = (JSONObject) payload;
                JSONArray list = panel.favourites;
                // A quote with an empty id is skipped entirely, so nothing is toggled, saved or
                // redrawn.
                String id = ApiClient.getStringField("id", quote);
                if (!id.isEmpty()) {
                    // Toggles membership: an id already in favourites is removed at its index,
                    // otherwise the quote is appended. The list is then written to the favourites
                    // file and the panel redrawn.
                    int at = panel.indexOfFavourite(id);
                    if (at >= 0) {
                        list.remove(at);
                    } else {
                        list.put(quote);
                    }
                    ColorPalette.saveFavourites(panel.favouritesFile, list);
                    panel.render();
                }
                return;
            }
            case 6: {
                CurrencyList s = (CurrencyList) target;
                ArrayList selected = (ArrayList) payload;
                ((ArrayList) s.entries).removeAll(selected);
                s.persist();
                s.refresh();
                return;
            }
            case 7: {
                GameResultSheet s = (GameResultSheet) target;
                SheetRunnable action = (SheetRunnable) payload;
                // Cases 7, 8 and 9 share one shape: play the button sound with identical
                // arguments, then run the wrapped action, so the sound always starts before the
                // action's effects.
                s.playEffect(SoundEffect.BUTTON, 0.8f, 1.0f);
                action.run();
                return;
            }
            case 8: {
                GameResultSheet s = (GameResultSheet) target;
                SpinRunnable action = (SpinRunnable) payload;
                s.playEffect(SoundEffect.BUTTON, 0.8f, 1.0f);
                action.run();
                return;
            }
            case 9: {
                GameResultSheet s = (GameResultSheet) target;
                View.OnClickListener action = (View.OnClickListener) payload;
                s.playEffect(SoundEffect.BUTTON, 0.8f, 1.0f);
                action.onClick(v);
                return;
            }
            case 10: {
                CurrencyList s = (CurrencyList) target;
                Context ctx = (Context) payload;
                // Offers a one-item choice dialog labelled with the currency code for `s.code`;
                // the BudgetSaveListener with kind 10 handles the choice.
                String sym = DialogHelper.getCurrency(s.code).getCurrencyCode();
                DialogHelper.showChoiceDialog(ctx, null,
                        new CharSequence[]{ctx.getString(R.string.ap_money_currency) + ": " + sym},
                        new BudgetSaveListener(s, ctx, (byte) 10));
                return;
            }
            case 11: {
                ImportManager manager = (ImportManager) target;
                ToolActivity act = (ToolActivity) payload;
                // Clearing happens only through the ConfirmListener (kind 0) once the user
                // confirms, not on this click.
                ColorPalette.showConfirm(act, act.getString(R.string.ap_scanner_clear_confirm),
                        act.getString(R.string.ap_scanner_clear),
                        new ConfirmListener(manager, (byte) 0));
                return;
            }
            case 12: {
                ScientificCalculatorView calc = (ScientificCalculatorView) target;
                CalcButton key = (CalcButton) payload;
                // Key kind 1 toggles shift and kind 3 is the memory key; every other kind goes
                // through the inner switch. `useShift` is true only when shift is on and the key
                // has a shift label, so unshiftable keys use their normal input even while shift
                // is on.
                byte action = key.kind;
                EditText input = calc.expressionField;
                boolean shifted = calc.shifted;
                boolean useShift = shifted && key.shiftLabel != null;
                if (action != 1) {
                    if (action != 3) {
                        keyAction:
                        switch (action) {
                            case 5:
                            case 6: {
                                // Add the current value to memory (5) or subtract it (6).
                                Double value;
                                // An empty expression uses the last answer `ans`. A null result
                                // from evaluate, for an expression that cannot be evaluated,
                                // leaves memory unchanged. For example, memory 2 with value 3
                                // gives 5 for kind 5 and -1 for kind 6.
                                if (input.length() == 0) {
                                    value = calc.ans;
                                } else {
                                    value = calc.evaluate();
                                }
                                if (value != null) {
                                    calc.memory += action == 5 ? value.doubleValue() : -value.doubleValue();
                                    calc.persistValues();
                                    calc.updateMemoryLabel();
                                }
                                break;
                            }
                            case 7: {
                                // Editing a displayed result first leaves result mode so the
                                // preview shows the expression being edited.
                                if (calc.resultShown) {
                                    calc.resultShown = false;
                                    calc.updatePreview();
                                }
                                Editable editable = input.getText();
                                int selStart = input.getSelectionStart();
                                int selEnd = input.getSelectionEnd();
                                // A non-empty selection is deleted as one block, whichever
                                // direction it was made in.
                                if (selStart != selEnd) {
                                    editable.delete(Math.min(selStart, selEnd), Math.max(selStart, selEnd));
                                    break;
                                }
                                // A cursor at position 0 has nothing before it to delete.
                                if (selStart <= 0) {
                                    break;
                                }
                                // Multi-character tokens are deleted as a whole.
                                String before = editable.subSequence(0, selStart).toString();
                                String[] tokens = ScientificCalculatorView.FUNCTION_LABELS;
                                // Checks the first 21 labels in array order and deletes the first
                                // one the text before the cursor ends with, so a label that is a
                                // suffix of a later label wins if it comes first. The labeled
                                // break skips the single-character delete below.
                                for (int t = 0; t < 21; t++) {
                                    String token = tokens[t];
                                    if (before.endsWith(token)) {
                                        editable.delete(selStart - token.length(), selStart);
                                        break keyAction;
                                    }
                                }
                                // With no label matched, exactly one UTF-16 char before the cursor
                                // is removed.
                                editable.delete(selStart - 1, selStart);
                                break;
                            }
                            case 8:
                                // Clears both the expression and the result text and leaves result
                                // mode.
                                calc.resultShown = false;
                                input.setText("");
                                calc.resultView.setText("");
                                break;
                            case 9: {
                                // The value evaluate returns is discarded here, unlike in the
                                // memory case.
                                calc.evaluate();
                                break;
                            }
                            default:
                                // Ordinary keys insert their shifted input only when `useShift`
                                // holds, otherwise their normal input.
                                calc.insertToken(useShift ? key.shiftInput : key.input);
                                break;
                        }
                    } else if (useShift) {
                        // Shifted memory key clears memory.
                        calc.memory = 0.0;
                        calc.persistValues();
                        calc.updateMemoryLabel();
                    } else {
                        // Recalls memory formatted with 12 and the calculator's decimal separator.
                        // A negative value is wrapped in parentheses so it is inserted as a single
                        // operand after another operator.
                        String recalled = MathEvaluator.format(calc.memory, 12, calc.decimalSeparator);
                        calc.insertToken(calc.memory < 0.0 ? "(" + recalled + ")" : recalled);
                    }
                    // Shift is one-shot: any key other than the shift key turns it off and redraws
                    // the buttons, whether or not the key used its shifted input.
                    if (calc.shifted) {
                        calc.shifted = false;
                        calc.refreshButtons();
                    }
                } else {
                    // Toggles from the value read before the switch and does not clear itself.
                    calc.shifted = !shifted;
                    calc.refreshButtons();
                }
                return;
            }
            case 13: {
                SearchPanel panel = (SearchPanel) target;
                AppDetail detail = (AppDetail) payload;
                panel.launchApp(detail);
                return;
            }
            case 14: {
                StartMenuApp app = (StartMenuApp) payload;
                SearchPanel s = (SearchPanel) target;
                // Copies every StartMenuApp field into an AppDetail so the launch path works on
                // the same type as case 13.
                AppDetail fullApp = new AppDetail(
                        app.pkg, app.name, app.infoName,
                        app.userId, app.isCurrentUser, app.isLocked, app.resIdName);
                // Both branches hide the menu first and then run an AppLockAction; the lock state
                // only chooses the action kind (0 when locked, 1 when not).
                if (fullApp.isLocked) {
                    s.runAfterHidingMenu(new AppLockAction(s, fullApp, (byte) 0));
                } else {
                    s.runAfterHidingMenu(new AppLockAction(s, fullApp, (byte) 1));
                }
                return;
            }
            case 15: {
                PinFormHolder form = (PinFormHolder) target;
                AlertDialog dialog = (AlertDialog) payload;
                Activity activity = form.activity;
                String actionType = form.action;
                // Only the "set_pin" and "change_pin" actions are handled; any other action makes
                // the click do nothing.
                if ("set_pin".equals(actionType) || "change_pin".equals(actionType)) {
                    // Old errors are cleared first, so after the checks below at most one field
                    // shows an error.
                    InputValidator.clearError(form.oldPinLayout);
                    InputValidator.clearError(form.newPinLayout);
                    InputValidator.clearError(form.confirmPinLayout);
                    boolean needsOld = "change_pin".equals(actionType);
                    String oldPin = form.oldPinInput.getText().toString();
                    String newPin = form.newPinInput.getText().toString();
                    String confirmPin = form.confirmPinInput.getText().toString();
                    // Checks run in this order and stop at the first failure: old PIN empty
                    // (change only), new PIN empty, confirmation empty, old PIN differing from the
                    // stored one, then new and confirmation differing. For example, change_pin
                    // with a correct old PIN, new "1234" and confirmation "1243" marks only the
                    // confirmation field with the new-PIN mismatch text. On any error the dialog
                    // stays open.
                    if (needsOld && oldPin.isEmpty()) {
                        InputValidator.showError(form.oldPinLayout, activity.getString(R.string.field_empty));
                    } else if (newPin.isEmpty()) {
                        InputValidator.showError(form.newPinLayout, activity.getString(R.string.field_empty));
                    } else if (confirmPin.isEmpty()) {
                        InputValidator.showError(form.confirmPinLayout, activity.getString(R.string.field_empty));
                    } else if (needsOld && !oldPin.equals(AppPrefs.getHideAppPin(activity))) {
                        InputValidator.showError(form.oldPinLayout, activity.getString(R.string.incorrect_old_pin));
                    } else if (!newPin.equals(confirmPin)) {
                        InputValidator.showError(form.confirmPinLayout, activity.getString(needsOld ? R.string.new_pin_mismatch : R.string.pin_mismatch));
                    } else {
                        // Reads the new PIN again from the field; after the checks it equals both
                        // `newPin` and `confirmPin`.
                        String pin = form.newPinInput.getText().toString();
                        SharedPreferences.Editor editor = PrefsHelper.getPrefs(activity.getApplicationContext()).edit();
                        // Stored under "hideAppPin", the same value the old-PIN check reads back
                        // through AppPrefs for a later change.
                        editor.putString("hideAppPin", pin);
                        editor.apply();
                        if (actionType.equals("set_pin")) {
                            // Toasts are skipped when the activity is finishing or destroyed. Only
                            // a first-time set calls back to the caller; a change only shows its
                            // toast.
                            if (!activity.isFinishing() && !activity.isDestroyed()) {
                                ToastMaker.make(activity, R.string.pin_set_up, 0).show();
                            }
                            PinCallback callback = form.callback;
                            if (callback != null) {
                                callback.onPinSet();
                            }
                        } else if (!activity.isFinishing() && !activity.isDestroyed()) {
                            ToastMaker.make(activity, R.string.pin_updated, 0).show();
                        }
                        // Hides the keyboard using the new-PIN field's window token before
                        // cancelling the dialog.
                        View focus = form.newPinInput;
                        InputMethodManager imm = (InputMethodManager) focus.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                        }
                        LauncherUtil.cancelDialog(dialog);
                    }
                }
                return;
            }
            case 16: {
                String title = (String) payload;
                ShoppingList s = (ShoppingList) target;
                EditText amountInput = s.amountInput;
                // Only the amount is trimmed here; the title comes from the payload and is passed
                // as given, with no empty check in this case.
                String amountValue = amountInput.getText().toString().trim();

                s.addItem(title, amountValue);

                // Both inputs are cleared after the item is added, so the next entry starts empty.
                s.titleInput.setText("");
                amountInput.setText("");
                return;
            }
            case 17: {
                ShoppingList s = (ShoppingList) target;
                // The entered name goes to the ListCreator (kind 2); nothing is created on this
                // click itself.
                DialogHelper.showInputDialog((Context) payload, R.string.ap_shopping_new_list, null,
                        new ListCreator(s, (byte) 2));
                return;
            }
            case 18: {
                ToolAction s = (ToolAction) target;
                ClickDelegate delegate = (ClickDelegate) payload;
                // The delegate runs before `perform(1)`, so the tool action sees whatever state
                // the delegate left.
                delegate.onClick(v);
                s.perform(1);
                return;
            }
            case 19: {
                TextToolsView view = (TextToolsView) target;
                TransformRequest request = (TransformRequest) payload;
                String out;
                // Every mode reads the current input text, builds `out` and writes it back at the
                // end; mode 0 uppercases and mode 1 lowercases with the default locale.
                switch (request.mode) {
                    case 0:
                        out = request.view.inputText.getText().toString()
                                .toUpperCase(java.util.Locale.getDefault());
                        break;
                    case 1:
                        out = request.view.inputText.getText().toString()
                                .toLowerCase(java.util.Locale.getDefault());
                        break;
                    case 2: {
                        String text = request.view.inputText.getText().toString();
                        java.util.Locale loc = java.util.Locale.getDefault();
                        StringBuilder b = new StringBuilder(text.length());
                        boolean capNext = true;
                        // Title case walks code points so characters outside the BMP stay intact.
                        // The first letter after a break is uppercased and later letters
                        // lowercased. A digit does not start a new word: "hello 2ND don't" becomes
                        // "Hello 2nd Don't".
                        for (int i = 0; i < text.length(); ) {
                            int cp = text.codePointAt(i);
                            if (Character.isLetter(cp)) {
                                String w = new String(Character.toChars(cp));
                                b.append(capNext ? w.toUpperCase(loc) : w.toLowerCase(loc));
                                capNext = false;
                            } else {
                                b.appendCodePoint(cp);
                                // Apostrophes extend the current word ("don't").
                                capNext = !(Character.isDigit(cp) || cp == '\'' || cp == '\u2019');
                            }
                            i += Character.charCount(cp);
                        }
                        out = b.toString();
                        break;
                    }
                    case 3: {
                        java.util.Locale loc = java.util.Locale.getDefault();
                        // Sentence case lowercases the whole text first and then uppercases only
                        // the first letter of each sentence.
                        String text = request.view.inputText.getText().toString()
                                .toLowerCase(loc);
                        StringBuilder b = new StringBuilder(text.length());
                        boolean capNext = true;
                        for (int i = 0; i < text.length(); ) {
                            int cp = text.codePointAt(i);
                            if (Character.isLetter(cp) && capNext) {
                                b.append(new String(Character.toChars(cp)).toUpperCase(loc));
                                capNext = false;
                            } else {
                                b.appendCodePoint(cp);
                                // Full stops, exclamation and question marks, newlines and several
                                // other sentence-ending code points re-arm capitalisation, while
                                // any letter or digit disarms it. A text starting "1 apple"
                                // therefore stays lowercase, and "hi. HOW" becomes "Hi. How".
                                if (cp == '.' || cp == '!' || cp == '?' || cp == '\n'
                                        || cp == '\u3002' || cp == '\uFF01' || cp == '\uFF1F'
                                        || cp == '\u061F' || cp == '\u0964') {
                                    capNext = true;
                                } else if (Character.isLetterOrDigit(cp)) {
                                    capNext = false;
                                }
                                // Spaces and other punctuation leave the flag as it is.
                            }
                            i += Character.charCount(cp);
                        }
                        out = b.toString();
                        break;
                    }
                    case 4: {
                        String text = request.view.inputText.getText().toString();
                        StringBuilder b = new StringBuilder(text.length());
                        for (int i = 0; i < text.length(); ) {
                            int cp = text.codePointAt(i);
                            // Swaps case per code point; characters with no case pass through
                            // unchanged.
                            if (Character.isUpperCase(cp)) {
                                b.appendCodePoint(Character.toLowerCase(cp));
                            } else if (Character.isLowerCase(cp)) {
                                b.appendCodePoint(Character.toUpperCase(cp));
                            } else {
                                b.appendCodePoint(cp);
                            }
                            i += Character.charCount(cp);
                        }
                        out = b.toString();
                        break;
                    }
                    case 5: {
                        String text = request.view.inputText.getText().toString();
                        // The -1 limit keeps trailing empty strings, so the line count is
                        // preserved.
                        String[] lines = text.split("\n", -1);
                        StringBuilder b = new StringBuilder(text.length());
                        for (int k = 0; k < lines.length; k++) {
                            if (k > 0) b.append('\n');
                            // Runs of spaces, tabs and the two other listed space characters
                            // become one space, then trim also removes leading and trailing
                            // characters at or below U+0020 on each line.
                            b.append(lines[k].replaceAll("[ \\t\\u00A0\\u3000]+", " ").trim());
                        }
                        out = b.toString();
                        break;
                    }
                    case 6: {
                        String text = request.view.inputText.getText().toString();
                        StringBuilder b = new StringBuilder(text.length());
                        for (String line : text.split("\n", -1)) {
                            // Lines holding only whitespace are dropped while other lines keep
                            // their spacing: "a\n \nb\n" becomes "a\nb".
                            if (!line.trim().isEmpty()) {
                                if (b.length() > 0) b.append('\n');
                                b.append(line);
                            }
                        }
                        out = b.toString();
                        break;
                    }
                    case 7:
                        // Modes 7 and 8 differ only in the boolean passed to sortLines.
                        out = TextToolsView.sortLines(request.view.inputText.getText().toString(), false);
                        break;
                    case 8:
                        out = TextToolsView.sortLines(request.view.inputText.getText().toString(), true);
                        break;
                    case 9: {
                        String text = request.view.inputText.getText().toString();
                        // StringBuilder.reverse keeps surrogate pairs in order, so characters
                        // outside the BMP are not split.
                        out = new StringBuilder(text).reverse().toString();
                        break;
                    }
                    default: {
                        // Reverses line order rather than characters; any mode above 9 or below 0
                        // lands here too.
                        java.util.List<String> lines = new java.util.ArrayList<>(
                                java.util.Arrays.asList(request.view.inputText.getText().toString().split("\n", -1)));
                        java.util.Collections.reverse(lines);
                        out = String.join("\n", lines);
                        break;
                    }
                }
                // The result replaces the input text, so transforms can be chained by clicking
                // repeatedly.
                view.setInputText(out);
                return;
            }
            case 20: {
                EditText nameBox = (EditText) target;
                CountdownTimer timers = (CountdownTimer) payload;
                // A duration of 0 or less adds no timer.
                if (timers.defaultDurationMillis <= 0) return;
                String typedName = nameBox.getText().toString().trim();
                // A blank name falls back to the default name with the timer count plus one: with
                // two timers stored, the argument is 3.
                String title = typedName.isEmpty()
                        ? timers.getContext().getString(R.string.tl_timers_default_name, timers.store.timers.size() + 1)
                        : typedName;

                ReminderStore store = timers.store;
                long duration = timers.defaultDurationMillis;
                ReminderEntry reminder = new ReminderEntry();
                // Takes the store's next id and then increments it, so ids are not reused within
                // the store.
                reminder.id = store.nextId++;
                reminder.label = title;
                reminder.durationMillis = duration;
                store.timers.add(reminder);
                // The timer is already in the store when it starts at the current wall-clock time.
                // It is then persisted and scheduled, and the content is rebuilt last.
                reminder.start(System.currentTimeMillis());
                timers.pendingName = "";
                timers.persistAndSchedule(reminder);
                timers.rebuildContent();
                return;
            }
            case 21: {
                TimesTablesView s = (TimesTablesView) target;
                String key = (String) payload;
                // Input is ignored while feedback is showing (`hintCleared` non-zero) or when no
                // question view exists.
                if (s.hintCleared != 0 || s.questionView == null) return;
                if (key.equals("OK")) {
                    if (s.typed.isEmpty()) return;
                    int[] q = s.questions.get(s.index);
                    boolean correct;
                    try {
                        // Correct when the typed number equals the product of the question's two
                        // factors. Unparsable input ends the click without recording anything.
                        correct = Integer.parseInt(s.typed) == q[0] * q[1];
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Appends '1' or '0' to the results string, one character per answered
                    // question.
                    s.results += (correct ? '1' : '0');
                    // In quiz 3 a right answer lowers the pair's mistake count and a wrong one
                    // raises it; other quizzes only record wrong answers.
                    if (s.quiz == 3) {
                        s.recordMistake(q[0], q[1], correct ? -1 : 1);
                    } else if (!correct) {
                        s.recordMistake(q[0], q[1], 1);
                    }
                    // 1 marks right feedback and 2 wrong, both blocking input until ScheduledStep
                    // (kind 19) runs.
                    s.hintCleared = correct ? 1 : 2;
                    s.hintView.setText(correct
                            ? s.formatString(new Object[]{}, R.string.ap_times_right)
                            : s.formatString(new Object[]{q[0], q[1], q[0] * q[1]}, R.string.ap_times_wrong));
                    // One color for right answers and another for wrong ones is applied to both
                    // the hint and the answer.
                    int color = correct ? 0xFF43A047 : 0xFFE53935;
                    s.hintView.setTextColor(color);
                    s.answerView.setTextColor(color);
                    short[] tone = correct ? s.correctTone : s.wrongTone;
                    if (tone != null) {
                        s.soundPlayer.play(tone, 0.6f, 0);
                    }
                    s.saveState();
                    s.handler.postDelayed(new ScheduledStep(s, (byte) 19),
                            correct ? (s.quiz == 2 ? 350 : 700) : 1600L);
                } else {
                    // The key matching this label removes the last typed character; other keys
                    // append only while fewer than 3 characters are typed, so "14" plus "4" gives
                    // "144" and further digits are ignored.
                    if (key.equals("\u232b")) {
                        if (!s.typed.isEmpty()) s.typed = PrefsUtil.dropChars(s.typed, 1, 0);
                    } else if (s.typed.length() < 3) {
                        s.typed = s.typed + key;
                    }
                    // The typed answer is persisted after every key before the question redraws.
                    s.prefs.edit().putString("typed", s.typed).apply();
                    s.refreshQuestion();
                }
                return;
            }
            case 22: {
                TodoList list = (TodoList) payload;
                PrefsHolder view = (PrefsHolder) target;
                // The chosen list becomes current, and its id is stored under "list" before the
                // tabs and then the items are redrawn.
                view.holder = list;
                ((SharedPreferences) view.store).edit().putLong("list", list.id).apply();
                view.refreshListTabs();
                view.refreshItems();
                return;
            }
            case 23: {
                PrefsHolder panel = (PrefsHolder) target;
                ToolActivity act = (ToolActivity) payload;
                ColorPalette.showConfirm(act, act.getString(R.string.ap_todo_clear_done_confirm),
                        act.getString(R.string.ap_todo_clear_done),
                        new PanelAction(panel, act, (byte) 29));
                return;
            }
            case 24: {
                BaseActivity launcher = (BaseActivity) target;
                Tool tool = (Tool) payload;
                // QR opens the scanner in place when already inside ToolsActivity; otherwise it
                // starts ToolsActivity with "scan" set to true. Every other tool starts
                // ToolActivity with the enum constant's name under "tool".
                if (tool == Tool.QR) {
                    if (launcher instanceof ToolsActivity) {
                        ((ToolsActivity) launcher).openScanner();
                    } else {
                        launcher.startActivity(new Intent(launcher, ToolsActivity.class)
                                .putExtra("scan", true));
                    }
                } else {
                    launcher.startActivity(new Intent(launcher, ToolActivity.class)
                            .putExtra("tool", tool.name()));
                }
                return;
            }
            case 25: {
                ChooseActionAdapter adapter = (ChooseActionAdapter) target;
                ListPosition listener = (ListPosition) payload;
                Context ctx = (Context) adapter.context;
                List items = (List) adapter.items;
                int pos = listener.getBindingAdapterPosition();
                // getBindingAdapterPosition returns -1 when no position is found. The size check
                // guards against a position beyond the current list.
                if (pos != -1 && pos < items.size()) {
                    WallpaperItem item = (WallpaperItem) items.get(pos);
                    WallpaperActionListener al = (WallpaperActionListener) adapter.listener;
                    // A registered listener takes the item; without one, a detail Intent is built
                    // and launched through InterstitialAds.showAdOrRun via PendingIntentAction
                    // (kind 6).
                    if (al != null) {
                        al.onItemClick(item);
                    } else {
                        Intent intent = new Intent(ctx, WallpaperDetailActivity.class);
                        intent.putExtra("url", item.imageUrl);
                        intent.putExtra("title", item.title);
                        intent.putExtra("wallpaper_id", item.id);

                        // Besides the separate url, title and id extras, the whole item is sent as
                        // JSON under "item_json".
                        intent.putExtra("item_json", new JsonParser((byte) 2).toJson(item));
                        intent.putExtra("type", "Wallpapers");

                        InterstitialAds.showAdOrRun(ctx, new PendingIntentAction(adapter, intent, (byte) 6));
                    }
                }
                return;
            }
            case 26: {
                WallpaperDetailActivity activity = (WallpaperDetailActivity) target;
                ImageView preview = (ImageView) payload;
                // When PremiumChecker allows the download, a share download task runs with an
                // ApkIconFallback tied to the preview. Otherwise a non-null download URL goes to
                // AsyncJob (kind 1), and with neither nothing happens.
                if (PremiumChecker.canDownload(activity, "Wallpapers", activity.currentItem.isPaid, activity.currentItem.id)) {
                    new ShareDownloadTask(activity, "Wallpapers", activity.currentItem.id, activity.currentItem.title, new ApkIconFallback(preview, (byte) 4)).start();
                } else if (activity.downloadUrl != null) {
                    new AsyncJob(activity, (byte) 1).execute(new String[]{activity.downloadUrl});
                }
                return;
            }
            case 27: {
                View card = (MonthsPrefsStore) target;
                File file = (File) payload;
                Context ctx = card.getContext();
                ImageView view = new ImageView(ctx);
                view.setAdjustViewBounds(true);
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Decodes the receipt file with 1800 as the sample argument; a null bitmap means
                // no dialog is shown.
                Bitmap bitmap = MonthsPrefsStore.decodeSample(file, 1800);
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                    view.setContentDescription(ctx.getString(R.string.ap_warranty_receipt));
                    DialogBuilder builder = new DialogBuilder(DialogFactory.createThemedContext(ctx));
                    ((DialogParams) builder.params).view = view;
                    builder.setPositiveButton(android.R.string.ok, null);
                    builder.show();
                }
                return;
            }
            case 28: {
                JSONObject data = (JSONObject) payload;
                MonthsPrefsStore store = (MonthsPrefsStore) target;
                // Hands the whole JSON payload to the store; this case does nothing else.
                store.applyJson(data);
                return;
            }
            default: {
                Object[] args = new Object[1];
                MonthsPrefsStore store = (MonthsPrefsStore) target;
                Context ctx = (Context) payload;
                // The stored "ed_name" (empty when missing) is put into the delete question. The
                // DeleteRunnable (kind 1) runs only if the user confirms.
                args[0] = store.prefs.getString("ed_name", "");
                DialogHelper.showDeleteConfirm(ctx, ctx.getString(R.string.ap_warranty_delete_ask, args),
                        R.string.ap_money_delete, new DeleteRunnable(store, (byte) 1));
                return;
            }
        }
    }
}
