package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.Locale;
import java.util.Random;

/**
 * Time keeper: stop the clock on the target time. A game is a timeline of rounds (its entries,
 * each a target in ms) in stages (its groups, each the time the clock stays in sight before it
 * hides; later stages hide it sooner, the last never shows it). Tap to start a round's clock and
 * tap again when the target has passed. A round scores up to 100 points, less one for each 20 ms
 * off; the game's score is the sum. The timeline is made off the UI thread and handed over by
 * TaskRunnable6 kind 3, which starts the first round's clock.
 */
public final class ElapsedTimerView extends BaseGameView {

    public static final int ROUNDS = 8;
    public static final int[] STAGE_SHOW_MS = {1500, 700, 0};

    public int generation;
    public TimelineData timeline;
    public boolean loading;
    /** Points, stopped times (ms) and the stages' summed misses (ms), per round and per stage. */
    public int[] counts = new int[0];
    public long[] elapsedTimes = new long[0];
    public long[] groupTimes = new long[0];
    /** The summed misses of every round so far (ms). */
    public long totalTime;
    /** The clock of the round in play runs (this view's own flag; the frame loop keeps its own). */
    public boolean running;
    public long startTime;
    public int round;
    public boolean roundDone;
    public final RectF dial = new RectF();
    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (ElapsedTimerView.this.running) {
                invalidate();
                postOnAnimation(this);
            }
        }
    };

    public ElapsedTimerView(GameActivity activity) {
        super(activity);
    }

    @Override
    public final boolean needsTapToStart() {
        return true;
    }

    @Override
    public final void startNewGame() {
        generation++;
        timeline = null;
        loading = false;
        running = false;
        removeCallbacks(tickRunnable);
        round = 0;
        roundDone = false;
        totalTime = 0L;
        counts = new int[0];
        reportScore(0);
    }

    /** The first step after the start tap asks for the timeline. */
    @Override
    public final void update() {
        if (timeline != null || loading) return;
        loading = true;
        final int gen = generation;
        final Random random = newRandom(0);
        new Thread(() -> post(new TaskRunnable6(this, gen, makeTimeline(random), (byte) 3)), "timeline").start();
    }

    /** Targets of 2 to 9 seconds in tenths; three stages that show the clock for less and less time. */
    public static TimelineData makeTimeline(Random random) {
        TimelineData data = new TimelineData();
        int[] entries = new int[ROUNDS];
        for (int i = 0; i < ROUNDS; i++) entries[i] = 2000 + random.nextInt(71) * 100;
        data.entries = entries;
        data.groups = STAGE_SHOW_MS.clone();
        return data;
    }

    public final int stageOf(int entry) {
        int stages = ((int[]) timeline.groups).length;
        return Math.min(stages - 1, entry * stages / ((int[]) timeline.entries).length);
    }

    public static int pointsFor(long missMs) {
        return (int) Math.max(0L, 100L - missMs / 20L);
    }

    /** Stops the round's clock and scores it. */
    public final void stopClock() {
        int[] targets = (int[]) timeline.entries;
        long stopped = currentTime() - startTime;
        long miss = Math.abs(stopped - targets[round]);
        running = false;
        roundDone = true;
        elapsedTimes[round] = stopped;
        counts[round] = pointsFor(miss);
        groupTimes[stageOf(round)] += miss;
        totalTime += miss;
        int score = 0;
        for (int c : counts) score += c;
        reportScore(score);
        playSound(miss < 100L ? SoundEffect.MATCH : miss < 500L ? SoundEffect.POINT : SoundEffect.WRONG);
        effects.showText(dial.centerX(), dial.top, "+" + counts[round], miss < 500L ? 0xFF43A047 : 0xFFE53935);
        if (round == targets.length - 1) {
            String detail = formatString(new Object[]{seconds(totalTime / targets.length)}, R.string.g_timer_result);
            showResult(score, formatString(new Object[0], R.string.game_over), detail, score >= targets.length * 60 ? SoundEffect.WIN : SoundEffect.LOSE);
        }
    }

    public final void startClock() {
        round++;
        roundDone = false;
        running = true;
        startTime = currentTime();
        removeCallbacks(tickRunnable);
        post(tickRunnable);
        playSound(SoundEffect.TAP);
    }

    public static String seconds(long ms) {
        return String.format(Locale.getDefault(), "%.2f", ms / 1000f);
    }

    @Override
    public final void setActive(boolean active) {
        super.setActive(active);
        if (active && running) post(tickRunnable);
    }

    @Override
    public final void handleTouch(MotionEvent e) {
        if (e.getActionMasked() != MotionEvent.ACTION_DOWN || timeline == null) return;
        if (running) {
            stopClock();
        } else if (roundDone && round < ((int[]) timeline.entries).length - 1) {
            startClock();
        }
    }

    @Override
    public final void drawGame(Canvas canvas) {
        boolean dark = isDarkTheme();
        int w = getWidth(), h = getHeight();
        int[] bg = ColorUtils.backgroundGradient(PuzzleKind.BRAIN, dark);
        painter.drawBackground(canvas, w, h, bg[0], bg[1]);
        int text = color(R.color.tg_text_primary), quiet = color(R.color.tg_text_secondary);
        float r = Math.min(w, h) * 0.3f, cx = w / 2f, cy = h * 0.45f;
        dial.set(cx - r, cy - r, cx + r, cy + r);
        painter.drawShadow(canvas, dial, r, dp(6f));
        painter.drawCircle(canvas, cx, cy, r, dark ? 0xFF2A3040 : 0xFFFFFFFF, false);
        if (timeline == null) {
            CanvasUtil.drawWrappedText(canvas, this, formatString(new Object[0], R.string.g_timer_how), cx, dp(40f), w - dp(48f), dp(14f), quiet, 3);
            return;
        }
        int[] targets = (int[]) timeline.entries;
        int[] show = (int[]) timeline.groups;
        long shown = running ? currentTime() - startTime : roundDone ? elapsedTimes[round] : 0L;
        boolean visible = !running || shown < show[stageOf(round)];
        // the hand goes round once in ten seconds
        float angle = (float) (shown % 10000L) / 10000f * 360f - 90f;
        if (visible) {
            painter.drawGlowLine(cx, cy, cx + r * 0.85f * (float) Math.cos(Math.toRadians(angle)),
                    cy + r * 0.85f * (float) Math.sin(Math.toRadians(angle)), dp(4f), 1f, color(R.color.tg_accent), canvas);
        }
        float targetAngle = targets[round] % 10000 / 10000f * 360f - 90f;
        painter.drawCircle(canvas, cx + r * 0.92f * (float) Math.cos(Math.toRadians(targetAngle)),
                cy + r * 0.92f * (float) Math.sin(Math.toRadians(targetAngle)), dp(6f), 0xFFE53935, false);
        drawCenteredText(canvas, visible ? seconds(shown) : "?.??", cx, cy + r * 0.35f, r * 0.28f, text);
        CanvasUtil.drawFittedText(cx, dp(36f), w - dp(32f), dp(14f), quiet, this, canvas,
                formatString(new Object[]{round + 1, targets.length}, R.string.g_timer_round));
        CanvasUtil.drawFittedText(cx, dp(64f), w - dp(32f), dp(22f), text, this, canvas,
                formatString(new Object[]{seconds(targets[round])}, R.string.g_timer_target));
        String hint;
        if (running) {
            hint = formatString(new Object[0], R.string.g_timer_tap_stop);
        } else if (roundDone) {
            long miss = Math.abs(elapsedTimes[round] - targets[round]);
            hint = formatString(new Object[]{seconds(miss)}, R.string.g_timer_off)
                    + (round < targets.length - 1 ? "  ·  " + formatString(new Object[0], R.string.g_timer_next) : "");
        } else {
            hint = formatString(new Object[0], R.string.g_timer_tap_start);
        }
        CanvasUtil.drawFittedText(cx, cy + r + dp(40f), w - dp(32f), dp(16f), text, this, canvas, hint);
    }
}
