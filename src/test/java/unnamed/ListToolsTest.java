/*
 * Drives the launcher's list and counter tools through ToolActivity, opening each with
 * MeasuringToolsTest.open, and checks that each keeps what it stores. Most tests change one panel,
 * then open a second panel of the same tool and read the result back, so persistence is judged by
 * a fresh instance rather than the one that did the writing. Form fields are often filled by
 * writing their preference keys directly before the save call. Reminders are checked through
 * AppReminders key prefixes, and two helpers here find views by their text and force a 1080 by
 * 1920 layout.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.AppReminders;
import com.calroro.computerlauncher2.tools.ToolActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** The tools that keep lists and counts, opened from ToolActivity; each keeps what it stores. */
@RunWith(RobolectricTestRunner.class)
public class ListToolsTest {

    /**
     * True when AppReminders holds at least one reminder whose key starts with prefix; the tests
     * build prefixes such as "warranty:<id>:" so that one entry's reminder is told apart from
     * another's.
     */
    private static boolean hasReminder(String prefix) {
        Context context = ApplicationProvider.getApplicationContext();
        return !AppReminders.findRemindersWithPrefix(context, prefix).isEmpty();
    }

    @Test
    public void stopwatchTimesLapsAndKeepsItsTimeWhenReopened() {
        MonthsPrefsStore stopwatch = (MonthsPrefsStore) MeasuringToolsTest.open("STOPWATCH").panel;
        // Laying the screen out moves Robolectric's clock on too, so times count from the start tap.
        long start = SystemClock.elapsedRealtime();
        // The first startStop starts timing, and the 1500 ms advance places the lap at least 1.5 s
        // after the start.
        stopwatch.startStop();
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        long lap = SystemClock.elapsedRealtime() - start;
        // While the stopwatch runs, lapOrReset records a lap rather than resetting it, as the
        // single-lap assertion shows.
        stopwatch.lapOrReset();
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        long stop = SystemClock.elapsedRealtime() - start;
        // The second startStop stops the watch; remainingMillis then equals the elapsed time since
        // start, 1500 + 500 = 2000 ms plus any clock movement.
        stopwatch.startStop();
        assertTrue(stop >= 2000L);
        assertEquals(stop, stopwatch.remainingMillis());
        assertEquals(1, stopwatch.laps().size());
        assertEquals(lap, (long) stopwatch.laps().get(0));

        MonthsPrefsStore reopened = (MonthsPrefsStore) MeasuringToolsTest.open("STOPWATCH").panel;
        assertEquals(stop, reopened.remainingMillis());
        // Once the watch is stopped, lapOrReset resets instead: the time returns to 0 and the laps
        // are cleared.
        reopened.lapOrReset();
        assertEquals(0L, reopened.remainingMillis());
        assertTrue(reopened.laps().isEmpty());
    }

    @Test
    public void warrantyIsSavedWithRemindersAndDeleted() {
        MonthsPrefsStore warranty = (MonthsPrefsStore) MeasuringToolsTest.open("WARRANTY").panel;
        LocalDate bought = LocalDate.now().minusMonths(1);
        // The form fields are written straight into the panel's preferences under their ed_ keys,
        // which saveEntry reads; ed_remind true asks for a reminder.
        warranty.prefs.edit().putString("ed_name", "Phone").putString("ed_date", bought.toString())
                .putString("ed_months", "24").putBoolean("ed_remind", true).apply();
        warranty.saveEntry();
        assertEquals(1, warranty.entries.size());
        JSONObject saved = warranty.entries.get(0);
        // The expiry is the purchase date plus the stored months: one month ago plus 24 months.
        assertEquals(bought.plusMonths(24), MonthsPrefsStore.expiryDate(saved));
        assertTrue(hasReminder("warranty:" + saved.optLong("id") + ":"));
        // A successful save clears the name field to an empty string.
        assertEquals("", warranty.prefs.getString("ed_name", null));

        MonthsPrefsStore reopened = (MonthsPrefsStore) MeasuringToolsTest.open("WARRANTY").panel;
        assertEquals("Phone", reopened.entries.get(0).optString("name"));
        // applyJson loads the stored entry back into the form preferences before deleteEntry runs.
        reopened.applyJson(reopened.entries.get(0));
        assertEquals("Phone", reopened.prefs.getString("ed_name", null));
        reopened.deleteEntry();
        assertTrue(reopened.entries.isEmpty());
        // Deleting the entry also removes its reminder.
        assertFalse(hasReminder("warranty:" + saved.optLong("id") + ":"));
    }

    @Test
    public void warrantyNeedsANameAndWholeMonths() {
        MonthsPrefsStore warranty = (MonthsPrefsStore) MeasuringToolsTest.open("WARRANTY").panel;
        // "two" is not a whole number, so this save is refused; the next save has a blank name and
        // is refused as well.
        warranty.prefs.edit().putString("ed_name", "Phone").putString("ed_months", "two").apply();
        warranty.saveEntry();
        warranty.prefs.edit().putString("ed_name", " ").putString("ed_months", "12").apply();
        warranty.saveEntry();
        assertTrue(warranty.entries.isEmpty());
        // An entry with no date gives a null expiry rather than an exception.
        assertNull(MonthsPrefsStore.expiryDate(new JSONObject()));
    }

    @Test
    public void tallyCountsAndKeepsItsCounters() {
        NoteEditor tally = (NoteEditor) MeasuringToolsTest.open("TALLY").panel;
        tally.content.getChildAt(0).performClick();
        tally.content.getChildAt(0).performClick();
        // Whatever the two clicks added, add(-5) leaves the count at 0, so the count stops at zero
        // rather than going negative.
        tally.add(-5);
        assertEquals(0, tally.current().count);
        tally.add(3);
        // addCounter makes the new counter current, so add(1) goes to it while the first counter
        // keeps 3.
        tally.addCounter();
        tally.add(1);
        NoteEditor reopened = (NoteEditor) MeasuringToolsTest.open("TALLY").panel;
        assertEquals(2, reopened.counters.size());
        assertEquals(3, reopened.counters.get(0).count);
        // After reopening, the second counter is still the current one.
        assertEquals(1, reopened.current().count);
    }

    @Test
    public void tasbihShowsThePhraseAndDrawsTheCountOnTheBead() {
        ToolActivity screen = MeasuringToolsTest.open("TASBIH");
        // The bead view needs a laid-out size before it can be drawn.
        laidOut(screen);
        TasbihCounterView tasbih = (TasbihCounterView) screen.panel;
        tasbih.beadView.performClick();
        tasbih.beadView.performClick();
        List<String> drawn = new ArrayList<>();
        // The Canvas subclass records the text of each drawText call instead of painting it, so
        // the test can see what the bead shows.
        tasbih.beadView.draw(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        assertTrue(drawn.toString(), drawn.contains("2"));
        // countText shows the first string of the phrase row chosen by phraseIndex.
        assertEquals(TasbihCounterView.PHRASES[tasbih.phraseIndex][0], tasbih.countText.getText().toString());
    }

    @Test
    public void countdownSavesEventsWithTheirReminderAndDeletesThem() {
        EventList countdowns = (EventList) MeasuringToolsTest.open("COUNTDOWN").panel;
        LocalDate day = LocalDate.now().plusDays(10);
        // The date is stored as an epoch day under d_date, and d_notify asks for a reminder; the
        // name is typed into the field itself.
        countdowns.prefs.edit().putLong("d_date", day.toEpochDay()).putBoolean("d_notify", true).apply();
        countdowns.nameField.setText("Trip");
        countdowns.saveForm();
        assertEquals(1, countdowns.events.size());
        ReminderSchedule trip = countdowns.events.get(0);
        assertEquals("Trip", trip.label);
        // daysLeft counts from the day it is given, so an event ten days ahead gives 10.
        assertEquals(10L, EventList.daysLeft(trip, LocalDate.now()));
        // The countdown reminder key is built from the event's lastShownMillis.
        assertTrue(hasReminder("countdown:" + trip.lastShownMillis));
        assertTrue(MeasuringToolsTest.shows(countdowns, "10 days"));

        EventList reopened = (EventList) MeasuringToolsTest.open("COUNTDOWN").panel;
        assertEquals("Trip", reopened.events.get(0).label);
        // Running the runnable built with 7 on the first event deletes it: a fresh panel lists no
        // events and the reminder is gone.
        new DispatchRunnable3(reopened, reopened.getContext(), reopened.events.get(0), (byte) 7).run();
        assertTrue(((EventList) MeasuringToolsTest.open("COUNTDOWN").panel).events.isEmpty());
        assertFalse(hasReminder("countdown:" + trip.lastShownMillis));
    }

    @Test
    public void countdownFormShowsTheDateItSavesWhenNoneIsPicked() {
        EventList countdowns = (EventList) MeasuringToolsTest.open("COUNTDOWN").panel;
        // With no date picked, the form shows today's date, and saving stores that same date.
        assertTrue(MeasuringToolsTest.shows(countdowns, DialogHelper.formatDate(LocalDate.now())));
        countdowns.nameField.setText("Party");
        countdowns.saveForm();
        assertEquals(LocalDate.now(), countdowns.events.get(0).anchorDate);
    }

    @Test
    public void yearlyCountdownCountsToItsNextDay() {
        ReminderSchedule birthday = new ReminderSchedule();
        birthday.yearly = true;
        birthday.anchorDate = LocalDate.of(2000, 3, 1);
        // Ten days before the yearly day gives 10. One day after it, the count runs on to the next
        // year's day: 364 days, since the February in between has 28 days.
        assertEquals(10L, EventList.daysLeft(birthday, LocalDate.of(2026, 2, 19)));
        assertEquals(364L, EventList.daysLeft(birthday, LocalDate.of(2026, 3, 2)));
    }

    @Test
    public void cardsAreAddedAndEditedThroughTheForm() {
        JsonListHolder cards = (JsonListHolder) MeasuringToolsTest.open("CARDS").panel;
        cards.prefs.edit().putString("ed_name", "Grocer").putString("ed_number", "1234 5678").apply();
        // The handler built with "gift" sets the card type that addFromForm then stores.
        new ClickHandler(cards, "gift", (byte) 1).onClick(null);
        cards.addFromForm();
        assertEquals(1, cards.items.length());
        assertEquals("gift", cards.items.optJSONObject(0).optString("type"));

        JsonListHolder reopened = (JsonListHolder) MeasuringToolsTest.open("CARDS").panel;
        // Removing the card leaves the form's stored number in place, so addFromForm can add the
        // card again.
        reopened.remove(reopened.items.optJSONObject(0));
        assertEquals(0, reopened.items.length());
        assertEquals("1234 5678", reopened.prefs.getString("ed_number", null));
        reopened.addFromForm();
        assertEquals(1, reopened.items.length());
    }

    /** The view under root that shows text or is described by it, or null. */
    static View shown(View root, String text) {
        // The content description goes through String.valueOf, so a missing description becomes
        // "null" and matches only that exact text.
        if (text.contentEquals(String.valueOf(root.getContentDescription()))
                || root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        // Children are searched depth-first in order, and the first match is returned.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static View laidOut(ToolActivity screen) {
        View root = screen.getWindow().getDecorView();
        // Exact 1080 by 1920 measure specs give every view a real size, which the visibility and
        // size checks need.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    @Test
    public void todoTaskIsAddedAndShownInTheList() {
        ToolActivity screen = MeasuringToolsTest.open("TODO");
        PrefsHolder todo = (PrefsHolder) screen.panel;
        ((TextView) todo.inputView).setText("Buy milk");
        // Clicking the add button stores the typed text as a new task.
        shown(todo, screen.getString(R.string.ap_todo_add)).performClick();
        // Opened again, the stored task shows in the list.
        View task = shown(laidOut(MeasuringToolsTest.open("TODO")), "Buy milk");
        // The task row must be visible on screen and wider than it is tall, that is, laid out as a
        // row rather than collapsed.
        assertTrue(task.getGlobalVisibleRect(new Rect()));
        assertTrue(task.getWidth() > task.getHeight());
    }

    @Test
    public void todoTickMovesTheTaskAfterTheOpenOnesAndClearDoneRemovesIt() {
        ToolActivity screen = MeasuringToolsTest.open("TODO");
        PrefsHolder todo = (PrefsHolder) screen.panel;
        for (String text : new String[] {"Buy milk", "Call mum", "Pay rent"}) {
            ((TextView) todo.inputView).setText(text);
            shown(todo, screen.getString(R.string.ap_todo_add)).performClick();
            // Advancing the clock by 1 ms creates each task at a different time.
            ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        }
        java.util.List<PendingRename> items = ((TodoList) todo.holder).items;
        PendingRename milk = items.get(0);
        // A due time one hour ahead lets scheduleReminder set a reminder for milk.
        milk.due = System.currentTimeMillis() + 3_600_000L;
        todo.scheduleReminder(milk);
        // The first mark-done button belongs to milk, the first task; ticking it moves milk to
        // index 2, after the two open tasks, and drops its reminder.
        shown(todo, screen.getString(R.string.ap_todo_mark_done)).performClick();
        assertTrue(milk.done);
        assertEquals(2, items.indexOf(milk));
        assertFalse(hasReminder("todo:" + milk.id));
        // A second tick reopens it before the open ones, with its reminder again.
        shown(todo, screen.getString(R.string.ap_todo_mark_open)).performClick();
        assertFalse(milk.done);
        assertEquals(0, items.indexOf(milk));
        assertTrue(hasReminder("todo:" + milk.id));
        // Each of these two ticks marks the task that is first at that moment, which leaves only
        // Pay rent open.
        shown(todo, screen.getString(R.string.ap_todo_mark_done)).performClick();
        shown(todo, screen.getString(R.string.ap_todo_mark_done)).performClick();
        // A done task's options: Delete, the last row, removes it.
        shown(todo.sizeField, screen.getString(R.string.ap_todo_item_options)).performClick();
        // The options dialog's custom view holds the ListView as its first child, and getCount() -
        // 1 selects its last row.
        android.widget.ListView menu = (android.widget.ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom)).getChildAt(0);
        menu.performItemClick(null, menu.getCount() - 1, 0);
        assertEquals(2, items.size());
        // Clear done takes the done task's reminder with it: nothing stored, no alarm set.
        PendingRename done = items.get(1);
        // One done task is given a due time and a reminder, so one alarm exists before clearing
        // and clearing can be seen to cancel it.
        done.due = System.currentTimeMillis() + 3_600_000L;
        todo.scheduleReminder(done);
        android.app.AlarmManager alarms = screen.getSystemService(android.app.AlarmManager.class);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        shown(todo, screen.getString(R.string.ap_todo_clear_done)).performClick();
        // Clear done asks for confirmation first; the positive button confirms, and idling the
        // main looper lets the removal finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, items.size());
        assertFalse(hasReminder("todo:" + done.id));
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        assertTrue(MeasuringToolsTest.shows(MeasuringToolsTest.open("TODO").panel, "Pay rent"));
    }

    @Test
    public void journalKeepsTodaysTextWhenOpenedAgain() {
        SpeedPanel journal = (SpeedPanel) MeasuringToolsTest.open("JOURNAL").panel;
        journal.textField.setText("A good day");
        // Advancing the main looper by a second runs the work queued after typing, which the
        // assertions below need before the panel is reopened.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        SpeedPanel reopened = (SpeedPanel) MeasuringToolsTest.open("JOURNAL").panel;
        assertEquals("A good day", reopened.textField.getText().toString());
        // The journal file holds a JSON array, and its first object carries the typed text.
        assertEquals("A good day", SpeedPanel.load(reopened.file).optJSONObject(0).optString("text"));
    }

    @Test
    public void expenseAndIncomeAreSavedAndListed() {
        ToolActivity screen = MeasuringToolsTest.open("EXPENSES");
        ExpenseScreen expenses = (ExpenseScreen) screen.panel;
        // The add buttons are labelled with a minus or a plus sign followed by two spaces, and
        // shown must match that text exactly.
        String[] kinds = {"−  " + screen.getString(R.string.ap_expenses_add_expense), "+  " + screen.getString(R.string.ap_expenses_add_income)};
        for (int i = 0; i < 2; i++) {
            shown(expenses, kinds[i]).performClick();
            // The amount goes into ed_amt after the editor opens and before Save is clicked.
            expenses.prefs.edit().putString("ed_amt", i == 0 ? "12.5" : "100").apply();
            shown(expenses, screen.getString(R.string.ap_money_save)).performClick();
        }
        ExpenseScreen reopened = (ExpenseScreen) MeasuringToolsTest.open("EXPENSES").panel;
        assertEquals(2, reopened.entries.length());
        // Each listed amount shows its sign followed by the money formatted by DialogHelper from
        // the panel's preferences.
        assertTrue(MeasuringToolsTest.shows(reopened, "−" + DialogHelper.formatMoney(reopened.prefs, 12.5)));
        assertTrue(MeasuringToolsTest.shows(reopened, "+" + DialogHelper.formatMoney(reopened.prefs, 100)));
    }

    @Test
    public void expenseEditorClosesWithBackAndIsShownAgainWhenLeftOpen() {
        ToolActivity screen = MeasuringToolsTest.open("EXPENSES");
        ExpenseScreen expenses = (ExpenseScreen) screen.panel;
        String add = "−  " + screen.getString(R.string.ap_expenses_add_expense);
        shown(expenses, add).performClick();
        // The first back press closes the open editor without finishing the screen, and the second
        // press finishes it.
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, expenses.editorScroll.getVisibility());
        assertFalse(screen.isFinishing());
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen.isFinishing());
        // An editor left open comes back with what it holds.
        shown(expenses, add).performClick();
        // The amount is left in the editor's preferences without being saved.
        expenses.prefs.edit().putString("ed_amt", "7.25").apply();
        ExpenseScreen reopened = (ExpenseScreen) MeasuringToolsTest.open("EXPENSES").panel;
        // A fresh panel opens with the editor visible and still holding 7.25.
        assertEquals(View.VISIBLE, reopened.editorScroll.getVisibility());
        assertTrue(MeasuringToolsTest.shows(reopened.editorScroll, "7.25"));
    }

    @Test
    public void reminderIsListedAtTheTimeItIsDue() {
        // Saving asks for the notification permission first.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ToolActivity screen = MeasuringToolsTest.open("REMINDERS");
        CurrencyList reminders = (CurrencyList) screen.panel;
        LocalDateTime due = LocalDate.now().plusDays(2).atTime(9, 30);
        reminders.prefs.edit().putString("d_text", "Dentist")
                .putLong("d_at", due.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()).apply();
        shown(reminders, screen.getString(R.string.ap_money_save)).performClick();
        CurrencyList reopened = (CurrencyList) MeasuringToolsTest.open("REMINDERS").panel;
        // The list shows the reminder in the pattern "EEE d MMM, HH:mm" for the default locale.
        assertTrue(MeasuringToolsTest.shows(reopened, due.format(DateTimeFormatter.ofPattern("EEE d MMM, HH:mm", Locale.getDefault()))));
    }

    @Test
    public void scannerKeepsPagesInOrderAndMovesThem() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        File dir = FileUtils.getDir(context, "scanner");
        File first = new File(dir, "a.jpg");
        File second = new File(dir, "b.jpg");
        Bitmap page = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        // Two white JPEG pages are written to the scanner directory and handed to finishImport,
        // and the null call must be accepted.
        assertTrue(FileUtils.saveBitmap(first, page, Bitmap.CompressFormat.JPEG, 90));
        assertTrue(FileUtils.saveBitmap(second, page, Bitmap.CompressFormat.JPEG, 90));
        ImportManager.finishImport(first);
        ImportManager.finishImport(second);
        ImportManager.finishImport(null);

        ImportManager scanner = (ImportManager) MeasuringToolsTest.open("SCANNER").panel;
        // Both imported pages are counted in the status text.
        assertEquals("2 pages", scanner.status.getText().toString());
        // shift(0, 1) moves the first page down one place, so b.jpg leads; shift(1, 1) on the last
        // page leaves the order unchanged.
        scanner.shift(0, 1);
        assertEquals(second, ImportManager.readPages(dir).get(0));
        scanner.shift(1, 1);
        assertEquals(second, ImportManager.readPages(dir).get(0));
        // Deleting page 0 removes its file, b.jpg.
        scanner.deletePage(0);
        assertFalse(second.exists());
        scanner.clearAll();
        assertTrue(ImportManager.readPages(dir).isEmpty());
        // A wide picture fills the page's width and is centred in its height.
        android.graphics.RectF fitted = ImportManager.fitRect(1000, 500, 595, 842);
        assertEquals(0f, fitted.left, 0.01f);
        assertEquals(595f, fitted.right, 0.01f);
        assertEquals((842f - 297.5f) / 2f, fitted.top, 0.01f);
    }
}
