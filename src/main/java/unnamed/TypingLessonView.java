/*
 * Typing tutor view with three screens, chosen from its state: a lesson menu when lessonIndex is
 * negative, a result card when finishTime is positive, and otherwise a drill screen with a
 * preview, an input field and an optional on-screen keyboard. startLesson generates the target
 * text from a lesson's key sets, persists the state and calls rebuildView, which recreates every
 * child of the container. updatePreview colours the typed text against the target and refreshes
 * the live stats. The constructor reads the persisted state back, so a drill resumes where it
 * stopped.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public final class TypingLessonView extends ScalableFrameLayout implements TabSelector {
    /**
     * Indexed by lesson number 0 to 7. The array's length of 8 also bounds the lessons the
     * constructor accepts and decides whether a Next button appears.
     */
    public static final int[] LESSON_TITLE_IDS = {
            R.string.ap_typing_home_keys, R.string.ap_typing_home_words,
            R.string.ap_typing_top_keys, R.string.ap_typing_top_words,
            R.string.ap_typing_bottom_keys, R.string.ap_typing_bottom_words,
            R.string.ap_typing_numbers, R.string.ap_typing_all_words
    };
    /**
     * Holds the current drill state and also the per-lesson "best" and "acc" values that the menu
     * and result screens read.
     */
    public final SharedPreferences prefs;
    public final FrameLayout container;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Random random = new Random();
    /**
     * Both onReset and rebuildView remove this task before posting it, so at most one copy is
     * queued at a time.
     */
    public final TaskRunnable2 refreshTask = new TaskRunnable2(this, (byte) 16);
    /**
     * -1 selects the menu; 0 to 7 select a lesson.
     */
    public int lessonIndex;
    /**
     * Compared character by character with typedText in updatePreview and computeWpm.
     */
    public String targetText = "";
    public String typedText = "";
    /**
     * Together with errorCount, feeds accuracy(); startLesson sets both to zero.
     */
    public int keyCount;
    public int errorCount;
    /**
     * Zero means timing has not started, and updateLiveStats then shows zero elapsed time.
     */
    public long startTime;
    /**
     * Positive selects the result screen. It is passed to computeWpm and shown divided by 1000 as
     * seconds, so it holds an elapsed duration in milliseconds rather than a clock time.
     */
    public long finishTime;
    /**
     * True when the screen is shorter than 520 dp; rebuildView sets it before building the drill
     * screen.
     */
    public boolean compact;
    public TextView previewView, liveStatsView;
    public EditText inputField;
    public KeyboardPreview keyboardPreview;
    /**
     * Back-press callback, enabled only while a lesson is open.
     */
    public final TaskRunner2 lessonListener;

    public TypingLessonView(ToolActivity context) {
        super(context);
        prefs = context.getSharedPreferences("app_typing", Context.MODE_PRIVATE);
        lessonIndex = prefs.getInt("lesson", -1);
        targetText = prefs.getString("target", "");
        typedText = prefs.getString("typed", "");
        keyCount = prefs.getInt("keys", 0);
        errorCount = prefs.getInt("errors", 0);
        startTime = prefs.getLong("started", 0);
        finishTime = prefs.getLong("finished", 0);
        // Falls back to the menu when the stored lesson is out of range, or when a lesson is
        // stored without a target. For example, lesson 3 with an empty target becomes -1.
        if (lessonIndex >= 8 || (lessonIndex >= 0 && targetText.isEmpty())) {
            lessonIndex = -1;
        }
        container = new FrameLayout(context);
        addView(container);
        // Registered with the activity as lifecycle owner, so the dispatcher ties the callback to
        // that activity's lifecycle.
        lessonListener = new TaskRunner2(this, (byte) 28);
        ((ToolActivity) getContext()).getOnBackPressedDispatcher().addCallback((ToolActivity) getContext(),
                lessonListener);
        rebuildView();
    }

    @Override
    public final void onRelease() {
        // Removes every pending post, including refreshTask and the delayed task that rebuildView
        // queues.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onReset() {
        // previewView is non-null only while the drill screen is built, so this refresh is skipped
        // on the menu and result screens.
        if (previewView != null) {
            mainHandler.removeCallbacks(refreshTask);
            mainHandler.post(refreshTask);
        }
    }

    /**
     * Percentage of keystrokes that were not errors, rounded. For example, 50 keys with 4 errors
     * gives 46 * 100 / 50 = 92. With no keys yet it reports 100.
     */
    public final int accuracy() {
        return keyCount == 0 ? 100 : Math.round((keyCount - errorCount) * 100f /
                keyCount);
    }

    /** A lesson tile of the menu: opens that lesson. */
    @Override
    public final void selectTab(int position) {
        startLesson(position);
    }

    /**
     * Resets all progress, then picks two key sets. Generated characters come only from allowed,
     * and focus marks the keys to favour. Both default to the whole alphabet, so lesson 4 draws
     * letters from every row but favours the bottom row, and lesson 7 uses all words. There is no
     * default branch, so -1 keeps the defaults with words false.
     */
    public final void startLesson(int lesson) {
        lessonIndex = lesson;
        typedText = "";
        keyCount = 0;
        errorCount = 0;
        startTime = 0;
        finishTime = 0;
        String allowed = "asdfghjklqwertyuiopzxcvbnm";
        String focus = allowed;
        boolean words = false;
        switch (lesson) {
            case 0 -> {
                allowed = "asdfghjkl";
                focus = allowed;
            }
            case 1 -> {
                allowed = "asdfghjkl";
                focus = allowed;
                words = true;
            }
            case 2 -> {
                allowed = "asdfghjklqwertyuiop";
                focus = "qwertyuiop";
            }
            case 3 -> {
                allowed = "asdfghjklqwertyuiop";
                focus = "qwertyuiop";
                words = true;
            }
            case 4 -> {
                focus = "zxcvbnm";
            }
            case 5 -> {
                focus = "zxcvbnm";
                words = true;
            }
            case 6 -> {
                allowed = "1234567890";
                focus = allowed;
            }
            case 7 ->
                words = true;
        }
        StringBuilder text = new StringBuilder();
        // Keeps only the words spelled entirely from allowed characters. A kept word also goes
        // into focused when it contains at least one focus key. For example, in lesson 3 "tree" is
        // pooled and focused, while "gas" is pooled only.
        if (words) {
            List<String> pool = new ArrayList<>();
            List<String> focused = new ArrayList<>();
            for (String word : ("a as ask add all alas dad fad fall flag flask gal " +
                    "gas glad glass had half hall has hash lad lag lash lass sad salad " +
                    "shall dash flash sash sag ash jag " +
                    "the that this they there here where what with word work world " +
                    "water quiet quick power paper people story little light right " +
                    "write great keep said side tree free house horse sugar purple " +
                    "yellow happy party pretty forty thirty three tea sea seat site " +
                    "sport report idea fire fish girl goes good help hope just kite " +
                    "late left life like look poke road rope sight these those today " +
                    "trust truth upper usual yard year yes you your outside " +
                    "fruit shirt speak start step stop strike table their though " +
                    "thought man can van zoo box next much cream climb clean clock " +
                    "cool dance every games given jump kind know make many maybe " +
                    "milk mind money move never night noon number open place plant " +
                    "quiz river seven small smile snow some sound space spring " +
                    "summer town travel very voice wave week winter zebra zero " +
                    "calm brave bring brown music movie dream drive sing song bike " +
                    "book coffee cookie lemon melon").split(" ")) {
                boolean valid = true;
                boolean inside = false;
                for (int i = 0; i < word.length(); i++) {
                    valid &= allowed.indexOf(word.charAt(i)) >= 0;
                    inside |= focus.indexOf(word.charAt(i)) >= 0;
                }
                if (valid) {
                    pool.add(word);
                    if (inside) focused.add(word);
                }
            }
            // Appends words until the text reaches at least 48 characters, so it can overrun by
            // one word. When focused words exist, nextInt(3) > 0 picks them two times in three.
            while (text.length() < 48) {
                List<String> source = !focused.isEmpty() && random.nextInt(3) > 0 ?
                        focused : pool;
                String word = source.get(random.nextInt(source.size()));
                if (text.length() > 0) text.append(' ');
                text.append(word);
            }
        } else if (lesson >= 0) {
            // A negative lesson leaves the target empty.
            while (text.length() < 44) {
                // Each group has 3 to 5 characters. Each character comes from focus with chance
                // 3/4 and from allowed otherwise. Groups are added until the text reaches at least
                // 44 characters.
                int length = 3 + random.nextInt(3);
                if (text.length() > 0) text.append(' ');
                for (int i = 0; i < length; i++) {
                    String keys = random.nextInt(4) > 0 ? focus : allowed;
                    text.append(keys.charAt(random.nextInt(keys.length())));
                }
            }
        }
        // The state is saved before rebuilding, so a restart restores exactly this target with
        // cleared progress.
        targetText = text.toString();
        saveState();
        rebuildView();
    }

    /**
     * Renders the target with typed characters coloured and the next character marked, then
     * updates the keyboard highlight and the live stats.
     */
    public final void updatePreview() {
        if (previewView == null) return;

        Context context = getContext();
        int cursor = typedText.length();
        int start = 0;
        int end = targetText.length();
        // On short screens only a slice of the target around the cursor is shown.
        if (compact) {
            // The slice starts after the last space at or before cursor - 8, and is capped at 12
            // characters behind the cursor. For example, at cursor 20 with a space at 10, start
            // becomes 11. With no space, lastIndexOf gives -1, start is first 0, and then the cap
            // moves it to 8.
            start = Math.max(0, targetText.lastIndexOf(' ',
                    Math.max(0, cursor - 8)) + 1);
            if (cursor - start > 12) start = Math.max(0, cursor - 12);
            // The slice is at most 24 characters wide and is cut at the target's end.
            end = Math.min(targetText.length(), start + 24);
        }

        SpannableStringBuilder preview = new SpannableStringBuilder(targetText.substring(start, end));
        // Only typed positions inside the slice are styled. Span offsets are shifted by start
        // because the builder holds just the slice.
        for (int i = start; i < typedText.length() && i < end; i++) {
            boolean ok = typedText.charAt(i) == targetText.charAt(i);
            // A correct character turns green, and a wrong one is white on red.
            preview.setSpan(new ForegroundColorSpan(
                            ok ? 0xFF2E7D32 : 0xFFFFFFFF),
                    i - start, i - start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!ok) preview.setSpan(new BackgroundColorSpan(0xFFE53935),
                    i - start, i - start + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The caret is marked only when the next character to type falls inside the slice. Once
        // the whole target is typed, cursor equals end and nothing is marked.
        if (cursor < end) {
            int caret = cursor - start;
            preview.setSpan(new ForegroundColorSpan(context.getColor(R.color.tg_text_primary)), caret,
                    caret + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Keeps the accent colour's RGB and replaces its alpha with 0x40, about 25 percent
            // opacity.
            preview.setSpan(new BackgroundColorSpan(0x40000000 | (context.getColor(R.color.tg_accent) & 0xFFFFFF)), caret, caret + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            preview.setSpan(new UnderlineSpan(), caret, caret + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        previewView.setText(preview);
        if (keyboardPreview != null) {
            // Zero clears the key highlight after the last target character has been typed.
            keyboardPreview.highlightedKey = cursor < targetText.length() ? targetText.charAt(cursor) : 0;
            keyboardPreview.invalidate();
        }
        updateLiveStats();
    }

    public final void updateLiveStats() {
        if (liveStatsView == null) return;
        // Elapsed milliseconds since startTime, or 0 before timing starts.
        long time = startTime == 0 ? 0 : System.currentTimeMillis() - startTime;
        // The third value is progress in percent. For example, 12 of 48 characters gives 25.
        // Math.max(1, ...) avoids dividing by zero on an empty target.
        liveStatsView.setText(getFormattedString(new Object[]{computeWpm(time), accuracy(),
                Math.round(typedText.length() * 100f / Math.max(1, targetText.length()))},
                R.string.ap_typing_live));
    }

    /**
     * Writes every drill field under the keys the constructor reads. apply() commits
     * asynchronously.
     */
    public final void saveState() {
        prefs.edit().putInt("lesson", lessonIndex).putString("target",
                        targetText).putString("typed", typedText).putInt("keys",
                        keyCount).putInt("errors", errorCount).putLong("started",
                        startTime).putLong("finished", finishTime).apply();
    }

    public final void rebuildView() {
        // Back handling is active only while a lesson or its result is shown.
        lessonListener.setEnabled(lessonIndex >= 0);
        container.removeAllViews();
        // These references are cleared first, so updatePreview, updateLiveStats' caller chain and
        // onReset do nothing unless the drill screen below recreates them.
        previewView = null;
        inputField = null;
        keyboardPreview = null;

        Context context = getContext();
        // Menu screen: the soft keyboard is hidden, and a scrolling list of four titled rows with
        // two lesson cards each is built.
        if (lessonIndex < 0) {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null) im.hideSoftInputFromWindow(getWindowToken(), 0);
            ScrollView scroll = new ScrollView(context);
            LinearLayout width = ViewFactory.verticalLayout(context);
            width.setPadding(dpToPx(16), dpToPx(4), dpToPx(16), dpToPx(24));
            scroll.addView(width);
            container.addView(scroll);

            width.addView(ViewFactory2.introText(context,
                    getFormattedString(new Object[]{}, R.string.ap_typing_intro)));
            int[] rows = {R.string.ap_typing_row_home, R.string.ap_typing_row_top,
                    R.string.ap_typing_row_bottom, R.string.ap_typing_row_more};
            for (int row = 0; row < 4; row++) {
                width.addView(ViewFactory2.sectionTitle(context,
                        getFormattedString(new Object[]{}, rows[row])));
                LinearLayout line = ViewFactory.horizontalLayout(context);
                line.setGravity(Gravity.TOP);
                width.addView(line);
                for (int column = 0; column < 2; column++) {
                    // row * 2 + column covers lessons 0 to 7, in the order of LESSON_TITLE_IDS.
                    int lesson = row * 2 + column;
                    LinearLayout card = ViewFactory2.cardLayout(context);
                    card.setPadding(dpToPx(16), dpToPx(14), dpToPx(16), dpToPx(14));
                    card.setMinimumHeight(dpToPx(76));
                    TextView title = ViewFactory2.label(context, 16, R.color.tg_text_primary, true);
                    title.setText(LESSON_TITLE_IDS[lesson]);
                    card.addView(title);
                    TextView best = ViewFactory2.label(context, 13, R.color.tg_text_secondary, false);
                    int bestWpm = prefs.getInt("best" + lesson, 0);
                    // Shows the stored best speed and accuracy once a best above zero exists, and
                    // otherwise a not-yet text.
                    best.setText(bestWpm > 0 ?
                            getFormattedString(new Object[]{bestWpm, prefs.getInt("acc" + lesson, 0)},
                                    R.string.ap_typing_best) : getFormattedString(new Object[]{},
                            R.string.ap_typing_not_yet));
                    best.setPadding(0, dpToPx(4), 0, 0);
                    card.addView(best);
                    card.setOnClickListener(
                            new ClickDispatcher2(this, lesson, (byte) 28)
                    );
                    ViewGroup.MarginLayoutParams params = ViewFactory.weightParams(1f);
                    // Only the inner edges get a 6 dp margin, so the two cards in a row are split
                    // by a 12 dp gap.
                    params.setMargins(column == 0 ? 0 : dpToPx(6), dpToPx(4), column == 0 ?
                            dpToPx(6) : 0, dpToPx(4));
                    line.addView(card, params);
                }
            }
            return;
        }
        // Result screen, shown once a lesson has a positive finishTime.
        if (finishTime > 0) {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null) im.hideSoftInputFromWindow(getWindowToken(), 0);
            ScrollView scroll = new ScrollView(context);
            LinearLayout width = ViewFactory.verticalLayout(context);
            width.setPadding(dpToPx(16), dpToPx(4), dpToPx(16), dpToPx(16));
            scroll.addView(width);
            container.addView(scroll);

            LinearLayout card = ViewFactory2.cardLayout(context);
            card.setPadding(dpToPx(16), dpToPx(20), dpToPx(16), dpToPx(20));
            card.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView title = ViewFactory2.label(context, 14, R.color.tg_accent, true);
            title.setText(LESSON_TITLE_IDS[lessonIndex]);
            card.addView(title);
            LinearLayout outcomes =
                    ViewFactory.horizontalLayout(context);
            outcomes.setPadding(0, dpToPx(12), 0, dpToPx(12));
            outcomes.addView(createStatBox(String.valueOf(computeWpm(finishTime)),
                    getFormattedString(new Object[]{}, R.string.ap_typing_wpm)),
                    ViewFactory.weightParams(1f));
            outcomes.addView(createStatBox(accuracy() + "%",
                    getFormattedString(new Object[]{}, R.string.ap_typing_accuracy)),
                    ViewFactory.weightParams(1f));
            // Shows the elapsed seconds rounded to whole numbers. For example, 45600 ms shows as
            // "46 s".
            outcomes.addView(createStatBox(String.format(Locale.getDefault(), "%.0f s",
                            finishTime / 1000f), getFormattedString(new Object[]{},
                            R.string.ap_typing_time)),
                    ViewFactory.weightParams(1f));
            card.addView(outcomes, new LinearLayout.LayoutParams(-1, -2));
            TextView best = ViewFactory2.label(context, 15, R.color.tg_text_secondary, false);
            best.setGravity(Gravity.CENTER);
            // A stored newBest flag replaces the best line with a green new-best message.
            if (prefs.getBoolean("newBest", false)) {
                best.setText(R.string.ap_typing_new_best);
                best.setTextColor(0xFF2E7D32);
            } else {
                best.setText(
                        getFormattedString(new Object[]{
                                prefs.getInt("best" + lessonIndex,
                                        0), prefs.getInt("acc" + lessonIndex, 0)},
                                R.string.ap_typing_best)
                );
            }
            card.addView(best);
            // A slow-down hint is added when accuracy falls below 80 percent.
            if (accuracy() < 80) {
                TextView coaching = ViewFactory2.label(context, 13, R.color.tg_text_secondary, false);
                coaching.setGravity(Gravity.CENTER);
                coaching.setText(R.string.ap_typing_slow_down);
                coaching.setPadding(0, dpToPx(6), 0, 0);
                card.addView(coaching);
            }
            LinearLayout actions =
                    ViewFactory.horizontalLayout(context);
            actions.setPadding(0, dpToPx(16), 0, 0);
            actions.addView(
                    ViewFactory.filledButton(context, getFormattedString(new Object[]{},
                            R.string.ap_typing_again), new ResultButtonListener(this, (byte) 0)),
                    new LinearLayout.LayoutParams(0, dpToPx(50), 1f));
            // Next is offered only while another lesson exists, so there is no Next after lesson
            // 7.
            if (lessonIndex + 1 < LESSON_TITLE_IDS.length) {
                TextView next = ViewFactory.textButton(context, getFormattedString(new Object[]{}, R.string.ap_typing_next),
                        new ResultButtonListener(this, (byte) 1));
                ViewFactory.highlight(next);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        dpToPx(50), 1f);
                params.setMarginStart(dpToPx(10));
                actions.addView(next, params);
            }
            card.addView(actions, new LinearLayout.LayoutParams(-1, -2));
            width.addView(card);
            return;
        }
        // Drill screen: a title or live stats, the preview card, the input field, an optional
        // keyboard preview and a new-drill button.
        ScrollView scroll = new ScrollView(context);
        scroll.setFillViewport(true);
        LinearLayout width = ViewFactory.verticalLayout(context);
        width.setPadding(dpToPx(16), dpToPx(4), dpToPx(16), dpToPx(16));
        scroll.addView(width);
        container.addView(scroll);
        compact = getResources().getConfiguration().screenHeightDp < 520;
        liveStatsView = ViewFactory2.label(context, 14, R.color.tg_text_primary, true);
        liveStatsView.setPadding(dpToPx(4), dpToPx(8), dpToPx(4), dpToPx(8));
        if (compact) width.addView(liveStatsView);
        else {
            TextView title = ViewFactory2.label(context, 14, R.color.tg_accent, true);
            title.setText(LESSON_TITLE_IDS[lessonIndex]);
            title.setPadding(dpToPx(4), 0, 0, dpToPx(6));
            width.addView(title);
        }
        LinearLayout screen = ViewFactory2.cardLayout(context);
        screen.setPadding(dpToPx(16), dpToPx(compact ? 8 : 16), dpToPx(16), dpToPx(compact ? 8 : 16));
        previewView = ViewFactory2.label(context, compact ? 20 : 22,
                R.color.tg_text_secondary, false);
        previewView.setTypeface(Typeface.MONOSPACE);
        previewView.setLineSpacing(dpToPx(4), 1f);
        if (compact) previewView.setSingleLine(true);
        screen.addView(previewView);
        // In compact mode the preview card and the input share one horizontal row with weights 1.3
        // to 1. Otherwise both are stacked in the vertical layout.
        ViewGroup row = compact ? ViewFactory.horizontalLayout(context) : width;
        if (compact) {
            width.addView(row);
            ViewGroup.MarginLayoutParams params = ViewFactory.weightParams(1.3f);
            params.setMarginEnd(dpToPx(10));
            row.addView(screen, params);
        } else {
            width.addView(screen);
        }
        if (!compact) width.addView(liveStatsView);
        inputField = new EditText(context);
        // Restores the saved typed text and puts the cursor after it.
        inputField.setText(typedText);
        inputField.setSelection(typedText.length());
        inputField.setTypeface(Typeface.MONOSPACE);
        inputField.setTextSize(20);
        inputField.setSingleLine(true);
        // TYPE_TEXT_FLAG_NO_SUGGESTIONS, together with the visible-password variation, steers the
        // keyboard away from suggestions, so typed text reaches the watcher as keyed.
        inputField.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD |
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // Stops the keyboard from taking over the screen with an extracted or fullscreen editor,
        // so the preview stays visible.
        inputField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        inputField.setHint(R.string.ap_typing_type_here);
        inputField.setTextColor(context.getColor(R.color.tg_text_primary));
        inputField.setHintTextColor(context.getColor(R.color.tg_text_secondary));
        inputField.setBackground(ViewFactory.roundedBackground(dpToPx(14),
                context.getColor(R.color.tg_sheet_cell)));
        inputField.setPadding(dpToPx(14), dpToPx(12), dpToPx(14), dpToPx(12));
        if (compact) row.addView(inputField, ViewFactory.weightParams(1f));
        else
            width.addView(inputField, new LinearLayout.LayoutParams(-1, -2));
        // The watcher is attached after setText, so restoring the saved text does not itself fire
        // it.
        inputField.addTextChangedListener(new InputWatcher(this));
        // The keyboard preview needs at least 520 dp of height, so it never appears in compact
        // mode.
        if (getResources().getConfiguration().screenHeightDp >= 520) {
            keyboardPreview = new KeyboardPreview(this, context);
            width.addView(keyboardPreview,
                    ViewFactory.marginParams(context, -1, dpToPx(132), 0, 14, 0, 0));
        }
        LinearLayout footer = ViewFactory.horizontalLayout(context);
        footer.setPadding(0, dpToPx(12), 0, 0);
        footer.addView(
                ViewFactory.textButton(context,
                        getFormattedString(new Object[]{},
                                R.string.ap_typing_new_drill),
                        new ResultButtonListener(this, (byte) 2)
                ),
                new LinearLayout.LayoutParams(-2, -2)
        );
        width.addView(footer);

        // Runs only after previewView and keyboardPreview exist, so the first render includes the
        // highlights.
        updatePreview();
        inputField.requestFocus();
        // A task is scheduled 250 ms after the screen is built.
        mainHandler.postDelayed(new BackgroundTask4(this, context, (byte) 1), 250);
        mainHandler.removeCallbacks(refreshTask);
        mainHandler.post(refreshTask);
    }

    /**
     * Builds one centred result column, with a large value above a small caption.
     */
    public final LinearLayout createStatBox(String number, String name) {
        Context context = getContext();
        LinearLayout card = ViewFactory.verticalLayout(context);
        card.setGravity(Gravity.CENTER);
        TextView numberView = ViewFactory2.label(context, 30, R.color.tg_text_primary, true);
        numberView.setText(number);
        numberView.setGravity(Gravity.CENTER);
        TextView nameView = ViewFactory2.label(context, 13, R.color.tg_text_secondary, false);
        nameView.setText(name);
        nameView.setGravity(Gravity.CENTER);
        card.addView(numberView);
        card.addView(nameView);
        return card;
    }

    /**
     * The arguments come before the resource id; getString substitutes them into the string's
     * format placeholders.
     */
    public final String getFormattedString(Object[] args, int id) {
        return getContext().getString(id, args);
    }

    /**
     * Words per minute from correctly placed characters, counting five characters as one word. For
     * example, 60 correct characters in 30000 ms gives 60 / 5 / 0.5 = 24. Anything under one
     * second returns 0, which keeps the early values from jumping.
     */
    public final int computeWpm(long elapsed) {
        if (elapsed < 1000) return 0;
        int correct = 0;
        for (int i = 0; i < typedText.length() && i < targetText.length(); i++)
            if (typedText.charAt(i) == targetText.charAt(i)) correct++;
        return Math.round(
                correct / 5f / (elapsed / 60000f)
        );
    }


}
