package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.games.ChallengeActivity;
import com.calroro.computerlauncher2.games.ChallengesActivity;
import com.calroro.computerlauncher2.games.GameActivity;
import com.calroro.computerlauncher2.games.GamesActivity;
import com.calroro.computerlauncher2.panel.PanelGridView;
import com.calroro.computerlauncher2.tools.AppReminders;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * One listener serves 22 actions chosen by kind. owner, context and data are cast to types fixed
 * by each case, so a mismatched kind fails with ClassCastException at click time.
 */
public final class ClickHandler implements View.OnClickListener {
    public final byte kind;
    public final Object owner;
    public final Object data;
    public final Object context;

    public ClickHandler(Object body, Object synthetic, Object error, byte message) {
        super();
        kind = message;
        owner = body;
        context = synthetic;
        data = error;
    }

    /**
     * Unlike the other constructor, the second argument goes to data and the third to context.
     */
    public ClickHandler(ToolPanelView panel, Object item, Context context, byte message) {
        kind = message;
        owner = panel;
        data = item;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        byte b = kind;
        int phew = 0;
        Object next = data;
        Object alarm = context;
        Object back = owner;
        switch (b) {
            case 0: {
                final JsonListHolder user = (JsonListHolder) back;
                Context photo00 = (Context) alarm;
                JSONObject related = (JSONObject) next;
                DialogHelper.showChoices(photo00, null, new CharSequence[]{photo00.getString(R.string.ap_money_edit), photo00.getString(R.string.ap_money_delete)}, new DialogChoiceListener(user, related, photo00, (byte) 1));
                return;
            }
            case 1: {
                final CategoryAdapter doubleOwner = (CategoryAdapter) back;
                final CategoryHolder viewChat = (CategoryHolder) alarm;
                String photo0 = (String) next;
                // The old position is kept so e is called for both the old and the new selection
                // before the listener hears of it.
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
                // Finishing after the start takes the challenge screen off the back stack, so Back
                // does not return to it.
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
                // The list must not be empty: the last element is taken as the EditText to focus,
                // and an empty list throws IndexOutOfBoundsException.
                names[0].select(0);
                ((EditText) human.get(human.size() - 1)).requestFocus();
                woah.run();
                return;
            }
            case 7: {
                final DatePanel earliest = (DatePanel) back;
                Context principal = (Context) alarm;
                LocalDate zero = (LocalDate) next;
                DialogHelper.pickDate(principal, zero, new FieldChangeListener(earliest, (byte) 2));
                return;
            }
            case 8: {
                final FlashcardPanel dvd = (FlashcardPanel) back;
                final Deck entry01 = (Deck) next;
                Context product00 = (Context) alarm;
                // A deck with no cards only shows a message; no document is requested.
                if (entry01.cards.isEmpty()) {
                    ViewFactory.showMessage(product00, dvd.format(new Object[0], R.string.ap_flash_no_cards));
                } else {
                    final ToolActivity tempLater = (ToolActivity) dvd.getContext();
                    // Replace characters that are not allowed in file names
                    String simpleString = entry01.title.replaceAll("[\\\\/:*?\"<>|]+", "_").trim();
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
                // Clicks from the "grid" row are not logged. Other rows log "games_row_" plus the
                // row name, e.g. "games_row_recent".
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
                // The toggled value is saved under "month" before rendering, so it survives a
                // restart even if render fails.
                tomorrow00.monthView = !tomorrow00.monthView;
                tomorrow00.prefs.edit().putBoolean("month", tomorrow00.monthView).apply();
                // Focus is cleared and the keyboard hidden only when switching into month view
                // while inputActive is false.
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
                homeFour.dismiss();
                // Nothing happens unless a grid exists, edit mode is on and the id was actually in
                // the hidden set. remove both checks and un-hides it.
                if (panel800.panelGrid != null && panel800.panelEditMode && panel800.hiddenPanelItems.remove(proudest)) {
                    ControlSpec controlSpec;
                    PanelGridView app0;
                    // volume and brightness are built with 4, 1; every other id with 1, 1.
                    if (!"volume".equals(proudest) && !"brightness".equals(proudest)) {
                        controlSpec = new ControlSpec(proudest, 1, 1);
                    } else {
                        controlSpec = new ControlSpec(proudest, 4, 1);
                    }
                    app0 = panel800.panelGrid;
                    final String power = controlSpec.id;
                    // An id already in the grid is not added twice, but the hidden set still
                    // changed, so the items are saved anyway.
                    if (app0.indexOf(power) < 0) {
                        int[] jvcousza020 = app0.findSpace(controlSpec);
                        // With no free space, the id goes to addAsideItem. Without a listener it
                        // is left out of the grid entirely.
                        if (jvcousza020 == null) {
                            PanelListener listener = app0.listener;
                            if (listener != null) {
                                ((MainPanelListener) listener).addAsideItem(power);
                            }
                        } else {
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
                ColorPalette.confirm(cloud00, cloud00.getString(R.string.ap_notes_delete_confirm), cloud00.getString(R.string.ap_notes_delete), new ActionRunnable(digger, cloudWithError, (byte) 25));
                return;
            }
            case 15: {
                final AdLoadCallback scissors = (AdLoadCallback) back;
                final RatingBar earth00 = (RatingBar) alarm;
                Dialog dialog00 = (Dialog) next;
                // The store is opened only for a rating above zero. The dialog is dismissed either
                // way.
                if (earth00.getRating() > 0.0F) {
                    Activity activity = (Activity) scissors.host;
                    try {
                        final StringBuilder sb = new StringBuilder("https://play.google.com/store/apps/details?id=");
                        sb.append(activity.getPackageName());
                        final Intent quantumCable = new Intent("android.intent.action.VIEW", Uri.parse(sb.toString()));
                        activity.startActivity(quantumCable);
                    } catch (Exception hotCoffeeEight) {
                        // The https link is tried first; the market: scheme is tried only if that
                        // start throws.
                        try {
                            final StringBuilder sb2 = new StringBuilder("market://details?id=");
                            sb2.append(activity.getPackageName());
                            final Intent quantumCable = new Intent("android.intent.action.VIEW", Uri.parse(sb2.toString()));
                            activity.startActivity(quantumCable);
                        } catch (Exception hotCoffeeNine) {
                            // The toast is skipped once the activity is finishing or destroyed;
                            // the error is logged regardless.
                            if (!activity.isFinishing() && !activity.isDestroyed()) {
                                ToastMaker.make(activity, activity.getString(R.string.something_went_wrong), 1).show();
                            }
                            Logger3.error("RatingDialog", hotCoffeeNine);
                        }
                    }
                }
                if (dialog00.isShowing()) {
                    LauncherUtil.dismissDialog(dialog00);
                }
                return;
            }
            case 16: {
                final CurrencyList statusMonitor110Error = (CurrencyList) back;
                Context controlMonitor810 = (Context) alarm;
                ReminderItem mocap = (ReminderItem) next;
                final TaskRunnable exciteIconErrorStyleControlResume = new TaskRunnable((byte) 22, statusMonitor110Error, controlMonitor810, mocap, false);
                // The reminder confirm reuses the notes delete label for its button.
                ColorPalette.confirm(controlMonitor810, controlMonitor810.getString(R.string.ap_reminders_delete_confirm), controlMonitor810.getString(R.string.ap_notes_delete), exciteIconErrorStyleControlResume);
                return;
            }
            case 17: {
                final CurrencyList bill = (CurrencyList) back;
                Context bobble = (Context) alarm;
                LocalDate homeFive = (LocalDate) next;
                // A null date defaults to six months from today. plusMonths clamps to the last
                // valid day of the target month.
                if (homeFive == null) {
                    homeFive = LocalDate.now().plusMonths(6L);
                }
                DialogHelper.pickDate(bobble, homeFive, new ReminderDateListener(bill, (byte) 2));
                return;
            }
            case 18: {
                final ToolPanelView3 playStore100 = (ToolPanelView3) back;
                final PendingRename enemy60 = (PendingRename) next;
                Context earlyThisError = (Context) alarm;
                enemy60.done = !enemy60.done;
                ((TodoList)playStore100.holder).items.remove(enemy60);
                if (enemy60.done) {
                    AppReminders.cancelReminder(earlyThisError, "todo:" + enemy60.id);
                    ((TodoList)playStore100.holder).items.add(enemy60);
                } else {
                    // phew stops at the first undone item, so a reopened item goes before it. For
                    // [a, b, x(done)], reopening y gives [y, a, b, x].
                    while (phew < ((TodoList)playStore100.holder).items.size()) {
                        if (!(((PendingRename)((TodoList)playStore100.holder).items.get(phew)).done)) {
                            break;
                        }
                        ++phew;
                    }
                    ((TodoList)playStore100.holder).items.add(phew, enemy60);
                    // A reminder is rescheduled only when its time is still in the future.
                    if (enemy60.remindAt > System.currentTimeMillis()) {
                        playStore100.scheduleReminder(enemy60);
                    }
                }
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
                final IconResolver streetAss = (IconResolver) back;
                final Descriptor ktx00 = (Descriptor) alarm;
                final IconSource umd00 = (IconSource) next;
                final WidgetPickerDialog info1 = streetAss.dialog;
                if (ktx00 != null) {
                    // An item missing from the descriptor gives index -1, which is clamped to 0 so
                    // the gallery opens at its first card.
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
                // A later pick for the same title replaces the earlier one.
                errorCallback.put(title05, deadline);
                // Every pick is saved as "title:choice", e.g. "q1:A". A fresh set replaces the
                // stored one on each click.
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
