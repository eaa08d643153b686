/*
 * Memory game in which four shaped cells light up in a growing random sequence that the player
 * must repeat by tapping. onUpdate advances a three-phase state machine on a fixed 1/120 s tick: a
 * pause, then playback that lights each sequence cell with its sound, then input. handleTouch
 * checks taps against the sequence, and drawGame renders from the shared fields phase, step,
 * selectedCell and the fade timestamps. A wrong tap ends the game with a score of sequenceLength -
 * 1, each completed round appends one random cell, and completing 60 cells wins. A button cycles
 * the difficulty level, which is kept in preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.Random;

public final class EchoGame extends GameView2 {

    private static final int CELL_COUNT = 4;
    /**
     * Capacity of sequence; a correct round at this length ends the game as a win.
     */
    private static final int MAX_SEQUENCE = 60;
    /**
     * WAIT pauses 0.8 s, SHOW plays the sequence back, and INPUT accepts taps.
     */
    private static final byte PHASE_WAIT = 0;
    private static final byte PHASE_SHOW = 1;
    private static final byte PHASE_INPUT = 2;

    /**
     * One base color per cell; the static block derives four variants from each, indexed the same
     * way.
     */
    public static final int[] BASE_COLORS = {0xFF16B3A3, 0xFF8C5AE6, 0xFFFF7657, 0xFFF0B22E};
    public static final int[] LIGHT_TINTS = new int[CELL_COUNT];
    public static final int[] DARK_TINTS = new int[CELL_COUNT];
    public static final int[] HIGHLIGHT_COLORS = new int[CELL_COUNT];
    public static final int[] SHADOW_COLORS = new int[CELL_COUNT];

    /**
     * Sound for each cell index, played both during playback and on correct taps.
     */
    public static final SoundEffect[] MOVES = {SoundEffect.PLACE, SoundEffect.FLIP, SoundEffect.POINT, SoundEffect.FLAG};
    public static final int[] LEVEL_LABEL_IDS = {R.string.game_easy, R.string.game_medium, R.string.game_hard};
    /**
     * Base playback interval in seconds per difficulty, indexed like LEVEL_LABEL_IDS; onUpdate
     * shortens it as the sequence grows.
     */
    public static final float[] LEVEL_SPEEDS = {0.62f, 0.46f, 0.32f};
    static {
        for (int i = 0; i < CELL_COUNT; i++) {
            // Each variant combines the base color with white or black at a fixed fraction, and
            // the shadow variant also gets a 0.75 alpha factor.
            LIGHT_TINTS[i] = ColorUtils.lerpColor(BASE_COLORS[i], 0.12f, 0xFFFFFFFF);
            DARK_TINTS[i] = ColorUtils.lerpColor(BASE_COLORS[i], 0.52f, 0xFF000000);
            HIGHLIGHT_COLORS[i] = ColorUtils.lerpColor(BASE_COLORS[i], 0.5f, 0xFFFFFFFF);
            SHADOW_COLORS[i] = ColorUtils.applyAlpha(0.75f, ColorUtils.lerpColor(BASE_COLORS[i], 0.3f, 0xFF000000));
        }
    }

    public final SharedPreferences prefs;
    public final Random random = new Random();
    /**
     * Holds cell indices 0..3, and only the first sequenceLength entries are in play.
     */
    public final int[] sequence = new int[MAX_SEQUENCE];
    public final RectF[] cellRects = {new RectF(), new RectF(), new RectF(), new RectF()};
    public final Path shapePath = new Path();
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public int level;
    public int sequenceLength;
    /**
     * Index into sequence: the cell being shown during SHOW, or the next expected tap during
     * INPUT.
     */
    public int step;
    public byte phase;
    public float phaseTime;
    /**
     * Cell currently lit, or -1 for none; drawGame highlights and pulses this cell.
     */
    public int selectedCell = -1;
    /**
     * Seconds left before a tapped cell's highlight clears; 0 means nothing is pending.
     */
    public float flashTimer;
    public boolean gameOver;

    public final RectF boardRect = new RectF();
    /**
     * previousHighlight, fadingCell and the two timestamps let drawGame detect changes to
     * selectedCell and animate the old cell fading and the new one popping.
     */
    public int previousHighlight = -1;
    public int fadingCell = -1;
    public long fadeStartTime;
    public long highlightStartTime;

    public EchoGame(GameActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("game_echo", Context.MODE_PRIVATE);
        // The stored level indexes LEVEL_LABEL_IDS and LEVEL_SPEEDS, which have three entries
        // each, so it must stay within 0..2.
        level = PrefsUtil.readIntPref(prefs, "level", 0, 2, 0);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void drawGame(Canvas canvas) {
        long now = SystemClock.uptimeMillis();

        // When the lit cell changes between frames, the old one starts fading now, and a newly lit
        // one records its start time for the scale and burst animations.
        if (selectedCell != previousHighlight) {
            if (previousHighlight >= 0) {
                fadingCell = previousHighlight;
                fadeStartTime = now;
            }
            if (selectedCell >= 0) {
                highlightStartTime = now;
            }
            previousHighlight = selectedCell;
        }

        boolean blink = isBlinkOn();
        drawBackground(canvas);
        String levelLabel = getString(new Object[0], LEVEL_LABEL_IDS[level]);
        drawTitle(canvas, levelLabel);
        // During input the subtitle gets step + 1 and sequenceLength (e.g. 2 and 5 after one
        // correct tap in a five-cell round); otherwise it gets the length being watched.
        drawSubtitle(canvas, phase == PHASE_INPUT
                        ? getString(new Object[]{step + 1, sequenceLength}, R.string.g_echo_turn)
                        : getString(new Object[]{sequenceLength}, R.string.g_echo_watch));

        layoutCells();
        float pad = dp(9f);
        // Cells are laid out 2x2 in index order, so the board spans from cell 0's top-left to cell
        // 3's bottom-right, padded by 9 dp.
        float ringLeft = cellRects[0].left - pad;
        float ringTop = cellRects[0].top - pad;
        float ringRight = cellRects[3].right + pad;
        float ringBottom = cellRects[3].bottom + pad;
        boardRect.set(ringLeft, ringTop, ringRight, ringBottom);

        float boardRadius = cellRects[0].width() * 0.18f + pad;
        int boardColor = isBlinkOn() ? 0x33000000 : 0x1A3A2F8F;
        shapeDrawer.drawRoundRectFill(canvas, boardRect, boardRadius, boardColor);

        for (int i = 0; i < CELL_COUNT; i++) {
            float fadeProgress = 0f;
            // fadeProgress is 1 minus ColorUtils.toGrayColor of the elapsed fraction of 0.28 s,
            // and the glow is drawn only while it stays above zero.
            if (i != selectedCell && i == fadingCell) {
                float timeDelta = timeSince(fadeStartTime);
                fadeProgress = 1f - ColorUtils.toGrayColor(timeDelta / 0.28f);
            }
            // This first pass draws soft discs behind the cells, so the rings drawn in the second
            // pass sit on top.
            if (i == selectedCell || fadeProgress > 0f) {
                RectF cr = cellRects[i];
                float cx = cr.centerX();
                float cy = cr.centerY();
                float radius = cr.width() * 0.85f;
                int color = BASE_COLORS[i];
                float alpha = (i == selectedCell) ? 0.75f : 0.75f * fadeProgress;
                shapeDrawer.drawDisc(cx, cy, radius, alpha, color, canvas);
            }
        }

        for (int i = 0; i < CELL_COUNT; i++) {
            RectF r = cellRects[i];
            boolean lit = i == selectedCell;
            float stroke = r.width() * 0.18f;
            float fadeProgress = 0f;
            if (!lit && i == fadingCell) {
                float timeDelta = timeSince(fadeStartTime);
                fadeProgress = 1f - ColorUtils.toGrayColor(timeDelta / 0.28f);
            }
            float sinceTap = timeSince(highlightStartTime);

            canvas.save();
            // A lit cell is scaled by 1 + 0.03 times easeOutBack of the elapsed fraction of 0.2 s
            // around its center; this save is balanced by the restore after its shape is drawn.
            float scale = lit ? 1f + 0.03f * ColorUtils.easeOutBack(sinceTap / 0.2f) : 1f;
            canvas.scale(scale, scale, r.centerX(), r.centerY());

            int baseColor = blink ? DARK_TINTS[i] : HIGHLIGHT_COLORS[i];
            shapeDrawer.drawRingStroke(canvas, r, stroke, baseColor, true);

            if (lit) {
                shapeDrawer.drawRingStroke(canvas, r, stroke, LIGHT_TINTS[i], true);
            } else if (fadeProgress > 0f) {
                int fadeAlpha = Math.round(255f * fadeProgress);
                // The light ring is drawn in a layer at the fade alpha; e.g. fadeProgress 0.5
                // gives 255 * 0.5 = 127.5, rounded to 128.
                canvas.saveLayerAlpha(r, fadeAlpha);
                shapeDrawer.drawRingStroke(canvas, r, stroke, LIGHT_TINTS[i], true);
                canvas.restore();
            }

            // Past the halfway point of a fade, and while lit, the symbol uses the bright color
            // with a 2 dp drop shadow.
            boolean boldNumber = lit || fadeProgress > 0.5f;
            int numberColor = boldNumber ? 0xF2FFFFFF : (blink ? 0x80FFFFFF : SHADOW_COLORS[i]);

            // Shape shadow
            if (boldNumber) {
                canvas.save();
                canvas.translate(0f, dp(2f));
                drawShape(canvas, i, r, 0x33000000);
                canvas.restore();
            }

            drawShape(canvas, i, r, numberColor);
            canvas.restore();

            // Tap burst: for 0.45 s after lighting, an outline grows by 16 dp times popProgress on
            // each side while its alpha drops by 1 - popProgress.
            if (lit && sinceTap < 0.45f) {
                float popProgress = ColorUtils.toGrayColor(sinceTap / 0.45f);
                tempRect.set(r);
                tempRect.inset(-dp(16f) * popProgress, -dp(16f) * popProgress);
                float burstStroke = dp(3f);
                strokePaint.setStrokeWidth(burstStroke);
                strokePaint.setColor(ColorUtils.applyAlpha(0.7f * (1f - popProgress), LIGHT_TINTS[i]));
                float burstRadius = stroke + dp(16f) * popProgress;
                canvas.drawRoundRect(tempRect, burstRadius, burstRadius, strokePaint);
            }
        }

        String howToText = getString(new Object[0], R.string.g_echo_howto);
        float howToBaseline = getHeight() - dp(20f);
        float centerX = getWidth() / 2f;
        float textWidth = measureText(howToText, dp(14f), getWidth() - dp(28f));
        int secondaryColor = getColor(R.color.tg_text_secondary);
        drawText(canvas, howToText, centerX, howToBaseline, textWidth, secondaryColor);

        drawOverlay(canvas);
    }

    @Override
    public final void onStart() {
        // A new game starts with a single random cell and waits 0.8 s before playback.
        sequenceLength = 1;
        sequence[0] = random.nextInt(CELL_COUNT);
        step = 0;
        phase = PHASE_WAIT;
        phaseTime = 0f;
        selectedCell = -1;
        flashTimer = 0f;
        gameOver = false;
    }

    @Override
    public final void onReset() {
        // Unlike onStart, this keeps the current sequence and length, so the same round replays
        // from the pause.
        gameOver = false;
        phase = PHASE_WAIT;
        phaseTime = 0f;
        step = 0;
        selectedCell = -1;
        flashTimer = 0f;
    }

    @Override
    public final void onUpdate() {
        // fixed simulation step of 1/120 s
        float delta = 0.008333334f;
        // phaseTime counts seconds in the current phase, and the fixed delta ties timing to update
        // calls, not wall time.
        phaseTime += delta;
        if (flashTimer > 0f) {
            flashTimer -= delta;
            if (flashTimer <= 0f) {
                selectedCell = -1;
            }
        }

        if (phase == PHASE_WAIT) {
            // WAIT ends after 0.8 s, and playback starts at sequence[0] by lighting it and playing
            // its sound.
            if (phaseTime >= 0.8f) {
                phase = PHASE_SHOW;
                step = 0;
                phaseTime = 0f;
                selectedCell = sequence[0];
                playSound(MOVES[selectedCell]);
            }
            return;
        }
        if (phase == PHASE_SHOW) {
            // The interval shrinks by 0.008 s per sequence cell down to a 0.2 s floor; e.g. medium
            // (0.46) with 10 cells gives 0.38 s, and hard reaches the floor at 15 cells (0.32 -
            // 0.12).
            float raw = LEVEL_SPEEDS[level] - sequenceLength * 0.008f;
            float interval = Math.max(0.20f, raw);
            if (phaseTime >= interval) {
                // Each cell stays lit for one interval, then stays dark until 1.45 intervals, so
                // repeated cells still show as separate flashes.
                selectedCell = -1;
            }
            if (phaseTime >= interval * 1.45f) {
                step++;
                phaseTime = 0f;
                // After the last cell, input begins with step back at 0, expecting sequence[0].
                if (step >= sequenceLength) {
                    phase = PHASE_INPUT;
                    step = 0;
                } else {
                    selectedCell = sequence[step];
                    playSound(MOVES[selectedCell]);
                }
            }
        }
    }

    @Override
    public final boolean isFinished() {
        return gameOver;
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        // running is inherited, and all touches are ignored while it is false.
        if (!running) return;
        if (isLevelButtonTap(event)) {
            // The level button cycles easy, medium and hard, saves the choice and restarts with a
            // fresh sequence.
            level = (level + 1) % 3;
            prefs.edit().putInt("level", level).apply();
            playSound(SoundEffect.TAP);
            onStart();
            celebrate(0);
            return;
        }
        // Only finger-down events during INPUT count, so taps during playback are dropped.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN || phase != PHASE_INPUT) return;

        // Layout is recomputed so that hit-testing uses the current view size, even before the
        // first draw.
        layoutCells();
        int hitCell = -1;
        for (int i = 0; i < CELL_COUNT; i++) {
            if (cellRects[i].contains(event.getX(), event.getY())) {
                hitCell = i;
            }
        }
        if (hitCell < 0) return;

        // On a wrong cell the expected cell is lit and flashTimer is zeroed so it stays lit, and
        // the score is sequenceLength - 1, the number of fully completed rounds.
        if (hitCell != sequence[step]) {
            selectedCell = sequence[step];
            flashTimer = 0f;
            gameOver = true;
            shake(8f);
            showGameOver(getString(new Object[0], R.string.game_over), sequenceLength - 1,
                    getString(new Object[]{sequenceLength - 1}, R.string.g_echo_result));
            return;
        }

        selectedCell = hitCell;
        playSound(MOVES[hitCell]);
        // A correct tap lights the cell for 0.22 s, and onUpdate clears it through flashTimer.
        flashTimer = 0.22f;
        float burstX = cellRects[hitCell].centerX();
        float burstY = cellRects[hitCell].centerY();
        int sparkColor = LIGHT_TINTS[hitCell];
        particles.burst(burstX, burstY, 110f, sparkColor, 8);
        step++;
        // A complete round either wins at MAX_SEQUENCE or appends one random cell and returns to
        // WAIT for a longer playback.
        if (step == sequenceLength) {
            celebrate(sequenceLength);
            floatText(boardRect.centerX(), boardRect.centerY(), "+1", 0xFF2BB673);
            if (sequenceLength == MAX_SEQUENCE) {
                finishGame(sequenceLength, getString(new Object[0], R.string.game_won),
                        getString(new Object[]{sequenceLength}, R.string.g_echo_result), SoundEffect.WIN);
            } else {
                sequenceLength++;
                // sequenceLength was just incremented, so this fills the new last slot; the index
                // stays at most 59 because this branch runs only below 60.
                sequence[sequenceLength - 1] = random.nextInt(CELL_COUNT);
                phase = PHASE_WAIT;
                phaseTime = 0f;
            }
        }
    }

    /**
     * Draws the cell's symbol at 17% of the cell width: index 0 a stroked ring, 1 a triangle, 2 a
     * rounded square, and 3 or any other index a diamond.
     */
    public final void drawShape(Canvas canvas, int index, RectF r, int color) {
        float cx = r.centerX();
        float cy = r.centerY();
        float size = r.width() * 0.17f;
        Paint p = cachedManager;
        p.setColor(color);
        // shapePath is shared between calls, so it is cleared before each use.
        shapePath.reset();
        if (index == 0) {
            strokePaint.setStrokeWidth(size * 0.38f);
            strokePaint.setColor(color);
            canvas.drawCircle(cx, cy, size * 0.85f, strokePaint);
        } else if (index == 1) {
            shapePath.moveTo(cx, cy - size);
            shapePath.lineTo(cx + size, cy + size * 0.8f);
            shapePath.lineTo(cx - size, cy + size * 0.8f);
            shapePath.close();
            canvas.drawPath(shapePath, p);
        } else if (index == 2) {
            float half = size * 0.8f;
            tempRect.set(cx - half, cy - half, cx + half, cy + half);
            canvas.drawRoundRect(tempRect, size * 0.2f, size * 0.2f, p);
        } else {
            shapePath.moveTo(cx, cy - size);
            shapePath.lineTo(cx + size, cy);
            shapePath.lineTo(cx, cy + size);
            shapePath.lineTo(cx - size, cy);
            shapePath.close();
            canvas.drawPath(shapePath, p);
        }
    }

    /**
     * Fits a square 2x2 grid between a 64 dp top band and a 40 dp bottom margin, with 12 dp side
     * margins, clamped to 120..560 dp and centred; e.g. on an 800x600 dp view the board is
     * min(776, 496) = 496 and each cell is (496 - 14) / 2 = 241.
     */
    public final void layoutCells() {
        float boardTop = dp(56f) + dp(8f);
        float boardBottom = getHeight() - dp(40f);
        float boardWidth = Math.min(getWidth() - dp(24f), boardBottom - boardTop);
        float available = Math.max(dp(120f), boardWidth);
        boardWidth = Math.min(available, dp(560f));
        float left = (getWidth() - boardWidth) / 2f;
        float top = boardTop + Math.max(0f, (boardBottom - boardTop - boardWidth) / 2f);
        float gap = dp(14f);
        float cell = (boardWidth - gap) / 2f;
        for (int index = 0; index < CELL_COUNT; index++) {
            // Column is index % 2 and row is index / 2, so cells 0 and 1 form the top row and 2
            // and 3 the bottom row.
            float x = left + (index % 2) * (cell + gap);
            float y = top + (index / 2) * (cell + gap);
            cellRects[index].set(x, y, x + cell, y + cell);
        }
    }
}
