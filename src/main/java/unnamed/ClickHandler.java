/*
 * One click listener serves many screens: a byte kind picks the action, and the constructor used
 * decides which of two switches reads it. The three-argument form stores two operands in primary
 * and secondary, and onClick dispatches on kind over them. The four-argument forms fill owner,
 * context and data, and the non-null owner sends the click to onOwnerClick, where the same kind
 * numbers name different actions. Every branch casts its operands to fixed types, so callers must
 * pair each kind with matching objects. Many branches hand off to dialogs, listeners or runnables
 * that carry their own kind byte.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.ToneGenerator;
import android.net.nsd.NsdManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.AppsListActivity;
import com.calroro.computerlauncher2.activity.CustomiseActivity;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.games.ChallengeActivity;
import com.calroro.computerlauncher2.games.ChallengesActivity;
import com.calroro.computerlauncher2.games.GameActivity;
import com.calroro.computerlauncher2.games.GamesActivity;
import com.calroro.computerlauncher2.model.AppDetail;
import com.calroro.computerlauncher2.panel.PanelGridView;
import com.calroro.computerlauncher2.tools.AppReminders;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

// Shared click listener; kind selects which action runs on the two captured objects.
public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch: in onClick when owner is null, in onOwnerClick otherwise. The same
     * number means unrelated actions in the two switches.
     */
    public final byte kind;
    /**
     * Operands of onClick, null in the four-argument forms. Each branch casts them to its own
     * types, so a mismatch only surfaces as a ClassCastException when the view is tapped.
     */
    public final Object primary;
    public final Object secondary;
    /**
     * Set only by the four-argument constructors. Being non-null is what routes a click to
     * onOwnerClick, with context and data as its other operands.
     */
    public final Object owner;
    public final Object data;
    public final Object context;

    public ClickHandler(Object primary, Object secondary, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.owner = null;
        this.data = null;
        this.context = null;
    }

    /**
     * Parameter names stand as given: body, synthetic and error land in owner, context and data,
     * which onOwnerClick reads back as back, alarm and next.
     */
    public ClickHandler(Object body, Object synthetic, Object error, byte message) {
        super();
        kind = message;
        primary = null;
        secondary = null;
        owner = body;
        context = synthetic;
        data = error;
    }

    /**
     * Typed variant of the constructor above; it fills the same owner, data and context slots.
     */
    public ClickHandler(ToolPanel panel, Object item, Context context, byte message) {
        kind = message;
        primary = null;
        secondary = null;
        owner = panel;
        data = item;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The four-argument constructors set owner and take the actions of onOwnerClick.
        if (owner != null) {
            // Returning here keeps the onClick switch from also running against the null primary
            // and secondary.
            onOwnerClick(v);
            return;
        }
        switch (kind) {
            case 0: {
                AppListAdapter adapter = (AppListAdapter) primary;
                ItemHolder holder = (ItemHolder) secondary;
                // -1 means the holder is not bound to a row any more, so a tap during a list
                // update is dropped.
                int position = holder.adapterPosition();
                if (position == -1) return;
                AppsListActivity state = adapter.activity;
                AppDetail app = (AppDetail) adapter.apps.get(position);
                HashSet selected = state.selectedApps;
                // Single-select mode answers the caller at once with the tapped app's user,
                // package, activity and lock flags, then closes the picker.
                if (!state.multiSelect) {
                    Intent intent = new Intent();
                    intent.putExtra("userId", app.userId);
                    intent.putExtra("pkg", app.pkg);
                    intent.putExtra("activity_info", app.activityInfoName);
                    intent.putExtra("isLocked", app.isLocked);
                    intent.putExtra("isCurrentUser", app.isCurrentUser);
                    int i = state.position;
                    // Position -1 together with isTaskBar picks the taskbar result, which carries
                    // the picker's name and the app label as new_app_name. Any other case returns
                    // the slot position, the label as name, and the section.
                    if (i == -1 && state.isTaskBar) {
                        intent.putExtra("name", state.name);
                        intent.putExtra("new_app_name", app.label);
                        intent.putExtra("isTaskBar", true);
                    } else {
                        intent.putExtra("position", i);
                        intent.putExtra("name", app.label);
                        intent.putExtra("section", state.section);
                    }
                    // The keyboard is hidden before the result is set and the activity finishes;
                    // -1 is Activity.RESULT_OK.
                    DialogUtils.hideKeyboard(state, state.searchInput);
                    state.setResult(-1, intent);
                    state.finish();
                    return;
                }
                // Multi-select toggles membership in selectedApps. Deselecting is always allowed;
                // selecting is capped by roomLeft.
                if (app.isSelected) {
                    app.isSelected = false;
                    selected.remove(app);
                } else {
                    // Example: roomLeft 2 with two apps already selected refuses a third and shows
                    // the room-left message with 2. roomLeft 0 refuses every selection with the
                    // limit-reached message instead.
                    if (selected.size() >= state.roomLeft) {
                        String message;
                        if (state.roomLeft == 0) {
                            message = state.getString(R.string.shortcut_limit_reached);
                        } else {
                            message = state.getString(R.string.app_picker_room_left, state.roomLeft);
                        }
                        ToastMaker.make(state, message, 0).show();
                        return;
                    }
                    app.isSelected = true;
                    selected.add(app);
                }
                // The row index is looked up in appList rather than reusing the tapped position.
                // An app not found there (-1) gets no row update, but refresh still runs.
                int appPosition = state.appList.indexOf(app);
                if (appPosition >= 0) {
                    state.appAdapter.notifyChanged(appPosition);
                }
                state.refresh();
                return;
            }
            case 1: {
                JsonListHolder holder = (JsonListHolder) primary;
                String event = (String) secondary;
                // apply updates the in-memory preferences at once, so a reload that reads ed_type
                // sees the new value.
                holder.prefs.edit().putString("ed_type", event).apply();
                holder.reload();
                return;
            }
            case 2: {
                ButtonFactory bindings = (ButtonFactory) primary;
                Runnable action = (Runnable) secondary;
                // Cases 2 to 4 all call prepare and then run the captured action. Case 5 also
                // clears the factory between prepare and running its task.
                bindings.prepare();
                action.run();
                return;
            }
            case 3: {
                ButtonFactory bindings = (ButtonFactory) primary;
                DispatchRunnable3 action = (DispatchRunnable3) secondary;
                bindings.prepare();
                action.run();
                return;
            }
            case 4: {
                ButtonFactory bindings = (ButtonFactory) primary;
                DispatchRunnable3 action = (DispatchRunnable3) secondary;
                bindings.prepare();
                action.run();
                return;
            }
            case 5: {
                ButtonFactory bindings = (ButtonFactory) primary;
                BackgroundTask2 repo = (BackgroundTask2) secondary;
                bindings.prepare();
                bindings.clear();
                repo.run();
                return;
            }
            case 6: {
                ChallengesActivity activity = (ChallengesActivity) primary;
                Challenge challenge = (Challenge) secondary;
                ChallengeInfo.show(activity, challenge, false);
                return;
            }
            case 7: {
                View holder = (SettingsHost) primary;
                ClipItem clip = (ClipItem) secondary;
                String value = clip.text;
                int exp = clip.exp;
                ClipboardManager cm = (ClipboardManager) holder.getContext().getSystemService("clipboard");
                // Without a clipboard service nothing is copied, no toast appears and the
                // analytics event is not logged.
                if (cm == null) return;
                // A non-zero exponent is appended in e-notation: text 6.022 with exp 23 is copied
                // as 6.022e23, while exp 0 copies the text unchanged.
                cm.setPrimaryClip(ClipData.newPlainText(clip.label, exp == 0 ? value : new StringBuilder(value).append("e").append(exp).toString()));
                // Below API 33 a toast confirms the copy; from API 33 the system shows its own
                // clipboard confirmation.
                if (Build.VERSION.SDK_INT < 33) {
                    String toastText;
                    if (exp == 0) {
                        toastText = value;
                    } else {
                        toastText = new StringBuilder(value).append("e").append(exp).toString();
                    }
                    Toast.makeText(holder.getContext(), holder.getContext().getString(R.string.tl_constants_copied, (Object) toastText), 0).show();
                }
                Analytics.logEvent("tool_constants_copy");
                return;
            }
            case 8: {
                View holder = (EventList) primary;
                ReminderSchedule reminder = (ReminderSchedule) secondary;
                Context dc = holder.getContext();
                String[] opts = {dc.getString(R.string.ap_notes_edit), dc.getString(R.string.ap_notes_delete)};
                // The title is written straight into the dialog params. The chosen index (0 edit,
                // 1 delete, from the opts order) goes to DialogChoiceListener kind 2 together with
                // the reminder.
                AlertDialogBuilder dialog = DialogFactory.create(dc);
                String title = reminder.label;
                ((AlertParams) dialog.secondary).e = title;
                dialog.setItems(opts, new DialogChoiceListener(holder, reminder, dc, (byte) 2));
                dialog.show();
                return;
            }
            case 9: {
                EventList events = (EventList) primary;
                LocalDate date = (LocalDate) secondary;
                // Seeds a fresh draft: edit 0, empty name, a date 30 days after the given day
                // (epoch day 19000 becomes 19030), the swatch at index 1, not yearly, notify on.
                events.prefs.edit().putLong("edit", 0L).putString("d_name", "").putLong("d_date", date.plusDays(30L).toEpochDay()).putInt("d_colour", SwatchFactory.colors[1]).putBoolean("d_yearly", false).putBoolean("d_notify", true).apply();
                events.reload();
                return;
            }
            case 10: {
                CustomiseTileAdapter adapter = (CustomiseTileAdapter) primary;
                CustomiseTile tile = (CustomiseTile) secondary;
                CustomiseActivity activity = adapter.activity;
                String key = tile.key;
                activity.onTileClick(key);
                return;
            }
            case 11: {
                View holder = (ToolPanel) primary;
                Runnable action = (Runnable) secondary;
                Context dc = holder.getContext();
                // Three options in this order: use location, pick a city, type a place.
                // DialogChoiceListener kind 3 receives the index along with the captured action.
                String[] opts = {dc.getString(R.string.ap_prayer_place_use_location), dc.getString(R.string.ap_prayer_place_pick_city), dc.getString(R.string.ap_prayer_place_type)};
                AlertDialogBuilder dialog = DialogFactory.create(dc);
                dialog.setTitle(R.string.ap_prayer_place_title);
                dialog.setItems(opts, new DialogChoiceListener(holder, dc, action, (byte) 3));
                dialog.setNegativeButton(android.R.string.cancel, null);
                dialog.show();
                return;
            }
            case 12: {
                FileListFragment fragment = (FileListFragment) primary;
                Crumb crumb = (Crumb) secondary;
                // The selection is cleared before the crumb's action runs.
                fragment.clearSelection();
                crumb.action.run();
                return;
            }
            case 13: {
                FlashcardPanel holder = (FlashcardPanel) primary;
                View deckInput = (EditText) secondary;
                // The draft is trimmed, so a name of only spaces counts as empty and just returns
                // focus to the deck input.
                String title = holder.draftDeck.trim();
                if (title.isEmpty()) {
                    deckInput.requestFocus();
                    return;
                }
                Deck deck = new Deck();
                deck.id = holder.nextId();
                deck.name = title;
                // New decks go to the front of the list and are saved before the draft is cleared.
                // The draft is cleared both in the field and in prefs.
                holder.decks.add(0, deck);
                holder.saveDecks();
                holder.draftDeck = "";
                ColorUtils.saveString(holder.prefs, "draftDeck", "");
                holder.deckId = deck.id;
                // The new deck becomes current before switching to screen 1.
                holder.setScreen(1);
                return;
            }
            case 14: {
                GameSettingsPanel panel = (GameSettingsPanel) primary;
                BooleanExpression entry = (BooleanExpression) secondary;
                // The panel is hidden before the entry's action runs.
                panel.hidePanel();
                ((Runnable) entry.action).run();
                return;
            }
            case 15: {
                Context context = (GamesActivity) primary;
                GameApp game = (GameApp) secondary;
                Analytics.logEvent("games_daily_open");
                context.startActivity(new Intent(context, GameActivity.class).putExtra("game", game.name()).putExtra("daily", true));
                return;
            }
            case 16: {
                KeyboardPanel keyboard = (KeyboardPanel) primary;
                // Index 1 of the captured string array is the text inserted.
                String value = ((String[]) secondary)[1];
                EditText input = keyboard.input;
                // getSelectionStart/End return -1 with no selection, which is clamped to 0 here.
                // min/max order a backwards selection, so start 7 and end 3 replace characters 3
                // to 7 with the value. Equal ends simply insert at that point.
                int start = Math.max(0, input.getSelectionStart());
                int end = Math.max(0, input.getSelectionEnd());
                input.getText().replace(Math.min(start, end), Math.max(start, end), value);
                input.requestFocus();
                return;
            }
            case 17: {
                CurrencyList swatches = (CurrencyList) primary;
                Context host = (Context) secondary;
                // d_remind is split as minutes after midnight: 570 gives 09:30, and a missing
                // value (-1) clamps to 0, giving 00:00. A value of 1440 or more makes LocalTime.of
                // throw.
                int minutes = Math.max(swatches.primary.getInt("d_remind", -1), 0);
                LocalTime initial = LocalTime.of(minutes / 60, minutes % 60);
                SwatchFactory.showTimePicker(host, initial, new ReminderCallback(swatches));
                return;
            }
            case 18: {
                View holder = (CurrencyList) primary;
                ItemEntry item = (ItemEntry) secondary;
                Context dc = holder.getContext();
                String[] opts = {dc.getString(R.string.ap_notes_edit), dc.getString(R.string.ap_notes_delete)};
                AlertDialogBuilder dialog = DialogFactory.create(dc);
                String title = item.label;
                ((AlertParams) dialog.secondary).e = title;
                // Same edit/delete dialog as case 8, answered by DialogChoiceListener kind 6 with
                // the item.
                dialog.setItems(opts, new DialogChoiceListener(holder, item, dc, (byte) 6));
                dialog.show();
                return;
            }
            case 19: {
                ProbeAction probe = (ProbeAction) primary;
                TextView caption = (TextView) secondary;
                // probe.mode selects the hardware check; every mode other than 0 to 3 takes the
                // default sensor branch.
                switch (probe.mode) {
                    case 0: {
                        SensorHost receiver = probe.view;
                        int[] colors = {-65536, -16711936, -16776961, -1, -16777216, -7829368};
                        Dialog dialog = receiver.createDialog();
                        View swatch = new View(receiver.getContext());
                        // The one-element array lets the click listener advance a colour index
                        // shared across taps, starting at colors[0].
                        int[] index = {0};
                        swatch.setBackgroundColor(colors[0]);
                        swatch.setOnClickListener(new ProbeClickListener(receiver, index, colors, dialog, caption, swatch, (byte) 2));
                        dialog.setContentView(swatch);
                        dialog.show();
                        break;
                    }
                    case 1: {
                        SensorHost receiver = probe.view;
                        Dialog dialog = receiver.createDialog();
                        View view = new ProbeDialogContent(receiver.getContext(), new DispatchRunnable3(receiver, dialog, caption, (byte) 20));
                        dialog.setContentView(view);
                        dialog.setOnCancelListener(new ProbeCancelListener(receiver, caption));
                        dialog.show();
                        break;
                    }
                    case 2: {
                        probe.view.runProbe(caption);
                        break;
                    }
                    case 3: {
                        SensorHost receiver = probe.view;
                        ToneGenerator generator;
                        // If the ToneGenerator constructor throws a RuntimeException, the fallback
                        // is shown and no tone or follow-up is scheduled.
                        try {
                            generator = new ToneGenerator(3, 80);
                        } catch (RuntimeException e) {
                            receiver.showFallback(caption, false);
                            break;
                        }
                        generator.startTone(9, 1200);
                        // The follow-up runnable (kind 19) gets the generator and fires 1400 ms
                        // after the tone starts, which is 200 ms after the 1200 ms tone ends.
                        receiver.postDelayed(new DispatchRunnable3(receiver, generator, caption, (byte) 19), 1400L);
                        break;
                    }
                    default: {
                        SensorHost receiver = probe.view;
                        SensorManager manager = (SensorManager) receiver.getContext().getSystemService("sensor");
                        Sensor sensor = manager.getDefaultSensor(8);
                        // The caption switches to the waiting text before the listener is
                        // registered with the manager and sensor.
                        caption.setText(R.string.tool_hw_proximity_wait);
                        caption.setTextColor(receiver.getContext().getColor(R.color.tg_text_secondary));
                        ProximitySensorListener listener = new ProximitySensorListener(receiver, sensor, manager, caption);
                        manager.registerListener(listener, sensor, 2);
                        break;
                    }
                }
                return;
            }
            case 20: {
                Holder holder = (Holder) primary;
                Runnable interaction = (Runnable) secondary;
                // The holder is dismissed before the interaction runs.
                holder.dismiss(true);
                interaction.run();
                return;
            }
            case 21: {
                Context activity = (Context) primary;
                AdLoadCallback task = (AdLoadCallback) secondary;
                // Cases 21 and 22 differ only in the ad format string passed to loadAd.
                PendingTasks.loadAd(activity, task, "native");
                return;
            }
            case 22: {
                Activity activity = (Activity) primary;
                AdLoadCallback task = (AdLoadCallback) secondary;
                PendingTasks.loadAd(activity, task, "banner");
                return;
            }
            case 23: {
                PickerAdapter receiver = (PickerAdapter) primary;
                IconItem value = (IconItem) secondary;
                BoundAction action = (BoundAction) receiver.applied;
                HolderWrapper holder = (HolderWrapper) action.first;
                ((ItemHandler) action.second).addItem(value);
                // The icon is added first; then the dialog kept in the bound holder's primary slot
                // is dismissed.
                DialogUtils.dismissDialog((Dialog) holder.primary);
                return;
            }
            case 24: {
                GameMenuPanel holder = (GameMenuPanel) primary;
                LanPeer peer = (LanPeer) secondary;
                // reset runs first, so the menu is cleared even when there is no helper or
                // discovery and the click ends early.
                holder.reset();
                GameHelper controller = holder.helper;
                if (controller == null) return;
                LanScanner link = controller.discovery;
                if (link == null) return;
                String name = peer.hostName;
                // remoteName is set even when the version check that follows fails.
                controller.remoteName = name;
                // Only peers reporting version 1 are joined. Any other version leaves and shows
                // lan_error_version with the host name.
                if (peer.version != 1) {
                    controller.leave();
                    GameMenuPanel panel = controller.menuPanel;
                    if (panel != null) {
                        panel.showErrorDialog(controller.formatString(new Object[]{name}, R.string.lan_error_version));
                    }
                    return;
                }
                // The listener is taken out of the scanner and nulled, and the discovered list is
                // cleared, before discovery is stopped. Any RuntimeException from
                // stopServiceDiscovery is swallowed so the join still starts.
                NsdManager.DiscoveryListener registration = link.registration;
                link.registration = null;
                link.discovered.clear();
                if (registration != null) {
                    try {
                        link.nsdManager.stopServiceDiscovery(registration);
                    } catch (RuntimeException ignored) {
                    }
                }
                // The join runs on its own thread named LanLink-join, through LanLinkTask kind 1
                // with the peer's info.
                new Thread(new LanLinkTask(link, peer.info, (byte) 1), "LanLink-join").start();
                GameMenuPanel panel = controller.menuPanel;
                if (panel != null) {
                    int[] accent = GameMenuPanel.GRADIENT_ACCENT;
                    panel.prepareCard(accent, R.string.lan_join);
                    ViewGroup parent = panel.cardContent;
                    // The card's animation is 80 dp tall on compact screens and 110 dp otherwise;
                    // the connecting text below names the peer.
                    parent.addView(new OnlineRoomContentView(panel.getContext(), accent[1]), panel.createCenteredParams(-1, panel.dp(panel.isCompactScreen() ? 80.0f : 110.0f), 0));
                    TextView status = panel.createBodyText(0);
                    status.setText(panel.getContext().getString(R.string.lan_connecting, name));
                    parent.addView(status);
                    panel.addCancelButton();
                    panel.showAnimated();
                }
                return;
            }
            case 25: {
                GameMenuPanel holder = (GameMenuPanel) primary;
                RunnableAction action = (RunnableAction) secondary;
                // Cases 25 to 28 and the default all reset the menu, then run the captured action.
                // The default catches every kind not listed above.
                holder.reset();
                action.run();
                return;
            }
            case 26: {
                GameMenuPanel holder = (GameMenuPanel) primary;
                ActionRunnable5 item = (ActionRunnable5) secondary;
                holder.reset();
                item.run();
                return;
            }
            case 27: {
                GameMenuPanel holder = (GameMenuPanel) primary;
                ActionRunnable5 item = (ActionRunnable5) secondary;
                holder.reset();
                item.run();
                return;
            }
            case 28: {
                GameMenuPanel holder = (GameMenuPanel) primary;
                ActionRunnable5 item = (ActionRunnable5) secondary;
                holder.reset();
                item.run();
                return;
            }
            default: {
                GameMenuPanel holder = (GameMenuPanel) primary;
                BitmapTask item = (BitmapTask) secondary;
                holder.reset();
                item.run();
                return;
            }
        }
    }

    private void onOwnerClick(View view) {
        byte b = kind;
        // Insertion index, used only by case 18.
        int phew = 0;
        // next, alarm and back hold data, context and owner, and each case casts them to its own
        // types.
        Object next = data;
        Object alarm = context;
        Object back = owner;
        switch (b) {
            case 0: {
                final JsonListHolder user = (JsonListHolder) back;
                Context photo00 = (Context) alarm;
                JSONObject related = (JSONObject) next;
                // Edit and delete choices for a JSON record, answered by DialogChoiceListener kind
                // 1 with that record.
                DialogHelper.showChoices(photo00, null, new CharSequence[]{photo00.getString(R.string.ap_money_edit), photo00.getString(R.string.ap_money_delete)}, new DialogChoiceListener(user, related, photo00, (byte) 1));
                return;
            }
            case 1: {
                final CategoryAdapter doubleOwner = (CategoryAdapter) back;
                final CategoryHolder viewChat = (CategoryHolder) alarm;
                String photo0 = (String) next;
                // The old selection is kept so that e() runs on both the previous and the new
                // position. The listener then gets the new index and the string.
                int yes = doubleOwner.selected;
                doubleOwner.selected = viewChat.c();
                doubleOwner.e(yes);
                doubleOwner.e(doubleOwner.selected);
                ((WallpaperClickListener)doubleOwner.listener).onSelected(doubleOwner.selected, photo0);
                return;
            }
            case 2: {
                ChallengeActivity holders = (ChallengeActivity) back;
                GameApp enemy10f = (GameApp) alarm;
                ShareInfo pokemon = (ShareInfo) next;
                Intent onea = (new Intent(holders, GameActivity.class)).putExtra("game", enemy10f.name()).putExtra("target", pokemon.target).putExtra("target_name", pokemon.targetName);
                holders.startActivity(onea);
                // The challenge screen finishes once the game activity has been started.
                holders.finish();
                return;
            }
            case 3: {
                ChallengesActivity enemy00 = (ChallengesActivity) back;
                GameApp thisMorning = (GameApp) alarm;
                Challenge meh = (Challenge) next;
                ChallengeInfo.show(enemy00, thisMorning, meh);
                return;
            }
            case 4: {
                ((SpeechHelper)back).speak(((String)alarm), ((String)next));
                return;
            }
            case 5: {
                final EventList calendarList = (EventList) back;
                Context name = (Context) alarm;
                LocalDate pic = (LocalDate) next;
                ColorPalette.pickDate(name, pic, new EventDateListener(calendarList));
                return;
            }
            case 6: {
                final RowSelector[] names = (RowSelector[]) back;
                ArrayList human = (ArrayList) alarm;
                final BackgroundTask woah = (BackgroundTask) next;
                // Row 0 is selected and the last EditText in the list is focused. The list must be
                // non-empty, or get(size - 1) throws IndexOutOfBoundsException.
                names[0].select(0);
                ((EditText) human.get(human.size() - 1)).requestFocus();
                woah.run();
                return;
            }
            case 7: {
                final ExpenseScreen earliest = (ExpenseScreen) back;
                Context principal = (Context) alarm;
                LocalDate zero = (LocalDate) next;
                DialogHelper.pickDate(principal, zero, new FieldChangeListener(earliest, (byte) 2));
                return;
            }
            case 8: {
                final FlashcardPanel dvd = (FlashcardPanel) back;
                final Deck entry01 = (Deck) next;
                Context product00 = (Context) alarm;
                // A deck with no cards shows a message instead of exporting.
                if (entry01.cards.isEmpty()) {
                    ViewFactory.showMessage(product00, dvd.format(new Object[0], R.string.ap_flash_no_cards));
                } else {
                    // The panel's context must be a ToolActivity. It receives createDocument with
                    // request code 4202 and the text/csv type.
                    final ToolActivity tempLater = (ToolActivity) dvd.getContext();
                    // Replace characters that are not allowed in file names
                    String simpleString = entry01.name.replaceAll("[\\\\/:*?\"<>|]+", "_").trim();
                    tempLater.createDocument((simpleString.isEmpty() ? "flashcards" : simpleString).concat(".csv"), 4202, "text/csv");
                }
                return;
            }
            case 9: {
                final GamesActivity gg = (GamesActivity) back;
                final GameApp eventJacket = (GameApp) alarm;
                GameEvent name10f = (GameEvent) next;
                Analytics2.log("games_event_open");
                Intent color = (new Intent(gg, GameActivity.class)).putExtra("game", eventJacket.name()).putExtra("event", name10f.id).putExtra("event_title", name10f.title);
                gg.startActivity(color);
                return;
            }
            case 10: {
                final GamesActivity earth = (GamesActivity) back;
                String pers = (String) alarm;
                GameApp freshJustice = (GameApp) next;
                // A row string r logs games_row_r; the grid row logs nothing. Both paths open the
                // game.
                if (!"grid".equals(pers)) {
                    Analytics2.log("games_row_".concat(pers));
                }
                Intent tuffStuff = (new Intent(earth, GameActivity.class)).putExtra("game", freshJustice.name());
                earth.startActivity(tuffStuff);
                return;
            }
            case 11: {
                PendingTasks.open(((Activity) back), (PendingTask) alarm, (String) next);
                return;
            }
            case 12: {
                final CalendarPanel tomorrow00 = (CalendarPanel) back;
                final Context nonstop00 = (Context) alarm;
                final LinearLayout yesterday = (LinearLayout) next;
                // The toggled mode is saved at once. Only a switch into month view with no active
                // input clears focus and hides the keyboard; render then redraws into the layout.
                tomorrow00.monthView = !tomorrow00.monthView;
                tomorrow00.prefs.edit().putBoolean("month", tomorrow00.monthView).apply();
                if (tomorrow00.monthView && !tomorrow00.inputActive) {
                    View c21View = tomorrow00.findFocus();
                    if (c21View != null) {
                        c21View.clearFocus();
                    }
                    InputMethodManager input80ss = (InputMethodManager) nonstop00.getSystemService("input_method");
                    if (input80ss != null) {
                        input80ss.hideSoftInputFromWindow(tomorrow00.getWindowToken(), 0);
                    }
                }
                tomorrow00.render(yesterday);
                return;
            }
            case 13: {
                final MainActivity panel800 = (MainActivity) back;
                final PopupWindow homeFour = (PopupWindow) alarm;
                String proudest = (String) next;
                // The popup closes first. The item is restored only when the grid exists, edit
                // mode is on and the id was really in hiddenPanelItems (remove returned true), so
                // a repeated tap does nothing.
                homeFour.dismiss();
                if (panel800.panelGrid != null && panel800.panelEditMode && panel800.hiddenPanelItems.remove(proudest)) {
                    ControlSpec controlSpec;
                    PanelGridView app0;
                    // volume and brightness are built with (4, 1); every other control is built
                    // with (1, 1).
                    if (!"volume".equals(proudest) && !"brightness".equals(proudest)) {
                        controlSpec = new ControlSpec(proudest, 1, 1);
                    } else {
                        controlSpec = new ControlSpec(proudest, 4, 1);
                    }
                    app0 = panel800.panelGrid;
                    final String power = controlSpec.id;
                    // An id already in the grid is not added again, but the panel items are still
                    // saved.
                    if (app0.indexOf(power) < 0) {
                        int[] jvcousza020 = app0.findSpace(controlSpec);
                        // When no space is found, the id goes to the listener's aside list
                        // instead. The listener must be a MainPanelListener.
                        if (jvcousza020 == null) {
                            PanelListener listener = app0.listener;
                            if (listener != null) {
                                ((MainPanelListener) listener).addAsideItem(power);
                            }
                        } else {
                            // The two found values become the new spec's numbers, and normalize,
                            // requestLayout and notifyChanged then run in that order.
                            app0.items.add(new ControlSpec(power, jvcousza020[0], jvcousza020[1]));
                            app0.normalize();
                            app0.requestLayout();
                            app0.notifyChanged();
                        }
                    }
                    panel800.savePanelItems();
                }
                return;
            }
            case 14: {
                final SessionTracker digger = (SessionTracker) back;
                Context cloud00 = (Context) alarm;
                NoteEntry cloudWithError = (NoteEntry) next;
                // Deletion happens only after confirmation, through ActionRunnable kind 25 with
                // the tracker and note.
                ColorPalette.confirm(cloud00, cloud00.getString(R.string.ap_notes_delete_confirm), cloud00.getString(R.string.ap_notes_delete), new ActionRunnable(digger, cloudWithError, (byte) 25));
                return;
            }
            case 15: {
                final AdLoadCallback scissors = (AdLoadCallback) back;
                final RatingBar earth00 = (RatingBar) alarm;
                Dialog dialog00 = (Dialog) next;
                if (earth00.getRating() > 0.0F) {
                    Activity activity = (Activity) scissors.host;
                    try {
                        final StringBuilder sb = new StringBuilder("https://play.google.com/store/apps/details?id=");
                        sb.append(activity.getPackageName());
                        final Intent quantumCable = new Intent("android.intent.action.VIEW", Uri.parse(sb.toString()));
                        activity.startActivity(quantumCable);
                    } catch (Exception hotCoffeeEight) {
                        try {
                            final StringBuilder sb2 = new StringBuilder("market://details?id=");
                            sb2.append(activity.getPackageName());
                            final Intent quantumCable = new Intent("android.intent.action.VIEW", Uri.parse(sb2.toString()));
                            activity.startActivity(quantumCable);
                        } catch (Exception hotCoffeeNine) {
                            // If both starts fail, a toast appears only while the activity is
                            // alive, and the error is logged either way.
                            if (!activity.isFinishing() && !activity.isDestroyed()) {
                                ToastMaker.make(activity, activity.getString(R.string.something_went_wrong), 1).show();
                            }
                            Logger3.error("RatingDialog", hotCoffeeNine);
                        }
                    }
                }
                // The dialog is dismissed, if still showing, whatever happened above.
                if (dialog00.isShowing()) {
                    LauncherUtil.dismissDialog(dialog00);
                }
                return;
            }
            case 16: {
                final CurrencyList statusMonitor110Error = (CurrencyList) back;
                Context controlMonitor810 = (Context) alarm;
                ReminderItem mocap = (ReminderItem) next;
                // Deletion runs only after confirmation, through TaskRunnable kind 22 with the
                // list, context and reminder.
                final TaskRunnable exciteIconErrorStyleControlResume = new TaskRunnable((byte) 22, statusMonitor110Error, controlMonitor810, mocap, false);
                ColorPalette.confirm(controlMonitor810, controlMonitor810.getString(R.string.ap_reminders_delete_confirm), controlMonitor810.getString(R.string.ap_notes_delete), exciteIconErrorStyleControlResume);
                return;
            }
            case 17: {
                final CurrencyList bill = (CurrencyList) back;
                Context bobble = (Context) alarm;
                LocalDate homeFive = (LocalDate) next;
                // With no date, the picker opens six months from today.
                if (homeFive == null) {
                    homeFive = LocalDate.now().plusMonths(6L);
                }
                DialogHelper.pickDate(bobble, homeFive, new ReminderDateListener(bill, (byte) 2));
                return;
            }
            case 18: {
                final PrefsHolder playStore100 = (PrefsHolder) back;
                final PendingRename enemy60 = (PendingRename) next;
                Context earlyThisError = (Context) alarm;
                enemy60.done = !enemy60.done;
                ((TodoList)playStore100.holder).items.remove(enemy60);
                if (enemy60.done) {
                    AppReminders.cancelReminder(earlyThisError, "todo:" + enemy60.id);
                    ((TodoList)playStore100.holder).items.add(enemy60);
                } else {
                    // Example: flags done, done, open, done give phew 2, so the item lands before
                    // the open one. If every item is done, it goes at the end.
                    while (phew < ((TodoList)playStore100.holder).items.size()) {
                        if (!((((TodoList)playStore100.holder).items.get(phew)).done)) {
                            break;
                        }
                        ++phew;
                    }
                    ((TodoList)playStore100.holder).items.add(phew, enemy60);
                    // A reminder is rescheduled only when due is still in the future.
                    if (enemy60.due > System.currentTimeMillis()) {
                        playStore100.scheduleReminder(enemy60);
                    }
                }
                // The list is saved before the tabs and items are refreshed.
                playStore100.saveTodos();
                playStore100.refreshListTabs();
                playStore100.refreshItems();
                return;
            }
            case 19: {
                MonthsPrefsStore college = (MonthsPrefsStore) back;
                DialogHelper.pickDate((Context) alarm, (LocalDate) next, new MonthDateListener(college, (byte) 1));
                return;
            }
            case 20: {
                final WidgetPickerAdapter streetAss = (WidgetPickerAdapter) back;
                final Descriptor ktx00 = (Descriptor) alarm;
                final IconSource umd00 = (IconSource) next;
                final WidgetPickerDialog info1 = streetAss.dialog;
                if (ktx00 != null) {
                    // With a descriptor, the gallery card opens at the icon's index in its items;
                    // an icon not found (-1) is clamped to 0.
                    info1.bindGalleryCard(new AlertDialog2(ktx00, -1, (byte)16), Math.max(0, ktx00.items.indexOf(umd00)));
                } else if (!umd00.needsPermission) {
                    info1.addWidget(umd00);
                } else {
                    MainActivity activity = info1.activity;
                    final WidgetAddTask console = new WidgetAddTask(info1, umd00, (byte) 0);
                    PinOperation.LAUNCHER_WIDGETS.request(activity, console);
                }
                return;
            }
            default: {
                final WouldYouRatherView market00 = (WouldYouRatherView) back;
                final String title05 = (String) alarm;
                final String deadline = (String) next;
                final HashMap errorCallback = market00.picks;
                // A pick replaces any earlier one for the same title. The whole map is then
                // written as a new set of title:pick strings (q1 and yes give q1:yes) before
                // render.
                errorCallback.put(title05, deadline);
                final HashSet study = new HashSet<>();
                for (Map.Entry snack : (Set<Map.Entry>) errorCallback.entrySet()) {
                    study.add((String) snack.getKey() + ":" + (String) snack.getValue());
                }
                market00.prefs.edit().putStringSet("picks", study).apply();
                market00.render();
                return;
            }
        }
    }
}
