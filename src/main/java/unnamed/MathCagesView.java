/*
 * Runs a timed puzzle on a 4×4, 5×5 or 6×6 grid in which each row and column must hold every digit
 * once and every cage must meet its clue. newGame clears the play state, bumps the generation
 * counter and starts a background thread with the size, that generation and a Random. drawGame
 * stops after the background and board frame until playing is true and puzzle is non-null; after
 * that it reads the values, the note masks and the per-cell and per-cage timestamp arrays. Taps
 * select a cell and then feed digit buttons into applyNumber, which updates notes or values,
 * starts the fill and cage animations, and checks for a win through hasDuplicate and regionState.
 * countSolutions is a capped backtracking counter of valid fillings for a given cage layout.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Math cages puzzle: a latin square where every cage of cells must satisfy
 * its operation-target clue.
 */
public final class MathCagesView extends BaseGameView {

    /**
     * Indexed by level; handleTouch cycles level with modulo 3, which keeps the index within these
     * three sizes.
     */
    public static final int[] gridSizes = {4, 5, 6};
    public static final int[] levelNameIds = {R.string.game_easy, R.string.game_medium, R.string.game_hard};
    /**
     * Indexed by the cage code; regionState checks codes 0 and 4 as a sum, 1 as a difference, 2 as
     * a product and any other code as a quotient, and code 4 shows only the target.
     */
    public static final String[] operatorSymbols = {"+", "\u2212", "\u00d7", "\u00f7", ""};

    public final SharedPreferences prefs;
    public int level;
    public int gridSize;
    public CagePuzzle puzzle;
    /**
     * Row-major grid of entered digits, with index row * gridSize + col; 0 marks an empty cell.
     */
    public int[] values = new int[0];
    /**
     * Bit d set means digit d is noted for that cell; bit 0 is never set, so a 6×6 grid uses bits
     * 1 to 6.
     */
    public int[] candidateMasks = new int[0];
    /**
     * A value of -1 means no cell is selected, and applyNumber ignores digit and erase input in
     * that state.
     */
    public int selectedCell = -1;
    public boolean playing, solved, notesMode;
    public long startTime, elapsedMillis;
    public int moveCount, searchSteps;
    public final BoardLayout boardLayout = new BoardLayout();
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF cellRect = new RectF();
    /**
     * Marked volatile because it is handed to work on other threads; newGame increments it and
     * applyNumber passes its current value to the delayed win task.
     */
    public volatile int generation;
    public final DispatchTask3 tickTask = new DispatchTask3(this, (byte) 10);
    /**
     * Palette index for each cage, rebuilt by drawGame whenever its length no longer matches the
     * cage count.
     */
    public int[] regionColors = new int[0];
    /**
     * Uptime in ms at which each cell got a digit; 0 suppresses the pop-in animation.
     */
    public long[] cellFillTimes = new long[0];
    public long[] regionCompleteTimes = new long[0];
    /**
     * Set 220 ms after the winning move, so the wave starts once the last digit's 220 ms pop has
     * finished.
     */
    public long winAnimStart;

    public static final int[] lightCellColors = {
            0xFFFFE6E6, 0xFFE3EEFF, 0xFFE4F6E4, 0xFFFFF1D4, 0xFFEEE4FF, 0xFFDDF4F4};
    public static final int[] darkCellColors = {
            0xFF3A2A33, 0xFF243248, 0xFF243A2D, 0xFF3A3424, 0xFF312A4A, 0xFF1F393C};

    public MathCagesView(GameActivity ctx) {
        super(ctx);
        prefs = ctx.getSharedPreferences("game_mathcages", Context.MODE_PRIVATE);
        // Reads the saved difficulty; a non-null lock may then replace it through pick.
        level = PrefsUtil.getInt(prefs, "level", 0, 2, 0);
        ConfigSource2 pl = lock;
        if (pl != null) level = pl.pick(level, new String[]{"4", "5", "6"});
        // Left alignment is needed because cage labels are positioned from their left edge and
        // their width is measured for the backing pill.
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }

    @Override
    public final boolean isTimed() {
        return true;
    }

    @Override
    public final void newGame() {
        playing = false;
        solved = false;
        moveCount = 0;
        elapsedMillis = 0;
        notesMode = false;
        selectedCell = -1;
        // The tick is stopped because playing is now false until the new puzzle is in place.
        removeCallbacks(tickTask);
        // Each call gets a fresh generation number, which is passed to the worker thread along
        // with the size and the Random.
        final int gen = ++generation;
        final int size = gridSizes[level];
        final Random rng = newRandom(0);
        new Thread(new CountUpRunnable(this, size,gen, rng, (byte)12), "mathcages").start();
    }

    // Fills a list while counting up to n, then shuffles it.
    public static ArrayList shuffledRange(int n, Random rng) {
        ArrayList nums = new ArrayList<>();
        for (int i = 0; i < n; i=LayoutFactory.addNext(i, i, 1, nums));
        Collections.shuffle(nums, rng);
        return nums;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the tick only for a running, unsolved game; removing it first keeps a second
        // attach from queuing two copies.
        if (playing && !solved) {
            removeCallbacks(tickTask);
            post(tickTask);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        removeCallbacks(tickTask);
        super.onDetachedFromWindow();
    }

    @Override
    public final void drawGame(Canvas canvas) {
        final boolean dark = isDarkMode();
        drawer.drawBackground(canvas, getWidth(), getHeight(),
                dark ? 0xFF1A1440 : 0xFFEDE7FF, dark ? 0xFF0F1A33 : 0xFFDDF3FF);
        // While a puzzle is being made, the size that the current level will produce is used, so
        // the status matches the size button.
        final int size = playing ? gridSize : gridSizes[level];
        boardLayout.configure(this, 3, dp(52f));
        String status = playing
                ? getFormatted(new Object[]{size}, R.string.g_mathcages_status)
                : getFormatted(new Object[0], R.string.game_making);
        boardLayout.drawTitle(this, canvas, status, getFormatted(new Object[0], R.string.g_mathcages_hint));
        boardLayout.drawButton(this, canvas, 0, getFormatted(new Object[0], R.string.game_erase), false, true);
        boardLayout.drawButton(this, canvas, 1, getFormatted(new Object[0],
                notesMode ? R.string.game_notes_on : R.string.game_notes_off), notesMode, true);
        boardLayout.drawButton(this, canvas, 2, getFormatted(new Object[0], levelNameIds[level]) + " \u00b7 "
                + gridSizes[level] + "\u00d7" + gridSizes[level], false, true);
        RectF board = boardLayout.boardRect;
        scratchRect.set(board.left - dp(5f), board.top - dp(5f), board.right + dp(5f), board.bottom + dp(5f));
        drawer.drawRoundedRect(canvas, scratchRect, dp(14f), dark ? 0xFF2A3245 : 0xFFFFFFFF, true);
        if (!playing || puzzle == null) return;
        final int regionCount = puzzle.op.length;
        // Greedy colouring: cage r takes the lowest palette index not already used by an
        // orthogonally adjacent cage with a smaller index. For example, if cage 2 touches cage 0
        // (colour 0) and cage 1 (colour 1), then used is 0b11 and cage 2 gets colour 2.
        if (regionColors.length != regionCount) {
            regionColors = new int[regionCount];
            for (int r = 0; r < regionCount; r++) {
                int used = 0;
                for (int c = 0; c < gridSize * gridSize; c++)
                    if (puzzle.cellCage[c] == r) {
                        final int row = c / gridSize, col = c % gridSize;
                        for (int dir = 0; dir < 4; dir++) {
                            final int nr = row + (dir == 0 ? -1 : dir == 2 ? 1 : 0), nc = col + (dir == 1 ? 1 : dir == 3 ? -1 : 0);
                            if (nr < 0 || nr >= gridSize || nc < 0 || nc >= gridSize) continue;
                            final int other = puzzle.cellCage[nr * gridSize + nc];
                            // Only cages with a lower index have a colour assigned at this point
                            // in the loop.
                            if (other < r) used |= 1 << regionColors[other];
                        }
                    }
                int col = 0;
                while ((used & (1 << col)) != 0 && col < 5) col++;
                regionColors[r] = col;
            }
        }
        final long now = SystemClock.uptimeMillis();
        final float cell = board.width() / gridSize;
        final int primary = colorRes(R.color.tg_text_primary);
        final int secondary = colorRes(R.color.tg_text_secondary);
        final int accent = colorRes(R.color.tg_accent);
        final int selectedVal = selectedCell >= 0 ? values[selectedCell] : 0;
        final int[] palette = dark ? darkCellColors : lightCellColors;
        // Inset between cell fills; a 60 px cell gives 1.5 px, and tiny cells never get less than
        // 1 px.
        final float stroke = Math.max(1f, 0.025f * cell);
        boolean animating = false;
        for (int i = 0; i < gridSize * gridSize; i++) {
            final int row = i / gridSize, col = i % gridSize;
            final float left = board.left + col * cell, top = board.top + row * cell;
            scratchRect.set(left + stroke, top + stroke, left + cell - stroke, top + cell - stroke);
            final float radius = 0.08f * cell;
            final int regionColor = palette[regionColors[puzzle.cellCage[i]]];
            drawer.drawRoundedFill(canvas, scratchRect, radius, regionColor);
            // The selected cell and its whole row and column get a blue tint; otherwise, cells
            // holding the selected digit are tinted more lightly.
            if (selectedCell >= 0 && (i == selectedCell || i / gridSize == selectedCell / gridSize
                    || i % gridSize == selectedCell % gridSize)) {
                paint.setColor(i == selectedCell ? 0x553D7BFF : 0x183D7BFF);
                canvas.drawRoundRect(scratchRect, radius, radius, paint);
            } else if (selectedVal != 0 && values[i] == selectedVal) {
                paint.setColor(0x2A3D7BFF);
                canvas.drawRoundRect(scratchRect, radius, radius, paint);
            }
            final int region = puzzle.cellCage[i];
            final long completeAt = regionCompleteTimes[region];
            // The green flash fades linearly over 500 ms; at 250 ms its alpha is (1 - 0.5) * 0.45
            // = 0.225.
            if (completeAt > 0) {
                final long elapsed = now - completeAt;
                if (elapsed < 500) {
                    paint.setColor(ColorUtils.applyAlpha((1f - elapsed / 500f) * 0.45f, 0xFF4CB963));
                    canvas.drawRoundRect(scratchRect, radius, radius, paint);
                    animating = true;
                }
            }
            if (values[i] != 0) {
                final long placedAt = cellFillTimes[i];
                float scale = 1f;
                // The digit scales in over 220 ms through easeOutBack, and it is not drawn while
                // the scale is 0.05 or less.
                if (placedAt > 0 && now - placedAt < 220L) {
                    scale = ColorUtils.easeOutBack((now - placedAt) / 220f);
                    animating = true;
                }
                if (scale > 0.05f)
                    drawText(canvas, String.valueOf(values[i]), left + cell / 2f, top + cell * 0.58f, cell * 0.48f * scale,
                            hasDuplicate(i) ? 0xFFE5484D : primary);
            } else if (candidateMasks[i] != 0) {
                // Notes sit in a three-column mini grid; digit 5 gives slot 4, which lands in
                // column 1 of row 1.
                for (int d = 1; d <= gridSize; d++)
                    if ((candidateMasks[i] & (1 << d)) != 0) {
                        final int slot = d - 1;
                        drawText(canvas, String.valueOf(d),
                                left + (slot % 3 + 0.5f) * cell / 3f, top + cell * 0.45f + (slot / 3 + 0.5f) * cell * 0.25f,
                                cell * 0.2f, accent);
                    }
            }
        }
        // Cage labels scale with the cell but never go below 9 dp.
        final float cageTextSize = Math.max(dp(9f), 0.22f * cell);
        textPaint.setTextSize(cageTextSize);
        for (int ci = 0; ci < puzzle.op.length; ci++) {
            final int cell_i = puzzle.firstCell[ci];
            final String label = puzzle.target[ci] + operatorSymbols[puzzle.op[ci]];
            final float x = board.left + (cell_i % gridSize) * cell + cell * 0.08f;
            // ascent is negative, so subtracting it moves the baseline down until the tops of the
            // glyphs sit 6% of a cell below the cell's top edge.
            float y = board.top + (cell_i / gridSize) * cell + cell * 0.06f - textPaint.ascent();
            float textWidth = textPaint.measureText(label);
            float pad = cell * 0.04f;
            scratchRect.set(x - pad, y + textPaint.ascent() - 0.01f * cell, x + textWidth + pad, y + textPaint.descent() * 0.6f);
            paint.setColor(dark ? 0x59000000 : 0xB3FFFFFF);
            canvas.drawRoundRect(scratchRect, cell * 0.06f, cell * 0.06f, paint);
            // The label turns red only when the cage is full and wrong; regionState returns 0
            // while any of its cells are empty.
            textPaint.setColor(regionState(ci) < 0 ? 0xFFE5484D : secondary);
            canvas.drawText(label, x, y, textPaint);
        }
        // Connectors are drawn after the fills so that cage borders lie over the tinted cells;
        // each cell draws only its right and bottom edges, so every inner edge is drawn once.
        for (int row = 0; row < gridSize; row++)
            for (int col = 0; col < gridSize; col++) {
                final int i = row * gridSize + col;
                final float left = board.left + col * cell, top = board.top + row * cell;
                if (col < gridSize - 1)
                    drawConnector(canvas, puzzle.cellCage[i] != puzzle.cellCage[i + 1],
                            left + cell, top, left + cell, top + cell, primary, secondary);
                if (row < gridSize - 1)
                    drawConnector(canvas, puzzle.cellCage[i] != puzzle.cellCage[i + gridSize],
                            left, top + cell, left + cell, top + cell, primary, secondary);
            }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(primary);
        linePaint.setStrokeWidth(dp(2.5f));
        canvas.drawRoundRect(board, dp(3f), dp(3f), linePaint);
        linePaint.setStyle(Paint.Style.FILL);
        if (winAnimStart > 0) {
            long elapsed = now - winAnimStart;
            if (elapsed < 900) {
                // The wave runs along diagonals of row + col, from -1.5 to 2n + 1.5 over 900 ms.
                // On a 4×4 grid at 450 ms, wave = 0.5 * 11 - 1.5 = 4, so cells with row + col of
                // 3, 4 or 5 light up, and the brightest are those with row + col = 4.
                final float wave = (elapsed / 900f) * (gridSize * 2 + 3) - 1.5f;
                for (int i = 0; i < gridSize * gridSize; i++) {
                    final int row = i / gridSize, col = i % gridSize;
                    final float distance = Math.abs(row + col - wave);
                    if (distance < 1.8f) {
                        final float left = board.left + col * cell, top = board.top + row * cell;
                        scratchRect.set(left + stroke, top + stroke, left + cell - stroke, top + cell - stroke);
                        paint.setColor(ColorUtils.applyAlpha((1f - distance / 1.8f) * 0.5f, 0xFFFFFFFF));
                        canvas.drawRoundRect(scratchRect, cell * 0.08f, cell * 0.08f, paint);
                    }
                }
                animating = true;
            }
        }
        for (int digit = 1; digit <= gridSize; digit++) {
            layoutNumberButton(digit);
            drawer.drawRoundedRect(canvas, cellRect, dp(12f), colorRes(R.color.tg_sheet_group), true);
            float digitY = cellRect.centerY() - Math.min(cellRect.height() * 0.07f, dp(3.5f)) / 2f;
            boardLayout.drawLabel(cellRect.centerX(), digitY, cellRect.width() - dp(6f),
                    dp(24f), accent, canvas, String.valueOf(digit));
        }
        // Keeps redrawing only while any pop, flash or wave is still in progress.
        if (animating) postInvalidateOnAnimation();
    }

    /**
     * Scans every cell of the cage and returns 0 as soon as one is empty; otherwise it returns 1
     * if the clue holds and -1 if it fails. For example, with cells {6, 2}, a quotient clue of 3
     * passes because 6 % 2 == 0 and 6 / 2 == 3, and a difference clue is checked as max - min.
     */
    public final int regionState(int region) {
        int sum = 0, product = 1, max = 0, min = Integer.MAX_VALUE;
        for (int i = 0; i < values.length; i++) {
            if (puzzle.cellCage[i] != region) continue;
            if (values[i] == 0) return 0;
            sum += values[i];
            product *= values[i];
            max = Math.max(max, values[i]);
            min = Math.min(min, values[i]);
        }
        final int target = puzzle.target[region];
        final int op = puzzle.op[region];
        final boolean ok = op == 0 || op == 4 ? sum == target
                : op == 1 ? max - min == target
                : op == 2 ? product == target
                : max % min == 0 && max / min == target;
        return ok ? 1 : -1;
    }

    // ---- Input --------------------------------------------------------

    @Override
    public final void handleTouch(MotionEvent e) {
        // Acts only on finger lift, so a drag ends on whatever element is under the finger at that
        // moment.
        if (e.getActionMasked() != MotionEvent.ACTION_UP) return;
        float x = e.getX(), y = e.getY();
        int button = boardLayout.hitTest(x, y);
        RectF board = boardLayout.boardRect;
        SoundEffect tap = SoundEffect.TAP;
        // The size button works even before a puzzle is ready, unless isBusy says otherwise; it
        // saves the new level and starts a new game at once.
        if (button == 2) {
            playSound(tap);
            if (isBusy()) return;
            level = (level + 1) % 3;
            prefs.edit().putInt("level", level).apply();
            newGame();
            reportProgress(0);
            return;
        }
        if (!playing || solved) return;
        // Erase goes through the same path as a digit, with 0 as the value.
        if (button == 0) {
            applyNumber(0);
            return;
        }
        if (button == 1) {
            notesMode = !notesMode;
            playSound(tap);
            return;
        }
        if (board.contains(x, y)) {
            final float cell = board.width() / gridSize;
            // The min clamps a tap on the right or bottom edge, where the division yields
            // gridSize, back into the last cell.
            int col = Math.min(gridSize - 1, (int) ((x - board.left) / cell));
            int row = Math.min(gridSize - 1, (int) ((y - board.top) / cell));
            selectedCell = row * gridSize + col;
            playSound(tap);
            return;
        }
        for (int digit = 1; digit <= gridSize; digit++) {
            layoutNumberButton(digit);
            if (cellRect.contains(x, y)) {
                applyNumber(digit);
                return;
            }
        }
    }

    /**
     * Writes the rectangle of digit button index into the shared cellRect, overwriting the
     * previous result, so callers must use it before the next call. In a wide layout where buttons
     * would be narrower than 40 dp, they wrap to three per row; a 5×5 grid then gives (5 + 2) / 3
     * = 2 rows, and the block is centred vertically with buttons at most 56 dp high.
     */
    public final void layoutNumberButton(int index) {
        RectF content = boardLayout.contentRect;
        final float gap = dp(6f);
        int cols = boardLayout.isWide && (content.width() - gap * (gridSize - 1)) / gridSize < dp(40f)
                ? Math.min(gridSize, 3) : gridSize;
        final int rows = (gridSize + cols - 1) / cols;
        final float buttonWidth = (content.width() - gap * (cols - 1)) / cols;
        final float buttonHeight = Math.max(dp(1f), Math.min(dp(56f), (content.height() - gap * (rows - 1)) / rows));
        final float startY = content.top + (content.height() - (buttonHeight * rows + gap * (rows - 1))) / 2f;
        final int i = index - 1;
        final float x = GridMath.cellOffset(buttonWidth, gap, i % cols, content.left);
        final float y = GridMath.cellOffset(buttonHeight, gap, i / cols, startY);
        cellRect.set(x, y, x + buttonWidth, y + buttonHeight);
    }

    public final void applyNumber(int n) {
        if (selectedCell < 0) return;
        // In notes mode a digit toggles its note bit and clears any entered value; erase still
        // falls through to clear the cell.
        if (notesMode && n > 0) {
            candidateMasks[selectedCell] ^= 1 << n;
            values[selectedCell] = 0;
            playSound(SoundEffect.TAP);
            return;
        }
        // Writing a value, including 0 for erase, wipes the cell's notes and counts as a move.
        values[selectedCell] = n;
        candidateMasks[selectedCell] = 0;
        ++moveCount;
        playSound(n == 0 ? SoundEffect.SLIDE : SoundEffect.PLACE);
        final long now = SystemClock.uptimeMillis();
        cellFillTimes[selectedCell] = n > 0 ? now : 0;
        // Sparkle on the cage when it just became complete & satisfied.
        int completed = puzzle.cellCage[selectedCell];
        if (n > 0 && regionState(completed) == 1) {
            regionCompleteTimes[completed] = now;
            float cellSize = boardLayout.boardRect.width() / gridSize;
            int first = puzzle.firstCell[completed];
            // The sparkle is anchored at the cage's first cell, where its clue label is drawn.
            effects.spawn(
                    GridMath.cellOffset(first % gridSize, 0.3f, cellSize, boardLayout.boardRect.left),
                    GridMath.cellOffset(first / gridSize, 0.3f, cellSize, boardLayout.boardRect.top),
                    80f, 0xFF4CB963, 7);
        }
        // Placing a digit removes it from the notes of every cell in the same row and column;
        // selectedCell / gridSize * gridSize is the start of the row.
        if (n > 0) {
            int clear = ~(1 << n);
            for (int j = 0; j < gridSize; j++) {
                candidateMasks[selectedCell / gridSize * gridSize + j] &= clear;
                candidateMasks[selectedCell % gridSize + j * gridSize] &= clear;
            }
        }
        // A win needs every cell filled, no row or column repeats and every cage scoring 1; any
        // failure returns early and leaves the game running.
        for (int i = 0; i < values.length; i++)
            if (values[i] == 0 || hasDuplicate(i)) return;
        for (int r = 0; r < puzzle.op.length; r++)
            if (regionState(r) != 1) return;
        solved = true;
        // Freezes the elapsed time, so getGameState reports a fixed time from this point on.
        elapsedMillis = nowMillis() - startTime;
        removeCallbacks(tickTask);
        final int seconds = (int) ((nowMillis() - startTime) / 1000);
        reportProgress(seconds);
        winAnimStart = now + 220;
        selectedCell = -1;
        final float cx = boardLayout.boardRect.centerX();
        final float cy = boardLayout.boardRect.centerY();
        effects.spawn(cx, cy, 220f, 0xFFFFD24A, 24);
        effects.spawn(cx, cy, 180f, colorRes(R.color.tg_accent), 14);
        effects.showLabel(cx, cy, getFormatted(new Object[0], R.string.game_won), 0xFFFFFFFF);
        // The current generation and the solve time in seconds are handed to the task run 1120 ms
        // later.
        final int gen = generation;
        postDelayed(new BitmapLoadTask(this, gen, seconds, (byte)9), 1120L);
    }

    /** Capped solver: counts latin-square + cage solutions, stopping at 2. */
    public final int countSolutions(CagePuzzle pz, int n, int cell, int[] values,
                               int[] rowUsed, int[] colUsed, int[] cageCount,
                               int[] cageSum, int[] cageProd, int found) {
        // Once 300000 calls are spent, it returns 2, the same result as finding a second solution,
        // so an overlong search is reported as if the puzzle were not unique.
        if (++searchSteps > 300000) return 2;
        // Every cell is filled with all checks passed, which counts as one more solution.
        if (cell == values.length) return found + 1;
        final int row = cell / n, col = cell % n, cage = pz.cellCage[cell];
        // Stops trying values as soon as two solutions are known, since the count is capped at 2.
        for (int v = 1; v <= n && found < 2; v++) {
            int bit = 1 << v;
            if ((rowUsed[row] & bit) != 0 || (colUsed[col] & bit) != 0) continue;
            values[cell] = v;
            cageCount[cage]++;
            cageSum[cage] += v;
            int prevProd = cageProd[cage];
            // The product restarts at 1 when the first cell of a cage is placed, so whatever was
            // left in cageProd before then does not matter.
            cageProd[cage] = (cageCount[cage] == 1 ? 1 : prevProd) * v;

            // Prune on the partial cage; subtraction and division are checked once the cage is full.
            int c = cageCount[cage], s = cageSum[cage], p = cageProd[cage];
            // rem is how many cells of the cage are still unfilled after this placement.
            int rem = pz.cellCount[cage] - c;
            int target = pz.target[cage], op = pz.op[cage];
            boolean ok;
            if (op == 0) {
                // Each remaining cell adds between 1 and n. With a target of 10, n = 4, s = 3 and
                // rem = 1, the reachable range is 4 to 7, so this branch is pruned.
                ok = rem == 0 ? s == target : (s + rem <= target && s + n * rem >= target);
            } else if (op == 2) {
                // A partial product must divide the target; with a target of 12, p = 5 is pruned
                // at once.
                ok = rem == 0 ? p == target : (target % p == 0);
            } else if (op == 4) {
                // Code 4 compares the running sum with the target at every step.
                ok = s == target;
            } else if (rem <= 0) {
                // Takes the first filled value found as a and the last as b, then compares the
                // larger with the smaller.
                int a = -1, b = -1;
                for (int i = 0; i < values.length; i++)
                    if (pz.cellCage[i] == cage && values[i] != 0) {
                        if (a < 0) a = values[i]; else b = values[i];
                    }
                int hi = Math.max(a, b), lo = Math.min(a, b);
                // The lo > 0 test keeps the modulo and division away from a zero divisor.
                ok = op == 1 ? hi - lo == target : lo > 0 && hi % lo == 0 && hi / lo == target;
            } else {
                ok = true;
            }
            if (ok) {
                // The row and column bits are held only across the recursive call and cleared
                // afterwards; together with the undo steps below, this leaves every array as it
                // was when the call returns.
                rowUsed[row] |= bit;
                colUsed[col] |= bit;
                found = countSolutions(pz, n, cell + 1, values, rowUsed, colUsed, cageCount, cageSum, cageProd, found);
                rowUsed[row] &= ~bit;
                colUsed[col] &= ~bit;
            }
            cageCount[cage]--;
            cageSum[cage] -= v;
            cageProd[cage] = prevProd;
            values[cell] = 0;
        }
        return found;
    }

    /**
     * Returns true when the digit in cell i appears again in its row or column; empty cells never
     * count as duplicates.
     */
    public final boolean hasDuplicate(int i) {
        int v = values[i];
        if (v == 0) return false;
        int row = i / gridSize, col = i % gridSize;
        for (int k = 0; k < gridSize; k++) {
            if (k != col && values[row * gridSize + k] == v) return true;
            if (k != row && values[k * gridSize + col] == v) return true;
        }
        return false;
    }

    public final void drawConnector(Canvas canvas, boolean boundary,
                               float x1, float y1, float x2, float y2,
                               int cageColor, int gridColor) {
        // Cage borders are thick and nearly opaque with square caps, so their corners close; inner
        // grid lines are thin, faint and butt-capped.
        linePaint.setColor(boundary ? cageColor : gridColor);
        linePaint.setAlpha(boundary ? 230 : 50);
        linePaint.setStrokeWidth(dp(boundary ? 2.5f : 0.8f));
        linePaint.setStrokeCap(boundary ? Paint.Cap.SQUARE : Paint.Cap.BUTT);
        canvas.drawLine(x1, y1, x2, y2, linePaint);
    }

    @Override
    public final GameState getGameState() {
        // Gives the frozen time once solved, the running time while playing, and 0 while a puzzle
        // is still being made.
        long time = solved ? elapsedMillis : playing ? nowMillis() - startTime : 0L;
        return new GameState(solved, time, moveCount, time / 1000);
    }
}
