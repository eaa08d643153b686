/*
 * Builds one of two tool screens inside a scalable frame, chosen by the variant byte: a plain-text
 * editor with find/replace, open, save and save-as, or an eye-exercise screen with a timer and
 * reminder settings. The editor keeps a draft file and SharedPreferences ("app_text_editor") for
 * the name, URI, dirty flag, line-ending style, selection and find state, and bindItems receives
 * the picked document URIs for request codes 91 and 92. The eye screen keeps the chosen exercise,
 * start time, reminder window and daily counts in "app_eye_rest". Several fields hold different
 * objects per variant, so each switch on mode must cast them to the type its branch created.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.AppReminders;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tool panel that shows either the text editor (variant 1) or the eye-rest exercises (other variants).
 */
public final class ToolPanelView2 extends ScalableFrameLayout {
    /**
     * Exercise title strings, indexed by the exercise number from getMode (0 to 7); EXERCISE_STEPS
     * and EXERCISE_SECONDS use the same index.
     */
    public static final int[] EXERCISE_TITLES;
    public static final int[] EXERCISE_STEPS;
    public static final int[] EXERCISE_SECONDS;
    /**
     * MIME types of text-like documents.
     */
    public static final String[] TEXT_MIME_TYPES;

    /**
     * Variant byte: the constructor builds the editor for 1 and the eye screen otherwise, while
     * onRelease, onReset and onDetachedFromWindow run their eye-screen work for 0 and their editor
     * work otherwise.
     */
    public final byte mode;
    /**
     * Editor: the draft File that saveDraft writes and the constructor reads. Eye screen: a
     * SizeAdjuster whose primary field holds an ExecutorService that is shut down on detach.
     */
    public final Object storage;
    /**
     * Editor: an ActionListener of kind 4. Eye screen: the MultiTaskRunnable2 that onReset posts
     * while an exercise runs and onRelease removes.
     */
    public final Runnable ticker;
    public final SharedPreferences prefs;
    /**
     * Editor: a main-looper Handler whose pending save task onRelease removes. Eye screen: the
     * EyeAnimView that draws the exercise.
     */
    public final Object handlerOrEyeView;
    public final TextView statusView;
    public final TextView infoView;
    public final TextView mainView;
    public final View panelView;
    /**
     * Editor: the ActionListener removed from the handler in onRelease. Eye screen: the reminder
     * switch row.
     */
    public final Object saveTaskOrSwitch;
    public final TextView findOrFromView;
    public final TextView replaceOrToView;
    /**
     * Editor: true only while text and selection are set from code (restore and open). Eye screen:
     * onReset sets it true and onRelease sets it false.
     */
    public boolean suppressChanges;


    /**
     * Reads the "mono" and "size" preferences; size is passed to setTextSize(float), so it is in
     * scaled pixels, 16 by default.
     */
    public final void applyTypeface() {
        SharedPreferences sharedPreferences = this.prefs;
        boolean z = sharedPreferences.getBoolean("mono", false);
        TextView view = (EditText) this.mainView;
        view.setTypeface(z ? Typeface.MONOSPACE : Typeface.DEFAULT);
        view.setTextSize(sharedPreferences.getFloat("size", 16.0F));
    }

    /**
     * Asks before dropping edits only when the text is marked dirty and is not empty; otherwise
     * the action runs at once. Cancel leaves the text as it is, and the positive button's listener
     * is given the runnable.
     */
    public final void confirmDiscard(final Runnable runnable) {
        if (this.prefs.getBoolean("dirty", false) && ((EditText) this.mainView).length() != 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom);
            builder.setMessage(R.string.ap_text_editor_unsaved);
            builder.setPositiveButton(R.string.ap_text_editor_discard, new FontPickerDialog(runnable, (byte) 2));
            builder.setNegativeButton(android.R.string.cancel, null);
            builder.show();
        } else {
            runnable.run();
        }
    }

    /**
     * Rebuilds the status line from the editor text and the stored name and dirty flag.
     */
    public final void updateCounts() {
        Context context = getContext();
        String string = ((EditText) this.mainView).getText().toString();
        int lines = 0;
        // A last line without a trailing newline counts as one more line: "a\nb" gives 1 + 1 = 2,
        // "a\n" gives 0 + 1 = 1 and "" gives 0.
        if (!string.isEmpty() && !string.endsWith("\n")) {
            lines = 1;
        }
        int words = 0;
        boolean inWord = false;
        for (int index = 0; index < string.length(); index++) {
            char cCharAt = string.charAt(index);
            if (cCharAt == '\n') {
                lines++;
            }
            // A word is counted at each change from whitespace to non-whitespace, so "  hi  there
            // " counts 2.
            boolean isWhitespace = Character.isWhitespace(cCharAt);
            if (!isWhitespace && !inWord) {
                words++;
            }
            inWord = !isWhitespace;
        }
        SharedPreferences sharedPreferences = this.prefs;
        String string2 = sharedPreferences.getString("name", "");
        String str2 = string2.isEmpty() ? context.getString(R.string.ap_text_editor_untitled) : string2;
        // The character count is the String length in UTF-16 units, so a character outside the BMP
        // counts as 2.
        String string3 = context.getString(R.string.ap_text_editor_counts, Integer.valueOf(words), Integer.valueOf(lines), Integer.valueOf(string.length()));
        // The bullet marks unsaved edits, and an empty stored name shows the untitled label.
        String string4 = (sharedPreferences.getBoolean("dirty", false) ? "● " : "") + str2 + "  ·  " + string3;

        this.statusView.setText(string4);
    }

    /**
     * Counts non-overlapping matches of the find text in the whole editor text, e.g. "aa" in
     * "aaaa" gives 2; an empty find field clears the count.
     */
    public final void updateMatchCount() {
        Pattern pattern = buildSearchPattern();
        TextView textView = this.infoView;
        if (pattern == null) {
            textView.setText("");
            return;
        }
        Matcher matcher = pattern.matcher(((EditText) this.mainView).getText());
        int i = 0;
        while (matcher.find()) {
            i++;
        }
        textView.setText(String.format(Locale.getDefault(), "%d", Integer.valueOf(i)));
    }

    /**
     * Selects the next or previous literal match of the find text, wrapping at either end, and
     * shows a toast when the text has no match.
     */
    public final void findMatch(boolean forward) {
        EditText editText = (EditText) this.mainView;
        Pattern pattern = buildSearchPattern();
        if (pattern == null) {
            return;
        }
        CharSequence text = editText.getText();
        Matcher matcher = pattern.matcher(text);
        // Searching forward from the selection end skips the match already selected; searching
        // back from its start does the same in the other direction.
        int caret = forward ? editText.getSelectionEnd() : editText.getSelectionStart();
        int start = -1;
        int end;
        if (forward) {
            // Search after the selection, wrapping around to the beginning.
            if (!matcher.find(Math.min(caret, text.length())) && !matcher.find(0)) {
                end = -1;
            } else {
                start = matcher.start();
                end = matcher.end();
            }
        } else {
            // Take the last match before the selection, or the last match overall.
            int lastStart = -1;
            end = -1;
            int previousEnd = -1;
            while (matcher.find()) {
                // Only matches that start strictly before the caret are kept, so with matches at
                // 2, 10 and 20 and the caret at 12, going back selects 10.
                if (matcher.start() < caret) {
                    start = matcher.start();
                    previousEnd = matcher.end();
                }
                lastStart = matcher.start();
                end = matcher.end();
            }
            // With no match before the caret, the search wraps to the last match; end already
            // holds that match's end from the loop. With the caret at 1 in the example above, 20
            // is chosen.
            if (start < 0) {
                start = lastStart;
            } else {
                end = previousEnd;
            }
        }
        // start stays -1 only when the text contains no match at all, since both directions wrap.
        if (start < 0) {
            DialogHelper.toast(getContext(), R.string.ap_text_editor_no_match);
            return;
        }
        editText.requestFocus();
        editText.setSelection(start, end);
    }

    /**
     * Exercise index from the "mode" preference, read with bounds 0 and 7 and fallback 0 to fit
     * the 8-entry exercise tables.
     */
    public final int getMode() {
        return PrefsUtil.getIntInRange(this.prefs, "mode", 0, 7, 0);
    }

    /**
     * Returns null for an empty find field, which callers take as no search. Quoting makes regex
     * metacharacters in the typed text match literally.
     */
    public final Pattern buildSearchPattern() {
        String string = ((EditText) this.findOrFromView).getText().toString();
        if (string.isEmpty()) {
            return null;
        }
        return Pattern.compile(Pattern.quote(string), 66);
    }

    /**
     * Schedules or cancels the recurring eye reminders under the "eye:" tag.
     */
    public final void scheduleReminder() {
        Context applicationContext = getContext().getApplicationContext();
        SharedPreferences sharedPreferences = this.prefs;
        if (!sharedPreferences.getBoolean("remind", false)) {
            AppReminders.cancel(applicationContext, "eye:");
            return;
        }
        // Times are minute counts (defaults 9*60 and 18*60); the start is moved 20 minutes past
        // "from", and 20 is also passed as the interval. With the defaults the start value is 560
        // and the end value 1080.
        int i = sharedPreferences.getInt("from", 9 * 60) + 20;
        int i2 = sharedPreferences.getInt("to", 18 * 60);
        String string = applicationContext.getString(R.string.ap_eye_remind_title);
        String string2 = applicationContext.getString(R.string.ap_eye_remind_text);
        NumberPickerDialog.scheduleInterval(applicationContext, "eye:", i, i2, 20, string, string2, Tool.EYE_REST);
    }

    /**
     * Starts the system create-document flow using the stored name, or "note.txt" when none is
     * stored.
     */
    public final void launchSaveAs() {
        String string = this.prefs.getString("name", "");
        ToolActivity activity = (ToolActivity) getContext();
        String fileName = string.isEmpty() ? "note.txt" : string;
        // The MIME type comes from the stored name's extension, ignoring case, e.g. "Data.CSV"
        // gives text/csv; an empty name or any other extension gives text/plain.
        String lowerCase = string.toLowerCase(Locale.ROOT);
        String mime = "text/plain";
        if (lowerCase.endsWith(".json")) {
            mime = "application/json";
        } else if (lowerCase.endsWith(".csv")) {
            mime = "text/csv";
        } else if (lowerCase.endsWith(".md")) {
            mime = "text/markdown";
        }
        // Request code 92 is the one bindItems treats as the result of Save As.
        activity.createDocument(fileName, 92, mime);
    }


    /**
     * Returns -1 when no exercise is running, 0 once its time is used up, and otherwise the
     * remaining seconds rounded up.
     */
    public final int getRemainingSeconds() {
        long j = this.prefs.getLong("start", 0L);
        if (j <= 0) {
            return -1;
        }
        // The duration comes from the exercise selected now. Example: a 20 s exercise started 12.3
        // s ago leaves 7700 ms, and (7700 + 999) / 1000 gives 8.
        long remainingMillis = ((long) EXERCISE_SECONDS[getMode()]) * 1000 - (System.currentTimeMillis() - j);
        if (remainingMillis <= 0) {
            return 0;
        }
        return (int) ((remainingMillis + 999) / 1000);
    }

    /**
     * Shows the selected exercise's title and steps, passes the index to the animation view and
     * updates the start label and today's count.
     */
    public final void refreshView() {
        int exercise = getMode();
        int i = EXERCISE_TITLES[exercise];
        this.statusView.setText(i);
        this.infoView.setText(EXERCISE_STEPS[exercise]);
        ((EyeAnimView) this.handlerOrEyeView).exercise = exercise;
        updateStartLabel();
        // Per-day counter key: "d" plus the day key of today's date; a missing key counts as 0.
        String key = "d" + NumberPickerDialog.dayKey(LocalDate.now());
        int doneToday = this.prefs.getInt(key, 0);
        Resources resources = getContext().getResources();
        ((TextView) this.panelView).setText(resources.getQuantityString(R.plurals.ap_eye_today, doneToday, Integer.valueOf(doneToday)));
    }

    public final void updateStartLabel() {
        int i = 0;
        // An exercise counts as running exactly when "start" is above 0. The same test is used in
        // getRemainingSeconds and onReset.
        if (this.prefs.getLong("start", 0L) > 0) {
            i = 1;
        }
        // The button reads Stop while an exercise runs and Start otherwise; the animation view is
        // redrawn to match.
        this.mainView.setText(i != 0 ? R.string.ap_eye_stop : R.string.ap_eye_start);
        ((EyeAnimView) this.handlerOrEyeView).invalidate();
    }

    /**
     * Shows the reminder window bounds, using the same defaults as scheduleReminder.
     */
    public final void updateTimeLabels() {
        Context context = getContext();
        SharedPreferences sharedPreferences = this.prefs;
        int i = sharedPreferences.getInt("from", 9 * 60);
        this.findOrFromView.setText(NumberPickerDialog.formatMinutes(context, i));
        this.replaceOrToView.setText(NumberPickerDialog.formatMinutes(getContext(), sharedPreferences.getInt("to", 18 * 60)));
    }

    /**
     * Builds the view tree for the variant, restores the saved state and fills every final field
     * on both paths.
     */
    public ToolPanelView2(ToolActivity activity, byte variant) {
        super(activity);
        this.mode = variant;

        switch (variant) {
            case 1:
                this.handlerOrEyeView = new Handler(Looper.getMainLooper());
                this.saveTaskOrSwitch = new ActionListener(this, (byte) 0);
                this.ticker = new ActionListener(this, (byte) 4);
                // Editor state lives in its own preferences file, separate from the eye screen's.
                SharedPreferences sharedPreferences = activity.getSharedPreferences("app_text_editor", 0);
                this.prefs = sharedPreferences;
                File fileInstance = new File(DialogHelper.ensureDir(activity, "text_editor"), "draft.txt");
                this.storage = fileInstance;
                LinearLayout root = DialogHelper.vertical(activity);
                root.setPadding(dpToPx(12.0F), 0, dpToPx(12.0F), dpToPx(8.0F));
                addView(root);
                HorizontalScrollView horizontalScrollView = new HorizontalScrollView(activity);
                horizontalScrollView.setHorizontalScrollBarEnabled(false);
                LinearLayout toolbar = DialogHelper.horizontal(activity);
                // The toolbar buttons (open, save, save as, find) and the other controls share
                // listener classes; this view and a kind byte are passed to each.
                toolbar.addView(toolbarButton(R.string.ap_text_editor_open, new ClickListener2(this, (byte) 5)), DialogHelper.chipParams(activity));
                toolbar.addView(toolbarButton(R.string.ap_money_save, new ClickListener2(this, (byte) 6)), DialogHelper.chipParams(activity));
                toolbar.addView(toolbarButton(R.string.ap_text_editor_save_as, new ClickListener2(this, (byte) 7)), DialogHelper.chipParams(activity));
                toolbar.addView(toolbarButton(R.string.ap_text_editor_find, new ClickListener2(this, (byte) 8)), DialogHelper.chipParams(activity));
                horizontalScrollView.addView(toolbar);
                LinearLayout headerRow = DialogHelper.horizontal(activity);
                headerRow.addView(horizontalScrollView, DialogHelper.weightParams());
                headerRow.addView(DialogHelper.iconButton(activity, "⋮", activity.getString(R.string.ap_money_more), new ClickListener2(this, (byte) 0)));
                root.addView(headerRow);
                // Find/replace panel; its visibility is restored from "find_open".
                LinearLayout findPanel = DialogHelper.vertical(activity);
                this.panelView = findPanel;
                findPanel.setPadding(0, dpToPx(2.0F), 0, dpToPx(4.0F));
                LinearLayout findRow = DialogHelper.horizontal(activity);
                EditText findField = DialogHelper.editText(activity, activity.getString(R.string.ap_text_editor_find_hint), 1);
                this.findOrFromView = findField;
                findRow.addView(findField, DialogHelper.weightParams());
                TextView matchCount = ViewFactory2.label(activity, 13.0f, R.color.tg_text_secondary, false);
                this.infoView = matchCount;
                matchCount.setPadding(dpToPx(8.0F), 0, dpToPx(2.0F), 0);
                findRow.addView(matchCount);
                findRow.addView(DialogHelper.iconButton(activity, "‹", activity.getString(R.string.ap_text_editor_previous), new ClickListener2(this, (byte) 1)));
                findRow.addView(DialogHelper.iconButton(activity, "›", activity.getString(R.string.ap_text_editor_next), new ClickListener2(this, (byte) 2)));
                findPanel.addView(findRow);
                LinearLayout replaceRow = DialogHelper.horizontal(activity);
                replaceRow.setPadding(0, dpToPx(6.0F), 0, 0);
                EditText replaceField = DialogHelper.editText(activity, activity.getString(R.string.ap_text_editor_replace_hint), 1);
                this.replaceOrToView = replaceField;
                replaceRow.addView(replaceField, DialogHelper.weightParams());
                TextView replaceButton = DialogHelper.textButton(activity, activity.getString(R.string.ap_text_editor_replace), false, new ClickListener2(this, (byte) 3));
                LinearLayout.LayoutParams params = DialogHelper.wrapParams();
                DialogHelper.setMarginsDp(params, activity, 8, 0, 0, 0);
                replaceRow.addView(replaceButton, params);
                TextView replaceAllButton = DialogHelper.textButton(activity, activity.getString(R.string.ap_text_editor_replace_all), false, new ClickListener2(this, (byte) 4));
                LinearLayout.LayoutParams params2 = DialogHelper.wrapParams();
                DialogHelper.setMarginsDp(params2, activity, 8, 0, 0, 0);
                replaceRow.addView(replaceAllButton, params2);
                findPanel.addView(replaceRow);
                root.addView(findPanel);
                EditText editText = new EditText(activity);
                this.mainView = editText;
                editText.setInputType(147457);
                editText.setGravity(8388659);
                editText.setHorizontallyScrolling(false);
                editText.setTextColor(activity.getColor(R.color.tg_text_primary));
                editText.setHintTextColor(activity.getColor(R.color.tg_text_secondary));
                editText.setHint(R.string.ap_text_editor_hint);
                editText.setPadding(dpToPx(14.0F), dpToPx(12.0F), dpToPx(14.0F), dpToPx(12.0F));
                int color = activity.getColor(R.color.tg_sheet_group);
                editText.setBackground(DialogHelper.roundedRect(dpToPx(16.0F), color));
                editText.setVerticalScrollBarEnabled(true);
                // Zero height with weight 1 lets the editor take all height left over by the
                // toolbar, find panel and status line.
                root.addView(editText, new LinearLayout.LayoutParams(-1, 0, 1.0f));
                TextView statusLine = ViewFactory2.label(activity, 12.0f, R.color.tg_text_secondary, false);
                this.statusView = statusLine;
                statusLine.setPadding(dpToPx(4.0F), dpToPx(6.0F), dpToPx(4.0F), 0);
                statusLine.setSingleLine(true);
                // Ellipsizing in the middle keeps both the file name at the start and the counts
                // at the end in view.
                statusLine.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                root.addView(statusLine);
                // suppressChanges is held true only while the draft text and selection are restored.
                this.suppressChanges = true;
                editText.setText(DialogHelper.readTextOrEmpty(fileInstance));
                // The saved selection is clamped to the restored text, which may be shorter: a
                // saved 50..60 on 40 characters becomes 40..40. The end defaults to the start, and
                // the end is raised to at least the start.
                int selStart = Math.min(sharedPreferences.getInt("sel_start", 0), editText.length());
                int selEnd = Math.min(sharedPreferences.getInt("sel_end", selStart), editText.length());
                editText.setSelection(Math.max(0, selStart), Math.max(selStart, selEnd));
                this.suppressChanges = false;

                // Find and replace text are restored before the watchers are added below, so
                // restoring does not fire them.
                findField.setText(sharedPreferences.getString("find", ""));
                replaceField.setText(sharedPreferences.getString("replace", ""));
                findPanel.setVisibility(sharedPreferences.getBoolean("find_open", false) ? 0 : 8);
                applyTypeface();
                DialogHelper.addTextWatcher(editText, new WatcherListener(this, (byte) 0));
                DialogHelper.addTextWatcher(findField, new WatcherListener(this, (byte) 1));
                DialogHelper.addTextWatcher(replaceField, new WatcherListener(this, (byte) 2));
                // Counts and match totals are computed once here because no watcher was attached
                // while the text was restored.
                updateCounts();
                updateMatchCount();
                return;
            default:
                this.storage = new SizeAdjuster((byte) 2);
                this.ticker = new MultiTaskRunnable2(this, (byte) 2);
                this.prefs = activity.getSharedPreferences("app_eye_rest", 0);
                // In landscape the animation is as tall as the screen minus 220 dp, but at least
                // 150 dp; e.g. 800 px tall at 2 px per dp gives max(300, 360) = 360 px. In
                // portrait it is a fixed 240 dp.
                boolean landscape = ToolViews.isLandscape(activity);
                ViewGroup content = NumberPickerDialog.contentRoot(this);
                LinearLayout animCard = ViewFactory2.card(activity);
                animCard.setGravity(1);
                animCard.setPadding(dpToPx(12.0F), dpToPx(12.0F), dpToPx(12.0F), dpToPx(12.0F));
                EyeAnimView eyeAnimView = new EyeAnimView(this, activity);
                this.handlerOrEyeView = eyeAnimView;
                int animHeight = landscape
                        ? Math.max(dpToPx(150.0F), activity.getResources().getDisplayMetrics().heightPixels - dpToPx(220.0F))
                        : dpToPx(240.0F);
                animCard.addView(eyeAnimView, new LinearLayout.LayoutParams(-1, animHeight));
                LinearLayout infoColumn = new LinearLayout(activity);
                infoColumn.setOrientation(1);
                TextView titleView = ViewFactory2.label(activity, 20.0f, R.color.tg_text_primary, true);
                this.statusView = titleView;
                titleView.setGravity(17);
                titleView.setPadding(0, dpToPx(8.0F), 0, 0);
                TextView stepsView = ViewFactory2.label(activity, 14.0f, R.color.tg_text_secondary, false);
                this.infoView = stepsView;
                stepsView.setGravity(17);
                stepsView.setPadding(dpToPx(8.0F), dpToPx(2.0F), dpToPx(8.0F), 0);
                infoColumn.addView(titleView);
                infoColumn.addView(stepsView);
                TextView startButton = ViewFactory2.button(activity, activity.getString(R.string.ap_eye_start), new ClickDispatcher(this, (byte) 10));
                this.mainView = startButton;
                infoColumn.addView(NumberPickerDialog.centered(activity, startButton));
                // One tab label per exercise; the strip starts on the saved exercise.
                CharSequence[] exerciseNames = new CharSequence[8];

                for (int index = 0; index < 8; index++) {
                    exerciseNames[index] = activity.getString(EXERCISE_TITLES[index]);
                }

                infoColumn.addView(new TabStrip(activity, exerciseNames, getMode(), new ModeListener(this, (byte) 0)));
                TextView todayView = ViewFactory2.label(activity, 13.0f, R.color.tg_text_secondary, false);
                this.panelView = todayView;
                todayView.setGravity(17);
                todayView.setPadding(0, dpToPx(6.0F), 0, 0);
                infoColumn.addView(todayView);
                // Landscape puts the animation card and the info column side by side with equal
                // weight; portrait nests the info column under the animation inside the card.
                if (landscape) {
                    LinearLayout sideBySide = new LinearLayout(activity);
                    LayoutFactory.addWeighted(0, -2, 1.0F, sideBySide, animCard);
                    infoColumn.setPadding(dpToPx(12.0F), 0, 0, 0);
                    LayoutFactory.addWeighted(0, -2, 1.0F, sideBySide, infoColumn);
                    content.addView(sideBySide);
                } else {
                    animCard.addView(infoColumn);
                    content.addView(animCard);
                }

                content.addView(ViewFactory2.sectionHeader(activity, activity.getString(R.string.ap_eye_reminders)));
                LinearLayout reminderCard = ViewFactory2.card(activity);
                // The reminder switch starts from the saved "remind" value; the from/to rows get
                // time-picker listeners of kind 0 and 1.
                this.saveTaskOrSwitch = NumberPickerDialog.switchRow(reminderCard, activity.getString(R.string.ap_eye_remind), this.prefs.getBoolean("remind", false), new ToggleListener(this, (byte) 1));
                this.findOrFromView = NumberPickerDialog.valueRow(reminderCard, activity.getString(R.string.ap_eye_from), new TimePickerListener(this, activity, (byte) 0));
                this.replaceOrToView = NumberPickerDialog.valueRow(reminderCard, activity.getString(R.string.ap_eye_to), new TimePickerListener(this, activity, (byte) 1));
                reminderCard.addView(ViewFactory2.note(activity, activity.getString(R.string.ap_eye_rule)));
                content.addView(reminderCard);
                content.addView(ViewFactory2.note(activity, activity.getString(R.string.ap_eye_note)));
                // Labels are filled once the rows and views they write to exist.
                updateTimeLabels();
                refreshView();
                return;
        }
    }

    /**
     * In mode 0 the SizeAdjuster's kind flag is cleared and its executor is stopped with
     * shutdownNow, which interrupts running tasks; the superclass call comes first on both paths.
     */
    @Override
    public void onDetachedFromWindow() {
        switch (mode) {
            case 0:
                super.onDetachedFromWindow();
                SizeAdjuster sizeAdjuster = (SizeAdjuster) storage;
                sizeAdjuster.kind = false;
                ExecutorService executorService = (ExecutorService) sizeAdjuster.primary;
                executorService.shutdownNow();
                break;
            default:
                super.onDetachedFromWindow();
                break;
        }

    }

    /**
     * Receives picked document URIs: code 91 opens the first URI into the editor and code 92
     * writes the editor to it. An empty list or the eye screen does nothing.
     */
    @Override
    public void bindItems(int requestCode, List uris) {
        switch (mode) {
            case 1:
                if (!uris.isEmpty()) {
                    Uri uri = (Uri) uris.get(0);
                    SharedPreferences prefs = this.prefs;
                    if (requestCode == 91) {
                        Context context = getContext();
                        long size = DialogHelper.querySize(context, uri);
                        // Files reported as larger than 2 MiB are rejected before reading, and the
                        // read itself is capped at the same 2097152 bytes.
                        if (size > 2097152L) {
                            DialogHelper.toast(context, R.string.ap_text_editor_too_big);
                            return;
                        }
                        byte[] bytes;
                        // The stream is closed on both success and failure; a close error during a
                        // failure is attached as suppressed. Any IO or runtime error shows a toast
                        // and leaves the editor and preferences unchanged.
                        try {
                            InputStream inputStream = context.getContentResolver().openInputStream(uri);
                            try {
                                if (inputStream == null) {
                                    throw new IOException("no stream");
                                }
                                bytes = DialogHelper.readBytes(inputStream, 2097152);
                            }
                            catch (Throwable th) {
                                if (inputStream != null) {
                                    try {
                                        inputStream.close();
                                    } catch (Throwable th2) {
                                        th.addSuppressed(th2);
                                    }
                                }
                                throw th;
                            }
                            inputStream.close();
                        } catch (IOException | RuntimeException e) {
                            DialogHelper.toast(context, R.string.ap_text_editor_cannot_open);
                            return;
                        }
                        // Honour a UTF-16 or UTF-8 byte order mark, otherwise decode as UTF-8.
                        String str;
                        if (bytes.length >= 2 && (bytes[0] & 0xff) == 255 && (bytes[1] & 0xff) == 254) {
                            str = new String(bytes, 2, bytes.length - 2, StandardCharsets.UTF_16LE);
                        } else if (bytes.length >= 2 && (bytes[0] & 0xff) == 254 && (bytes[1] & 0xff) == 255) {
                            str = new String(bytes, 2, bytes.length - 2, StandardCharsets.UTF_16BE);
                        } else if (bytes.length >= 3 && (bytes[0] & 0xff) == 239 && (bytes[1] & 0xff) == 187
                                && (bytes[2] & 0xff) == 191) {
                            str = new String(bytes, 3, bytes.length - 3, StandardCharsets.UTF_8);
                        } else {
                            str = new String(bytes, StandardCharsets.UTF_8);
                        }
                        // A NUL character after decoding is taken as binary content and the file
                        // is refused.
                        if (str.indexOf(0) >= 0) {
                            DialogHelper.toast(context, R.string.ap_text_editor_not_text);
                            return;
                        }

                        // Any CRLF in the file sets "crlf", which makes writeToUri write CRLF for
                        // every line break; the editor itself works with plain \n.
                        boolean z = str.contains("\r\n");
                        // The new URI and display name are stored and the text is marked clean
                        // before it is shown.
                        SharedPreferences.Editor putBoolean = prefs.edit().putString("uri", uri.toString()).putString("name", DialogHelper.queryDisplayName(context, uri)).putBoolean("dirty", false).putBoolean("crlf", z);
                        putBoolean.apply();
                        if (z) {
                            str = str.replace("\r\n", "\n");
                        }
                        // suppressChanges stays true only while the loaded text and caret are set, then it
                        // goes back to false.
                        this.suppressChanges = true;
                        EditText editText = (EditText) this.mainView;
                        editText.setText(str);
                        editText.setSelection(0);
                        this.suppressChanges = false;
                        // The loaded text goes straight to the draft file, so it is restored if
                        // the screen is rebuilt before another save.
                        saveDraft();
                        updateCounts();
                        updateMatchCount();
                        return;
                    } else if (requestCode == 92 && writeToUri(uri)) {
                        // writeToUri already refreshed the status line, but before the new name
                        // was stored, so it is refreshed again here to show the new name.
                        prefs.edit().putString("uri", uri.toString()).putString("name", DialogHelper.queryDisplayName(getContext(), uri)).apply();
                        updateCounts();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRelease() {
        switch (mode) {
            case 0:
                suppressChanges = false;
                removeCallbacks((MultiTaskRunnable2) this.ticker);
                // During a configuration change such as rotation, "start" is kept, so the running
                // exercise carries on in the rebuilt view.
                if (!((ToolActivity) getContext()).isChangingConfigurations()) {
                    prefs.edit().putLong("start", 0L).apply();
                }
                ((ToolActivity) getContext()).setKeepScreenOn(false);
                break;
            default:
                ((Handler) handlerOrEyeView).removeCallbacks((ActionListener) saveTaskOrSwitch);
                saveDraft();
                break;
        }
    }

    @Override
    public void onReset() {
        switch (mode) {
            case 0:
                MultiTaskRunnable2 counter = (MultiTaskRunnable2) ticker;
                suppressChanges = true;
                if (prefs.getLong("start", 0L) > 0L) {
                    ((ToolActivity) getContext()).setKeepScreenOn(true);
                    removeCallbacks(counter);
                    post(counter);
                }
                refreshView();
                ((EyeAnimView) handlerOrEyeView).postInvalidateOnAnimation();
                break;
            default:
                break;
        }

    }

    static {
        // The three exercise tables run in parallel with 8 entries each; EXERCISE_SECONDS is the
        // length of each exercise, used by getRemainingSeconds.
        EXERCISE_TITLES = new int[]{
                R.string.ap_eye_far, R.string.ap_eye_blink, R.string.ap_eye_circles,
                R.string.ap_eye_eight, R.string.ap_eye_side, R.string.ap_eye_updown,
                R.string.ap_eye_nearfar, R.string.ap_eye_palming,
        };

        EXERCISE_STEPS = new int[]{
                R.string.ap_eye_far_how, R.string.ap_eye_blink_how, R.string.ap_eye_circles_how,
                R.string.ap_eye_eight_how, R.string.ap_eye_side_how, R.string.ap_eye_updown_how,
                R.string.ap_eye_nearfar_how, R.string.ap_eye_palming_how,
        };

        EXERCISE_SECONDS = new int[]{20, 20, 30, 30, 20, 20, 30, 30};

        TEXT_MIME_TYPES = new String[]{
                "text/*", "application/json", "application/xml",
                "application/csv", "application/x-ndjson", "application/javascript"
        };
    }

    /**
     * Builds a flat text button with the given label string for the editor toolbar.
     */
    public final TextView toolbarButton(int labelRes, View.OnClickListener listener) {
        return DialogHelper.textButton(getContext(), getContext().getString(labelRes), false, listener);
    }

    /**
     * Writes the editor text to the URI in "wt" mode, which truncates the file first. The text is
     * UTF-8 with no byte order mark, whatever encoding it was opened with. Returns false after a
     * toast on failure, leaving the dirty flag set.
     */
    public final boolean writeToUri(Uri uri) {
        Context context = getContext();
        String text = ((EditText) this.mainView).getText().toString();
        SharedPreferences prefs = this.prefs;
        // Brings back the CRLF line endings that bindItems removed when the file was opened.
        if (prefs.getBoolean("crlf", false)) {
            text = text.replace("\n", "\r\n");
        }
        try {
            OutputStream outputStream = context.getContentResolver().openOutputStream(uri, "wt");
            try {
                if (outputStream == null) {
                    throw new IOException("no stream");
                }
                outputStream.write(text.getBytes(StandardCharsets.UTF_8));
            }
            catch (Throwable th) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            outputStream.close();
        } catch (IOException | RuntimeException e) {
            DialogHelper.toast(context, R.string.ap_text_editor_read_only);
            return false;
        }
        // Only a completed write clears the dirty flag and refreshes the status line.
        prefs.edit().putBoolean("dirty", false).apply();
        DialogHelper.toast(context, R.string.ap_money_saved);
        updateCounts();
        return true;
    }

    /**
     * Writes the current text to the draft file and stores the selection; the constructor reads
     * both back and clamps the selection to the text.
     */
    public final void saveDraft() {
        EditText editText = (EditText) this.mainView;
        DialogHelper.writeTextQuietly((File) this.storage, editText.getText().toString());
        prefs.edit()
                .putInt("sel_start", editText.getSelectionStart())
                .putInt("sel_end", editText.getSelectionEnd())
                .apply();
    }
}
