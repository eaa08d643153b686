/*
 * Builds a scrollable panel around one multiline input, with live counts, case and cleanup
 * transforms, find-and-replace and a password generator. The constructor creates every view and
 * restores the draft text, password length and checkbox states from the tool_texttools
 * preferences. It gives each button a listener object that holds this view plus a byte code.
 * setInputText keeps one previous version of the text for undo. updateCounts counts short text
 * inline and long text on a new thread, tagging each request with an increasing version number.
 * generatePassword draws from the checked character sets with SecureRandom and rates the result by
 * estimated entropy.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.security.SecureRandom;
import java.text.BreakIterator;
import java.text.Collator;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Interactive text utilities tool panel: character/word/line counting,
 * case conversion, text cleanup (trim, sort, reverse), find-and-replace,
 * and a built-in password generator with entropy-based strength display.
 */
public final class TextToolsView extends ToolPanel {

    /**
     * removeAmbiguousChars strips these characters from every pool when the avoid box is checked.
     * Besides letters and digits, this removes ; : , . from SYMBOLS, so the pools shrink to 24
     * upper, 24 lower, 8 digits and 23 symbols.
     */
    private static final char[] AMBIGUOUS = "Il1O0o|`'\";:.,".toCharArray();
    private static final String LOWER = "abcdefghijklmnopqrstuvwxyz";
    private static final String SYMBOLS = "!@#$%^&*()-_=+[]{};:,.<>/?~";
    private static final String UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public final TextView charCount;
    public final TextView charNoSpaceCount;
    /**
     * Incremented on every updateCounts call, whether the count runs inline or on a thread.
     */
    public int countVersion;
    public final TextView wordCount;
    public final TextView sentenceCount;
    public final TextView paragraphCount;
    public final TextView lineCount;
    public final TextView readingTime;
    public final EditText findInput;
    public final EditText replaceInput;
    public final CheckBox matchCaseCheck;
    public final TextView replaceStatus;
    public final TextView passwordView;
    public final TextView strengthView;
    public final TextView lengthLabel;
    /**
     * The seek bar keeps this between 4 and 64: its progress of 0 to 60 is offset by 4.
     */
    public int passwordLength;
    public final CheckBox upperCheck;
    public final CheckBox lowerCheck;
    public final CheckBox digitsCheck;
    public final CheckBox symbolsCheck;
    public final CheckBox avoidAmbiguousCheck;
    /**
     * Bound to the main looper; onRelease removes delayedTask from it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final SecureRandom random = new SecureRandom();
    public final DelayedTask4 delayedTask = new DelayedTask4(this, (byte) 16);
    public final SharedPreferences prefs;
    public final EditText inputText;
    /**
     * One-level undo snapshot written by setInputText; it stays null until the first change made
     * through that method.
     */
    public String previousText;

    public TextToolsView(ToolActivity activity) {
        super(activity);
        // Mode 0 is Context.MODE_PRIVATE; every persisted setting of this panel lives in this one
        // file.
        this.prefs = activity.getSharedPreferences("tool_texttools", 0);

        ScrollView scrollView = new ScrollView(activity);
        LinearLayout content = LayoutFactory.createLinearLayout(activity, 1);
        content.setPadding(dpToPx(16.0f), dpToPx(4.0f), dpToPx(16.0f), dpToPx(24.0f));
        scrollView.addView(content);
        addView(scrollView);

        // ── Input card ──
        ViewGroup inputCard = ViewFactory2.createContainer(activity);
        content.addView(inputCard);
        inputText = createInputField(activity, R.string.tl_text_hint);
        // Besides the two flags, the value also includes TYPE_CLASS_TEXT (1).
        inputText.setInputType(147457); // multiline | cap_sentences
        inputText.setMinLines(5);
        inputText.setMaxLines(12);
        inputText.setGravity(8388659); // top|start
        inputText.setText(prefs.getString("text", "")); // remember last draft
        inputCard.addView(inputText);

        OptionPicker inputActions = new OptionPicker(activity);
        inputActions.setPadding(0, dpToPx(4.0f), 0, dpToPx(8.0f));
        // Across this panel, TextToolClickListener is created with codes 0 to 6, one per button,
        // so each button carries its own code.
        inputActions.addView(OptionPicker.createOption(activity,
                activity.getString(R.string.tl_text_paste), false,
                new TextToolClickListener(this, (byte) 0)));
        inputActions.addView(OptionPicker.createOption(activity,
                activity.getString(R.string.tl_text_copy), false,
                new TextToolClickListener(this, (byte) 1)));
        inputActions.addView(OptionPicker.createOption(activity,
                activity.getString(R.string.tl_text_clear), false,
                new TextToolClickListener(this, (byte) 2)));
        inputActions.addView(OptionPicker.createOption(activity,
                activity.getString(R.string.tl_text_undo), false,
                new TextToolClickListener(this, (byte) 3)));
        inputCard.addView(inputActions);

        // ── Counts ──
        content.addView(ViewFactory2.createSectionHeader(activity,
                activity.getString(R.string.tl_text_counts)));
        // All seven count labels are created against this one row, and showCounts later fills them
        // by array index.
        LinearLayout countRow = ViewFactory2.createContainer(activity);
        content.addView(countRow);
        charCount = ViewFactory2.createCountLabel(countRow,
                activity.getString(R.string.tl_text_chars));
        charNoSpaceCount = ViewFactory2.createCountLabel(countRow,
                activity.getString(R.string.tl_text_chars_nospace));
        wordCount = ViewFactory2.createCountLabel(countRow,
                activity.getString(R.string.tl_text_words));
        sentenceCount = ViewFactory2.createCountLabel(countRow,
                activity.getString(R.string.tl_text_sentences));
        paragraphCount = ViewFactory2.createCountLabel(countRow,
                activity.getString(R.string.tl_text_paragraphs));
        lineCount = ViewFactory2.createCountLabel(countRow,
                activity.getString(R.string.tl_text_lines));
        readingTime = ViewFactory2.createCountLabel(countRow,
                activity.getString(R.string.tl_text_reading));

        // ── Case transforms ──
        content.addView(ViewFactory2.createSectionHeader(activity,
                activity.getString(R.string.tl_text_case)));
        OptionPicker caseButtons = new OptionPicker(activity);
        caseButtons.setPadding(0, dpToPx(6.0f), 0, dpToPx(6.0f));
        content.addView(caseButtons);
        // The case and cleanup buttons use TransformRequest codes 0 to 10 in the order they
        // appear; createButton wraps each one in a ClickActionListener.
        caseButtons.addView(createButton(activity, R.string.tl_text_upper,
                new TransformRequest(this, (byte) 0)));
        caseButtons.addView(createButton(activity, R.string.tl_text_lower,
                new TransformRequest(this, (byte) 1)));
        caseButtons.addView(createButton(activity, R.string.tl_text_title,
                new TransformRequest(this, (byte) 2)));
        caseButtons.addView(createButton(activity, R.string.tl_text_sentence,
                new TransformRequest(this, (byte) 3)));
        caseButtons.addView(createButton(activity, R.string.tl_text_toggle,
                new TransformRequest(this, (byte) 4)));

        // ── Cleanup ──
        content.addView(ViewFactory2.createSectionHeader(activity,
                activity.getString(R.string.tl_text_cleanup)));
        OptionPicker cleanButtons = new OptionPicker(activity);
        cleanButtons.setPadding(0, dpToPx(6.0f), 0, dpToPx(6.0f));
        content.addView(cleanButtons);
        cleanButtons.addView(createButton(activity, R.string.tl_text_spaces,
                new TransformRequest(this, (byte) 5)));
        cleanButtons.addView(createButton(activity, R.string.tl_text_blank_lines,
                new TransformRequest(this, (byte) 6)));
        cleanButtons.addView(createButton(activity, R.string.tl_text_sort_az,
                new TransformRequest(this, (byte) 7)));
        cleanButtons.addView(createButton(activity, R.string.tl_text_sort_za,
                new TransformRequest(this, (byte) 8)));
        cleanButtons.addView(createButton(activity, R.string.tl_text_reverse,
                new TransformRequest(this, (byte) 9)));
        cleanButtons.addView(createButton(activity, R.string.tl_text_reverse_lines,
                new TransformRequest(this, (byte) 10)));

        // ── Find & replace ──
        content.addView(ViewFactory2.createSectionHeader(activity,
                activity.getString(R.string.tl_text_find_replace)));
        ViewGroup findCard = ViewFactory2.createContainer(activity);
        content.addView(findCard);
        findInput = createInputField(activity, R.string.tl_text_find);
        findInput.setSingleLine(true);
        findCard.addView(findInput);
        replaceInput = createInputField(activity, R.string.tl_text_replace_with);
        replaceInput.setSingleLine(true);
        findCard.addView(replaceInput);
        matchCaseCheck = new CheckBox(activity);
        matchCaseCheck.setText(R.string.tl_text_match_case);
        matchCaseCheck.setTextColor(activity.getColor(R.color.tg_text_primary));
        findCard.addView(matchCaseCheck);
        LinearLayout replaceRow = new LinearLayout(activity);
        // 16 is Gravity.CENTER_VERTICAL, which lines up the status text with the button.
        replaceRow.setGravity(16);
        replaceRow.setPadding(0, dpToPx(4.0f), 0, dpToPx(8.0f));
        replaceRow.addView(ViewFactory2.createButton(activity,
                activity.getString(R.string.tl_text_replace_all),
                new TextToolClickListener(this, (byte) 4)));
        replaceStatus = ViewFactory2.createText(activity, 14.0f,
                R.color.tg_text_secondary, false);
        replaceStatus.setPadding(dpToPx(12.0f), 0, 0, 0);
        // A width of 0 with weight 1 lets the status text take whatever width the button leaves;
        // -2 is WRAP_CONTENT for the height.
        replaceRow.addView(replaceStatus, new LinearLayout.LayoutParams(0, -2, 1.0f));
        findCard.addView(replaceRow);

        // ── Password generator ──
        content.addView(ViewFactory2.createSectionHeader(activity,
                activity.getString(R.string.tl_text_password)));
        LinearLayout pwCard = ViewFactory2.createContainer(activity);
        content.addView(pwCard);

        passwordView = ViewFactory2.createText(activity, 22.0f,
                R.color.tg_text_primary, true);
        passwordView.setTypeface(Typeface.MONOSPACE, 1);
        passwordView.setTextIsSelectable(true);
        passwordView.setPadding(0, dpToPx(10.0f), 0, dpToPx(4.0f));
        pwCard.addView(passwordView);
        strengthView = ViewFactory2.createText(activity, 14.0f,
                R.color.tg_text_secondary, true);
        strengthView.setPadding(0, 0, 0, dpToPx(8.0f));
        pwCard.addView(strengthView);

        lengthLabel = ViewFactory2.createText(activity, 14.0f,
                R.color.tg_text_secondary, false);
        pwCard.addView(lengthLabel);
        SeekBar lengthBar = new SeekBar(activity);
        // With a max of 60, progress maps to a length of progress + 4, for example a progress of
        // 12 gives 16.
        lengthBar.setMax(60);
        // Defaults to 16 when nothing is stored; the offset on the next line subtracts the same
        // minimum of 4.
        passwordLength = PrefsUtil.getIntClamped(prefs, "passlen", 16, 64, 4);
        lengthBar.setProgress(passwordLength - 4);
        lengthBar.setOnSeekBarChangeListener(new SeekBarHandler(this, (byte) 6));
        pwCard.addView(lengthBar);

        // Each box restores its state from prefs under its own key; the four character sets
        // default to checked.
        upperCheck = createCheckBox(activity, pwCard, R.string.tl_text_pw_upper, "pwupper", true);
        lowerCheck = createCheckBox(activity, pwCard, R.string.tl_text_pw_lower, "pwlower", true);
        digitsCheck = createCheckBox(activity, pwCard, R.string.tl_text_pw_digits, "pwdigits", true);
        symbolsCheck = createCheckBox(activity, pwCard, R.string.tl_text_pw_symbols, "pwsymbols", true);
        // Avoiding ambiguous characters starts unchecked.
        avoidAmbiguousCheck = createCheckBox(activity, pwCard, R.string.tl_text_pw_avoid, "pwavoid", false);

        LinearLayout pwButtons = GridMath.createRow(activity, 17);
        pwButtons.setPadding(0, dpToPx(8.0f), 0, dpToPx(8.0f));
        // Only the first button gets this margin, which puts a 12dp gap between the New and Copy
        // buttons.
        ViewGroup.MarginLayoutParams buttonGap = new LinearLayout.LayoutParams(-2, -2);
        buttonGap.setMarginEnd(dpToPx(12.0f));
        pwButtons.addView(ViewFactory2.createButton(activity,
                activity.getString(R.string.tl_text_pw_new),
                new TextToolClickListener(this, (byte) 5)), buttonGap);
        pwButtons.addView(ViewFactory2.createButton(activity,
                activity.getString(R.string.tl_text_copy),
                new TextToolClickListener(this, (byte) 6)));
        pwCard.addView(pwButtons);
        content.addView(ViewFactory2.createNote(activity,
                activity.getString(R.string.tl_text_pw_note)));

        // The watcher is added after the saved draft was set, so restoring the draft does not fire
        // it; the two calls below fill the counts and the first password directly.
        inputText.addTextChangedListener(new InputWatcher(this, (byte) 14));
        updateCounts();
        generatePassword();
    }

    /**
     * Returns six values in a fixed order: code points, non-space code points, words, sentences,
     * paragraphs and lines. showCounts reads the same indices.
     */
    public static int[] computeCounts(String text, Locale locale) {
        int chars = text.length();
        // Counts code points rather than chars, so a surrogate-pair emoji counts as one; "a😀" has
        // length 3 but gives 2.
        int codePoints = text.codePointCount(0, chars);
        int noSpace = 0;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            // isWhitespace skips non-breaking spaces such as U+00A0, and isSpaceChar catches
            // those, so neither kind is counted.
            if (!Character.isWhitespace(cp) && !Character.isSpaceChar(cp)) {
                noSpace++;
            }
            // Steps over both halves of a surrogate pair so the low half is not read as a separate
            // code point.
            i += Character.charCount(cp);
        }

        // BreakIterator finds word boundaries by the locale's rules rather
        // than by splitting on spaces
        BreakIterator words = BreakIterator.getWordInstance(locale);
        words.setText(text);
        int wordCount = 0;
        // Each segment between consecutive boundaries counts as a word only if it holds a letter
        // or digit. In "Hi, you!" the segments "Hi", ",", " ", "you" and "!" give 2.
        for (int start = words.first(), end = words.next(); end != BreakIterator.DONE;
             start = end, end = words.next()) {
            for (int j = start; j < end; j++) {
                if (Character.isLetterOrDigit(text.charAt(j))) {
                    wordCount++;
                    break;
                }
            }
        }

        BreakIterator sentences = BreakIterator.getSentenceInstance(locale);
        sentences.setText(text);
        int sentenceCount = 0;
        // Sentence segments are counted by the same letter-or-digit rule, so a segment of only
        // punctuation or spaces adds nothing.
        for (int start = sentences.first(), end = sentences.next(); end != BreakIterator.DONE;
             start = end, end = sentences.next()) {
            for (int j = start; j < end; j++) {
                if (Character.isLetterOrDigit(text.charAt(j))) {
                    sentenceCount++;
                    break;
                }
            }
        }

        int lines = 0;
        int paragraphs = 0;
        // Empty text gives 0 lines and 0 paragraphs. The -1 limit keeps trailing empty strings, so
        // "a\n" counts as 2 lines.
        if (!text.isEmpty()) {
            String[] raw = text.split("\n", -1);
            lines = raw.length;
            boolean previousNonBlank = false;
            for (String line : raw) {
                // trim makes whitespace-only lines blank. For example, "a\nb\n\nc" gives 4 lines
                // and 2 paragraphs.
                boolean blank = line.trim().isEmpty();
                // A paragraph is a run of non-blank lines, so count a run's
                // START once rather than every line inside it
                if (!blank && !previousNonBlank) paragraphs++;
                previousNonBlank = !blank;
            }
        }
        return new int[]{codePoints, noSpace, wordCount, sentenceCount, paragraphs, lines};
    }

    public static EditText createInputField(ToolActivity activity, int hintRes) {
        EditText field = new EditText(activity);
        field.setHint(hintRes);
        field.setTextColor(activity.getColor(R.color.tg_text_primary));
        field.setHintTextColor(activity.getColor(R.color.tg_text_secondary));
        field.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        return field;
    }

    /**
     * The -1 split keeps empty lines, including a trailing one, and they sort to the front in
     * ascending order.
     */
    public static String sortLines(String text, boolean descending) {
        List<String> lines = new ArrayList<>(Arrays.asList(text.split("\n", -1)));
        // Collator sorts by language rules rather than by UTF-16 code units
        Collator collator = Collator.getInstance(Locale.getDefault());
        // At SECONDARY strength, "apple" and "Apple" compare equal while accents still count.
        // List.sort is stable, so equal lines keep their input order.
        collator.setStrength(Collator.SECONDARY);
        lines.sort(collator);
        // Descending order reverses the ascending result, so lines that compare equal also come
        // out in reversed input order.
        if (descending) Collections.reverse(lines);
        return String.join("\n", lines);
    }

    @Override
    public final void onRelease() {
        // Drops any pending delayedTask so it cannot run on this view after release.
        handler.removeCallbacks(delayedTask);
    }

    public final TextView createButton(ToolActivity activity, int textRes, TransformRequest transform) {
        return OptionPicker.createOption(activity, activity.getString(textRes), false,
                new ClickActionListener(this, transform, (byte) 19));
    }

    /**
     * Routes a new text through the undo snapshot and moves the cursor to the end.
     */
    public final void setInputText(String text) {
        EditText input = inputText;
        // Skip transforms that leave the text unchanged so the undo snapshot is kept
        if (input.getText().toString().equals(text)) return;
        // Only the version just before the latest change is kept; each change overwrites the older
        // snapshot.
        previousText = input.getText().toString(); // snapshot for undo
        input.setText(text);
        input.setSelection(input.length());
    }

    /**
     * An empty value returns at once, with no clipboard change and no toast.
     */
    public final void copyToClipboard(String value, boolean sensitive) {
        if (value.isEmpty()) return;
        ClipboardManager clipboard = (ClipboardManager) getContext()
                .getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // If the clipboard service is unavailable, the copy is silently skipped.
        if (clipboard != null) {
            ClipData clip = ClipData.newPlainText(
                    getContext().getString(R.string.tool_text), value);
            // Keep the secret out of clipboard-history UIs and suggestion strips
            if (sensitive) {
                PersistableBundle extras = new PersistableBundle();
                extras.putBoolean(android.content.ClipDescription.EXTRA_IS_SENSITIVE, true);
                clip.getDescription().setExtras(extras);
            }
            // Only the primary clip is set, so this replaces whatever was on the clipboard.
            clipboard.setPrimaryClip(clip);
            // Android 13+ shows its own confirmation; a second toast stacks
            if (Build.VERSION.SDK_INT < 33) {
                Toast.makeText(getContext(), R.string.tl_text_copied,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Always bumps countVersion first, even when counting inline. A thread started earlier
     * therefore carries an older version than any later request, which lets its late result be
     * told apart.
     */
    public final void updateCounts() {
        // Long texts are counted on a background thread
        String text = inputText.getText().toString();
        int v = ++countVersion;
        Locale locale = Locale.getDefault();
        BackgroundTask work = new BackgroundTask(this, text, locale, v, (byte) 14);
        // Below 4,000 chars the counts run on the calling thread and appear at once. The
        // BackgroundTask built above is then never started.
        if (text.length() < 4_000) {
            showCounts(computeCounts(text, locale));
        } else {
            // Each long-text call starts its own new thread, so rapid edits of long text can have
            // several count threads running at once.
            new Thread(work, "text-count").start();
        }
    }

    /**
     * Returns the pool unchanged when the avoid box is unchecked; otherwise it drops every
     * AMBIGUOUS character, for example UPPER goes from 26 to 24 letters.
     */
    public final String removeAmbiguousChars(String pool) {
        if (!avoidAmbiguousCheck.isChecked()) return pool;
        StringBuilder out = new StringBuilder();
        for (char c : pool.toCharArray()) {
            if (String.valueOf(AMBIGUOUS).indexOf(c) < 0) out.append(c);
        }
        return out.toString();
    }

    /**
     * The length label is updated first, so it reflects the seek bar even when no character set is
     * checked.
     */
    public final void generatePassword() {
        lengthLabel.setText(getContext().getString(R.string.tl_text_pw_length, passwordLength));
        List<String> sets = new ArrayList<>();
        if (upperCheck.isChecked()) sets.add(removeAmbiguousChars(UPPER));
        if (lowerCheck.isChecked()) sets.add(removeAmbiguousChars(LOWER));
        if (digitsCheck.isChecked()) sets.add(removeAmbiguousChars("0123456789"));
        if (symbolsCheck.isChecked()) sets.add(removeAmbiguousChars(SYMBOLS));
        // With no set checked, the password is cleared and a prompt is shown in the weak color,
        // before any random draw.
        if (sets.isEmpty()) {
            passwordView.setText("");
            strengthView.setText(R.string.tl_text_pw_pick_set);
            strengthView.setTextColor(0xFFE53935);
            return;
        }
        StringBuilder pool = new StringBuilder();
        for (String set : sets) pool.append(set);
        // Placing one character from each chosen set first makes every checked set appear at least
        // once. The filled < passwordLength guard stops early if there are more sets than
        // positions.
        char[] password = new char[passwordLength];
        // Guarantee one character from each chosen set, then fill the rest
        // randomly and shuffle so guaranteed characters have no fixed positions
        int filled = 0;
        for (String set : sets) {
            if (filled < passwordLength) {
                password[filled++] = set.charAt(random.nextInt(set.length()));
            }
        }
        // The remaining positions are drawn from the combined pool, so larger sets are
        // proportionally more likely.
        while (filled < passwordLength) {
            password[filled++] = pool.charAt(random.nextInt(pool.length()));
        }
        // Fisher–Yates shuffle: each position i swaps with a uniformly chosen index 0..i, so the
        // guaranteed characters end up anywhere.
        for (int i = password.length - 1; i > 0; i--) {
            int swap = random.nextInt(i + 1);
            char tmp = password[i];
            password[i] = password[swap];
            password[swap] = tmp;
        }
        passwordView.setText(new String(password));
        // Entropy estimate: length × log2(pool size)
        double entropy = passwordLength * (Math.log(pool.length()) / Math.log(2.0));
        int labelRes;
        int color;
        // The bands are below 40 weak, below 60 fair, below 80 strong, and very strong otherwise;
        // each band has its own text color.
        if (entropy < 40) {
            labelRes = R.string.tl_text_pw_weak;
            color = 0xFFE53935;
        } else if (entropy < 60) {
            labelRes = R.string.tl_text_pw_fair;
            color = 0xFFFB8C00;
        } else if (entropy < 80) {
            labelRes = R.string.tl_text_pw_strong;
            color = 0xFF43A047;
        } else {
            labelRes = R.string.tl_text_pw_very_strong;
            color = 0xFF2E7D32;
        }
        // Shows the band label together with the entropy rounded to whole bits.
        strengthView.setText(getContext().getString(R.string.tl_text_pw_strength,
                getContext().getString(labelRes), Math.round(entropy)));
        strengthView.setTextColor(color);
    }

    /**
     * Builds a checkbox whose initial state comes from prefs under key, falling back to
     * defaultValue. It attaches a CheckChangeListener that holds the same key, then adds the box
     * to parent.
     */
    public final CheckBox createCheckBox(
            ToolActivity activity, LinearLayout parent, int textRes, String key, boolean defaultValue) {
        CheckBox checkBox = new CheckBox(activity);
        checkBox.setText(textRes);
        checkBox.setTextColor(activity.getColor(R.color.tg_text_primary));
        checkBox.setChecked(prefs.getBoolean(key, defaultValue));
        checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, key, (byte) 6));
        parent.addView(checkBox);
        return checkBox;
    }

    public final void showCounts(int[] counts) {
        // The integer format uses the locale's grouping, so 12345 shows as "12,345" in a US
        // locale.
        NumberFormat n = NumberFormat.getIntegerInstance();
        charCount.setText(n.format(counts[0]));
        charNoSpaceCount.setText(n.format(counts[1]));
        wordCount.setText(n.format(counts[2]));
        sentenceCount.setText(n.format(counts[3]));
        paragraphCount.setText(n.format(counts[4]));
        lineCount.setText(n.format(counts[5]));

        // Reading time at 200 words per minute
        int seconds = (int) Math.round(counts[2] * 60.0 / 200.0);
        // Zero words shows a dash rather than a time.
        if (counts[2] == 0) {
            readingTime.setText("–");
        } else if (seconds < 60) {
            // The Math.max lifts very short texts to 1 s; a single word is 0.3 s, which would
            // otherwise round to 0.
            readingTime.setText(getContext().getString(
                    R.string.tl_text_reading_seconds, Math.max(1, seconds)));
        } else {
            readingTime.setText(getContext().getString(
                    R.string.tl_text_reading_minutes, seconds / 60, seconds % 60));
        }
    }
}
