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
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.AppsListActivity;
import com.calroro.computerlauncher2.activity.CustomiseActivity;
import com.calroro.computerlauncher2.games.ChallengesActivity;
import com.calroro.computerlauncher2.games.GameActivity;
import com.calroro.computerlauncher2.games.GamesActivity;
import com.calroro.computerlauncher2.model.AppDetail;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.HashSet;

// Shared click listener; kind selects which action runs on the two captured objects.
public final class ClickHandler implements View.OnClickListener {
    public final byte kind;
    public final Object primary;
    public final Object secondary;

    /**
     * Arguments come as primary, secondary, kind; kind fixes the expected types of the other two.
     */
    public ClickHandler(Object primary, Object secondary, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public void onClick(View v) {
        // Each kind casts primary and secondary to fixed types, so pairing a kind with other types
        // fails with ClassCastException. Any kind not listed, negative values included, runs
        // default.
        switch (kind) {
            case 0: {
                AppListAdapter adapter = (AppListAdapter) primary;
                ItemHolder holder = (ItemHolder) secondary;
                int position = holder.adapterPosition();
                // Position is read at click time; -1 leaves nothing to act on and the click is
                // dropped.
                if (position == -1) return;
                AppsListActivity state = adapter.activity;
                AppDetail app = (AppDetail) adapter.apps.get(position);
                HashSet selected = state.selectedApps;
                // Single-pick mode returns the tapped app to the caller with result -1 (RESULT_OK)
                // and closes the picker.
                if (!state.multiSelect) {
                    Intent intent = new Intent();
                    intent.putExtra("userId", app.userId);
                    intent.putExtra("pkg", app.pkg);
                    intent.putExtra("activity_info", app.activityInfoName);
                    intent.putExtra("isLocked", app.isLocked);
                    intent.putExtra("isCurrentUser", app.isCurrentUser);
                    int i = state.position;
                    // Position -1 on a taskbar request sends the request's name plus the app label
                    // as new_app_name; every other case sends position, label and section.
                    if (i == -1 && state.isTaskBar) {
                        intent.putExtra("name", state.name);
                        intent.putExtra("new_app_name", app.label);
                        intent.putExtra("isTaskBar", true);
                    } else {
                        intent.putExtra("position", i);
                        intent.putExtra("name", app.label);
                        intent.putExtra("section", state.section);
                    }
                    DialogUtils.hideKeyboard(state, state.searchInput);
                    state.setResult(-1, intent);
                    state.finish();
                    return;
                }
                // Deselecting is always allowed; selecting is capped at roomLeft.
                if (app.isSelected) {
                    app.isSelected = false;
                    selected.remove(app);
                } else {
                    // With roomLeft 3 and 3 already selected, a fourth tap only shows a toast.
                    // roomLeft 0 gets the limit-reached message instead of the count.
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
                // The app may be absent from appList, giving -1; then only the refresh below runs.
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
                // apply() updates the in-memory preferences at once, so reads made in reload() see
                // the new value.
                holder.prefs.edit().putString("ed_type", event).apply();
                holder.reload();
                return;
            }
            case 2: {
                ButtonFactory bindings = (ButtonFactory) primary;
                Runnable action = (Runnable) secondary;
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
                // Without a clipboard service nothing is copied, no toast shows and no event is
                // logged.
                if (cm == null) return;
                // A nonzero exponent is appended in e-notation: value "6.022" with exp 23 copies
                // "6.022e23". With exp 0 the value is copied unchanged.
                cm.setPrimaryClip(ClipData.newPlainText(clip.label, exp == 0 ? value : new StringBuilder(value).append("e").append(exp).toString()));
                // From API 33 the system shows its own confirmation for clipboard copies, so the
                // toast appears only below it.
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
                AlertDialogBuilder dialog = DialogFactory.create(dc);
                String title = reminder.title;
                ((p7) dialog.secondary).e = title;
                dialog.setItems(opts, new DialogChoiceListener(holder, reminder, dc, (byte) 2));
                dialog.show();
                return;
            }
            case 9: {
                EventList events = (EventList) primary;
                LocalDate date = (LocalDate) secondary;
                // Starts a new event draft dated 30 days after the tapped date, so epoch day 19000
                // stores 19030. It uses the second swatch colour, is not yearly and has notify on.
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
                fragment.clearSelection();
                crumb.action.run();
                return;
            }
            case 13: {
                FlashcardPanel holder = (FlashcardPanel) primary;
                View deckInput = (EditText) secondary;
                // A blank title only refocuses the input. Otherwise the deck goes first in the
                // list, the draft is cleared in memory and in prefs, and screen 1 opens on it.
                String title = holder.draftDeck.trim();
                if (title.isEmpty()) {
                    deckInput.requestFocus();
                    return;
                }
                Deck deck = new Deck();
                deck.id = holder.nextId();
                deck.title = title;
                holder.decks.add(0, deck);
                holder.saveDecks();
                holder.draftDeck = "";
                ColorUtils.saveString(holder.prefs, "draftDeck", "");
                holder.deckId = deck.id;
                holder.setScreen(1);
                return;
            }
            case 14: {
                GameSettingsPanel panel = (GameSettingsPanel) primary;
                BooleanExpression entry = (BooleanExpression) secondary;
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
                // Index 1 of the captured array is the text that gets inserted.
                String value = ((String[]) secondary)[1];
                EditText input = keyboard.input;
                // With no selection the ends can be -1, which is clamped to 0. min and max handle
                // a backwards selection, so start 7 and end 3 replace 3 to 7.
                int start = Math.max(0, input.getSelectionStart());
                int end = Math.max(0, input.getSelectionEnd());
                input.getText().replace(Math.min(start, end), Math.max(start, end), value);
                input.requestFocus();
                return;
            }
            case 17: {
                ColorSwatchBar swatches = (ColorSwatchBar) primary;
                Context host = (Context) secondary;
                // d_remind holds minutes since midnight. A missing or negative value gives 0, i.e.
                // 00:00, and 605 gives 10:05.
                int minutes = Math.max(swatches.primary.getInt("d_remind", -1), 0);
                LocalTime initial = LocalTime.of(minutes / 60, minutes % 60);
                SwatchFactory.showTimePicker(host, initial, new ReminderCallback(swatches));
                return;
            }
            case 18: {
                View holder = (ColorSwatchBar) primary;
                ItemEntry item = (ItemEntry) secondary;
                Context dc = holder.getContext();
                String[] opts = {dc.getString(R.string.ap_notes_edit), dc.getString(R.string.ap_notes_delete)};
                AlertDialogBuilder dialog = DialogFactory.create(dc);
                String title = item.title;
                ((p7) dialog.secondary).e = title;
                dialog.setItems(opts, new DialogChoiceListener(holder, item, dc, (byte) 6));
                dialog.show();
                return;
            }
            case 19: {
                ProbeAction probe = (ProbeAction) primary;
                TextView caption = (TextView) secondary;
                switch (probe.mode) {
                    case 0: {
                        ProbeView receiver = probe.view;
                        // These are the values of Color.RED, GREEN, BLUE, WHITE, BLACK and GRAY.
                        // index is a one-element array so the listener can advance a count shared
                        // with this code.
                        int[] colors = {-65536, -16711936, -16776961, -1, -16777216, -7829368};
                        Dialog dialog = receiver.createDialog();
                        View swatch = new View(receiver.getContext());
                        int[] index = {0};
                        swatch.setBackgroundColor(colors[0]);
                        swatch.setOnClickListener(new ProbeClickListener(receiver, index, colors, dialog, caption, swatch, (byte) 2));
                        dialog.setContentView(swatch);
                        dialog.show();
                        break;
                    }
                    case 1: {
                        ProbeView receiver = probe.view;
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
                        ProbeView receiver = probe.view;
                        ToneGenerator generator;
                        try {
                            // Stream 3 is STREAM_MUSIC, at volume 80 of 100. The constructor
                            // throws RuntimeException when no tone generator can be created, and
                            // then the fallback is shown.
                            generator = new ToneGenerator(3, 80);
                        } catch (RuntimeException e) {
                            receiver.showFallback(caption, false);
                            break;
                        }
                        // Tone 9 is TONE_DTMF_9, played for 1200 ms. The follow-up is posted at
                        // 1400 ms, 200 ms after the tone ends.
                        generator.startTone(9, 1200);
                        receiver.postDelayed(new DispatchRunnable3(receiver, generator, caption, (byte) 19), 1400L);
                        break;
                    }
                    default: {
                        ProbeView receiver = probe.view;
                        SensorManager manager = (SensorManager) receiver.getContext().getSystemService("sensor");
                        // Type 8 is TYPE_PROXIMITY; rate 2 below is SENSOR_DELAY_UI.
                        Sensor sensor = manager.getDefaultSensor(8);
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
                holder.dismiss(true);
                interaction.run();
                return;
            }
            case 21: {
                Context activity = (Context) primary;
                AdLoadCallback task = (AdLoadCallback) secondary;
                // Cases 21 and 22 differ only in the string passed to loadAd.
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
                DialogUtils.dismissDialog((Dialog) holder.primary);
                return;
            }
            case 24: {
                GameMenuPanel holder = (GameMenuPanel) primary;
                LanPeer peer = (LanPeer) secondary;
                holder.reset();
                GameController controller = holder.mainController;
                // Without a controller or its link, the click only resets the menu.
                if (controller == null) return;
                Controller link = controller.link;
                if (link == null) return;
                String name = peer.hostName;
                // remoteName is set before the version check, so it is also set when the join is
                // refused.
                controller.remoteName = name;
                // Only peers reporting version 1 are joined; any other version disconnects and
                // shows an error naming the host.
                if (peer.version != 1) {
                    controller.disconnect();
                    GameMenuPanel panel = controller.panel;
                    if (panel != null) {
                        panel.showErrorDialog(controller.format(new Object[]{name}, R.string.lan_error_version));
                    }
                    return;
                }
                ServiceRegistration registration = link.registration;
                link.registration = null;
                link.discovered.clear();
                if (registration != null) {
                    // stopServiceDiscovery throws a RuntimeException such as
                    // IllegalArgumentException when the listener is not active. That is ignored
                    // and the join goes on.
                    try {
                        link.nsdManager.stopServiceDiscovery(registration);
                    } catch (RuntimeException ignored) {
                    }
                }
                // The join runs on its own named thread, off the UI thread that delivers clicks.
                new Thread(new LanLinkTask(link, peer.info, (byte) 1), "LanLink-join").start();
                GameMenuPanel panel = controller.panel;
                if (panel != null) {
                    int[] accent = GameMenuPanel.GRADIENT_ACCENT;
                    panel.prepareCard(accent, R.string.lan_join);
                    ViewGroup parent = panel.cardContent;
                    // Height is panel.dp(80) on compact screens and panel.dp(110) otherwise.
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
                // Cases 24 through default all reset the menu first, then run their action.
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
}
