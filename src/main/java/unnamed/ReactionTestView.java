/*
 * Runs a five-round reaction test: each round waits a random time, switches the arena to the go
 * colour, and times the touch from the first frame drawn in that colour. The state byte drives
 * everything (0 waiting, 1 go, 2 showing the last time, 3 false start) and also indexes COLORS.
 * update advances stateTimer and moves 0 to 1; drawFrame stamps goTimeMillis and stateStartMillis
 * and draws from state, round and results; handleTouch records times, counts false starts and
 * starts new rounds through startRound. After the fifth time it reports the average and the best
 * through showResult.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.Arrays;
import java.util.Random;

public final class ReactionTestView extends GameView2 {
    /**
     * One arena colour per state, indexed by state.
     */
    public static final int[] COLORS = {0xFFD9483B, 0xFF26B36E, 0xFF3D6FE0, 0xFFE8962A};

    /**
     * Recorded reactions so far, 0 to 5, and also the next index into results.
     */
    public int round;
    public byte state;
    public int falseStarts;
    /**
     * Reaction times in ms; entries at index round and above are not played yet.
     */
    public final int[] results = new int[5];

    public Random random = new Random();
    /**
     * Round whose seed was last applied to random; -1 forces a reseed.
     */
    public int lastRound = -1;
    /**
     * Both in update-tick seconds: stateTimer gains 1/120 on each update call.
     */
    public float waitDuration, stateTimer;
    /**
     * goTimeMillis stays 0 until the first go frame is drawn; while it is 0 a touch counts as too
     * early.
     */
    public long goTimeMillis, touchTimeMillis;
    public float touchX, touchY;
    public final RectF arenaRect = new RectF();
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path clipPath = new Path();
    /**
     * Compared with state in drawFrame to spot changes and time their animations from
     * stateStartMillis.
     */
    public int lastState = -1;
    public long stateStartMillis;

    public ReactionTestView(GameActivity activity) {
        super(activity);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final boolean isTouchEnabled() {
        return true;
    }

    @Override
    public final void reset() {
        round = 0;
        falseStarts = 0;
        // -1 makes startRound reseed for round 0.
        lastRound = -1;
        Arrays.fill(results, 0);
        startRound();
    }

    @Override
    public final void setActive(boolean active) {
        super.setActive(active);
        // Going inactive during go restarts the wait, so paused time never counts as reaction
        // time.
        if (!active && state == 1) {
            startRound();
        }
    }

    @Override
    public final void update() {
        // Adds 1/120 per call; e.g. a waitDuration of 2.8 is reached after about 336 calls.
        stateTimer += 0.008333334f;
        if (state == 0 && stateTimer >= waitDuration) {
            state = 1;
            // A cleared goTimeMillis makes drawFrame stamp the moment the go colour first shows.
            goTimeMillis = 0;
        }
    }

    @Override
    public final void drawFrame(Canvas canvas) {
        // The reaction clock starts on the first go frame drawn while running, not when update
        // switched state.
        if (state == 1 && goTimeMillis == 0 && running) {
            goTimeMillis = SystemClock.uptimeMillis();
        }
        // Progress values below are measured from when the current state was first drawn.
        if (state != lastState) {
            lastState = state;
            stateStartMillis = SystemClock.uptimeMillis();
        }
        drawBackground(canvas);

        // Shown round is capped at 5, so it stays at 5 of 5 after the last result.
        drawTitle(canvas, getString(new Object[]{Math.min(5, round+1), 5, falseStarts}, R.string.g_reaction_round));

        float width = getWidth();
        float height = getHeight();
        arenaRect.set(dp(12), dp(56), width - dp(12), height - dp(16));

        float centerX = arenaRect.centerX(), centerY = arenaRect.centerY();
        float progress = GameView2.progressOf(stateStartMillis);
        float touchProgress = GameView2.progressOf(touchTimeMillis);

        float touchPulse = GameView2.pulseAmount(touchProgress, 0.24f);
        // A touch briefly shrinks the arena by up to 1.5 percent around its centre.
        float zoom = 1f - 0.015f * touchPulse;
        canvas.save();
        canvas.scale(zoom, zoom, centerX, centerY);

        shapeDrawer.drawCard(canvas, arenaRect, dp(28), COLORS[state], true);
        // This save is undone after the rings; the first one is undone at the end of the method.
        canvas.save();
        clipPath.reset();
        clipPath.addRoundRect(arenaRect, dp(28), dp(28), Path.Direction.CW);
        canvas.clipPath(clipPath);
        shapeDrawer.drawGlow(centerX, centerY - dp(14), arenaRect.width() * 0.75f, state == 1 ? 0.30f : 0.16f, 0xFFFFFFFF, canvas);

        float r = Math.min(arenaRect.width(), arenaRect.height()) * 0.28f;
        // Waiting: two circles grow and shrink with a sine of the uptime.
        if (state == 0) {
            float w = (float) (Math.sin((SystemClock.uptimeMillis()/1000.0) * 2.2));
            strokePaint.setStrokeWidth(dp(3));
            strokePaint.setColor(0x40FFFFFF);
            canvas.drawCircle(centerX, centerY - dp(14), r + w * dp(10), strokePaint);
            strokePaint.setColor(0x22FFFFFF);
            canvas.drawCircle(centerX, centerY - dp(14), r * 1.35f + w * dp(14), strokePaint);
        }
        else if (state == 1) {
            // Go: three rings a third of a cycle apart grow outward, thinning and fading as w
            // nears 1, then wrap back.
            for (int index = 0; index < 3; index++) {
                float w = 1.4f * progress + index / 3f;
                w = w % 1.0f;
                strokePaint.setStrokeWidth(dp(1) + dp(6) * (1f-w));
                strokePaint.setColor(ColorUtils.applyAlpha(0.5f*(1f-w), 0xFFFFFFFF));
                canvas.drawCircle(centerX, centerY - dp(14), r * 0.6f + w * arenaRect.width() * 0.6f, strokePaint);
            }
        } else {
            // Result or false start: one ring widens and fades during the first 0.6 of progress.
            if (progress < 0.6f) {
                float w = ColorUtils.toGrayColor(progress / 0.6f);
                strokePaint.setStrokeWidth(dp(4));
                strokePaint.setColor(ColorUtils.applyAlpha(0.45f*(1-w), 0xFFFFFFFF));
                canvas.drawCircle(centerX, centerY - dp(14), r * (0.5f + w), strokePaint);
            }
        }

        canvas.restore();

        String label, detail;
        float maxTextWidth = arenaRect.width() - dp(32f);
        switch (state) {
            case 1: label = getString(new Object[0], R.string.g_reaction_go); detail = null; break;
            // State 2 is only entered after round++, so results[round - 1] is the time just
            // recorded.
            case 2: label = getString(new Object[]{results[round-1]}, R.string.g_reaction_ms); detail = getString(new Object[0], R.string.g_reaction_next); break;
            case 3: label = getString(new Object[0], R.string.g_reaction_foul); detail = getString(new Object[0], R.string.g_reaction_foul_detail); break;
            default: label = getString(new Object[0], R.string.g_reaction_wait); detail = getString(new Object[0], R.string.g_reaction_howto);
        }

        float scaleTarget = 1f, alpha;
        // The waiting label keeps full size; other states pop in from 0.6 scale by easeOutBack
        // over the first 0.28 of progress, and the detail opacity comes from (progress - 0.1) /
        // 0.3.
        if (state == 0) {
            scaleTarget = 1f;
            alpha = 1f;

        } else {
            float ease = ColorUtils.easeOutBack(progress / 0.28f);
            scaleTarget = 0.6f + 0.4f * ease;
            alpha = ColorUtils.toGrayColor((progress - 0.1f) / 0.3f);
        }

        float curve = 0f;
        // A false start shakes the label sideways.
        if (state == 3) curve = shakeOffset(progress, 0.4f);

        canvas.save();
        canvas.translate(curve, 0f);
        canvas.scale(scaleTarget, scaleTarget, centerX, centerY - dp(14));
        setShadowEnabled(true);

        float size = state == 1 ? 64 : 40;
        size = dp(size);
        // Starts at 64 dp for go and 40 dp otherwise, then fitTextSize shrinks it to fit the arena
        // minus 32 dp.
        size = fitTextSize(label, size, maxTextWidth);
        // Drawn twice: a faint dark copy 2 dp lower as shadow, then white on top.
        drawText(canvas, label, centerX, centerY - dp(14) + dp(2), size, 0x40000000);
        drawText(canvas, label, centerX, centerY - dp(14), size, 0xFFFFFFFF);

        setShadowEnabled(false);
        canvas.restore();

        if (detail != null) {
            float lift = MathUtils.lerp(1f, alpha, dp(8), centerY + dp(32));
            size = fitTextSize(detail, dp(16f), maxTextWidth);
            drawText(canvas, detail, centerX, lift, size, ColorUtils.applyAlpha(alpha, 0xE6FFFFFF));
        }

        StringBuilder sb = new StringBuilder();
        // Builds e.g. 250  ·  301  ·  –  ·  –  ·  – after two rounds.
        for (int index = 0; index < 5; index++) {
            if (index > 0) sb.append("  ·  ");
            sb.append(index < round ? String.valueOf(results[index]) : "–");
        }
        String res = sb.toString();

        float textSize = dp(16);
        textSize = fitTextSize(res, textSize, maxTextWidth - dp(24));

        labelPaint.setTextSize(textSize);
        // The pill is 36 dp wider than the text but never wider than maxTextWidth.
        float desiredW = labelPaint.measureText(res) + dp(36f);
        float cardW = Math.min(maxTextWidth, desiredW);
        float top = arenaRect.bottom - dp(50);
        float bottom = arenaRect.bottom - dp(16);
        pillRect.set(centerX - cardW / 2, top, centerX + cardW / 2, bottom);
        shapeDrawer.drawPill(canvas, pillRect, pillRect.height() / 2f, 0x33000000);
        setShadowEnabled(true);
        drawText(canvas, res, centerX, pillRect.centerY(), textSize, 0xE6FFFFFF);

        setShadowEnabled(false);
        // Pairs with the first save, undoing the touch zoom before the overlay.
        canvas.restore();

        drawOverlay(canvas);
    }

    @Override
    public final void handleTouch(MotionEvent ev) {
        // Only presses while running count; moves and releases are ignored.
        if (ev.getActionMasked() != MotionEvent.ACTION_DOWN || !running) return;
        touchTimeMillis = SystemClock.uptimeMillis();
        touchX = ev.getX();
        touchY = ev.getY();
        switch (state) {
            // Touching while waiting is a false start.
            case 0:
                falseStarts++;
                state = 3;
                stateTimer = 0f;
                playSound(SoundEffect.WRONG);
                shake(7);
                break;
            case 1:
                // The go colour was not drawn yet, so this also counts as a false start.
                if (goTimeMillis == 0) {
                    falseStarts += 1;
                    state = 3;
                    stateTimer = 0f;
                    playSound(SoundEffect.WRONG);
                    shake(7);
                } else {
                    // Event time and goTimeMillis both use the uptime clock; the gap is clamped to
                    // 1..2000 ms, e.g. 2400 becomes 2000.
                    int reaction = (int)Math.min(2000, Math.max(1, ev.getEventTime() - goTimeMillis));
                    results[round++] = reaction;
                    addTapMarker(touchX, touchY, null, -1);
                    effects.spawnBurst(touchX, touchY, 220f, 0xFFB8F5D0, 10);
                    updateScore(averageMs());
                    if (round == 5) {
                        int best = Integer.MAX_VALUE;
                        // All five entries are filled here, so the minimum is over real times.
                        for (int time : results) {
                            best = Math.min(best, time);
                        }
                        showResult(averageMs(), getString(new Object[]{averageMs()}, R.string.g_reaction_done),
                        getString(new Object[]{best, falseStarts}, R.string.g_reaction_done_detail), SoundEffect.WIN);
                    } else {
                        playSound(SoundEffect.POINT);
                        state = 2;
                        stateTimer = 0f;
                    }
                }
                break;
            // In states 2 and 3 a tap starts the next wait only once stateTimer passes 0.35, about
            // 42 update calls, so the touch that ended a round cannot skip its result.
            default:
                if (stateTimer > 0.35f) {
                    playSound(SoundEffect.TAP);
                    startRound();
                }
        }
    }

    public final int averageMs() {
        // Rounded mean of recorded rounds, 0 before any; e.g. 250 and 301 give 275.5, rounded to
        // 276.
        if (round == 0) return 0;
        int sum = 0;
        for (int index = 0; index < round; index++) {
            sum += results[index];
        }
        return Math.round(sum / (float) round);
    }

    public final void startRound() {
        // Reseeds only when the round changed, so a retry after a false start keeps drawing from
        // the same generator; seeds are (round + 1) * 16 + 1, e.g. 17 for round 0.
        if (lastRound != round) {
            random = seededRandom((round+1) * 16 + 1);
            lastRound = round;
        }
        state = 0;
        stateTimer = 0f;
        // The clock restarts with the next go frame.
        goTimeMillis = 0;
        waitDuration = RandomUtil.randomRange(random, 2.8f, 1.2f);
    }

    @Override
    public final GameState getResult() {
        // The finished flag is true only once the fifth time is recorded.
        return new GameState(round == 5, averageMs(), falseStarts, averageMs());
    }
}
