/*
 * Runs an interval workout timer screen with six settings: prepare, work, rest, rounds, sets and
 * set rest. They are loaded from shared preferences, changed by clamped plus and minus steps, and
 * saved back after each step. The timer's own state lives in the same preferences under "state" (0
 * idle, 1 running, 2 paused), together with a wall-clock "start" or a frozen "paused" elapsed
 * time, so the only timer fields are the last shown stage, step and second. updateUi reads that
 * state, maps elapsed time to a stage with computeStage, redraws the ring and labels, and plays
 * tones when the step or the final seconds change. onReset and setTicking post the tick task only
 * while the view is active; onRelease removes it and turns a running workout into a paused one
 * unless the activity is only being recreated.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.Locale;
import java.util.concurrent.ExecutorService;

// interval workout timer tool screen.
public final class WorkoutTimerView extends ScalableFrameLayout {

    /**
     * Indexed by the stage code that computeStage returns in slot 0: get ready, work, rest, set
     * rest and done.
     */
    public static final int[] stageLabels = {
            com.al.mansi.studio.winx2.launcher.two.R.string.ap_workout_get_ready,
            com.al.mansi.studio.winx2.launcher.two.R.string.ap_workout_work,
            com.al.mansi.studio.winx2.launcher.two.R.string.ap_workout_rest,
            com.al.mansi.studio.winx2.launcher.two.R.string.ap_workout_set_rest,
            com.al.mansi.studio.winx2.launcher.two.R.string.ap_workout_done
    };
    /**
     * One color per stage code, parallel to stageLabels; updateUi passes the current stage's entry
     * to the ring, and the idle screen uses the work entry at index 1.
     */
    public static final int[] stageColors = {-24576, -1754827, -12345273, -14776091, -7461718};

    // each row is work, rest, rounds.
    public static final int[][] presets = {
            {20, 10, 8},
            {30, 30, 10},
            {40, 20, 8},
            {45, 15, 6},
            {60, 30, 5}
    };

    // setting row keys so app can remember the values.
    public static final String[] prefKeys = {"prep", "work", "rest", "rounds", "sets", "setrest"};
    // fallback values for each setting.
    public static final int[] defaultValues = {10, 20, 10, 8, 1, 60};
    // plus and minus step sizes for each setting.
    public static final int[] stepSizes = {5, 5, 5, 1, 1, 15};
    // smallest allowed value for each setting.
    public static final int[] minValues = {0, 5, 0, 1, 1, 0};
    // highest allowed value for each setting.
    public static final int[] maxValues = {60, 600, 600, 50, 10, 600};
    /**
     * Row labels for the six settings, in the same index order as prefKeys and the values array.
     */
    public static final int[] settingLabels = {
            com.al.mansi.studio.winx2.launcher.two.R.string.ap_workout_prepare,
            com.al.mansi.studio.winx2.launcher.two.R.string.ap_workout_work,
            com.al.mansi.studio.winx2.launcher.two.R.string.ap_workout_rest,
            com.al.mansi.studio.winx2.launcher.two.R.string.ap_workout_rounds,
            com.al.mansi.studio.winx2.launcher.two.R.string.ap_workout_sets,
            com.al.mansi.studio.winx2.launcher.two.R.string.ap_workout_set_rest
    };

    /**
     * Holds both the six settings and the timer keys "state", "start" and "paused", plus the
     * "sound" flag and the "sessions" counter.
     */
    public final SharedPreferences prefs;
    public final int[] values = new int[6]; // current workout setup values.
    /**
     * Tone player whose enabled flag is loaded from the saved "sound" preference and cleared on
     * detach.
     */
    public final SizeAdjuster soundEngine = new SizeAdjuster((byte) 2);
    /**
     * Filled inside the constructor loop just before refreshValue reads each entry, so
     * refreshValue cannot run for a row before that.
     */
    public final TextView[] valueViews = new TextView[6]; // text views that show setting values.

    // workout timer screen.
    public final LinearLayout presetsPanel;     // controls shown before workout starts.

    public final LinearLayout runningControls;  // buttons shown while workout is running.
    public final BatteryGauge progressRing;      // big circular progress view.
    /**
     * Shows rounds and sets when idle, the current round (and set) while running, and the finished
     * text at the end.
     */
    public final TextView roundsLabel;
    /**
     * Shows the total length when idle and the remaining workout time while running; it is emptied
     * at the done stage.
     */
    public final TextView timeLabel;

    public final TextView startButton, pauseButton, skipButton;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted on the main-thread handler by setTicking; removed in onRelease, in setTicking and
     * when the workout reaches the done stage.
     */
    public final TaskRunnable2 tickTask = new TaskRunnable2(this, (byte) 24);

    /**
     * Whole seconds left in the stage at the previous redraw; -1 means no redraw yet, which
     * suppresses the countdown beep on the first one.
     */
    public int lastSecond = -1;
    /**
     * Step counter (computeStage slot 6) from the previous redraw; a change triggers the
     * stage-start tone, and -1 suppresses it after onReset.
     */
    public int lastStep = -1;
    /**
     * Stage code from the previous non-idle redraw; the done branch counts a session only when
     * this held a different real stage, so opening the view on an already finished workout adds
     * nothing.
     */
    public int lastStage = -1;

    /**
     * Set by onReset and cleared by onRelease; setTicking posts the tick task only while it is
     * true.
     */
    public boolean running; // true when the timer view is allowed to keep animating.

    // creates workout view, restores saved values, and builds controls.
    public WorkoutTimerView(ToolActivity activity) {
        super(activity);
        // Each saved setting falls back to its default, so a first launch starts at 10 s prepare,
        // 20 s work, 10 s rest, 8 rounds, 1 set and 60 s set rest.
        prefs = activity.getSharedPreferences("app_workout", Context.MODE_PRIVATE);
        for (int i = 0; i < 6; i++) {
            values[i] = prefs.getInt(prefKeys[i], defaultValues[i]);
        }

        // load sound preference
        soundEngine.enabled = prefs.getBoolean("sound", true);

        // Orientation decides both the ring size and whether the controls sit beside the ring or
        // below it.
        boolean on_screen = ToolViews.isLandscape(activity);
        ContentLayout content = NumberPickerDialog.contentFor(this);

        progressRing = new BatteryGauge(activity, (byte) 1);
        roundsLabel = ViewFactory2.textView(activity, 15.0F, com.al.mansi.studio.winx2.launcher.two.R.color.tg_text_secondary, false);
        roundsLabel.setGravity(Gravity.CENTER);
        timeLabel = ViewFactory2.textView(activity, 14.0F, com.al.mansi.studio.winx2.launcher.two.R.color.tg_text_secondary, false);
        timeLabel.setGravity(Gravity.CENTER);
        timeLabel.setFontFeatureSettings("tnum");

        startButton = ViewFactory2.primaryButton(activity, activity.getString(com.al.mansi.studio.winx2.launcher.two.R.string.ap_workout_start), new ControlClickListener(this, (byte) 0));
        pauseButton = ViewFactory2.primaryButton(activity, activity.getString(com.al.mansi.studio.winx2.launcher.two.R.string.ap_workout_pause), new ControlClickListener(this, (byte) 1));
        skipButton = NumberPickerDialog.textButton(activity, activity.getString(com.al.mansi.studio.winx2.launcher.two.R.string.ap_workout_skip), new ControlClickListener(this, (byte) 2));
        runningControls = NumberPickerDialog.actionRow(activity, pauseButton, skipButton,
                NumberPickerDialog.textButton(activity, activity.getString(com.al.mansi.studio.winx2.launcher.two.R.string.ap_workout_stop), new ControlClickListener(this, (byte) 3)));

        presetsPanel = new LinearLayout(activity);
        presetsPanel.setOrientation(LinearLayout.VERTICAL);
        presetsPanel.addView(ViewFactory2.sectionHeader(activity, activity.getString(com.al.mansi.studio.winx2.launcher.two.R.string.ap_workout_presets)));

        // show workout preset labels so user can quickly choose common timings.
        CharSequence[] presetLabels = new CharSequence[5];
        for (int i = 0; i < presetLabels.length; i++) {
            // Each label reads work/rest × rounds, for example "20/10 × 8" for the first row.
            presetLabels[i] = presets[i][0] + "/" + presets[i][1] + " × " + presets[i][2];
        }

        // highlight the preset that already matches saved values.
        int selectedPreset = -1;
        for (int i = 0; i < presets.length; i++) {
            // Presets hold only work, rest and rounds, so they are compared with values 1 to 3;
            // when none match, -1 is passed to the tab strip.
            if (presets[i][0] == values[1] && presets[i][1] == values[2] && presets[i][2] == values[3]) {
                selectedPreset = i;
                break;
            }
        }
        presetsPanel.addView(new TabStrip(activity, presetLabels, selectedPreset, new PresetListener(this, (byte) 4)));

        LinearLayout group = ViewFactory2.group(activity);
        for (int i = 0; i < 6; i++) {
            Context context = getContext();

            // each setting row has a short label, minus, value, and plus.
            LinearLayout row = GridMath.row(context, 16);
            row.setMinimumHeight(dpToPx(52.0F));

            TextView label = ViewFactory2.textView(context, 15.0F, com.al.mansi.studio.winx2.launcher.two.R.color.tg_text_primary, false);
            label.setText(settingLabels[i]);
            row.addView(label, new LinearLayout.LayoutParams(0, -2, 1.0F));

            // Both step listeners capture the row index i, so a click changes only that row's
            // setting.
            TextView minus = createStepButton("−", new StepClickListener2(this, i, (byte) 0));
            row.addView(minus, new LinearLayout.LayoutParams(dpToPx(44.0F), dpToPx(44.0F)));

            TextView value = ViewFactory2.textView(context, 16.0F, com.al.mansi.studio.winx2.launcher.two.R.color.tg_text_primary, true);
            value.setGravity(Gravity.CENTER);
            value.setMinWidth(dpToPx(72.0F));
            value.setFontFeatureSettings("tnum");
            valueViews[i] = value;
            row.addView(value);

            TextView plus = createStepButton("+", new StepClickListener2(this, i, (byte) 1));
            row.addView(plus, new LinearLayout.LayoutParams(dpToPx(44.0F), dpToPx(44.0F)));

            // Runs after valueViews[i] is stored, because refreshValue reads the view from that
            // array.
            refreshValue(i);
            group.addView(row);
        }

        // add sound setting below the values.
        NumberPickerDialog.addSwitchRow(group, activity.getString(com.al.mansi.studio.winx2.launcher.two.R.string.ap_workout_sound), prefs.getBoolean("sound", true), new ToggleListener(this, (byte) 10));

        presetsPanel.addView(group);

        // add short instruction under the settings.
        View note = ViewFactory2.note(activity, activity.getString(com.al.mansi.studio.winx2.launcher.two.R.string.ap_workout_note));
        presetsPanel.addView(note);

        LinearLayout leftContent = new LinearLayout(activity);
        leftContent.setOrientation(LinearLayout.VERTICAL);
        leftContent.setGravity(Gravity.CENTER_HORIZONTAL);

        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // Landscape sizes the ring from the screen height minus 230dp, capped at 360dp; portrait
        // uses the width minus 64dp, capped at 340dp.
        int ringSize = on_screen ? Math.min(screenHeight - dpToPx(230.0F), dpToPx(360.0F)) : Math.min(screenWidth - dpToPx(64.0F), dpToPx(340.0F));

        // ring size has a small minimum so small screens still show usable text.
        ringSize = Math.max(ringSize, dpToPx(180.0F));
        leftContent.addView(progressRing, new LinearLayout.LayoutParams(ringSize, ringSize));
        leftContent.addView(roundsLabel);
        leftContent.addView(timeLabel);
        LinearLayout startControls = NumberPickerDialog.buttonRow(activity, startButton);

        // Landscape puts the ring on the left and the buttons and settings in a slightly wider
        // right column (weights 1 and 1.1); portrait stacks everything in one column.
        if (on_screen) {
            LinearLayout rightContent = LayoutFactory.linear(activity, 1);
            rightContent.setPadding(dpToPx(12.0F), 0, 0, 0);
            rightContent.addView(startControls);
            rightContent.addView(runningControls);
            rightContent.addView(presetsPanel);

            LinearLayout split = new LinearLayout(activity);
            split.addView(leftContent, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            LayoutFactory.addWeighted(0, -2, 1.1f, split, rightContent);
            content.setPadding(dpToPx(16.0F), dpToPx(4.0F), dpToPx(16.0F), dpToPx(16.0F));
            content.addView(split);
        } else {
            leftContent.addView(startControls);
            leftContent.addView(runningControls);
            content.addView(leftContent);
            content.addView(presetsPanel);
        }

        // Runs last, once every view exists, to set visibility and text for the saved state.
        updateUi();
    }

    // formats seconds into minute:second text.
    public static String formatTime(int seconds) {
        // Integer division splits minutes from seconds, so 75 gives "1:15" and 600 gives "10:00".
        return String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60);
    }

    // turns a whole view tree enabled or disabled at the same time.
    public static void setEnabledRecursive(View v, boolean enabled) {
        // Recurses depth first, so every nested row, button and switch inside the panel follows
        // the same flag.
        v.setEnabled(enabled);
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabledRecursive(group.getChildAt(i), enabled);
            }
        }
    }

    /**
     * Stops ticking, and if the workout is running, freezes it as paused by storing the current
     * elapsed time, because "start" is not read in the paused state. A configuration change skips
     * this, so the stored start keeps counting and the recreated view resumes from it.
     */
    @Override
    public final void onRelease() {
        running = false;
        handler.removeCallbacks(tickTask);

        // pause timer if user leaves screen while workout is running.
        if (getState() == 1 && (!((ToolActivity) getContext()).isChangingConfigurations())) {
            prefs.edit().putInt("state", 2).putLong("paused", elapsedMillis()).apply();
        }
        ((ToolActivity) getContext()).setTimerActive(false);
    }

    /**
     * Clearing lastStep and lastSecond makes the next updateUi draw without a stage or countdown
     * tone; ticking restarts only for a running workout.
     */
    @Override
    public final void onReset() {
        running = true;
        lastStep = -1;
        lastSecond = -1;
        if (getState() == 1) {
            setTicking(true);
        }

        updateUi();
    }

    // stops the tone player when the view is removed.
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        soundEngine.enabled = false;
        ((ExecutorService) soundEngine.executor).shutdownNow();
    }

    // increases or decreases one workout setting and saves it.
    public final void adjustValue(int index, int delta) {
        // Clamps into the row's range: work at 600 plus 5 stays 600, and prepare at 0 minus 5
        // stays 0. The result is saved under the key the constructor reads, then the row text and
        // the whole display are redrawn.
        values[index] = Math.max(minValues[index], Math.min(maxValues[index], values[index] + delta));
        prefs.edit().putInt(prefKeys[index], values[index]).apply();
        refreshValue(index);
        updateUi();
    }

    // returns how much workout time has passed.
    public final long elapsedMillis() {
        int state = getState();
        if (state == 1) {
            // Running time is wall-clock now minus the stored start; if start is missing, the
            // fallback equals now and gives 0.
            return System.currentTimeMillis() - prefs.getLong("start", System.currentTimeMillis());
        } else if (state == 2) {
            // Paused time is the value frozen when pausing, so it does not grow.
            return prefs.getLong("paused", 0);
        }
        return 0;
    }

    // returns current state as {stage, round, set, left, left, stageTotal, step}.
    public final long[] computeStage(long elapsedMillis) {
        // Walks the timeline in order (prepare, then for each set the work rounds with rest
        // between rounds, then set rest between sets), subtracting each finished stage until
        // elapsed falls inside one. Slots 3 and 4 both hold the stage's remaining millis, slot 5
        // its full length, and slot 6 a step count that grows by one per stage. With the defaults
        // and 35000 ms, prepare uses 10000 and work 20000, leaving 5000 inside the first rest: {2,
        // 1, 1, 5000, 5000, 10000, 2}.
        int prep = values[0];
        int work = values[1];
        int rest = values[2];
        int rounds = values[3];
        int sets = values[4];
        int setRest = values[5];

        // check prepare time first.
        if (prep > 0) {
            // A prepare of 0 is skipped entirely, so the first stage is then work with step 1;
            // during prepare, round and set read as 1 and step as 0.
            long total = prep * 1000L;
            if (elapsedMillis < total) {
                long left = total - elapsedMillis;
                return new long[]{0, 1, 1, left, left, total, 0};
            }
            elapsedMillis -= total;
        }
        int step = 0;
        // step is raised before each stage's check, so the value returned belongs to that stage.
        for (int s = 1; s <= sets; s++) {
            for (int r = 1; r <= rounds; r++) {
                step++;
                // each round starts with work.
                long total = work * 1000L;
                if (elapsedMillis < total) {
                    long left = total - elapsedMillis;
                    return new long[]{1, r, s, left, left, total, step};
                }
                elapsedMillis -= total;
                // Rest follows every round but the last in a set and is skipped when 0, so a zero
                // rest adds no step.
                if (r < rounds && rest > 0) {
                    // rest only belongs between rounds inside the same set.
                    step++;
                    total = rest * 1000L;
                    if (elapsedMillis < total) {
                        long left = total - elapsedMillis;
                        return new long[]{2, r, s, left, left, total, step};
                    }
                    elapsedMillis -= total;
                }
            }
            // Set rest follows every set but the last and reports the last round of the set just
            // finished.
            if (s < sets && setRest > 0) {
                // set rest only happens between sets.
                step++;
                long total = setRest * 1000L;
                if (elapsedMillis < total) {
                    long stageLeft = total - elapsedMillis;
                    return new long[]{3, rounds, s, stageLeft, stageLeft, total, step};
                }

                elapsedMillis -= total;
            }
        }
        // Past the end of the timeline, the done stage reports 0 ms left, round and set at their
        // last values, and a length of 1 rather than 0.
        step++;
        return new long[]{4, rounds, sets, 0, 0, 1, step};
    }

    // builds round plus and minus buttons with same style.
    public final TextView createStepButton(String text, View.OnClickListener clickListener) {
        // The oval background becomes a circle because callers lay the button out as a 44dp
        // square.
        TextView button = ViewFactory2.textView(getContext(), 22.0F, com.al.mansi.studio.winx2.launcher.two.R.color.tg_accent, true);
        button.setText(text);
        button.setGravity(Gravity.CENTER);

        GradientDrawable cell = new GradientDrawable();
        cell.setShape(GradientDrawable.OVAL);
        cell.setColor(getContext().getColor(com.al.mansi.studio.winx2.launcher.two.R.color.tg_sheet_cell));
        button.setBackground(cell);

        button.setOnClickListener(clickListener);

        return button;
    }

    // starts or stops the handler that updates the timer.
    public final void setTicking(boolean ticking) {
        ((ToolActivity) getContext()).setTimerActive(ticking);
        // Removing first keeps repeated calls from queuing a second post; the activity's timer
        // flag follows the request even when the view is inactive and nothing is posted.
        handler.removeCallbacks(tickTask);

        if (ticking && running) {
            handler.post(tickTask);
        }
    }

    // updates one value label when setting changes.
    public final void refreshValue(int i) {
        TextView view = valueViews[i];

        // Rounds and sets are counts; the other four settings are seconds and show as m:ss.
        if (i == 3 || i == 4) {
            view.setText(String.valueOf(values[i]));
        } else {
            view.setText(formatTime(values[i]));
        }
    }

    // returns current saved timer state.
    public final int getState() {
        // Defaults to 0, the idle state, when nothing has been saved.
        return prefs.getInt("state", 0);
    }

    // calculates full workout length from saved settings.
    public final long totalMillis() {
        // total = prepare + sets times (rounds of work plus only the rests that fall between rounds).
        long total = (long) values[1] * values[3] * 1000L +
                (long) Math.max(0, values[3] - 1) * values[2] * 1000L;

        // With the defaults, one set is 20×8 s of work plus 7×10 s of rest, 230 s; times 1 set,
        // plus 10 s prepare and no set rest, this gives 240000 ms, shown as 4:00. That is where
        // computeStage reaches the done stage.
        total *= values[4];
        total += values[0] * 1000L;
        // set rest fires between sets only, so it runs sets-1 times, not once per set.
        total += (long) Math.max(0, values[4] - 1) * values[5] * 1000L;

        return total;
    }

    // updates big timer display and all control button states.
    public final void updateUi() {
        Context context = getContext();
        int state = getState();
        // Only the idle state allows editing; otherwise the presets panel is dimmed to 45% and
        // disabled, and the start button gives way to the running controls.
        boolean idle = state == 0;

        float alpha = idle ? 1.0f : 0.45f;
        presetsPanel.setAlpha(alpha);
        setEnabledRecursive(presetsPanel, idle);

        startButton.setVisibility(idle ? View.VISIBLE : View.GONE);
        runningControls.setVisibility(idle ? View.GONE : View.VISIBLE);

        if (idle) {
            // The idle ring is full and shows the total workout length.
            progressRing.show(context.getString(com.al.mansi.studio.winx2.launcher.two.R.string.ap_workout_ready), formatTime((int) (totalMillis() / 1000)), 1f, stageColors[1]);
            roundsLabel.setText(context.getString(com.al.mansi.studio.winx2.launcher.two.R.string.ap_workout_rounds) + " " + values[3] + "  ·  " + context.getString(com.al.mansi.studio.winx2.launcher.two.R.string.ap_workout_sets) + " " + values[4]);
            timeLabel.setText(context.getString(com.al.mansi.studio.winx2.launcher.two.R.string.ap_workout_total, formatTime((int) (totalMillis() / 1000))));

            return;
        }

        long activeElapsed = elapsedMillis();
        long[] stage = computeStage(activeElapsed);

        int stageType = (int) stage[0];
        // Rounds the remaining millis up, so 4001 ms shows 5 and 1 ms shows 1; non-done stages
        // always have time left, so 0 never shows.
        int secondLeft = (int) ((stage[3] + 999) / 1000);

        // update pause/resume label.
        int resId = state == 1 ? com.al.mansi.studio.winx2.launcher.two.R.string.ap_workout_pause : com.al.mansi.studio.winx2.launcher.two.R.string.ap_workout_resume;
        pauseButton.setText(resId);

        if (stageType == 4) {
            progressRing.show(context.getString(com.al.mansi.studio.winx2.launcher.two.R.string.ap_workout_done), "✓", 1f, stageColors[4]);
            roundsLabel.setText(context.getString(com.al.mansi.studio.winx2.launcher.two.R.string.ap_workout_finished, formatTime((int) (totalMillis() / 1000))));
            timeLabel.setText("");

            // play finished tone and save one completed workout.
            if (lastStage != 4 && lastStage != -1) {
                soundEngine.playTone(988, 220);
                // Scheduled 260 ms later, just after the 220 ms tone.
                handler.postDelayed(new StageEndTask(this, (byte) 4), 260);
                prefs.edit().putInt("sessions", prefs.getInt("sessions", 0) + 1).apply();
            }
            lastStage = 4;

            pauseButton.setVisibility(View.GONE);
            skipButton.setVisibility(View.GONE);
            ((ToolActivity) getContext()).setTimerActive(false);
            // At done, ticking stops and the activity's timer flag is cleared, so no further tick
            // redraws are queued.
            handler.removeCallbacks(tickTask);

            return;
        }
        pauseButton.setVisibility(View.VISIBLE);
        skipButton.setVisibility(View.VISIBLE);
        // The remaining fraction of the stage, so the ring starts full and empties toward 0; for
        // example, 5000 of 10000 ms left gives 0.5.
        float progress = (float) stage[3] / stage[5];

        progressRing.show(context.getString(stageLabels[stageType]), String.valueOf(secondLeft), progress, stageColors[stageType]);

        // round text uses current set only when user has multiple sets.
        roundsLabel.setText(values[4] > 1 ? context.getString(com.al.mansi.studio.winx2.launcher.two.R.string.ap_workout_round_set, stage[1], values[3], stage[2], values[4])
                : context.getString(com.al.mansi.studio.winx2.launcher.two.R.string.ap_workout_round, stage[1], values[3]));

        // Overall remaining time, rounded up the same way as the stage seconds.
        int totalLeft = (int) ((totalMillis() - activeElapsed + 999) / 1000);
        timeLabel.setText(context.getString(com.al.mansi.studio.winx2.launcher.two.R.string.ap_workout_left, formatTime(totalLeft)));

        // Tones play only while running, so redraws of a paused workout stay silent.
        if (state == 1) {
            // A changed step means a stage boundary was crossed since the last redraw; work starts
            // use 880 and other stages 523.
            if (lastStep != -1 && stage[6] != lastStep) {
                // new stage starts with a longer tone.
                soundEngine.playTone(stageType == 1 ? 880 : 523, 450);

            } else if (lastSecond != secondLeft && secondLeft <= 3 && secondLeft > 0 && lastSecond != -1) {
                // final countdown uses short beeps.
                soundEngine.playTone(660, 130);
            }
        }
        // Stored after the tone checks, so the next redraw compares against this one.
        lastStep = (int) stage[6];
        lastStage = stageType;
        lastSecond = secondLeft;
    }
}
