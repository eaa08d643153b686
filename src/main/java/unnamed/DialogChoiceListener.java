/*
 * Handles a click in a dialog list or on a dialog button by branching on kind, a byte fixed at
 * construction, and casting target, payload and callback to whatever types that branch expects.
 * Within a branch, the which index picks the action: edit, delete after confirmation, share,
 * rename, or a location source. Edit branches write draft values into the owner's preferences and
 * then open its editor. Delete branches hand a runnable tagged with its own kind byte to a
 * confirmation dialog. Kind 0 applies a chosen appearance setting, and any kind outside 0 to 8
 * falls through to the savings-goal branch.
 */
package unnamed;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.tools.ToolActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 8 have their own case and every other value takes
     * the default branch.
     */
    public final byte kind;

    /**
     * Stores the three references as given; each branch casts them, so a wrong pairing of kind and
     * argument types only shows up as a ClassCastException at click time.
     */
    public DialogChoiceListener(KeyEvent.Callback target, Object payload, Object callback, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.callback = callback;
    }

    /**
     * Owner whose state the chosen action changes; its concrete type depends on kind.
     */
    public final KeyEvent.Callback target;
    /**
     * Item or input the action works on, such as a JSON entry, a file, a text field or a picker.
     */
    public final Object payload;
    /**
     * A Context or a follow-up Runnable in most kinds, but a third data object in kinds 4, 5 and
     * 7.
     */
    public final Object callback;
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1: {
                JsonListHolder holder = (JsonListHolder) target;
                JSONObject it = (JSONObject) payload;
                Context ctx = (Context) callback;
                // Index 0 removes the entry at once; any other index first asks, naming the entry
                // from its name field, and passes BackgroundTask2 tagged 7 to the confirmation.
                if (which == 0) holder.remove(it);
                else
                    DialogHelper.showConfirm(ctx, ctx.getString(R.string.ap_cards_delete_ask, it.optString("name")),
                            R.string.ap_money_delete, new BackgroundTask2(holder, it,
                                    (byte) 7));
                return;
            }
            case 2: {
                EventList list = (EventList) target;
                ReminderSchedule rem = (ReminderSchedule) payload;
                Context ctx0 = (Context) callback;
                if (which == 0) {
                    // Copies the reminder into draft preference keys, with the anchor date stored
                    // as an epoch-day count and lastShownMillis under edit; apply updates the
                    // in-memory preferences synchronously, so reads made by openEditor already see
                    // these values.
                    list.prefs.edit().putLong("edit", rem.lastShownMillis).putString("d_name", rem.label).putLong("d_date", rem.anchorDate.toEpochDay())
                            .putInt("d_colour", rem.colorIndex).putBoolean("d_yearly", rem.yearly).putBoolean("d_notify", rem.enabled).apply();
                    list.openEditor();
                }
                else ColorPalette.showConfirm(ctx0, ctx0.getString(R.string.ap_countdown_delete_confirm, rem.label),
                            ctx0.getString(R.string.ap_notes_delete), new DispatchRunnable3(list, ctx0, rem, (byte) 7));
                return;
            }
            case 3: {
                ScalableFrameLayout host = (ScalableFrameLayout) target;
                Context ctx = (Context) payload;
                Runnable addCity = (Runnable) callback;
                // Index 0 asks for coarse location permission and gives the context and addCity to
                // DispatchRunnable4 tagged 2; index 1 opens the city list and any other index
                // opens manual entry.
                if (which == 0) ((ToolActivity) host.getContext())
                        .requestPermission(new DispatchRunnable4(ctx, addCity, (byte) 2),
                                Manifest.permission.ACCESS_COARSE_LOCATION);
                else if (which == 1) {
                    // Built-in city table: entries are separated by semicolons, and each entry
                    // holds name, latitude and longitude separated by commas.
                    String[] data = ("Makkah,21.3891,39.8579;Madinah,24.4686,39.6142;Riyadh,24.7136,46.6753;Jeddah,21.4858,39.1925;Dubai,25.2048,55.2708;"
                            + "Abu Dhabi,24.4539,54.3773;Doha,25.2854,51.5310;Kuwait City,29.3759,47.9774;Muscat,23.5880,58.3829;Manama,26.2285,50.5860;"
                            + "Amman,31.9454,35.9284;Baghdad,33.3152,44.3661;Tehran,35.6892,51.3890;Istanbul,41.0082,28.9784;Ankara,39.9334,32.8597;"
                            + "Cairo,30.0444,31.2357;Alexandria,31.2001,29.9187;Casablanca,33.5731,-7.5898;Algiers,36.7538,3.0588;Tunis,36.8065,10.1815;"
                            + "Khartoum,15.5007,32.5599;Lagos,6.5244,3.3792;Kano,12.0022,8.5920;Dakar,14.7167,-17.4677;Nairobi,-1.2921,36.8219;"
                            + "Karachi,24.8607,67.0011;Lahore,31.5204,74.3587;Islamabad,33.6844,73.0479;Kabul,34.5553,69.2075;Delhi,28.6139,77.2090;"
                            + "Mumbai,19.0760,72.8777;Hyderabad,17.3850,78.4867;Dhaka,23.8103,90.4125;Chittagong,22.3569,91.7832;Jakarta,-6.2088,106.8456;"
                            + "Kuala Lumpur,3.1390,101.6869;Singapore,1.3521,103.8198;Tashkent,41.2995,69.2401;Baku,40.4093,49.8671;Moscow,55.7558,37.6173;"
                            + "Kazan,55.7887,49.1221;London,51.5074,-0.1278;Birmingham,52.4862,-1.8904;Paris,48.8566,2.3522;Berlin,52.5200,13.4050;"
                            + "Amsterdam,52.3676,4.9041;Brussels,50.8503,4.3517;Madrid,40.4168,-3.7038;Rome,41.9028,12.4964;Stockholm,59.3293,18.0686;"
                            + "New York,40.7128,-74.0060;Chicago,41.8781,-87.6298;Los Angeles,34.0522,-118.2437;Houston,29.7604,-95.3698;Toronto,43.6532,-79.3832;"
                            + "Sydney,-33.8688,151.2093;Melbourne,-37.8136,144.9631;Johannesburg,-26.2041,28.0473").split(";");
                    List<String> names = new ArrayList<>();
                    // Keeps the text before the first comma, so "Makkah,21.3891,39.8579" yields
                    // "Makkah"; an entry without a comma would make indexOf return -1 and
                    // substring throw.
                    for (String s : data) names.add(s.substring(0, s.indexOf(',')));
                    ContextThemeWrapper dc = DialogFactory.createThemedContext(ctx);
                    LinearLayout box = new LinearLayout(dc);
                    box.setOrientation(LinearLayout.VERTICAL);
                    int p = ViewFactory2.dpToPx(20, ctx);
                    box.setPadding(p, ViewFactory2.dpToPx(4, ctx), p, 0);
                    EditText search = new EditText(dc);
                    search.setHint(R.string.ap_prayer_place_search);
                    search.setSingleLine(true);
                    box.addView(search);
                    ListView list3 = new ListView(dc);
                    // The adapter gets its own copy of the names, so changes the adapter makes to
                    // its list leave names untouched.
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(dc, android.R.layout.simple_list_item_1, new ArrayList<>(names));
                    list3.setAdapter(adapter);
                    // The list has a fixed height of 320 dp, so the dialog does not grow with the
                    // table.
                    box.addView(list3, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, ViewFactory2.dpToPx(320, ctx)));
                    DialogBuilder pickBuilder = DialogFactory.createBuilder(ctx);
                    pickBuilder.setTitle(R.string.ap_prayer_place_pick_city);
                    ((DialogParams) pickBuilder.params).view = box;
                    pickBuilder.setNegativeButton(android.R.string.cancel, null);
                    AlertDialog pick = pickBuilder.create();
                    // The watcher and the item listener are attached after create so the listener
                    // can receive the built dialog; it also gets the raw entries, which hold the
                    // coordinates.
                    search.addTextChangedListener(new InputWatcher(adapter, (byte) 4));
                    list3.setOnItemClickListener(new CityPickListener(adapter,
                            data, ctx, pick, addCity));
                    pick.show();
                } else {
                    ContextThemeWrapper dc = DialogFactory.createThemedContext(ctx);
                    LinearLayout box = new LinearLayout(dc);
                    box.setOrientation(LinearLayout.VERTICAL);
                    // Side insets come from a dimension resource and the top inset is a third of
                    // it, so 24 px gives 8 px.
                    int pad = dc.getResources().getDimensionPixelSize(R.dimen.dialog_field_inset);
                    box.setPadding(pad, pad / 3, pad, 0);
                    PrayerLocation cur = AppMetrics.loadLocation(ctx);
                    // The name is prefilled only when a stored location exists and is not marked
                    // fallback; otherwise the field starts blank.
                    TextInputLayout nameIn = AppMetrics.createInputLayout(dc, box, R.string.ap_prayer_place_name,
                            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, cur == null || cur.fallback ? "" : cur.name);
                    // Coordinates use Locale.US with four decimals, so the separator is always a
                    // dot and 21.38912 becomes "21.3891"; the signed decimal input type allows
                    // southern and western values.
                    TextInputLayout latIn = AppMetrics.createInputLayout(dc, box, R.string.ap_prayer_place_lat,
                            InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED,
                            cur == null ? "" : String.format(Locale.US, "%.4f", cur.latitude));
                    TextInputLayout lonIn = AppMetrics.createInputLayout(dc, box, R.string.ap_prayer_place_lon,
                            InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED,
                            cur == null ? "" : String.format(Locale.US, "%.4f", cur.longitude));
                    TextView hintTxt = ViewFactory2.createText(dc, 13, R.color.tg_text_secondary, false);
                    hintTxt.setText(R.string.ap_prayer_place_type_hint);
                    hintTxt.setPadding(0, ViewFactory2.dpToPx(6, ctx), 0, 0);
                    box.addView(hintTxt);
                    // The ScrollView keeps the three fields and the hint reachable when the box is
                    // taller than the dialog.
                    ScrollView wrap = new ScrollView(dc);
                    wrap.addView(box);
                    DialogBuilder chooseBuilder = DialogFactory.createBuilder(ctx);
                    chooseBuilder.setTitle(R.string.ap_prayer_place_type);
                    ((DialogParams) chooseBuilder.params).view = wrap;
                    // OK gets a null listener here; ValidatingDialogListener, set to run when the
                    // dialog shows, receives the dialog, the three fields and addCity.
                    chooseBuilder.setPositiveButton(android.R.string.ok, null);
                    chooseBuilder.setNegativeButton(android.R.string.cancel, null);
                    AlertDialog choose = chooseBuilder.create();
                    choose.setOnShowListener(new ValidatingDialogListener(choose, latIn, lonIn, ctx,
                            nameIn, addCity));
                    choose.show();
                }
                return;
            }
            case 4: {
                FlashcardPanel self = (FlashcardPanel) target;
                Deck deck = (Deck) payload;
                Card target4 = (Card) callback;
                // Removes the card from its deck, saves all decks, then returns the panel to
                // screen 1.
                deck.cards.remove(target4);
                self.saveDecks();
                self.setScreen(1);
                return;
            }
            case 5: {
                FlashcardPanel self = (FlashcardPanel) target;
                TextInputLayout input = (TextInputLayout) payload;
                Deck deck = (Deck) callback;
                // The input is trimmed, and a blank name leaves the deck unchanged and skips both
                // saving and redrawing.
                String value = DialogFactory.getText(input).trim();
                if (!value.isEmpty()) {
                    deck.name = value;
                    self.saveDecks();
                    self.render();
                }
                return;
            }
            case 6: {
                CurrencyList list = (CurrencyList) target;
                ItemEntry habit = (ItemEntry) payload;
                Context ctx1 = (Context) callback;
                if (which == 0) {
                    // Same draft-then-edit pattern as kind 2, with the habit's timestamp under
                    // edit and its index under d_remind; deletion goes through DispatchRunnable3
                    // tagged 18.
                    list.prefs.edit().putLong("edit", habit.timestamp).putString("d_name", habit.label).putInt("d_colour", habit.color).putInt("d_remind", habit.index).apply();
                    list.showEditor();
                }
                else
                    ColorPalette.showConfirm(ctx1, ctx1.getString(R.string.ap_habits_delete_confirm, habit.label),
                            ctx1.getString(R.string.ap_notes_delete), new DispatchRunnable3(list, ctx1, habit, (byte) 18));
                return;
            }
            case 7: {
                ToolPanelView pad = (ToolPanelView) target;
                NumberPicker beatPicker = (NumberPicker) payload;
                NumberPicker subPicker = (NumberPicker) callback;
                // The subdivision picker's value is used as an index into subdivisionValues, so
                // the picker's range must fit that array.
                pad.beatsOrPalette = beatPicker.getValue();
                pad.unitOrColour = ToolPanelView.subdivisionValues[subPicker.getValue()];
                // The beat count must be set before syncing, and before it is copied to the beat
                // grid below.
                pad.syncMetronomeState();
                // Copies the new beat count to the beat grid and sets its level to -1 before
                // invalidate, so it redraws with the new count.
                BeatGridView pulse = (BeatGridView) pad.pulseOrUndoView;
                pulse.beats = pad.beatsOrPalette;
                pulse.level = -1;
                pulse.invalidate();
                ((TabStrip) pad.signatureStrip).setSelectedIndex(pad.signatureIndex());
                pad.updateCustomSignatureLabel();
                return;
            }
            case 8: {
                RecorderSheet sheet = (RecorderSheet) target;
                File file = (File) payload;
                Context ctx2 = (Context) callback;
                // Index 0 shares the recording and index 1 renames it, offering the name without
                // its last four characters ("take.m4a" gives "take"); any other index asks before
                // deleting.
                if (which == 0)
                    try {
                        // Builds a send intent typed audio/mp4 with a content URI from the
                        // activity and grants read permission, shown through a chooser; a
                        // RuntimeException, such as no activity to handle the intent, becomes a
                        // short toast instead.
                        Intent share = new Intent(Intent.ACTION_SEND).setType("audio/mp4")
                                .putExtra(Intent.EXTRA_STREAM, ((ToolActivity) sheet.getContext()).getUri(file))
                                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        sheet.getContext().startActivity(Intent.createChooser(share, null));
                    } catch (RuntimeException bad) {
                        Toast.makeText(sheet.getContext(), R.string.ap_recorder_share_failed,
                                Toast.LENGTH_SHORT).show();
                    }
                else if (which == 1)
                    sheet.promptRename(file, file.getName().substring(0, file.getName().length() - 4));
                else ColorPalette.showConfirm(ctx2, ctx2.getString(R.string.ap_recorder_delete_confirm),
                            ctx2.getString(R.string.ap_notes_delete), new TaskRunnable4(sheet, file, (byte) 8));
                return;
            }
            case 0: {
                BaseActivity activity = (BaseActivity) target;
                String[] keys = (String[]) payload;
                Runnable after = (Runnable) callback;
                // The dialog is dismissed before anything is applied, so it is gone before any
                // theme change; which indexes keys, so keys needs one entry per row.
                LauncherUtil.dismissDialog(dialog);
                String key = keys[which];
                Context appCtx = activity.getApplicationContext();
                // Nothing is written when the picked key equals the current appearance; in that
                // case only the follow-up runs.
                if (!key.equals(AppearanceHelper.getAppearance(appCtx))) {
                    PrefsHelper.prefs(appCtx).edit().putString("appearance", key).apply();
                    AppearanceHelper.setDarkMode(appCtx, AppearanceHelper.isSystemDark(appCtx));
                    FileExplorerApp app = FileExplorerApp.getInstance();
                    // Reads system darkness from the app instance when one exists, otherwise from
                    // the night bits of the system configuration; ThemeProvider is re-applied only
                    // when that value flips.
                    boolean dark = app != null ? AppearanceHelper.isSystemDark(app)
                            : (Resources.getSystem().getConfiguration().uiMode
                            & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
                    if (dark != ThemeProvider.dark) {
                        ThemeProvider.dark = dark;
                        ThemeProvider.apply(appCtx);
                    }
                    // -1 follows the system, 2 forces night, 1 forces day
                    NightModeController.setDefaultMode(key.equals("system") ? -1
                            : key.equals("dark") ? 2 : 1);
                }
                // The follow-up runs whether or not the appearance changed.
                if (after != null) after.run();
                return;
            }
            // Reached for every kind not listed above: index 0 removes the goal, 1 opens a picker
            // over the list's preferences with RecordCallback tagged 1, and any other index
            // confirms deletion with TaskRunnable4 tagged 13.
            default: {
                CurrencyList list = (CurrencyList) target;
                JSONObject goal = (JSONObject) payload;
                Context ctx2 = (Context) callback;
                if (which == 0) list.remove(goal);
                else {
                    if (which == 1)
                        DialogHelper.showPicker(ctx2, list.prefs, new RecordCallback(list,
                                (byte) 1));
                    else
                        DialogHelper.showConfirm(ctx2, ctx2.getString(R.string.ap_savings_delete_goal_ask, goal.optString("name")),
                                R.string.ap_money_delete, new TaskRunnable4(list, goal, (byte) 13));
                }
                return;
            }
        }
    }
}
