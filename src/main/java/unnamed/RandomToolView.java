/*
 * Builds a scrolling tool panel of five cards (coin flip, wheel spin, number range, teams and
 * pick-one), each with its inputs, a result text and an action button. Inputs are seeded from the
 * "tool_random" preferences under their P_ keys, and most get a watcher or check listener carrying
 * that key. Buttons and the two animated views send a numbered RandomClickListener code back to
 * this panel. Coin and wheel outcomes are drawn from rng before their animations start and are
 * handed to the end listeners, and onRelease cancels both animators.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.security.SecureRandom;
import java.util.ArrayList;

/**
 * The "Random" tool panel: coin flip, spin wheel, random numbers, random teams and a pick-one,
 * all drawn from a {@link java.security.SecureRandom}. Inputs are kept in shared preferences.
 */
public final class RandomToolView extends ToolPanel {

    /**
     * Preference keys for the saved inputs; renaming one means values saved under the old key are
     * no longer read.
     */
    private static final String P_WHEEL_OPTIONS   = "wheel";
    private static final String P_NUM_FROM        = "from";
    private static final String P_NUM_TO          = "to";
    private static final String P_NUM_COUNT       = "count";
    private static final String P_NUM_UNIQUE      = "unique";
    private static final String P_NUM_SORT        = "sorted";
    private static final String P_NAMES_LINES     = "names";
    private static final String P_TEAM_COUNT      = "teams";
    private static final String P_PICK_LINES      = "items";

    /**
     * Used here for the coin side, the wheel slice and the wheel's stop offset.
     */
    public final SecureRandom rng = new SecureRandom();
    public final SharedPreferences prefs;

    public final CoinFlipView coinView;
    public final TextView coinResult;
    public final TextView coinTally;
    /**
     * The heads and tails tallies start at 0, and the constructor renders them into coinTally
     * through tl_random_coin_tally.
     */
    public int coinHeads;
    public int coinTails;

    public final SpinWheelView wheelView;
    public final EditText optionsInput;
    public final TextView wheelResult;

    public final EditText fromInput;
    public final EditText toInput;
    public final EditText countInput;
    public final CheckBox uniqueBox;
    public final CheckBox sortedBox;
    public final TextView numbersResult;

    public final EditText namesInput;
    public final EditText teamCountInput;
    public final TextView teamsResult;

    public final EditText itemsInput;
    public final TextView pickResult;

    public RandomToolView(ToolActivity activity) {
        super(activity);
        // The helper methods below read from this private preference file, so it must be assigned
        // before any of them is called.
        prefs = activity.getSharedPreferences("tool_random", Context.MODE_PRIVATE);

        ScrollView scroll = new ScrollView(activity);
        LinearLayout root = LayoutFactory.linearLayout(activity, LinearLayout.VERTICAL);
        int pad = dp(16);
        root.setPadding(pad, dp(4), pad, dp(24));
        scroll.addView(root);
        // The scroll view holds a single vertical column, and every card is added to root rather
        // than to the panel.
        addView(scroll);

        // ---- Coin flip ----
        root.addView(ViewFactory2.sectionTitle(activity,
            activity.getString(R.string.tl_random_coin)));
        LinearLayout coinBox = ViewFactory2.card(activity);
        coinBox.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(coinBox);
        coinView = new CoinFlipView(activity,
            activity.getString(R.string.tl_random_heads),
            activity.getString(R.string.tl_random_tails));
        coinView.setContentDescription(activity.getString(R.string.tl_random_flip));
        // Tapping the coin itself sends code 0, while the Flip button below it sends code 1.
        coinView.setOnClickListener(new RandomClickListener(this, (byte) 0));
        coinBox.addView(coinView, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        coinResult = ViewFactory2.text(activity, 22,
            R.color.tg_text_primary, true);
        coinResult.setGravity(Gravity.CENTER);
        coinBox.addView(coinResult);

        coinTally = ViewFactory2.text(activity, 13,
            R.color.tg_text_secondary, false);
        coinTally.setGravity(Gravity.CENTER);
        coinBox.addView(coinTally);

        coinBox.addView(buttonRow(activity, ViewFactory2.button(activity,
            activity.getString(R.string.tl_random_flip),
            new RandomClickListener(this, (byte) 1))));

        // ---- Spin wheel ----
        root.addView(ViewFactory2.sectionTitle(activity,
            activity.getString(R.string.tl_random_wheel)));
        LinearLayout wheelBox = ViewFactory2.card(activity);
        root.addView(wheelBox);

        wheelView = new SpinWheelView(activity, (byte) 2);
        wheelView.setContentDescription(activity.getString(R.string.tl_random_spin));
        // Tapping the wheel sends code 2, and its Spin button sends code 3.
        wheelView.setOnClickListener(new RandomClickListener(this, (byte) 2));
        wheelBox.addView(wheelView, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wheelResult = ViewFactory2.text(activity, 22,
            R.color.tg_text_primary, true);
        wheelResult.setGravity(Gravity.CENTER);
        wheelResult.setPadding(0, dp(8), 0, 0);
        wheelBox.addView(wheelResult);

        wheelBox.addView(buttonRow(activity, ViewFactory2.button(activity,
            activity.getString(R.string.tl_random_spin),
            new RandomClickListener(this, (byte) 3))));

        // The options box falls back to tl_random_wheel_default when nothing is saved under
        // "wheel".
        optionsInput = multiLineInput(activity, R.string.tl_random_options_hint,
            P_WHEEL_OPTIONS, activity.getString(R.string.tl_random_wheel_default));
        wheelBox.addView(optionsInput);
        optionsInput.addTextChangedListener(new OptionsWatcher(this, optionsInput));
        // Seeds the wheel with the parsed lines so it can draw its slices before the first spin;
        // spinWheel replaces this list on each spin.
        wheelView.options = new ArrayList<>(parseLines(optionsInput));
        wheelView.invalidate();

        // ---- Numbers ----
        root.addView(ViewFactory2.sectionTitle(activity,
            activity.getString(R.string.tl_random_numbers)));
        LinearLayout numBox = ViewFactory2.card(activity);
        root.addView(numBox);

        LinearLayout rangeRow = new LinearLayout(activity);
        // From and To accept a minus sign, while Count and the team count accept only unsigned
        // digits.
        fromInput = singleLineInput(activity, R.string.tl_random_from, P_NUM_FROM, "1", true);
        toInput = singleLineInput(activity, R.string.tl_random_to, P_NUM_TO, "100", true);
        countInput = singleLineInput(activity, R.string.tl_random_count, P_NUM_COUNT, "1", false);
        // Each of the three columns gets width 0 and weight 1, so they split the row equally.
        LinearLayout.LayoutParams fromParams = new LinearLayout.LayoutParams(
            0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        fromParams.setMarginEnd(0);
        rangeRow.addView(labeledField(activity, R.string.tl_random_from, fromInput), fromParams);
        LinearLayout.LayoutParams toParams = new LinearLayout.LayoutParams(
            0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        toParams.setMarginEnd(0);
        numBox.addView(rangeRow);
        rangeRow.addView(labeledField(activity, R.string.tl_random_to, toInput), toParams);
        LinearLayout.LayoutParams colParams = new LinearLayout.LayoutParams(
            0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        colParams.setMarginEnd(0);
        rangeRow.addView(labeledField(activity, R.string.tl_random_count, countInput),
            colParams);

        // When no value is saved, Unique starts checked and Sorted starts unchecked.
        uniqueBox = addCheckBox(activity, numBox, R.string.tl_random_unique,
            P_NUM_UNIQUE, true);
        sortedBox = addCheckBox(activity, numBox, R.string.tl_random_sorted,
            P_NUM_SORT, false);

        numbersResult = ViewFactory2.text(activity, 22,
            R.color.tg_text_primary, true);
        // The result texts are selectable so generated output can be copied.
        numbersResult.setTextIsSelectable(true);
        numbersResult.setPadding(0, dp(8), 0, 0);
        numBox.addView(numbersResult);

        numBox.addView(buttonRow(activity, ViewFactory2.button(activity,
            activity.getString(R.string.tl_random_generate),
            new RandomClickListener(this, (byte) 4))));

        // ---- Teams ----
        root.addView(ViewFactory2.sectionTitle(activity,
            activity.getString(R.string.tl_random_teams)));
        LinearLayout teamBox = ViewFactory2.card(activity);
        root.addView(teamBox);

        // Names and pick items start empty when nothing is saved. multiLineInput attaches no
        // watcher, so each box gets an InputWatcher here with its own key.
        namesInput = multiLineInput(activity, R.string.tl_random_names_hint,
            P_NAMES_LINES, "");
        teamBox.addView(namesInput);
        namesInput.addTextChangedListener(new InputWatcher(this, P_NAMES_LINES, namesInput, (byte) 2));

        teamCountInput = singleLineInput(activity, R.string.tl_random_team_count,
            P_TEAM_COUNT, "2", false);
        teamBox.addView(labeledField(activity, R.string.tl_random_team_count, teamCountInput));

        teamsResult = ViewFactory2.text(activity, 16,
            R.color.tg_text_primary, false);
        teamsResult.setTextIsSelectable(true);
        teamsResult.setPadding(0, dp(8), 0, 0);
        teamBox.addView(teamsResult);

        teamBox.addView(buttonRow(activity, ViewFactory2.button(activity,
            activity.getString(R.string.tl_random_make_teams),
            new RandomClickListener(this, (byte) 5))));

        // ---- Pick one ----
        root.addView(ViewFactory2.sectionTitle(activity,
            activity.getString(R.string.tl_random_pick)));
        LinearLayout pickBox = ViewFactory2.card(activity);
        root.addView(pickBox);

        itemsInput = multiLineInput(activity, R.string.tl_random_items_hint,
            P_PICK_LINES, "");
        pickBox.addView(itemsInput);
        itemsInput.addTextChangedListener(new InputWatcher(this, P_PICK_LINES, itemsInput, (byte) 2));

        pickResult = ViewFactory2.text(activity, 24,
            R.color.tg_text_primary, true);
        pickResult.setTextIsSelectable(true);
        pickResult.setGravity(Gravity.CENTER);
        pickResult.setPadding(0, dp(8), 0, 0);
        pickBox.addView(pickResult);

        pickBox.addView(buttonRow(activity, ViewFactory2.button(activity,
            activity.getString(R.string.tl_random_pick_one),
            new RandomClickListener(this, (byte) 6))));

        // These three results start hidden; showText and showError make a view visible when they
        // write to it.
        numbersResult.setVisibility(GONE);
        teamsResult.setVisibility(GONE);
        pickResult.setVisibility(GONE);
        // coinHeads and coinTails are still 0 here, so the tally shown by a new panel starts at
        // zero.
        coinTally.setText(getContext().getString(R.string.tl_random_coin_tally,
            coinHeads, coinTails));
    }

    @Override
    public final void onRelease() {
        // Stops any flip or spin still in progress and clears the reference, so neither view keeps
        // an animator after release.
        ValueAnimator coinAnimator = coinView.animator;
        if (coinAnimator != null) {
            coinAnimator.cancel();
            coinView.animator = null;
        }
        ValueAnimator wheelAnimator = (ValueAnimator) wheelView.animator;
        if (wheelAnimator != null) {
            wheelAnimator.cancel();
            wheelView.animator = null;
        }
    }

    // ----------------------------------------------------------------- actions

    public final void flipCoin() {
        // The side is chosen before the animation, which only plays out an outcome already
        // decided.
        boolean heads = rng.nextBoolean();
        Analytics.track("tool_random_coin");
        // The result text stays empty while the coin turns; onEnd carries heads and is given to
        // the end listener.
        coinResult.setText("");
        UiTaskRunner onEnd = new UiTaskRunner((byte) 6, this, heads);
        // A new flip cancels any flip in progress instead of running two animators on one view,
        // whereas spinWheel ignores taps while a spin runs.
        ValueAnimator previous = coinView.animator;
        if (previous != null) {
            previous.cancel();
            coinView.animator = null;
        }
        // The view is given the outcome before the animation starts.
        coinView.showHeads = heads;
        ValueAnimator flip = ValueAnimator.ofFloat(0.0F, 1.0F);
        flip.setDuration(1100L);
        flip.setInterpolator(new DecelerateInterpolator(1.4F));
        flip.addUpdateListener(new AnimationUpdateListener(coinView, (byte) 8));
        flip.addListener(new CoinFlipEndListener(coinView, onEnd));
        coinView.animator = flip;
        flip.start();
    }

    public final void spinWheel() {
        ValueAnimator running = (ValueAnimator) wheelView.animator;
        // Taps during a running spin are ignored, so a spin is never restarted partway through.
        if (running != null && running.isRunning()) return;
        // Blank lines and surrounding spaces are dropped; with fewer than two options the error is
        // shown in red and the wheel is left unchanged.
        ArrayList<String> act = parseLines(optionsInput);
        if (act.size() < 2) {
            showError(R.string.tl_random_need_two, wheelResult);
            return;
        }
        Analytics.track("tool_random_wheel");
        // The wheel gets its own copy of the options, while act itself goes to the stop callback.
        wheelView.options = new ArrayList<>(act);
        wheelView.invalidate();
        wheelResult.setText("");
        // pick is uniform over 0 to n-1, and jitter is uniform over [0, 1).
        int pick = rng.nextInt(act.size());
        float jitter = rng.nextFloat();
        WaterWeightCallback onStop = new WaterWeightCallback(this, act, (byte) 0);
        if (((ArrayList<?>) wheelView.options).isEmpty()) return;
        ValueAnimator previous = (ValueAnimator) wheelView.animator;
        if (previous != null) {
            previous.cancel();
            wheelView.animator = null;
        }
        // With 4 options the slice is 90. Pick 1 with jitter 0.5 gives an offset of (0.5 × 0.7 +
        // 0.15) × 90 + 90 = 135, so target starts at -225. Because the factor stays within [0.15,
        // 0.85), the stop keeps at least 15% of a slice away from both edges.
        float slice = 360.0F / ((ArrayList<?>) wheelView.options).size();
        // stop inside the picked slice, at least five full turns past the current angle
        float target = -90.0F - ((jitter * 0.7F + 0.15F) * slice + pick * slice);
        // With start 0 the loop adds 360 six times to reach 1935, the first value above 1800.
        // Adding only whole turns leaves the final angle modulo 360 set by pick and jitter alone.
        float start = wheelView.angle % 360.0F;
        while (target <= 1800.0F + start) {
            target += 360.0F;
        }
        // Runs for 4.2 s on a strong deceleration curve; SpinEndListener is given both onStop and
        // pick.
        ValueAnimator spin = ValueAnimator.ofFloat(start, target);
        spin.setDuration(4200L);
        spin.setInterpolator(new DecelerateInterpolator(2.2F));
        spin.addUpdateListener(new AnimationUpdateListener(wheelView, (byte) 9));
        spin.addListener(new SpinEndListener(onStop, pick));
        wheelView.animator = spin;
        spin.start();
    }

    public final void showText(TextView target, CharSequence text) {
        target.setVisibility(VISIBLE);
        target.setText(text);
        // Resets the colour, because showError may have turned the same view red.
        target.setTextColor(getContext().getColor(R.color.tg_text_primary));
    }

    /**
     * Static, so it needs no panel instance; it makes the view visible and shows the message in a
     * fixed red.
     */
    public static void showError(int messageRes, TextView target) {
        target.setVisibility(VISIBLE);
        target.setText(messageRes);
        target.setTextColor(0xFFE53935);
    }

    // ----------------------------------------------------------------- input

    public final EditText multiLineInput(ToolActivity activity, int hintRes,
            String key, String fallback) {
        // Builds a 3-to-10-line text box seeded from prefs under key, or from fallback when
        // nothing is saved; callers must add their own watcher.
        EditText input = new EditText(activity);
        input.setHint(hintRes);
        // Multi-line input: Enter inserts a new line, one entry per line.
        input.setInputType(InputType.TYPE_CLASS_TEXT
            | InputType.TYPE_TEXT_FLAG_MULTI_LINE
            | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        input.setTextColor(activity.getColor(
            R.color.tg_text_primary));
        input.setHintTextColor(activity.getColor(
            R.color.tg_text_secondary));
        input.setMinLines(3);
        input.setMaxLines(10);
        input.setGravity(Gravity.TOP | Gravity.START);
        input.setText(prefs.getString(key, fallback));
        input.setLayoutParams(new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return input;
    }

    public final EditText singleLineInput(ToolActivity activity, int hintRes,
            String key, String fallback, boolean signed) {
        // Builds a numeric one-line field seeded from prefs, where signed allows a leading minus.
        // The saved value is read as a string, so fallbacks are strings such as "100". Unlike
        // multiLineInput, it registers its own InputWatcher under the same key.
        EditText input = new EditText(activity);
        input.setHint(hintRes);
        input.setInputType(InputType.TYPE_CLASS_NUMBER
            | (signed ? InputType.TYPE_NUMBER_FLAG_SIGNED : 0));
        input.setTextColor(activity.getColor(
            R.color.tg_text_primary));
        input.setHintTextColor(activity.getColor(
            R.color.tg_text_secondary));
        input.setSingleLine(true);
        input.setText(prefs.getString(key, fallback));
        input.addTextChangedListener(new InputWatcher(this, key, input, (byte) 2));
        return input;
    }

    public final LinearLayout labeledField(ToolActivity activity, int labelRes,
            EditText editText) {
        // Stacks a small secondary-coloured label above the field; the 8 dp end padding spaces out
        // neighbouring columns in a row.
        LinearLayout col = LayoutFactory.linearLayout(activity, LinearLayout.VERTICAL);
        col.setPadding(0, dp(6), dp(8), 0);
        TextView label = ViewFactory2.text(activity, 13,
            R.color.tg_text_secondary, false);
        label.setText(labelRes);
        col.addView(label);
        col.addView(editText);
        return col;
    }

    public final CheckBox addCheckBox(ToolActivity activity, LinearLayout parent,
            int labelRes, String key, boolean def) {
        // Takes its initial state from prefs, with def as the default, and adds itself to parent.
        // It is returned so the caller can read it later.
        CheckBox box = new CheckBox(activity);
        box.setText(labelRes);
        box.setTextColor(activity.getColor(
            R.color.tg_text_primary));
        box.setChecked(prefs.getBoolean(key, def));
        box.setOnCheckedChangeListener(new CheckChangeListener(this, key, (byte) 5));
        parent.addView(box);
        return box;
    }

    public final LinearLayout buttonRow(ToolActivity activity, TextView button) {
        // Centres one button in a row with 10 dp of padding above and below.
        LinearLayout row = FileNames.row(activity, Gravity.CENTER);
        row.setPadding(0, dp(10), 0, dp(10));
        row.addView(button);
        return row;
    }

    public static ArrayList<String> parseLines(EditText input) {
        // Splits on \n, trims each line and drops blank ones, so " a \n\n b " gives [a, b] and
        // empty text gives an empty list.
        ArrayList<String> out = new ArrayList<>();
        for (String line : input.getText().toString().split("\n")) {
            String trimmed = line.trim();
            if (!trimmed.isEmpty()) out.add(trimmed);
        }
        return out;
    }

    public static Long parseLongOrNull(EditText input) {
        // Every "+" is removed before parsing, so "+12" gives 12. Empty text, other non-digits, or
        // a value beyond the long range all throw NumberFormatException and return null.
        String text = input.getText().toString().trim().replace("+", "");
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException bad) {
            return null;
        }
    }


    public final int dp(float value) {
        // Converts a dp amount to whole pixels through dpToPx for use in padding and margins.
        return dpToPx(value);
    }
}
