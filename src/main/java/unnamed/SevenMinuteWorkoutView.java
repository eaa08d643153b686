/*
 * Runs a timed workout whose state lives in the SharedPreferences file "app_seven_min": "state" (0
 * idle, 1 running, 2 paused), "start", "paused", "sessions" and "sound", so the view keeps only
 * cached display values. computeSegment maps elapsed milliseconds to a ready-up, work, rest or
 * done segment, and refreshUi reads the stored state, takes the segment and updates the labels,
 * ring, progress bar and sound cues from it. While running and resumed, updateTicker keeps the
 * screen on and posts tickRunnable on the main handler. onReset and onRelease tie this to the host
 * lifecycle: onRelease turns a running workout into a paused one holding its elapsed time, unless
 * the activity is only changing configuration.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.Locale;
import java.util.concurrent.ExecutorService;

/**
 * 7-Minute Workout: a 10 s get-ready, then 12 exercises of 30 s each with
 * 10 s rests between them.
 */
public final class SevenMinuteWorkoutView extends ScalableFrameLayout {

    /**
     * Indexed by exercise 0..11; refreshUi indexes it with currentExercise and
     * ringView.segmentIndex, so its length must match the 12 exercises computeSegment walks, and
     * the idle exercise list is built one row per entry.
     */
    public static final int[] EXERCISE_NAME_IDS = {
            R.string.ap_seven_ex1, R.string.ap_seven_ex2, R.string.ap_seven_ex3,
            R.string.ap_seven_ex4, R.string.ap_seven_ex5, R.string.ap_seven_ex6,
            R.string.ap_seven_ex7, R.string.ap_seven_ex8, R.string.ap_seven_ex9,
            R.string.ap_seven_ex10, R.string.ap_seven_ex11, R.string.ap_seven_ex12,
    };
    // Per-exercise pose values (one row per exercise).
    public static final float[][] POSE_START = {{0.0F, 0.0F, 180.0F, -15.0F, -15.0F, 15.0F, 15.0F, -4.0F, -4.0F, 4.0F, 4.0F},
            {0.0F, 0.0F, 180.0F, 40.0F, 90.0F, 40.0F, 90.0F, 90.0F, 0.0F, 90.0F, 0.0F},
            {0.0F, 0.0F, 115.0F, 0.0F, 0.0F, 0.0F, 0.0F, -65.0F, -65.0F, -65.0F, -65.0F},
            {0.0F, 0.0F, -92.0F, 95.0F, 95.0F, 95.0F, 95.0F, 150.0F, 20.0F, 150.0F, 20.0F},
            {-0.12F, 0.0F, 180.0F, 20.0F, 40.0F, -20.0F, -10.0F, 0.0F, 0.0F, 70.0F, -5.0F},
            {0.0F, 0.0F, 180.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F},
            {0.0F, 0.0F, 180.0F, -10.0F, -10.0F, -10.0F, -10.0F, 80.0F, 15.0F, 80.0F, 15.0F},
            {0.0F, 0.0F, 102.0F, 0.0F, 90.0F, 0.0F, 90.0F, -78.0F, -78.0F, -78.0F, -78.0F},
            {0.0F, 0.0F, 180.0F, 60.0F, 140.0F, -40.0F, 30.0F, 0.0F, 0.0F, 95.0F, 0.0F},
            {0.0F, 0.0F, 180.0F, -15.0F, 40.0F, -15.0F, 40.0F, 0.0F, 0.0F, 0.0F, 0.0F},
            {0.0F, 0.0F, 115.0F, 0.0F, 0.0F, 0.0F, 0.0F, -65.0F, -65.0F, -65.0F, -65.0F},
            {0.0F, 0.0F, 103.0F, 0.0F, 90.0F, 170.0F, 175.0F, -77.0F, -77.0F, -77.0F, -77.0F}};
    /**
     * Same shape as POSE_START: 12 rows of 11 values, in the same exercise order as
     * EXERCISE_NAME_IDS.
     */
    public static final float[][] POSE_END = {{0.0F, 0.03F, 180.0F, -150.0F, -165.0F, 150.0F, 165.0F, -22.0F, -22.0F, 22.0F,
            22.0F}, {0.0F, 0.0F, 178.0F, 45.0F, 95.0F, 45.0F, 95.0F, 90.0F, 0.0F, 90.0F, 0.0F},
            {0.013F, 0.0F, 100.0F, -50.0F, 35.0F, -50.0F, 35.0F, -68.0F, -68.0F, -68.0F, -68.0F},
            {0.0F, 0.0F, -120.0F, 120.0F, 130.0F, 120.0F, 130.0F, 150.0F, 20.0F, 150.0F, 20.0F},
            {0.12F, 0.146F, 180.0F, -20.0F, -10.0F, 20.0F, 40.0F, -10.0F, -10.0F, 0.0F, 0.0F},
            {-0.14F, 0.0F, 145.0F, 90.0F, 90.0F, 90.0F, 90.0F, 80.0F, -20.0F, 80.0F, -20.0F},
            {0.025F, 0.0F, 175.0F, -55.0F, 10.0F, -55.0F, 10.0F, 95.0F, 10.0F, 95.0F, 10.0F},
            {0.0F, 0.0F, 103.0F, 0.0F, 90.0F, 0.0F, 90.0F, -79.0F, -79.0F, -79.0F, -79.0F},
            {0.0F, 0.0F, 180.0F, -40.0F, 30.0F, 60.0F, 140.0F, 95.0F, 0.0F, 0.0F, 0.0F},
            {0.0F, 0.0F, 180.0F, -15.0F, 40.0F, -15.0F, 40.0F, -35.0F, -70.0F, 80.0F, 0.0F},
            {0.0F, 0.0F, 112.0F, 0.0F, 0.0F, 175.0F, 178.0F, -65.0F, -65.0F, -65.0F, -65.0F},
            {0.0F, 0.0F, 104.0F, 0.0F, 90.0F, 150.0F, 160.0F, -78.0F, -78.0F, -78.0F, -78.0F}};
    /**
     * These three tables each have 12 entries, one per exercise in EXERCISE_NAME_IDS order.
     */
    public static final int[] MOTION_STYLE = {0, 0, 0, 1, 0, 0, 2, 0, 0, 0, 0, 0};
    public static final int[] FIGURE_STYLE = {0, 1, 0, 0, 2, 0, 3, 0, 0, 0, 0, 0};
    public static final int[] CYCLE_MILLIS = {900, 3200, 2000, 1800, 1800, 2200, 2000, 3600, 700, 2400, 2400, 3600};
    /**
     * REST_MS is used for both the opening ready-up and the rests, so the whole timeline is 10 s +
     * 12 × 30 s + 11 × 10 s = 480 s before computeSegment reports done.
     */
    private static final int WORK_MS = 30000;
    private static final int REST_MS = 10000;

    /**
     * Holds the whole workout state machine, so a recreated view resumes from the stored state and
     * timestamps rather than from fields.
     */
    public final SharedPreferences prefs;

    public final ExerciseRingView ringView;
    public final TextView titleLabel;
    public final TextView exerciseLabel;
    public final TextView countdownLabel;
    public final TextView sessionsHint;
    public final TextView sessionsCount;
    public final ProgressBarView progressBar;
    public final LinearLayout controlsLayout;
    public final TextView pauseButton;
    public final TextView skipButton;
    public final LinearLayout idleLayout;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final SizeAdjuster soundPlayer = new SizeAdjuster((byte) 2);
    /**
     * Phase seen by the previous refresh: -2 means nothing seen since ticking restarted, so no
     * change tone plays, and -3 means the idle screen was last drawn; both stay clear of -1
     * (ready-up), 0..22 and 23 (done).
     */
    public int lastPhase = -2;
    /**
     * Second shown by the previous refresh; -1 suppresses the countdown tick on the first refresh
     * after onReset.
     */
    public int lastSecond = -1;
    /**
     * Gates posting tickRunnable in updateTicker, so nothing is scheduled while the host is
     * released.
     */
    public boolean resumed;

    /**
     * Returns {@code {segmentIndex, millisRemaining, segmentTotal}}; a segment of −1 is ready-up,
     * 23 means the workout is done.
     */
    public static long[] computeSegment(long elapsed) {
        // The first 10 s are ready-up, e.g. elapsed 4000 gives {-1, 6000, 10000}.
        if (elapsed < REST_MS) return new long[]{-1, REST_MS - elapsed, REST_MS};
        long t = elapsed - REST_MS;
        // Even segments are work and odd ones are rest; e.g. elapsed 55000 gives t = 45000, minus
        // 30000 for exercise 0, minus 10000 for its rest, leaving 5000 inside exercise 1, so {2,
        // 25000, 30000}.
        for (int ex = 0; ex < 12; ex++) {
            if (t < WORK_MS) return new long[]{2 * ex, WORK_MS - t, WORK_MS};
            t -= WORK_MS;
            // No rest follows the last exercise, so the segments run 0..22, with 22 being the
            // final work period.
            if (ex < 11) {
                if (t < REST_MS) return new long[]{2 * ex + 1, REST_MS - t, REST_MS};
                t -= REST_MS;
            }
        }
        // Any elapsed time from 480000 ms on lands here.
        return new long[]{23, 0, 1};
    }

    public SevenMinuteWorkoutView(ToolActivity activity) {
        super(activity);
        this.prefs = activity.getSharedPreferences("app_seven_min", Context.MODE_PRIVATE);
        // The stored sound preference is applied to the player before any cue can play; it
        // defaults to on.
        soundPlayer.soundEnabled = prefs.getBoolean("sound", true);
        boolean landscape = ToolViews.isLandscape(activity);
        ViewGroup root = NumberPickerDialog.createRoot(this);

        // ── exercise ring ──────────────────────────────────────────────────
        ringView = new ExerciseRingView(activity);

        // ── info area (title, names, countdown, progress) ──────────────────
        titleLabel = ViewFactory2.createText(activity, 14f, R.color.tg_accent, true);
        titleLabel.setGravity(Gravity.CENTER);
        exerciseLabel = ViewFactory2.createText(activity, 22f, R.color.tg_text_primary, true);
        exerciseLabel.setGravity(Gravity.CENTER);
        countdownLabel = ViewFactory2.createText(activity, 52f, R.color.tg_text_primary, true);
        countdownLabel.setGravity(Gravity.CENTER);
        // Tabular figures keep every digit the same width, so the large countdown doesn't shift as
        // it changes.
        countdownLabel.setFontFeatureSettings("tnum");
        sessionsHint = ViewFactory2.createText(activity, 14f, R.color.tg_text_secondary, false);
        sessionsHint.setGravity(Gravity.CENTER);
        progressBar = new ProgressBarView(activity);

        // ── top panel: ring always, info inline (portrait) or side (landscape) ──
        LinearLayout topPanel = ViewFactory2.createColumn(activity);
        topPanel.setGravity(Gravity.CENTER_HORIZONTAL);
        topPanel.setPadding(dpToPx(12f), dpToPx(12f), dpToPx(12f), dpToPx(12f));

        // The ring is 230 dp tall in portrait; in landscape it is screen height minus 200 dp,
        // floored at 150 dp, e.g. 1080 px at density 3 gives max(450, 1080 − 600) = 480 px.
        int ringSize = dpToPx(230f);
        if (landscape) {
            int heightPx = activity.getResources().getDisplayMetrics().heightPixels;
            ringSize = Math.max(dpToPx(150f), heightPx - dpToPx(200f));
        }
        topPanel.addView(ringView, new LinearLayout.LayoutParams(-1, ringSize));

        // ── info panel: title, exercise name, countdown, hint, progress ─────

        LinearLayout infoPanel = new LinearLayout(activity);
        infoPanel.setOrientation(LinearLayout.VERTICAL);
        infoPanel.addView(titleLabel);
        infoPanel.addView(exerciseLabel);
        infoPanel.addView(countdownLabel);
        infoPanel.addView(sessionsHint);
        // Full width (-1) and a fixed 14 dp height.
        infoPanel.addView(progressBar, new LinearLayout.LayoutParams(-1, dpToPx(14f)));
        // In portrait, info goes below the ring; in landscape it's in a side panel.

        // ── controls (pause / skip / stop) ─────────────────────────────────
        pauseButton = ViewFactory2.createTextButton(activity,
                activity.getString(R.string.ap_workout_pause), new ButtonClickListener3(this, (byte) 0));
        skipButton = NumberPickerDialog.createButton(activity,
                activity.getString(R.string.ap_workout_skip), new ButtonClickListener3(this, (byte) 1));
        TextView stopButton = NumberPickerDialog.createButton(activity,
                activity.getString(R.string.ap_workout_stop), new ButtonClickListener3(this, (byte) 2));
        // Shown only outside the idle state; refreshUi hides pause and skip when the workout is
        // done, leaving only stop, and swaps the pause label between pause and resume.
        controlsLayout = NumberPickerDialog.createRow(activity, pauseButton, skipButton, stopButton);

        // ── idle screen (start, exercise list, sound, note) ────────────────
        idleLayout = new LinearLayout(activity);
        idleLayout.setOrientation(LinearLayout.VERTICAL);
        TextView startRow = ViewFactory2.createTextButton(activity,
                activity.getString(R.string.ap_seven_start), new ButtonClickListener3(this, (byte) 3));
        // The start row opens the idle screen, which refreshUi shows only in state 0.
        idleLayout.addView(NumberPickerDialog.createRow(activity, startRow));
        sessionsCount = ViewFactory2.createText(activity, 14f, R.color.tg_text_secondary, false);
        sessionsCount.setGravity(Gravity.CENTER);
        idleLayout.addView(sessionsCount);
        idleLayout.addView(ViewFactory2.createCaption(activity, activity.getString(R.string.ap_seven_list)));
        LinearLayout exerciseList = ViewFactory2.createColumn(activity);
        for (int ex = 0; ex < EXERCISE_NAME_IDS.length; ex++) {
            LinearLayout row = GridMath.createRow(activity, 16);
            row.setMinimumHeight(dpToPx(44f));
            TextView num = ViewFactory2.createText(activity, 14f, R.color.tg_accent, true);
            // Rows are numbered from 1 in the default locale.
            num.setText(String.format(Locale.getDefault(), "%d", ex + 1));
            row.addView(num, new LinearLayout.LayoutParams(dpToPx(32f), -2));
            TextView name = ViewFactory2.createText(activity, 15f, R.color.tg_text_primary, false);
            name.setText(EXERCISE_NAME_IDS[ex]);
            // Zero width with weight 1 gives the name all space left between the fixed 32 dp
            // number and the wrap-content duration.
            row.addView(name, new LinearLayout.LayoutParams(0, -2, 1f));
            TextView dur = ViewFactory2.createText(activity, 13f, R.color.tg_text_secondary, false);
            // Every exercise lists the same WORK_MS / 1000 = 30 seconds.
            dur.setText(activity.getString(R.string.ap_seven_seconds, WORK_MS / 1000));
            row.addView(dur);
            // A final copy of the loop index is handed to the row's click dispatcher, so each row
            // carries its own exercise.
            final int exIndex = ex;
            row.setOnClickListener(new ClickDispatcher2(this, exIndex, (byte) 18));
            exerciseList.addView(row);
        }
        idleLayout.addView(exerciseList);
        LinearLayout soundSection = ViewFactory2.createColumn(activity);
        // The toggle starts from the same stored "sound" value read above.
        NumberPickerDialog.addToggle(soundSection, activity.getString(R.string.ap_workout_sound),
                prefs.getBoolean("sound", true), new ToggleListener(this, (byte) 4));
        idleLayout.addView(soundSection);
        idleLayout.addView(ViewFactory2.createNote(activity, activity.getString(R.string.ap_seven_note)));

        // ── layout: orientation-specific ───────────────────────────────────
        if (landscape) {
            // Wide layout: ring on the left, info + controls on the right.
            LinearLayout wideRoot = new LinearLayout(activity);
            // Left side: ring panel in its own column.
            LinearLayout ringColumn = new LinearLayout(activity);
            ringColumn.setOrientation(LinearLayout.VERTICAL);
            ringColumn.addView(topPanel);
            // Zero width with weight 1 on both sides splits the landscape width evenly between the
            // ring column and the right panel.
            wideRoot.addView(ringColumn, new LinearLayout.LayoutParams(0, -2, 1f));
            // Right side: info + controls + idle.
            LinearLayout rightPanel = LayoutFactory.createLayout(activity, LinearLayout.VERTICAL);
            rightPanel.setPadding(dpToPx(12f), 0, 0, 0);
            rightPanel.addView(infoPanel);
            rightPanel.addView(controlsLayout);
            rightPanel.addView(idleLayout);
            wideRoot.addView(rightPanel, new LinearLayout.LayoutParams(0, -2, 1f));
            root.addView(wideRoot);
        } else {
            // Portrait layout: ring on top, then info, controls, idle stacked.
            topPanel.addView(infoPanel);
            root.addView(topPanel);
            root.addView(controlsLayout);
            root.addView(idleLayout);
        }

        // Drawing once from the stored state makes a reopened view show the right screen at once,
        // e.g. a paused workout opens with its controls and frozen countdown.
        refreshUi();
    }

    // ── widget lifecycle ─────────────────────────────────────────────────────
    @Override
    public final void onReset() {
        // Set before updateTicker below, which posts only when resumed is true.
        resumed = true;
        // Restart the ring animation.
        ringView.animating = true;
        ringView.postInvalidateOnAnimation();
        // Prevents a countdown tick on the first refresh after returning.
        lastSecond = -1;
        if (getState() == 1) {
            // Clearing the last phase means time that passed while away, even across segments,
            // plays no change tone on return.
            lastPhase = -2;
            updateTicker(true);
        }
        refreshUi();
    }

    @Override
    public final void onRelease() {
        // Cleared first so no later updateTicker call posts while released.
        resumed = false;
        ringView.animating = false;
        mainHandler.removeCallbacks(tickRunnable);
        // On a configuration change the state stays 1 and "start" is untouched, so elapsed time
        // keeps counting across the recreation; otherwise the elapsed time is frozen into
        // "paused".
        if (getState() == 1 && !((ToolActivity) getContext()).isChangingConfigurations()) {
            prefs.edit().putInt("state", 2).putLong("paused", elapsedMillis()).apply();
        }
        ((ToolActivity) getContext()).setKeepScreenOn(false);
    }

    // ── state machine ────────────────────────────────────────────────────────
    public final int getState() {
        // A missing key reads as 0, the idle state.
        return prefs.getInt("state", 0);
    }

    public final long elapsedMillis() {
        int state = getState();
        // Running time is wall-clock time since "start"; a missing "start" defaults to now and so
        // yields 0.
        if (state == 1) return System.currentTimeMillis() - prefs.getLong("start", System.currentTimeMillis());
        // Paused time is the value frozen when the workout was paused or released.
        if (state == 2) return prefs.getLong("paused", 0);
        return 0;
    }

    /**
     * Instance field initializers run before the constructor body, so this exists when the
     * constructor calls refreshUi.
     */
    public final TaskRunnable2 tickRunnable = new TaskRunnable2(this, (byte) 0);

    public final void updateTicker(boolean running) {
        ((ToolActivity) getContext()).setKeepScreenOn(running);
        // Removing any pending post first means two calls in a row never queue the runnable twice.
        mainHandler.removeCallbacks(tickRunnable);
        if (running && resumed) mainHandler.post(tickRunnable);
    }

    // ── UI ───────────────────────────────────────────────────────────────────
    public final void refreshUi() {
        Context ctx = getContext();
        int state = getState();

        // Idle layout and controls are exact opposites: one is always visible and the other gone.
        idleLayout.setVisibility(state == 0 ? VISIBLE : GONE);
        controlsLayout.setVisibility(state == 0 ? GONE : VISIBLE);

        int sessions = prefs.getInt("sessions", 0);

        if (state == 0) {
            // Idle: show the ready prompt.
            sessionsCount.setText(ctx.getResources()
                    .getQuantityString(R.plurals.ap_seven_sessions, sessions, sessions));
            titleLabel.setText(R.string.ap_seven_ready);
            // The exercise name is written only on entering idle, so later idle refreshes leave it
            // as it is.
            if (lastPhase != -3)
                exerciseLabel.setText(EXERCISE_NAME_IDS[ringView.segmentIndex]);
            countdownLabel.setText("7:00");
            sessionsHint.setText(R.string.ap_seven_ready_hint);
            // Zero progress with index -1 for the idle screen.
            progressBar.setProgress(0.0F, -1);
            ringView.paused = false;
            lastPhase = -3;
            return;
        }

        long elapsed = elapsedMillis();
        long[] seg = computeSegment(elapsed); // seg: {phase, remaining, total}
        int phase = (int) seg[0];
        // Rounds up to whole seconds: 2001 ms shows 3 and 2000 shows 2; inside a segment at least
        // 1 ms remains, so the last second shows 1, never 0.
        int remainingSec = (int) ((seg[1] + 999) / 1000);   // round up to whole seconds

        pauseButton.setText(state == 1 ? R.string.ap_workout_pause : R.string.ap_workout_resume);
        // The ring is marked paused in every non-running state.
        ringView.paused = (state != 1);

        if (phase == 23) {
            titleLabel.setText(R.string.ap_seven_done_title);
            exerciseLabel.setText(R.string.ap_seven_done);
            countdownLabel.setText("\u2713");
            // sessions was read before the increment below is written, so a live finish (last
            // phase 0..22) adds 1 here to show the new total.
            sessionsHint.setText(ctx.getResources().getQuantityString(R.plurals.ap_seven_sessions,
                    sessions + (lastPhase >= 0 && lastPhase < 23 ? 1 : 0),
                    sessions + (lastPhase >= 0 && lastPhase < 23 ? 1 : 0)));
            progressBar.setProgress(0.0F, 12);
            pauseButton.setVisibility(GONE);
            skipButton.setVisibility(GONE);
            // Completion chime: only play when actually finishing (not resuming past end).
            if (lastPhase >= 0 && lastPhase < 23) {
                prefs.edit().putInt("sessions", sessions + 1).apply();
                soundPlayer.play(988, 220);
                mainHandler.postDelayed(new DelayedTask4(this, (byte) 6), 260L);
            }
            // Later refreshes see 23 and skip the count and chime.
            lastPhase = 23;
            ((ToolActivity) getContext()).setKeepScreenOn(false);
            // Ticking stops here because nothing changes after the workout is done.
            mainHandler.removeCallbacks(tickRunnable);
            return;
        }
        pauseButton.setVisibility(VISIBLE);
        skipButton.setVisibility(VISIBLE);

        // Work phase 2k maps to exercise k and rest phase 2k+1 maps to the upcoming exercise k+1,
        // e.g. phase 5 gives 3; ready-up maps to exercise 0.
        int currentExercise = phase < 0 ? 0 : (phase % 2 == 0 ? phase / 2 : phase / 2 + 1);
        boolean isRest = (phase < 0) || (phase % 2 == 1);

        // The ring resets its segment start and redraws only when the exercise changes, so a rest
        // already shows the next exercise.
        if (currentExercise != ringView.segmentIndex) {
            ringView.segmentIndex = currentExercise;
            ringView.segmentStart = 0L;
            ringView.invalidate();
        }
        ringView.resting = isRest;

        // Title + exercise name label.
        titleLabel.setText(phase < 0 ? ctx.getString(R.string.ap_workout_get_ready) :
                (isRest ? ctx.getString(R.string.ap_seven_rest_next) : ctx.getString(R.string.ap_seven_go)));
        exerciseLabel.setText(EXERCISE_NAME_IDS[currentExercise]);
        countdownLabel.setText(String.valueOf(remainingSec));
        // Exercise number is 1-based out of 12.
        sessionsHint.setText(ctx.getString(R.string.ap_seven_of,
                currentExercise + 1, 12));
        // During work the bar shows the elapsed fraction, e.g. 25000 of 30000 ms left gives 1 −
        // 25000/30000 ≈ 0.17; during rest and ready-up it is 0.
        progressBar.setProgress(isRest ? 0.0F : 1.0F - (float) seg[1] / seg[2], currentExercise);

        // A phase change plays one tone and takes priority; otherwise each of the seconds 3, 2, 1
        // ticks once, but never on the first refresh after reset.
        if (state == 1) {
            // Cues only play while running: a tone on segment change, ticks in the last 3 seconds.
            if (lastPhase != -2 && lastPhase != phase) soundPlayer.play(isRest ? 523 : 880, 450);
            else if (remainingSec != lastSecond && remainingSec <= 3 && remainingSec > 0 && lastSecond != -1)
                soundPlayer.play(660, 130);
        }
        // Remembered for the next refresh's change and tick checks.
        lastPhase = phase;
        lastSecond = remainingSec;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Turning sound off before shutdownNow keeps later calls from playing once the player's
        // executor has stopped; the cast requires that executor to be an ExecutorService.
        soundPlayer.soundEnabled = false;
        ((ExecutorService) soundPlayer.executor).shutdownNow();
    }

}
