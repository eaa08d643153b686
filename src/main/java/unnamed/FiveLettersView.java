/*
 * Runs a five-letter word-guessing game drawn on a canvas: six rows of five tiles, a three-row
 * on-screen keyboard, two mode buttons, a legend and a status line. startNewGame clears all board
 * state and starts a background WordLoadTask carrying the current generation number. Until puzzle
 * is set, the status shows a loading text and keyboard input is ignored. handleTouch turns taps
 * into mode switches or edits of currentGuess; on enter it checks the word against the puzzle's
 * word set and scores it with submitGuess. drawGame recomputes the layout through updateLayout on
 * every frame and keeps requesting frames while a shake, flip, bounce or letter-pop animation
 * runs. Daily progress is written to SharedPreferences as comma-joined guesses plus a local day
 * number.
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

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

/**
 * Single-screen game view; the fields below are shared freely between drawing, touch handling and
 * the tasks started from here.
 */
public final class FiveLettersView extends BaseGameView {
    private static final int COLS = 5, ROWS = 6;
    private static final int MODE_DAILY = 0;
    // Tile / key states.
    private static final int PLAIN = 0, ABSENT = 1, PRESENT = 2, CORRECT = 3;
    /**
     * Each tile flip lasts two COMMIT_STEPs and starts one COMMIT_STEP after the previous column,
     * so the fifth tile finishes at 4*150+300 = 900 ms; this is why 900L is used as the flip
     * duration elsewhere.
     */
    private static final long COMMIT_STEP = 150L, WIN_BOUNCE_STEP = 80L, BOUNCE_MS = 360L, REVEAL_MS = 150L;

    public final Random random = new Random();
    public final SharedPreferences prefs;
    public int mode;
    /**
     * Incremented on every new game and handed to the background and delayed tasks together with
     * this view.
     */
    public int generation;
    public CanvasState puzzle;
    public String answer = "";
    /**
     * Entries are null for rows not yet submitted; rows below filledRows always hold a five-letter
     * word.
     */
    public final String[] guessRows = new String[ROWS];
    public final int[][] rowStates = new int[ROWS][COLS];
    /**
     * Indexed by letter - 'A'; holds the best state that letter has received in any submitted row,
     * and drives the keyboard colours.
     */
    public final int[] letterStates = new int[26];
    /**
     * Both the number of submitted rows and the index of the row currently being typed.
     */
    public int filledRows;
    public final StringBuilder currentGuess = new StringBuilder();
    public boolean gameOver, won, showAnswer;
    /** Set when a restored daily game was already over. */
    public boolean wasFinished;
    public long startMillis;
    public long finalElapsedMillis;
    public String message;
    /**
     * SystemClock.uptimeMillis() time until which message replaces the normal status text.
     */
    public long messageUntil;
    /**
     * shakeStart is -1 when no shake is running; lastSubmitTime is the uptime of the last accepted
     * guess and times the flip and bounce.
     */
    public long shakeStart = -1L, lastSubmitTime;
    /**
     * Row whose tiles are flipping after a submit, or -1; it keeps its value after the animation
     * ends, so the time checks decide whether a flip is still running.
     */
    public int flipRow = -1;

    /**
     * Row strings for the keyboard; '>' is the enter key and '<' the backspace key. After layout,
     * secondary holds one RectF per key and tertiary the matching chars, in parallel.
     */
    public final ObjectHolder keyboard = new ObjectHolder(new String[] { "QWERTYUIOP", "ASDFGHJKL", ">ZXCVBNM<" });
    /**
     * Index 0 is the daily button and index 1 the free-play button, matching the values stored in
     * mode.
     */
    public final RectF[] modeButtons = { new RectF(), new RectF() };
    /**
     * Size factor in the range 0.5 to 1, applied to header, legend and status sizes.
     */
    public float scale = 1f;
    public float tileSize, tileGap, gridLeft, gridTop;
    public float contentLeft, contentWidth, keyboardTop, bottomY;
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path arrowPath = new Path();
    public final BoardRenderer tileRenderer;
    /**
     * Uptime at which the letter in each column of the active row was typed; it drives the short
     * pop-in scale.
     */
    public final long[] tileRevealTimes = new long[COLS];

    /**
     * Restores the last chosen mode from the game's own preferences file, defaulting to daily.
     */
    public FiveLettersView(GameActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("game_fiveletters", Context.MODE_PRIVATE);
        mode = prefs.getInt("mode", MODE_DAILY);
        strokePaint.setStyle(Paint.Style.STROKE);
        tileRenderer = new BoardRenderer(getResources().getDisplayMetrics().density);
    }

    @Override
    public final void startNewGame() {
        generation++;
        puzzle = null;
        finalElapsedMillis = 0L;
        answer = "";
        for (int row = 0; row < ROWS; row++) {
            guessRows[row] = null;
            Arrays.fill(rowStates[row], 0);
        }
        Arrays.fill(letterStates, 0);
        filledRows = 0;
        currentGuess.setLength(0);
        gameOver = won = showAnswer = false;
        message = null;
        shakeStart = -1L;
        flipRow = -1;
        // The word list is loaded off the UI thread; puzzle stays null until it is set.
        new Thread(new WordLoadTask(this, generation, (byte) 0), "words").start();
    }

    @Override
    public final void drawGame(Canvas canvas) {
        // Layout is recomputed every frame, so size changes need no separate callback.
        updateLayout();
        long nowMillis = SystemClock.uptimeMillis();
        int textC = colorOf(R.color.tg_text_primary);
        int quiet = colorOf(R.color.tg_text_secondary);
        boolean dark = isDark();
        int selectedText = dark ? -725018 : -13949408;
        int unselectedFill = dark ? -12893612 : -265766;
        int width = getWidth();
        int height = getHeight();

        // Background behind the board.
        tileRenderer.drawBackground(canvas, width, height, dark);

        String[] modeNames = { text(new Object[0], R.string.g_fiveletters_daily),
                text(new Object[0], R.string.g_fiveletters_free) };
        // The selected mode button is filled with the same colour used for CORRECT tiles, and its
        // label is drawn with white text.
        for (int index = 0; index < 2; index++) {
            RectF rect = modeButtons[index];
            shapeDrawer.drawRoundRect(canvas, rect, rect.height() / 2f,
                    index == mode ? -15820134 : unselectedFill, true);
            // Trimming the bottom by min(7% of height, 3.5dp) raises the label slightly above
            // centre, the same nudge used for tile and key letters.
            scratchRect.set(rect.left, rect.top, rect.right, rect.bottom - Math.min(rect.height() * 0.07f, dp(3.5f)));
            drawFittedText(canvas, modeNames[index], scratchRect, dp(14) * scale,
                    index == mode ? -1 : selectedText);
        }

        String[] hints = { text(new Object[0], R.string.g_fiveletters_right),
                text(new Object[0], R.string.g_fiveletters_in),
                text(new Object[0], R.string.g_fiveletters_out) };
        float legendText = dp(12) * scale;
        float legendSwatch = dp(12) * scale;
        float total = 0f;
        textPaint.setTextSize(legendText);
        for (String hint : hints) {
            // Each legend entry takes swatch + 5dp gap + text + 14dp spacing; the spacing after
            // the last entry is removed below.
            total += legendSwatch + dp(5) + textPaint.measureText(hint) + dp(14);
        }
        total -= dp(14);
        // Shrinks the whole legend proportionally to fit, e.g. total 250px in a 200px width gives
        // scaleBack 0.8, so 12dp text becomes 9.6dp.
        if (total > contentWidth) {
            float scaleBack = contentWidth / total;
            legendText *= scaleBack;
            legendSwatch *= scaleBack;
            total = contentWidth;
            textPaint.setTextSize(legendText);
        }
        float legendX = GridMath.centerStart(contentWidth, total, 2f, contentLeft);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // Entry 0 is a square in the CORRECT tile colour, entry 1 a circle in the colour PRESENT
        // keys use, and entry 2 a square in the ABSENT colour, in the same order as the hint
        // strings.
        for (int i = 0; i < 3; i++) {
            float centerY = keyboardTop;
            if (i == 1) {
                shapeDrawer.drawCircle(canvas, legendX + legendSwatch / 2f, centerY, legendSwatch / 2f,
                        -1082842, false);
            } else {
                scratchRect.set(legendX, centerY - legendSwatch / 2f, legendX + legendSwatch,
                        centerY + legendSwatch / 2f);
                shapeDrawer.drawRoundRect(canvas, scratchRect, legendSwatch * 0.2f,
                        i == 0 ? -15820134 : -10655112, false);
            }
            // legendText / dp(12) is 1 at full size and equals scaleBack after shrinking, so the
            // 5dp and 14dp gaps shrink with the text.
            legendX += legendSwatch + legendText / dp(12) * dp(5);
            textPaint.setColor(quiet);
            canvas.drawText(hints[i], legendX, GridMath.baseline(textPaint.descent(), 2f, centerY, textPaint), textPaint);
            legendX += legendText / dp(12) * dp(14) + textPaint.measureText(hints[i]);
        }

        textPaint.setTextAlign(Paint.Align.CENTER);
        String status;
        boolean animating = false;
        // Status priority: a live transient message first, then the loading text, then the daily
        // result, otherwise the instructions; the first and third switch to the primary text
        // colour.
        if (message != null && nowMillis < messageUntil) {
            status = message;
            animating = true;
            quiet = textC;
        } else if (puzzle == null) {
            status = text(new Object[0], R.string.game_making);
        } else if (showAnswer && mode == MODE_DAILY) {
            status = won ? text(new Object[0], R.string.g_fiveletters_done)
                    : text(new Object[] { answer }, R.string.g_fiveletters_was);
            quiet = textC;
        } else {
            status = text(new Object[0], R.string.g_fiveletters_how);
        }
        // The status band is 22dp*scale tall and centred on bottomY.
        scratchRect.set(contentLeft, bottomY - dp(11) * scale, contentLeft + contentWidth, bottomY + dp(11) * scale);
        drawFittedText(canvas, status, scratchRect, dp(14) * scale, quiet);

        float shake = 0f;
        // Damped sine shake: amplitude falls linearly from 8dp to zero over 0.4 s (e.g. 4dp at 0.2
        // s); after that shakeStart is reset so this block stops running.
        if (shakeStart >= 0) {
            float seconds = (nowMillis - shakeStart) / 1000f;
            if (seconds < 0.4f) {
                shake = (float) Math.sin(seconds * 45f) * dp(8) * (1f - seconds / 0.4f);
                animating = true;
            } else {
                shakeStart = -1L;
            }
        }

        String typing = currentGuess.toString();  // captured once, used per row
        for (int row = 0; row < ROWS; row++) {
            String word = row < filledRows ? guessRows[row] : "";
            // Only the row being typed shakes.
            float offset = row == filledRows ? shake : 0f;
            for (int col = 0; col < COLS; col++) {
                float baseX = LayoutMath.cellStart(tileSize, tileGap, col, gridLeft) + offset;
                float baseY = gridTop + row * (tileSize + tileGap);
                char letter;
                if (row == filledRows) {
                    letter = col < typing.length() ? typing.charAt(col) : 0;
                } else {
                    letter = col < word.length() ? word.charAt(col) : 0;
                }
                int state = row < filledRows ? rowStates[row][col] : PLAIN;
                float flipScale = 1f;
                float scaleX = 1f;
                // Each column's phase starts COMMIT_STEP later than the previous one. From 0 to 1
                // the tile squashes vertically and is drawn PLAIN, hiding its result; from 1 to 2
                // it grows back in colour. E.g. column 2 at 400 ms has phase (400-300)/150 ≈ 0.67
                // and is still squashing. A negative phase clamps to full height, but the tile
                // stays PLAIN until its turn.
                if (row == flipRow) {
                    long elapsedSinceSubmit = nowMillis - lastSubmitTime;
                    float phase = (elapsedSinceSubmit - COMMIT_STEP * col) / (float) COMMIT_STEP;
                    if (phase < 2f) {
                        if (phase < 1f) {
                            flipScale = 1f - ColorUtils.easeInOutCubic(Math.max(0f, phase));
                            animating = true;
                            state = PLAIN;
                        } else {
                            flipScale = ColorUtils.toGrayColor(phase - 1f);
                            animating = true;
                        }
                    } else if (won && row == filledRows - 1) {
                        float bounce = (elapsedSinceSubmit - 900L - WIN_BOUNCE_STEP * col) / (float) BOUNCE_MS;
                        if (bounce < 1f) {
                            if (bounce > 0f) {
                                baseY = Easing.wobble((float) Math.sin(bounce * Math.PI), tileSize, 0.32f, baseY);
                            }
                            animating = true;
                        }
                    }
                } else if (row == filledRows && letter != 0) {
                    // A newly typed letter grows from 80% to full size over REVEAL_MS; the same
                    // scaleX is applied to both axes below.
                    float reveal = (nowMillis - tileRevealTimes[col]) / (float) REVEAL_MS;
                    if (reveal < 1f) {
                        scaleX = 0.8f + 0.2f * ColorUtils.easeOutBack(reveal);
                        animating = true;
                    }
                }
                canvas.save();
                // The vertical factor is kept at least 0.02, so the scale never reaches zero at
                // the middle of a flip.
                canvas.scale(scaleX, Math.max(0.02f, flipScale) * scaleX,
                        baseX + tileSize / 2f, baseY + tileSize / 2f);
                scratchRect.set(baseX, baseY, baseX + tileSize, baseY + tileSize);
                boolean activeRow = row == filledRows;
                float radius = scratchRect.width() * 0.12f;
                // Letters sit slightly above the tile centre.
                float letterNudge = Math.min(scratchRect.height() * 0.07f, dp(3.5f));
                float letterY = scratchRect.centerY() - letterNudge / 2f;
                // An empty tile is a fill plus an inset outline, with a thicker and stronger
                // outline on the active row.
                if (state == PLAIN && letter == 0) {
                    shapeDrawer.fillRoundRect(canvas, scratchRect, radius,
                            dark ? -14012094 : -1186869);
                    strokePaint.setStrokeWidth(dp(activeRow ? 1.5f : 1f));
                    strokePaint.setColor(activeRow ? (dark ? 1509949439 : 1082812986)
                            : (dark ? 654311423 : 529164858));
                    scratchRect.set(scratchRect);
                    scratchRect.inset(dp(0.75f), dp(0.75f));
                    canvas.drawRoundRect(scratchRect, radius, radius, strokePaint);
                } else {
                    // PLAIN tiles with a letter and PRESENT tiles share the unselected fill;
                    // PRESENT is marked by the circle drawn behind the letter.
                    int fill = state == CORRECT ? -15820134
                            : state == ABSENT ? -10655112
                            : unselectedFill;
                    shapeDrawer.drawRoundRect(canvas, scratchRect, radius, fill, true);
                    if (state == PRESENT) {
                        shapeDrawer.drawCircle(canvas, scratchRect.centerX(), letterY,
                                0.44f * (scratchRect.height() - letterNudge), -1082842, false);
                    }
                    if (letter != 0) {
                        tileRenderer.drawLetter(canvas, letter, scratchRect.centerX(), letterY,
                                scratchRect.width() * 0.52f, PLAIN == state
                                        ? selectedText
                                        : ABSENT == state
                                            ? -570425345
                                            : -1,
                                PLAIN == state);
                    }
                }
                canvas.restore();
            }
        }

        // keyboard.secondary and keyboard.tertiary are read as parallel arrays of key rectangles
        // and key chars.
        for (int index = 0; index < ((RectF[]) keyboard.secondary).length; index++) {
            RectF box = ((RectF[]) keyboard.secondary)[index];
            char key = ((char[]) keyboard.tertiary)[index];
            int state = PLAIN;
            if (key >= 'A' && key <= 'Z') {
                state = letterStates[key - 'A'];
            }
            // Matches the 900 ms flip duration, so keys stay undisclosed exactly while the tiles
            // reveal.
            boolean flipping = flipRow >= 0 && SystemClock.uptimeMillis() - lastSubmitTime < 900L;
            // Keys in the flipping guess fall back to the best state from the other submitted
            // rows; e.g. a letter CORRECT in the new row but only PRESENT earlier shows PRESENT
            // until the flip ends.
            if (flipping && flipRow >= 0 && guessRows[flipRow] != null
                    && guessRows[flipRow].indexOf(key) >= 0) {
                // Don't colour revealed keys for the row that is mid-flip.
                state = PLAIN;
                for (int row = 0; row < filledRows; row++) {
                    if (row == flipRow) continue;
                    for (int col = 0; col < COLS; col++) {
                        if (guessRows[row].charAt(col) == key) {
                            state = Math.max(state, rowStates[row][col]);
                        }
                    }
                }
            }
            int textColor = state == PLAIN ? selectedText : -1;
            // Keys take the tile colour of their state; the enter key has its own fill while it
            // has no state.
            int fillColor = CORRECT == state ? -15820134
                    : PRESENT == state ? -1082842
                    : ABSENT == state ? -10655112
                    : (key == '>' ? -16023681 : unselectedFill);
            float keyRadius = dp(7);
            tileRenderer.drawKey(canvas, shapeDrawer, box, keyRadius, fillColor, (char) 0, 0f, textColor);
            // Same bottom trim as the mode buttons, so key labels sit slightly above centre.
            float cap = Math.min(box.height() * 0.07f, dp(3.5f));
            if (key == '>') {
                scratchRect.set(box.left, box.top, box.right, box.bottom - cap);
                drawFittedText(canvas, text(new Object[0], R.string.g_fiveletters_enter), scratchRect, dp(12), -1);
            } else if (key == '<') {
                // Stroked backspace symbol.
                scratchRect.set(box.left, box.top, box.right, box.bottom - cap);
                // The outline is a left-pointing pentagon about 2.3h wide and 1.4h tall, with h
                // limited by both the key's height and its width.
                float h = Math.min(scratchRect.height() * 0.32f, scratchRect.width() * 0.30f);
                float cx = scratchRect.centerX();
                float cy = scratchRect.centerY();
                strokePaint.setColor(textColor);
                strokePaint.setStrokeWidth(dp(1.8f));
                strokePaint.setStrokeJoin(Paint.Join.ROUND);
                Path path = arrowPath;
                path.reset();
                path.moveTo(cx - 1.2f * h, cy);
                path.lineTo(cx - 0.5f * h, cy - 0.7f * h);
                path.lineTo(cx + 1.1f * h, cy - 0.7f * h);
                path.lineTo(cx + 1.1f * h, cy + 0.7f * h);
                path.lineTo(cx - 0.5f * h, cy + 0.7f * h);
                path.close();
                canvas.drawPath(path, strokePaint);
                // Two crossing diagonals draw an X inside the body of the arrow.
                float x0 = cx - 0.05f * h, x1 = cx + 0.55f * h, d = 0.30f * h;
                canvas.drawLine(x0, cy - d, x1, cy + d, strokePaint);
                canvas.drawLine(x0, cy + d, x1, cy - d, strokePaint);
            } else {
                float letterCenterX = box.centerX();
                float letterCenterY = box.centerY() - Math.min(box.height() * 0.07f, dp(3.5f)) / 2f;
                float keyTextSize = Math.min(dp(18), box.height() * 0.42f);
                tileRenderer.drawLetter(canvas, key, letterCenterX, letterCenterY, keyTextSize,
                        ABSENT == state ? -855638017 : textColor,
                        PLAIN == state);
                // Besides the fill, a small corner mark repeats the state in the top-right: a
                // square for CORRECT and a dot for PRESENT, each sized from 12% of the key's
                // shorter side.
                float edge = Math.min(box.width(), box.height());
                float markerSize = edge * 0.12f;
                Paint paint = fillPaint;
                paint.setColor(-419430401);
                if (state == CORRECT) {
                    canvas.drawRect(box.right - 2.6f * markerSize, box.top + 0.9f * markerSize,
                            box.right - 0.9f * markerSize, box.top + 2.6f * markerSize, paint);
                } else if (state == PRESENT) {
                    canvas.drawCircle(box.right - 1.75f * markerSize, box.top + 1.75f * markerSize,
                            markerSize * 0.9f, paint);
                }
            }
        }

        // A redraw is requested only while some animation or timed message is still running.
        if (animating) {
            postInvalidateOnAnimation();
        }
    }

    public final void layoutModeButtons(float top, float height) {
        float buttonW = Math.min(dp(150), (contentWidth - dp(8)) / 2f);
        float center = contentLeft + contentWidth / 2f;
        modeButtons[0].set(center - dp(4) - buttonW, top, center - dp(4), top + height);
        modeButtons[1].set(center + dp(4), top, center + dp(4) + buttonW, top + height);
        keyboardTop = top + height + dp(16) * scale;
        bottomY = keyboardTop + dp(24) * scale;
    }

    /**
     * scale compares the usable height with 330dp, clamped to 0.5..1; e.g. a 250dp-tall view gives
     * 234/330 ≈ 0.71.
     */
    public final void updateLayout() {
        float width = getWidth();
        float height = getHeight();
        float pad = dp(8);
        tileGap = dp(5);
        float doublePad = pad * 2f;
        float boardH = height - doublePad;
        scale = Math.max(0.5f, Math.min(1f, boardH / dp(330)));
        float modeH = dp(40) * scale;
        float headerH = dp(52) * scale + modeH;

        // Stacked layout; falls back to the side-by-side layout when the tiles would be too small.
        if (!(width > 1.15f * height)) {
            contentLeft = pad;
            contentWidth = width - doublePad;
            // Three keyboard rows, each 7.5% of the height clamped to 36..56dp.
            float keyboardH = Math.min(dp(56), Math.max(dp(36), height * 0.075f)) * 3f;
            float keyboardY = height - pad - keyboardH;
            float mainTop = pad + headerH;
            float availH = keyboardY - dp(10) - mainTop;
            float tileMax = dp(62);
            // n tiles plus n-1 gaps take n*(tile+gap) - gap, so this is the largest tile fitting
            // both the width and availH, capped at 62dp; e.g. a 344dp width gives (344+5)/5 - 5 =
            // 64.8dp, capped to 62dp.
            tileSize = Math.min(tileMax, Math.min((contentWidth + tileGap) / COLS, (tileGap + availH) / ROWS) - tileGap);
            // Below 22dp tiles the code falls through to the side-by-side layout instead.
            if (tileSize >= dp(22)) {
                gridLeft = (width - (tileGap * 4f + tileSize * 5f)) / 2f;
                gridTop = Math.max(0f, (availH - (tileGap * 5f + tileSize * 6f)) / 2f) + mainTop;
                layoutModeButtons(pad, modeH);
                float kw = Math.min(contentWidth, dp(560));
                keyboard.layout(GridMath.centerStart(contentWidth, kw, 2f, contentLeft),
                        keyboardY, kw, keyboardH, tileGap);
                return;
            }
        }

        // Side-by-side: the board is centred in the left 45% of the width and the controls use the
        // rest; tiles never go below 8dp here.
        float leftW = 0.45f * width;
        tileSize = Math.max(dp(8), Math.min(dp(62),
                Math.min((leftW - doublePad + tileGap) / COLS, (boardH + tileGap) / ROWS) - tileGap));
        gridLeft = (leftW - (tileGap * 4f + tileSize * 5f)) / 2f;
        gridTop = (height - (tileGap * 5f + tileSize * 6f)) / 2f;
        contentLeft = leftW + pad;
        contentWidth = width - contentLeft - pad;
        layoutModeButtons(pad, modeH);
        // The keyboard starts 4dp below the header and takes at most three 56dp rows of the
        // remaining height, or zero if none is left.
        float keyboardY = dp(4) + (headerH + pad);
        float keyboardH = Math.max(0f, Math.min(dp(56) * 3f, height - pad - keyboardY));
        float kw = Math.min(contentWidth, dp(560));
        keyboard.layout(GridMath.centerStart(contentWidth, kw, 2f, contentLeft),
                keyboardY, kw, keyboardH, tileGap);
    }

    /** The click of a key press. */
    public final void key(SoundEffect effect) {
        playEffect(effect);
    }

    public final void drawFittedText(Canvas canvas, String text, RectF area, float size, int color) {
        textPaint.setTextSize(size);
        float width = textPaint.measureText(text);
        float available = area.width() - dp(8);
        // Text wider than the area minus 8dp shrinks proportionally, e.g. 300px of text in 200px
        // of room is drawn at two-thirds size; width > 0 keeps an empty string from dividing by
        // zero.
        float fitted = width > available && width > 0 ? size * available / width : size;
        drawCenteredText(canvas, text, area.centerX(), area.centerY(), fitted, color);
    }

    /**
     * Two-pass scoring that handles repeated letters. Both word and answer must be five letters in
     * 'A'..'Z', since each char minus 'A' indexes a 26-slot array, and filledRows must be below
     * ROWS. Example: answer APPLE, guess PAPER: pass one marks the middle P CORRECT and counts the
     * unmatched answer letters A, P, L and E once each; pass two gives the first P, the A and the
     * E PRESENT and R ABSENT.
     */
    public final void submitGuess(String word) {
        int[] result = rowStates[filledRows];
        int[] remainingCounts = new int[26];
        for (int i = 0; i < COLS; i++) {
            if (word.charAt(i) == answer.charAt(i)) {
                result[i] = CORRECT;
            } else {
                remainingCounts[answer.charAt(i) - 'A']++;
            }
        }
        // A guess letter becomes PRESENT only while unmatched copies remain, so PPPPP against
        // APPLE gets the two CORRECT P's and three ABSENT ones.
        for (int i = 0; i < COLS; i++) {
            if (result[i] == CORRECT) continue;
            int letter = word.charAt(i) - 'A';
            if (remainingCounts[letter] > 0) {
                result[i] = PRESENT;
                remainingCounts[letter]--;
            } else {
                result[i] = ABSENT;
            }
        }
        // Merged with max so a letter CORRECT in any row or position stays CORRECT on the
        // keyboard.
        for (int i = 0; i < COLS; i++) {
            int letter = word.charAt(i) - 'A';
            letterStates[letter] = Math.max(letterStates[letter], result[i]);
        }
        // Advancing filledRows moves typing to the next row; a match wins, and otherwise filling
        // the sixth row ends the game lost.
        guessRows[filledRows++] = word;
        if (word.equals(answer)) {
            gameOver = won = true;
        } else if (filledRows == ROWS) {
            gameOver = true;
        }
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        // Only the first touch-down counts, so each tap acts once.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) return;
        // Refreshing the layout here keeps the hit rectangles valid even before the first frame is
        // drawn.
        updateLayout();
        float x = event.getX();
        float y = event.getY();
        for (int index = 0; index < modeButtons.length; index++) {
            if (modeButtons[index].contains(x, y)) {
                // Tapping the already selected mode does nothing; a different mode is saved and
                // starts a new game.
                if (index == mode) return;
                key(SoundEffect.TAP);
                mode = index;
                prefs.edit().putInt("mode", mode).apply();
                startNewGame();
                setActionLabel(0);
                return;
            }
        }
        // Keyboard input is ignored while the word list is loading and after the game is over.
        if (puzzle == null || gameOver) return;
        // Input is blocked for the 900 ms of a tile flip.
        if (flipRow >= 0 && SystemClock.uptimeMillis() - lastSubmitTime < 900L) return;
        // Half the tile gap is passed as the hit tolerance; 0 means no key was hit.
        char key = keyboard.keyAt(x, y, tileGap / 2f);
        if (key == 0) return;
        if (key == '<') {
            if (currentGuess.length() > 0) {
                currentGuess.setLength(currentGuess.length() - 1);
                key(SoundEffect.TAP);
            }
            return;
        }
        if (key == '>') {
            CanvasState game = puzzle;
            if (game == null) return;
            String word = currentGuess.toString();
            // Too-short and unknown words both show a 1.6 s message, shake the active row and
            // leave the guess unchanged so it can be edited.
            if (word.length() < COLS) {
                message = text(new Object[0], R.string.g_fiveletters_short);
                messageUntil = SystemClock.uptimeMillis() + 1600L;
                shakeStart = SystemClock.uptimeMillis();
                key(SoundEffect.WRONG);
            } else if (!((HashSet) game.words).contains(word.toLowerCase(Locale.ROOT))) {
                message = text(new Object[0], R.string.g_fiveletters_not_word);
                messageUntil = SystemClock.uptimeMillis() + 1600L;
                shakeStart = SystemClock.uptimeMillis();
                key(SoundEffect.WRONG);
            } else {
                submitGuess(word);
                currentGuess.setLength(0);
                // filledRows was just advanced, so this is the row that was submitted.
                flipRow = filledRows - 1;
                lastSubmitTime = SystemClock.uptimeMillis();
                key(SoundEffect.FLIP);
                if (gameOver) finalElapsedMillis = elapsedMillis() - startMillis;
                // Daily progress is saved after every accepted guess, but only while lock is null.
                if (mode == MODE_DAILY && lock == null) {
                    StringBuilder saved = new StringBuilder();
                    for (int row = 0; row < filledRows; row++) {
                        if (row > 0) saved.append(',');
                        saved.append(guessRows[row]);
                    }
                    long now = System.currentTimeMillis();
                    // Adds the default time zone's current offset so the day number changes at
                    // local midnight; e.g. with a +2 h offset the day ticks over at 22:00 UTC.
                    long localDay = (now + TimeZone.getDefault().getOffset(now)) / 86_400_000L;
                    prefs.edit().putLong("day", localDay).putString("rows", saved.toString()).apply();
                }
                if (gameOver) {
                    if (mode == MODE_DAILY && lock == null) showAnswer = true;
                    int generation = this.generation;
                    // The task waits for the 900 ms flip plus 680 ms on a win, which ends exactly
                    // when the last tile's bounce does (900+4*80+360 = 1580), or 200 ms on a loss.
                    postDelayed(new WordLoadTask(this, generation, (byte) 1),
                            (won ? 680L : 200L) + 900L);
                    if (won) postDelayed(new BitmapLoadTask(this, generation, flipRow, (byte) 3), 900L);
                }
            }
            return;
        }
        // At most five letters are kept; each typed letter records its time so its tile pops in.
        if (currentGuess.length() < COLS) {
            int col = currentGuess.length();
            tileRevealTimes[col] = SystemClock.uptimeMillis();
            currentGuess.append(key);
            key(SoundEffect.TAP);
        }
    }

    @Override
    public final GameState saveState() {
        long elapsed = gameOver ? finalElapsedMillis : (puzzle != null ? elapsedMillis() - startMillis : 0L);
        return new GameState(won, elapsed, filledRows, filledRows);
    }
}
