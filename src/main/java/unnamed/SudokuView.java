/*
 * Runs a 9x9 Sudoku game on a custom view. startNewGame resets state and hands a Random, the
 * level's removal count and a fresh generation token to a background thread. drawGame shows a
 * placeholder until generated becomes true, then draws tints, grid, digits and pencil marks. Taps
 * arrive as ACTION_UP events in handleTouch, which selects a cell or routes a pad press to
 * placeDigit; placeDigit then runs findCompletions and checkWin. Every board is a flat 81-int
 * array indexed row*9 + column, shared by drawing, touch handling and the static generator
 * helpers. The layout methods write into the shared tmpRect, so drawing and hit-testing use the
 * same geometry.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

/**
 * Classic 9x9 Sudoku. The puzzle is generated off the UI thread. Tap a cell and use the on-screen
 * pad to fill it in. Wrong digits are shown in red, and completed rows, columns and blocks flash.
 */
public final class SudokuView extends BaseGameView {

    /**
     * Per-level count handed to the generator thread as toRemove, indexed by level 0..2; its
     * length must match levelLabelIds and the modulo-3 level cycle in handleTouch.
     */
    public static final int[] cellsToRemovePerLevel = {40, 32, 26};
    /**
     * Label resource for each level, indexed in parallel with cellsToRemovePerLevel; drawControls
     * shows it on the third button.
     */
    public static final int[] levelLabelIds = {
            R.string.game_easy, R.string.game_medium, R.string.game_hard};
    // Index 1..9 -> label (index 0 unused so a cell value reads as its own digit).
    public static final String[] digitLabels = {"", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
    /**
     * Two-colour background gradients, filled once in the static block; drawGame uses entries [0]
     * and [1].
     */
    public static final int[] lightPalette;
    public static final int[] darkPalette;

    /**
     * Private "game_sudoku" preferences, holding the chosen difficulty under the key "level".
     */
    public final SharedPreferences preferences;
    /**
     * Difficulty index, which must stay in 0..2 because it indexes both per-level arrays.
     */
    public int level;

    /**
     * Full answer grid; correctness, completion and win checks all compare values against it.
     */
    public final int[] solution = new int[81];
    /**
     * A non-zero entry marks a starting cell; placeDigit refuses to change it, and drawGame
     * colours it with the primary text colour.
     */
    public final int[] givens = new int[81];    // fixed starting cells (read-only)
    /**
     * 0 means empty; 1..9 index digitLabels directly.
     */
    public final int[] values = new int[81];    // current entries
    /**
     * Bit d (1..9) set means digit d is pencilled in; notes are drawn only while the cell's value
     * is 0, and a real placement clears the mask.
     */
    public final int[] noteMasks = new int[81]; // pencil-mark candidates (bit d = digit d)

    /**
     * Stays false while a puzzle is built; drawGame then shows the placeholder and handleTouch
     * ignores taps.
     */
    public boolean generated;
    /**
     * -1 means no selection, which makes placeDigit a no-op and turns off all selection tints.
     */
    public int selectedIndex = -1;
    public boolean solved;
    public boolean notesMode;
    /**
     * Base for elapsed time measured with now(); solvedTimeMillis freezes that elapsed value once
     * the puzzle is won.
     */
    public long startTimeMillis;
    public long solvedTimeMillis;
    public int moveCount;
    /**
     * Bumped by each startNewGame; the token captured for a thread differs from the current value
     * once a later call has run.
     */
    public int generationId;

    /**
     * Cell of the most recent digit or erase; it anchors the pop-in animation and the centre of
     * the completion ripple.
     */
    public int lastPlacedIndex = -1;
    public long placeTimeMillis;
    public long highlightStartMillis;
    /**
     * Cells of the row, column and block that the last correct placement completed; only these
     * receive the ripple wash.
     */
    public final boolean[] highlightMask = new boolean[81];
    // Reused Paint for strokes and grid lines.
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    static {
        // Both palettes come from the same category and differ only in the dark flag.
        PuzzleKind category = PuzzleKind.PUZZLE;
        lightPalette = ColorUtils.backgroundGradient(category, false);
        darkPalette = ColorUtils.backgroundGradient(category, true);
    }

    public SudokuView(GameActivity activity) {
        super(activity);
        preferences = activity.getSharedPreferences("game_sudoku", Context.MODE_PRIVATE);
        // With no saved value, the game starts at level 0, the first entry in the level arrays.
        level = preferences.getInt("level", 0);
        // An optional config may override the saved level.
        ConfigSource2 cfg = configSource;
        // The resolved level indexes the per-level arrays, so it has to come back in 0..2.
        if (cfg != null) level = cfg.resolveLevel(level, new String[]{"easy", "medium", "hard"});
    }

    @Override
    public final boolean isInteractive() {
        return true;
    }

    @Override
    public final void startNewGame() {
        // Clearing generated first makes drawing and touch handling ignore the old arrays while
        // the new puzzle is built.
        generated = false;
        solved = false;
        selectedIndex = -1;
        lastPlacedIndex = -1;
        highlightStartMillis = 0;
        notesMode = false;
        // Pre-increment, so the captured token equals the new generationId.
        final int generationToken = ++generationId;
        // Read on the UI thread before the thread starts, so changing the level afterwards does
        // not affect this puzzle.
        final int toRemove = cellsToRemovePerLevel[level];
        moveCount = 0;
        solvedTimeMillis = 0;
        Random random = newRandom(0);
        // Generation runs on its own thread named "sudoku"; until generated becomes true, drawGame
        // keeps showing the placeholder.
        new Thread(new CountUpRunnable(this, random, toRemove, generationToken, (byte) 21), "sudoku").start();
    }

    @Override
    public final void drawGame(Canvas canvas) {
        final int width = getWidth(), height = getHeight();
        final boolean dark = isDarkMode();
        final int[] gradient = dark ? darkPalette : lightPalette;
        // The glow is centred at 20% and 15% of the view with a radius of half the longer side; on
        // a 1080x1920 view that gives (216, 288) and a radius of 960.
        drawer.drawBackground(canvas, width, height, gradient[0], gradient[1]);
        drawer.drawGlow(width * 0.2f, height * 0.15f, Math.max(width, height) * 0.5f,
                dark ? 0.35f : 0.6f, dark ? -14401414 : 0xFFCFE0FF, canvas);

        final float size = boardSize();
        // One ninth of the board; a 900px board gives 100px cells.
        final float cell = size / 9;
        final float left = boardLeft();
        final float top = boardTop();
        final long now = SystemClock.uptimeMillis();
        final int accent = colorOf(R.color.tg_accent);
        final int cellFill = dark ? -14275784 : Color.WHITE;

        // Board drop shadow + cell field.
        tmpRect.set(left - dp(4), top - dp(4), left + size + dp(4), top + size + dp(4));
        drawer.fillRoundRect(canvas, tmpRect, dp(12), dark ? -12959406 : -2498062, true);
        tmpRect.set(left, top, left + size, top + size);
        canvasPaint.setShader(null);
        canvasPaint.setColor(cellFill);
        canvas.drawRoundRect(tmpRect, dp(6), dp(6), canvasPaint);

        // Checkerboard tint over alternate 3x3 blocks; the thick separators below do the actual
        // sectioning.
        canvasPaint.setColor(dark ? 268435455 : 170879999);
        // Blocks 0, 2, 4, 6 and 8 are the four corners and the centre; block % 3 is the block
        // column and block / 3 the block row, so block 4 maps to (1, 1).
        for (int block = 0; block < 9; block += 2) {
            float blockLeft = LayoutFactory.gridOffset(block % 3, cell, 3f, left);
            float blockTop = LayoutFactory.gridOffset(block / 3, cell, 3f, top);
            canvas.drawRect(blockLeft, blockTop, blockLeft + cell * 3, blockTop + cell * 3, canvasPaint);
        }

        // Draws only the placeholder, grid and pad, then returns, so no stale digits or highlights
        // appear while generating.
        if (!generated) {
            drawLabel(canvas, formatString(new Object[0], R.string.game_making), left + size / 2,
                    top + size / 2, dp(18), colorOf(R.color.tg_text_secondary));
            drawGrid(canvas, left, top, size, cell, dark);
            drawControls(canvas, dark, accent);
            return;
        }

        // Tint the selected cell's row, column and block, and the cells holding the selected value.
        int selectedValue = selectedIndex >= 0 ? values[selectedIndex] : 0;
        boolean celebrating = highlightStartMillis > 0;
        // flash is the elapsed fraction of the 700 ms celebration; infinity when not celebrating,
        // so every flash < 1 test fails.
        float flash = celebrating ? (now - highlightStartMillis) / 700f : Float.POSITIVE_INFINITY;
        for (int i = 0; i < 81; i++) {
            int column = i % 9, row = i / 9;
            float cellLeft = left + column * cell, cellTop = top + row * cell;
            // For the block test, i / 27 compares bands of three rows (27 cells each) and column /
            // 3 compares stacks; for selectedIndex 40 (row 4, column 4) the matching block is band
            // 1, stack 1.
            if (selectedIndex >= 0 && (i == selectedIndex || row == selectedIndex / 9
                    || column == selectedIndex % 9
                    || (i / 27 == selectedIndex / 27 && column / 3 == (selectedIndex % 9) / 3))) {
                // The selected cell gets no peer tint here because it receives its own accent wash
                // further down.
                canvasPaint.setColor(i == selectedIndex ? Color.TRANSPARENT
                        : (dark ? 576425215 : 373128191));
                canvas.drawRect(cellLeft, cellTop, cellLeft + cell, cellTop + cell, canvasPaint);
            } else if (selectedValue != 0 && values[i] == selectedValue) {
                canvasPaint.setColor(dark ? 1079741695 : 775781375);
                canvas.drawRect(cellLeft, cellTop, cellLeft + cell, cellTop + cell, canvasPaint);
            }
            // Celebration wash rippling out from the last placed cell.
            if (celebrating && flash < 1 && highlightMask[i]) {
                // Chebyshev distance, in cells, from the last placed cell, so the ripple spreads
                // in square rings.
                float distance = Math.max(Math.abs(column - lastPlacedIndex % 9),
                        Math.abs(row - lastPlacedIndex / 9));
                // The front reaches distance d when flash = d/14.4; for d = 4 at flash 0.5, wave =
                // 0.8 − 0.444 = 0.356. Even at d = 8, wave peaks at 0.711 before flash reaches 1,
                // so every marked cell gets some wash.
                float wave = flash * 1.6f - distance / 9f;
                if (wave > 0 && wave < 1) {
                    int highlight = dark ? -7360257 : -6439425;
                    // Alpha follows sin(wave·π)·0.85, rising from 0 to 0.85 at wave 0.5 and
                    // falling back to 0.
                    canvasPaint.setColor(ColorUtils.applyAlpha((float) Math.sin(wave * Math.PI) * 0.85f, highlight));
                    canvas.drawRect(cellLeft, cellTop, cellLeft + cell, cellTop + cell, canvasPaint);
                }
            }
        }

        // Keeps frames coming while the ripple runs; the pop-in below can also set this flag.
        boolean animating = celebrating && flash < 1;
        if (selectedIndex >= 0) {
            float cellLeft = left + (selectedIndex % 9) * cell;
            float cellTop = top + (selectedIndex / 9) * cell;

            // Soft accent wash + thick outline on the selected cell.
            tmpRect.set(cellLeft + dp(1.5f), cellTop + dp(1.5f),
                    cellLeft + cell - dp(1.5f), cellTop + cell - dp(1.5f));
            canvasPaint.setColor(ColorUtils.applyAlpha(dark ? 0.38f : 0.26f, accent));
            canvas.drawRoundRect(tmpRect, dp(5), dp(5), canvasPaint);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(dp(2));
            strokePaint.setColor(accent);
            canvas.drawRoundRect(tmpRect, dp(5), dp(5), strokePaint);
            // Leaves the shared paint in FILL, the same state drawGrid leaves it in.
            strokePaint.setStyle(Paint.Style.FILL);
        }
        // The grid goes after the tints and before the digits, so lines sit over the washes and
        // under the text.
        drawGrid(canvas, left, top, size, cell, dark);

        Paint paint = drawer.fillPaint;
        paint.setStyle(Paint.Style.FILL);
        int primary = colorOf(R.color.tg_text_primary);
        int secondary = colorOf(R.color.tg_text_secondary);
        for (int i = 0; i < 81; i++) {
            float cellLeft = left + (i % 9) * cell, cellTop = top + (i / 9) * cell;
            if (values[i] != 0) {
                boolean given = givens[i] != 0;
                boolean correct = values[i] == solution[i];
                // Givens use the primary colour, correct entries the accent, and entries that
                // differ from the solution red.
                int color = given ? primary : correct ? accent : 0xFFE5484D;
                // Pop-in scale for the most recent entry.
                float scale = 1;
                if (i == lastPlacedIndex) {
                    // A 220 ms pop-in; easeOutBack maps progress 0..1 to the size multiplier.
                    float progress = (now - placeTimeMillis) / 220f;
                    if (progress < 1) {
                        scale = ColorUtils.easeOutBack(progress);
                        animating = true;
                    }
                }
                // Givens use the shared fill paint, entries the text paint.
                Paint digitPaint = given ? paint : textPaint;
                digitPaint.setTextSize(cell * (given ? 0.58f : 0.6f) * scale);
                digitPaint.setColor(color);
                canvas.drawText(digitLabels[values[i]], cellLeft + cell / 2,
                        LayoutFactory.baselineFor(digitPaint.descent(), 2f, cellTop + cell / 2, digitPaint), digitPaint);
            } else if (noteMasks[i] != 0) {
                textPaint.setTextSize(cell * 0.24f);
                textPaint.setColor(secondary);
                for (int digit = 1; digit <= 9; digit++) {
                    if ((noteMasks[i] & (1 << digit)) == 0) continue;
                    // Digit d sits in a mini 3x3 layout at column (d−1)%3 and row (d−1)/3; for d =
                    // 5 the offset is 1.5·cell/3 = cell/2, the cell centre.
                    float noteX = cellLeft + ((digit - 1) % 3 + 0.5f) * cell / 3;
                    float noteY = cellTop + ((digit - 1) / 3 + 0.5f) * cell / 3;
                    canvas.drawText(digitLabels[digit], noteX,
                            LayoutFactory.baselineFor(textPaint.descent(), 2f,
                                    noteY, textPaint), textPaint);
                }
            }
        }

        drawControls(canvas, dark, accent);
        // Requests another frame only while the ripple or the pop-in is still running.
        if (animating) postInvalidateOnAnimation();
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        // Reacts only when the finger lifts, and only once a puzzle exists.
        if (event.getActionMasked() != MotionEvent.ACTION_UP || !generated) return;
        float touchX = event.getX(), touchY = event.getY();
        float size = boardSize(), cell = size / 9;

        // The half-open bounds keep column and row in 0..8; with 100px cells, touchX − left = 450
        // gives column 4.
        if (touchX >= boardLeft() && touchX < boardLeft() + size
                && touchY >= boardTop() && touchY < boardTop() + size) {
            int column = (int) ((touchX - boardLeft()) / cell);
            int row = (int) ((touchY - boardTop()) / cell);
            // Givens can be selected too; placeDigit is what refuses to change them.
            selectedIndex = row * 9 + column;
            playSound(SoundEffect.TAP);
            return;
        }

        // Digits are 1..9, so 0 means no digit was hit; -1 means no button was hit.
        int digitHit = 0, buttonHit = -1;
        for (int digit = 1; digit <= 9 && digitHit == 0; digit++) {
            layoutDigitCell(digit);
            // A negative inset grows the tile by 3dp per side, horizontally always and vertically
            // only in landscape; the loop stops at the first hit.
            tmpRect.inset(-dp(3), isLandscape() ? -dp(3) : 0);
            if (tmpRect.contains(touchX, touchY)) digitHit = digit;
        }
        // Buttons are tested only when no digit tile was hit.
        for (int button = 0; button < 3 && buttonHit < 0 && digitHit == 0; button++) {
            layoutControlButton(button);
            tmpRect.inset(-(isLandscape() ? dp(3) : dp(6)), 0);
            if (tmpRect.contains(touchX, touchY)) buttonHit = button;
        }
        if (digitHit > 0) placeDigit(digitHit);
        else if (buttonHit >= 0) {
            // Erase is a placement of 0.
            if (buttonHit == 0) placeDigit(0);
            else if (buttonHit == 1) {
                notesMode = !notesMode;
                playSound(SoundEffect.TAP);
            } else {
                playSound(SoundEffect.TAP);
                // While isPlaying() is true the button only plays a tap. Otherwise the next level
                // is saved before the new game starts, so the choice survives a restart.
                if (!isPlaying()) {
                    level = (level + 1) % 3;
                    preferences.edit().putInt("level", level).apply();
                    startNewGame();
                    updateTimer(0);
                }
            }
        }
    }

    /**
     * Writes digit 1..9, or 0 to erase, into the selected cell. In notes mode it toggles a pencil
     * mark instead.
     */
    public final void placeDigit(int digit) {
        // Does nothing with no selection, on a given, or after the win.
        if (selectedIndex < 0 || givens[selectedIndex] != 0 || solved) return;
        // Only digits toggle notes; an erase in notes mode falls through and clears both the value
        // and the notes.
        if (notesMode && digit > 0) {
            noteMasks[selectedIndex] ^= (1 << digit);
            values[selectedIndex] = 0;
            playSound(SoundEffect.TAP);
            return;
        }
        // An erase also counts as a move and restarts the pop-in timer.
        values[selectedIndex] = digit;
        noteMasks[selectedIndex] = 0;
        moveCount++;
        playSound(SoundEffect.PLACE);
        lastPlacedIndex = selectedIndex;
        placeTimeMillis = SystemClock.uptimeMillis();
        // A wrong digit triggers a 4dp shake lasting 0.2; a correct digit checks for completions;
        // an erase does neither.
        if (digit > 0 && digit != solution[selectedIndex]) {
            shake.amplitude = dp(4);
            shake.duration = 0.2f;
        } else if (digit > 0) {
            findCompletions();
        }
        // Whole seconds since the start, used for both the timer display and the win result.
        int elapsed = (int) ((now() - startTimeMillis) / 1000);
        updateTimer(elapsed);
        // Runs after every non-note placement, including erases and wrong digits; checkWin returns
        // at the first mismatch.
        checkWin(elapsed);
    }

    /**
     * Mark the row, column and 3x3 block of the last placement that are now fully correct, and
     * fire a burst from that cell.
     */
    private void findCompletions() {
        // rowStart and columnStart are the row and column indices of the selected cell, not array
        // offsets.
        int index = selectedIndex, rowStart = index / 9, columnStart = index % 9;
        boolean[] highlight = highlightMask;
        // Cleared on each correct placement, so only the newest completions ripple.
        Arrays.fill(highlight, false);
        boolean completedRow = true, completedColumn = true, completedBlock = true;
        for (int j = 0; j < 9; j++) {
            completedRow &= values[rowStart * 9 + j] == solution[rowStart * 9 + j];
            completedColumn &= values[j * 9 + columnStart] == solution[j * 9 + columnStart];
            // Block cell j lies at row band start + j/3 and column stack start + j%3; for index 40
            // and j = 5 that is row 4, column 5, index 41.
            completedBlock &= values[(rowStart / 3 * 3 + j / 3) * 9 + columnStart / 3 * 3 + j % 3]
                    == solution[(rowStart / 3 * 3 + j / 3) * 9 + columnStart / 3 * 3 + j % 3];
        }
        for (int j = 0; j < 9; j++) {
            if (completedRow) highlight[rowStart * 9 + j] = true;
            if (completedColumn) highlight[j * 9 + columnStart] = true;
            if (completedBlock) highlight[(rowStart / 3 * 3 + j / 3) * 9 + columnStart / 3 * 3 + j % 3] = true;
        }
        // The ripple start is tied to placeTimeMillis, so it begins in step with the pop-in.
        if (completedRow || completedColumn || completedBlock) {
            highlightStartMillis = placeTimeMillis;
            float cell = boardSize() / 9;
            float burstX = GridMath.cellCenter(columnStart, 0.5f, cell, boardLeft());
            float burstY = GridMath.cellCenter(rowStart, 0.5f, cell, boardTop());
            // The burst starts at the centre of the placed cell.
            particles.emit(burstX, burstY, 170, -11702, 14);
        }
    }

    private void checkWin(int elapsed) {
        // The win requires every cell to equal the solution.
        for (int i = 0; i < 81; i++) if (values[i] != solution[i]) return;
        solved = true;
        // Freezes the elapsed time that getGameState reports from now on.
        solvedTimeMillis = now() - startTimeMillis;
        float size = boardSize();
        // Confetti bursts spread over a 3x3 pattern.
        int[] burstColors = {-11702, -10759558, -10777345, -36939};
        // Nine bursts, one per block position, with colours cycling through the four entries.
        for (int block = 0; block < 9; block++) {
            float burstX = LayoutFactory.interpolate(block % 3, 0.33f, 0.17f, size, boardLeft());
            float burstY = LayoutFactory.interpolate(block / 3, 0.33f, 0.17f, size, boardTop());
            particles.emit(burstX, burstY, 220, burstColors[block % 4], 12);
        }
        showResult(elapsed, formatString(new Object[0], R.string.game_won),
                formatString(new Object[]{elapsed}, R.string.game_seconds), SoundEffect.WIN);
    }

    /** Grid lines: thin lines between cells, thick lines between blocks, and the outer border. */
    public final void drawGrid(Canvas canvas, float left, float top, float size, float cell, boolean dark) {
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // Thin lines at 1, 2, 4, 5, 7 and 8; multiples of 3 get thick lines later, drawn on top.
        for (int line = 1; line < 9; line++) {
            if (line % 3 == 0) continue;
            strokePaint.setStrokeWidth(dp(1));
            strokePaint.setColor(dark ? 822083583 : 606089296);
            float offset = line * cell;
            // Thin lines stop 2dp short of the border, thick ones 1dp short.
            canvas.drawLine(left + offset, top + dp(2), left + offset, top + size - dp(2), strokePaint);
            canvas.drawLine(left + dp(2), top + offset, left + size - dp(2), top + offset, strokePaint);
        }
        strokePaint.setStrokeWidth(dp(2.2f));
        strokePaint.setColor(dark ? -8615768 : -11904384);
        for (int line = 3; line < 9; line += 3) {
            float offset = line * cell;
            canvas.drawLine(left + offset, top + dp(1), left + offset, top + size - dp(1), strokePaint);
            canvas.drawLine(left + dp(1), top + offset, left + size - dp(1), top + offset, strokePaint);
        }
        // The border reuses the thick width and colour set above.
        strokePaint.setStyle(Paint.Style.STROKE);
        tmpRect.set(left, top, left + size, top + size);
        canvas.drawRoundRect(tmpRect, dp(6), dp(6), strokePaint);
        strokePaint.setStyle(Paint.Style.FILL);
    }

    /** Digit pad and the erase, notes and difficulty buttons. Digits placed all nine times are dimmed. */
    public final void drawControls(Canvas canvas, boolean dark, int accent) {
        // Pad text grows with scale() only in landscape.
        float scale = isLandscape() ? scale() : 1;
        int tileColor = dark ? -13880766 : -1;
        int doneColor = dark ? -11906456 : -4669232;
        for (int digit = 1; digit <= 9; digit++) {
            layoutDigitCell(digit);
            drawer.fillRoundRect(canvas, tmpRect, dp(12), tileColor, true);
            // Only correct placements of the digit count; at 9 it is finished and shown dimmed.
            // Before generation the count stays 0.
            int placed = 0;
            if (generated) {
                for (int i = 0; i < 81; i++) {
                    if (values[i] == digit && values[i] == solution[i]) placed++;
                }
            }
            Paint paint = drawer.fillPaint;
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dp(24) * scale);
            paint.setColor(placed == 9 ? doneColor : accent);
            canvas.drawText(digitLabels[digit], tmpRect.centerX(),
                    LayoutFactory.baselineFor(paint.descent(), 2f, tmpRect.centerY() - dp(1.5f), paint), paint);
        }
        String[] labels = new String[3];
        labels[0] = formatString(new Object[0], R.string.game_erase);
        labels[1] = formatString(new Object[0], notesMode ? R.string.game_notes_on : R.string.game_notes_off);
        labels[2] = formatString(new Object[0], levelLabelIds[level]);
        for (int button = 0; button < 3; button++) {
            layoutControlButton(button);
            // The notes button is filled with the accent colour while notes mode is on.
            boolean active = button == 1 && notesMode;
            drawer.fillRoundRect(canvas, tmpRect, dp(24) * scale, active ? accent : tileColor, true);
            drawLabel(canvas, labels[button], tmpRect.centerX(), tmpRect.centerY() - dp(1.5f), dp(15) * scale,
                    colorOf(active ? R.color.tg_on_accent : R.color.tg_text_primary));
        }
    }

    /** Digit tiles: a 3x3 pad beside the board when landscape, else one row of nine below it. */
    public final void layoutDigitCell(int digit) {
        if (isLandscape()) {
            // The landscape pad starts 16dp right of the board; each column is a third of
            // padWidth, each row cellSize tall, with 3dp margins.
            float left = boardLeft() + boardSize() + dp(16);
            float width = padWidth();
            float cell = width / 3;
            float cellSide = cellSize();
            float top = gridTop();
            int column = (digit - 1) % 3, row = (digit - 1) / 3;
            tmpRect.set(left + column * cell + dp(3), top + row * cellSide + dp(3),
                    left + (column + 1) * cell - dp(3), top + row * cellSide + cellSide - dp(3));
            return;
        }
        float top = boardTop() + boardSize() + dp(16);
        // In portrait the view width splits into nine slots (1080px gives 120px each), and tiles
        // are 52dp tall, starting 16dp below the board.
        float cell = getWidth() / 9f;
        tmpRect.set((digit - 1) * cell + dp(3), top, digit * cell - dp(3), top + dp(52));
    }

    /** Control tiles: erase, notes and difficulty. */
    public final void layoutControlButton(int button) {
        if (isLandscape()) {
            float left = boardLeft() + boardSize() + dp(16);
            float width = padWidth();
            float cell = width / 3;
            // Landscape buttons start 8dp below the three digit rows.
            float top = gridTop() + cellSize() * 3 + dp(8);
            tmpRect.set(left + button * cell + dp(3), top,
                    left + (button + 1) * cell - dp(3), top + dp(48) * scale());
            return;
        }
        float top = boardTop() + boardSize() + dp(16);
        float cell = getWidth() / 3f;
        // Portrait buttons start 60dp below the digit row's top (52dp tile plus 8dp gap), are 48dp
        // tall and split the view width in three.
        tmpRect.set(button * cell + dp(6), top + dp(60), (button + 1) * cell - dp(6), top + dp(108));
    }

    public final float boardSize() {
        if (isLandscape()) {
            // The board fits the height minus 16dp and the width minus the pad and 40dp, but never
            // drops below 90dp.
            return Math.max(dp(90), Math.min(getHeight() - dp(16), getWidth() - padWidth() - dp(40)));
        }
        // In portrait this leaves room below the board for the digit row and buttons (16dp +
        // 108dp) plus the 8dp top margin.
        return Math.min(getWidth() - dp(16), getHeight() - dp(150));
    }

    public final float boardLeft() {
        if (isLandscape()) {
            // Centres board, gap and pad together horizontally, keeping at least 8dp from the left
            // edge.
            return Math.max(dp(8), (getWidth() - boardSize() - dp(16) - padWidth()) / 2f);
        }
        return (getWidth() - boardSize()) / 2f;
    }

    public final float boardTop() {
        if (isLandscape()) {
            return (getHeight() - boardSize()) / 2f;
        }
        return dp(8);
    }

    public final boolean isLandscape() {
        return getWidth() > getHeight();
    }

    /** Height of one digit tile in the landscape pad. */
    public final float cellSize() {
        float scale = scale();
        float cellScaled = dp(56) * scale, cellMinimum = dp(36);
        // Sizes three rows, an 8dp gap and the button row to fit the board height (at least
        // 200dp); the result is clamped between 36dp and 56dp·scale.
        float cellByWidth = (Math.max(boardSize(), dp(200)) - dp(8) - dp(48) * scale) / 3;
        return Math.max(cellMinimum, Math.min(cellScaled, cellByWidth));
    }

    /** Top of the landscape pad, centred against the board. */
    public final float gridTop() {
        float groupHeight = cellSize() * 3 + dp(8) + dp(48) * scale();
        // Centres the pad group vertically against the board, never above the view's top.
        return Math.max(0, (boardSize() - groupHeight) / 2 + boardTop());
    }

    /** Width of the right-hand control pad when landscape, grown with the height scale. */
    public final float padWidth() {
        float base = (float) dp(300);
        float byTablet = base * scale();
        float byScreen = (float) getWidth() * 0.4f;
        // The pad is 300dp times scale, capped at 40% of the width; with 300dp = 900px and scale
        // 1.2 that is 1080, so a 2400px width caps it at 960.
        return Math.min(byTablet, byScreen);
    }

    public final float scale() {
        // Height divided by 560dp, clamped to 1..1.3; a 700dp-tall view gives 1.25.
        return Math.max(1f, Math.min(1.3f, getHeight() / (float) dp(560)));
    }

    @Override
    public final GameState getGameState() {
        // Frozen once solved, live while playing, and 0 before generation finishes.
        long elapsedMilliseconds = solved ? solvedTimeMillis : generated ? now() - startTimeMillis : 0;
        return new GameState(solved, elapsedMilliseconds, moveCount, elapsedMilliseconds / 1000);
    }

    // Generation
    /** Count solutions from {@code position}, stopping once two have been found. */
    public static int countSolutions(int position, int found, int[] board) {
        while (position < 81 && board[position] != 0) position++;
        if (position == 81) return found + 1;
        for (int digit = 1; digit <= 9 && found < 2; digit++) {
            if (isValidPlacement(position, digit, board)) {
                board[position] = digit;
                found = countSolutions(position + 1, found, board);
            }
        }
        // Clears the one empty cell this call filled, so the board is back in its input state when
        // the call returns.
        board[position] = 0;
        return found;
    }

    /**
     * Randomised backtracking fill: tries digits in shuffled order and returns true with every
     * cell from position onward filled, or false after clearing the cell it was filling.
     */
    public static boolean fillBoard(int[] board, int position, Random random) {
        if (position == 81) return true;
        ArrayList<Integer> candidates = new ArrayList<>();
        // The loop body is empty; digit changes only through addIndex's return value, and the
        // shuffle below orders whatever ends up in candidates.
        for (int digit = 1; digit <= 9; digit = LayoutFactory.addIndex(digit, digit, 1, candidates)) {}
        Collections.shuffle(candidates, random);
        for (int digit : candidates) {
            if (isValidPlacement(position, digit, board)) {
                board[position] = digit;
                if (fillBoard(board, position + 1, random)) return true;
            }
        }
        // Clears the cell before backtracking, so the caller's isValidPlacement checks don't see a
        // dead-end digit.
        board[position] = 0;
        return false;
    }

    /** True if {@code value} at {@code position} doesn't conflict in its row, column or block. */
    public static boolean isValidPlacement(int position, int value, int[] board) {
        int row = position / 9, column = position % 9;
        for (int i = 0; i < 9; i++) {
            if (board[row * 9 + i] == value || board[i * 9 + column] == value) return false;
        }
        // Top-left corner of the block; position 50 (row 5, column 5) gives block origin (3, 3).
        int blockRow = row / 3 * 3, blockColumn = column / 3 * 3;
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                if (board[(blockRow + r) * 9 + blockColumn + c] == value) return false;
            }
        }
        return true;
    }
}
