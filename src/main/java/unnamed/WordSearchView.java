/*
 * A word-search game view that builds a puzzle off the UI thread, draws it, and turns finger drags
 * into word guesses. startNewGame resets the state and starts a builder thread with the grid size,
 * word count, a Random, an attempt count and a generation number; drawGame shows a "making"
 * message until started is true. Both drawGame and handleTouch call layoutBoard first, so the
 * grid, list and title geometry they share always matches the current view size. handleTouch snaps
 * drags through extendSelection, then compares the selected letters, read in either direction,
 * with the placements that are not yet found.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.ArrayList;
import java.util.Random;

public final class WordSearchView extends BaseBoardView {

    /**
     * These three arrays are indexed by level, which is read from prefs with bounds 0 and 2; level
     * 1, for example, gives a 10x10 grid and 8 words.
     */
    public static final int[] GRID_SIZES = {8, 10, 12};
    public static final int[] WORD_COUNTS = {6, 8, 10};
    public static final int[] DIFFICULTY_LABELS = {
            R.string.game_easy, R.string.game_medium, R.string.game_hard};
    /**
     * Each pair is a row step and a column step, covering the eight neighbours of a cell.
     */
    public static final int[][] DIRECTIONS = {
            {0, 1}, {1, 0}, {1, 1}, {-1, 1},
            {0, -1}, {-1, 0}, {-1, -1}, {1, -1}};

    /**
     * A colour is picked by foundCount modulo the array length, so the ninth word found reuses the
     * first colour.
     */
    public static final int[] MATCH_COLORS = {
            1713554782, 1711716052, 1727372811, 1725515503,
            1717790449, 1726302285, 1712634022, 1727712277};

    public final RectF titleBounds = new RectF();
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final BoardRenderer boardRenderer;
    public final SharedPreferences prefs;
    public int level;
    public char[][] grid = new char[0][0];
    /**
     * Raw list of WordPlacement objects, cast on every read.
     */
    public final ArrayList placements = new ArrayList<>();

    /**
     * True only between an ACTION_DOWN inside the board and the following UP or CANCEL; the start
     * and end fields are cell indices.
     */
    public boolean selecting;
    public int startRow, startCol, endRow, endCol;
    public int foundCount;
    /**
     * Pixel geometry that layoutBoard rewrites on every draw and touch.
     */
    public float gridLeft, gridTop, cellSize;
    public float listLeft, listTop, listWidth, rowHeight;
    public int listColumns;
    /**
     * The ticker is removed when a new game starts, when the puzzle is solved and when the view is
     * detached.
     */
    public final TaskRunnable2 ticker = new TaskRunnable2(this, (byte) 23);

    // Counter handed to each puzzle builder thread
    public int generation;
    public boolean started;
    public boolean solved;
    public long finishTime;
    public long startTime;
    /**
     * Stays zero until set; layoutBoard falls back to GRID_SIZES[level] in that case so layout
     * still works before a puzzle exists.
     */
    public int gridSize;
    public int titleRes;

    public WordSearchView(GameActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("game_wordsearch", Context.MODE_PRIVATE);
        level = CommonUtils.readIntInRange(prefs, "level", 0, 2, 0);
        ConfigSource2 config = settings;
        // A settings source, when present, may replace the stored level using the names easy,
        // medium and hard.
        if (config != null) level = config.resolveLevel(level, new String[]{"easy", "medium", "hard"});
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        // Round-capped strokes give the selection lines and list highlights their pill shape.
        boardRenderer = new BoardRenderer(getResources().getDisplayMetrics().density);
    }

    @Override
    public final boolean isTouchEnabled() {
        return true;
    }

    @Override
    public final void startNewGame() {
        // Each call makes a new generation number, so a builder started by an earlier call carries
        // a number that no longer matches.
        final int buildGeneration = ++generation;
        started = false;
        solved = false;
        finishTime = 0;
        selecting = false;
        foundCount = 0;
        placements.clear();
        removeCallbacks(ticker);
        final int size = GRID_SIZES[level];
        final int wordCount = WORD_COUNTS[level];
        // Easy gets 3 attempts; medium and hard get 8.
        final int attempts = level == 0 ? 3 : 8;
        final Random random = newRandom(0);
        new Thread(new PuzzleBuilder(this, size, wordCount, random, attempts, buildGeneration), "wordsearch").start();
    }

    @Override
    public final void drawGame(Canvas canvas) {
        layoutBoard();
        long now = SystemClock.uptimeMillis();
        int textColor = resolveColor(R.color.tg_text_primary);
        int secondaryColor = resolveColor(R.color.tg_text_secondary);
        float margin = dp(8);
        boolean dark = isDarkMode();
        int highlight = dark ? 0xFFF4EFE6 : 0xFF2B2620;
        boardRenderer.drawBackground(canvas, getWidth(), getHeight(), dark);
        float titleH = titleBounds.height();
        float titleRadius = titleH / 2.0f;
        int titleColor = dark ? 0xFF3B4254 : 0xFFFBF1DA;
        shapes.fillRoundRect(canvas, titleBounds, titleRadius, titleColor, true);
        // The title pill shows the difficulty; tapping it cycles the level in handleTouch.
        drawCenteredText(canvas, formatString(new Object[0], DIFFICULTY_LABELS[level]), titleBounds.centerX(),
                titleBounds.centerY() - Math.min(titleH * 0.07f, dp(3.5f)) / 2f, dp(14),
                resolveColor(R.color.tg_accent));

        if (!started) {
            drawCenteredText(canvas, formatString(new Object[0], R.string.game_making), getWidth() / 2f,
                    getHeight() / 2f, dp(18), secondaryColor);
            return;
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
        // The title is shrunk to fit between the list's left edge and the title pill, minus 12dp.
        drawFittedText((float) dp(4) + listLeft, (float) dp(20) + margin, dp(18),
                titleBounds.left - listLeft - (float) dp(12), textColor, canvas, formatString(new Object[0], titleRes));
        drawFittedText((float) dp(4) + listLeft, (float) dp(40) + margin + (float) dp(14), dp(13),
                listWidth - (float) dp(8), secondaryColor, canvas,
                formatString(new Object[]{foundCount, placements.size()}, R.string.g_wordsearch_found)
                        + "  \u00b7  " + formatString(new Object[0], R.string.g_wordsearch_how));
        textPaint.setTextAlign(Paint.Align.CENTER);

        float boardSize = (float) gridSize * cellSize;
        // The frame extends 4dp beyond the cells on every side.
        tmpRect.set(gridLeft - (float) dp(4), gridTop - (float) dp(4), gridLeft + boardSize + (float) dp(4),
                gridTop + boardSize + (float) dp(4));
        boardRenderer.drawBoardFrame(canvas, tmpRect, dp(14), dark);
        boolean animating = false;
        int count = placements.size();
        // Each found word's line grows from its first to its last letter over 260 ms; at 130 ms
        // the progress is 0.5 and the line ends halfway along the word.
        for (int i = 0; i < count; i++) {
            WordPlacement placement = (WordPlacement) placements.get(i);
            if (!placement.found) continue;
            int lastIndex = placement.word.length() - 1;
            int endRow2 = placement.startRow + lastIndex * placement.dRow;
            int endCol = placement.startCol + lastIndex * placement.dCol;
            float progress = ColorUtils.clamp01((float) (now - placement.animStart) / 260f);
            if (progress < 1f) animating = true;
            drawSelectionLine(columnCenterX(placement.startCol), rowCenterY(placement.startRow),
                    columnCenterX(placement.startCol) + progress *
                            (columnCenterX(endCol) - columnCenterX(placement.startCol)),
                    rowCenterY(placement.startRow) + progress *
                            (rowCenterY(endRow2) - rowCenterY(placement.startRow)),
                    placement.color, canvas);
        }
        // The live selection uses the accent colour with its alpha replaced by 0x77, so the
        // letters stay readable through it.
        if (selecting) {
            drawSelectionLine(columnCenterX(startCol), rowCenterY(startRow),
                    columnCenterX(endCol), rowCenterY(endRow),
                    (resolveColor(R.color.tg_accent) & 0xFFFFFF) | 0x77000000, canvas);
        }

        float cellFont = cellSize * 0.56f;
        for (int r = 0; r < gridSize; r++) {
            for (int c = 0; c < gridSize; c++) {
                boardRenderer.drawLetter(canvas, grid[r][c], columnCenterX(c), rowCenterY(r), cellFont, highlight, false);
            }
        }

        // Words fill the list row by row; with 3 columns, index 4 lands in column 1 of row 1.
        float colW = listWidth / listColumns;
        for (int i = 0; i < placements.size(); i++) {
            WordPlacement placement = (WordPlacement) placements.get(i);
            float x = GridMath.cellCenter(i % listColumns, 0.5f, colW, listLeft);
            float y = listTop + (float) (i / listColumns) * rowHeight + rowHeight / 2f;
            float fontSize = Math.min(dp(15), rowHeight * 0.62f);
            textPaint.setTextSize(fontSize);
            float textW = textPaint.measureText(placement.word);
            // A word wider than its column minus 6dp gets its font scaled down by the same ratio.
            if (textW > colW - (float) dp(6) && textW > 0) {
                fontSize = fontSize * (colW - (float) dp(6)) / textW;
            }
            // The coloured bar behind a found word sweeps across over 320 ms, its end point given
            // by LayoutFactory.scaledOffset from the half-width and the progress.
            if (placement.found) {
                textPaint.setTextSize(fontSize);
                float half = textPaint.measureText(placement.word) / 2f + (float) dp(4);
                float progress = ColorUtils.clamp01((float) (now - placement.animStart) / 320f);
                if (progress < 1f) animating = true;
                linePaint.setStrokeWidth(fontSize * 1.15f);
                linePaint.setColor(placement.color);
                canvas.drawLine(x - half, y, LayoutFactory.scaledOffset(half, 2f, progress, x - half), y, linePaint);
            }
            drawCenteredText(canvas, placement.word, x, y, fontSize, placement.found ? highlight : textColor);
            if (placement.found) {
                textPaint.setTextSize(fontSize);
                float half = textPaint.measureText(placement.word) / 2f;
                linePaint.setStrokeWidth(dp(1.5f));
                linePaint.setColor(ColorUtils.applyAlpha(0.6f, highlight));
                // The strike-through starts 150 ms after the find and takes 250 ms, so it follows
                // the coloured bar.
                float progress = ColorUtils.clamp01((float) (now - placement.animStart - 150L) / 250f);
                if (progress > 0f) {
                    canvas.drawLine(x - half, y, LayoutFactory.scaledOffset(half, 2f, progress, x - half), y, linePaint);
                }
            }
        }

        // Frames keep coming only while some animation has progress below 1.
        if (animating) postInvalidateOnAnimation();
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        // Layout is refreshed so hit tests use the same geometry as the last frame.
        layoutBoard();
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // A title tap moves to the next level, wrapping from hard back to easy, saves it,
                // restarts and reports a score of 0, unless isLevelLocked stops it.
                if (titleBounds.contains(x, y)) {
                    playSound(SoundEffect.TAP);
                    if (isLevelLocked()) break;
                    level = (level + 1) % GRID_SIZES.length;
                    prefs.edit().putInt("level", level).apply();
                    startNewGame();
                    reportScore(0);
                    break;
                }
                // Touches are ignored before the puzzle is ready, after it is solved, or outside
                // the board square.
                if (!started || solved || x < gridLeft || x >= gridLeft + (float) gridSize * cellSize
                        || y < gridTop || y >= gridTop + (float) gridSize * cellSize) {
                    break;
                }
                selecting = true;
                startRow = rowAt(y);
                startCol = columnAt(x);
                endRow = startRow;
                endCol = startCol;
                playSoundWithVolume(SoundEffect.TAP, 0.5f);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!selecting) break;
                extendSelection(rowAt(y), columnAt(x));
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (!selecting) break;
                extendSelection(rowAt(y), columnAt(x));
                selecting = false;
                // A tap that never left its start cell is not a guess.
                if (endRow == startRow && endCol == startCol) break;
                // extendSelection keeps the end on one of eight straight lines, so sign steps walk
                // it exactly; from (2,3) to (5,6), dr=1, dc=1 and length=4.
                int dr = Integer.signum(endRow - startRow);
                int dc = Integer.signum(endCol - startCol);
                int length = Math.max(Math.abs(endRow - startRow),
                        Math.abs(endCol - startCol)) + 1;
                StringBuilder selected = new StringBuilder(length);
                for (int i = 0; i < length; i++) {
                    selected.append(grid[startRow + i * dr][startCol + i * dc]);
                }
                String forward = selected.toString();
                // reverse() changes the builder in place, but forward was already copied, so both
                // readings exist.
                String backward = selected.reverse().toString();
                WordPlacement match = null;
                boolean usesBackward = false;
                int count = placements.size();
                // Found placements are skipped, so a word listed twice can be claimed once per
                // placement.
                for (int i = 0; i < count; i++) {
                    WordPlacement placement = (WordPlacement) placements.get(i);
                    if (placement.found) continue;
                    if (forward.equals(placement.word)) {
                        match = placement;
                        break;
                    }
                    if (backward.equals(placement.word)) {
                        match = placement;
                        usesBackward = true;
                        break;
                    }
                }
                // A miss plays a quieter wrong sound and sets a short 3dp shake.
                if (match == null) {
                    playSoundWithVolume(SoundEffect.WRONG, 0.4f);
                    shake.amplitude = dp(3);
                    shake.duration = 0.15f;
                    break;
                }
                // For a backward match the stored start becomes the selection's end and the steps
                // are negated, so the placement always reads in word order; dragging "CAT" from T
                // to C stores C as the start.
                match.startRow = usesBackward ? endRow : startRow;
                match.startCol = usesBackward ? endCol : startCol;
                match.dRow = usesBackward ? -dr : dr;
                match.dCol = usesBackward ? -dc : dc;
                match.found = true;
                match.color = MATCH_COLORS[foundCount % MATCH_COLORS.length];
                match.animStart = SystemClock.uptimeMillis();
                foundCount++;
                // Forcing alpha to 0xFF makes the particles opaque whatever the match colour's
                // alpha.
                int particleColor = 0xFF000000 | match.color;
                // One burst is fired at the centre of each letter of the word.
                for (int i = 0; i < match.word.length(); i++) {
                    particles.burst(columnCenterX(match.startCol + i * match.dCol),
                            rowCenterY(match.startRow + i * match.dRow), 110f, particleColor, 4);
                }
                // The game is won when every placement is found; seconds are truncated, so 83,900
                // ms reports 83.
                if (foundCount == placements.size()) {
                    solved = true;
                    finishTime = currentTime() - startTime;
                    removeCallbacks(ticker);
                    int seconds = (int) ((currentTime() - startTime) / 1000);
                    reportScore(seconds);
                    showGameOver(seconds, formatString(new Object[0], R.string.game_won),
                            formatString(new Object[]{seconds}, R.string.game_seconds),
                            SoundEffect.WIN);
                } else {
                    playSound(SoundEffect.MATCH);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // A cancelled gesture drops the selection without checking it.
                selecting = false;
                break;
            }
        }
    }

    // Landscape puts the grid left of the word list, portrait puts it above the list
    public final void layoutBoard() {
        float w = getWidth();
        float h = getHeight();
        float margin = dp(8);
        int cols = gridSize == 0 ? GRID_SIZES[level] : gridSize;
        cols = Math.max(1, cols);
        int words = placements.isEmpty() ? WORD_COUNTS[level] : placements.size();
        words = Math.max(1, words);
        // Landscape is chosen only when width exceeds 1.15 times height; 1000x800 qualifies
        // because 1000 > 920.
        if (w > h * 1.15f) {
            float leftW = w * 0.55f;
            // The grid gets a square in the left 55%, limited by the height minus both margins.
            float side = Math.min(h - margin * 2f, leftW);
            cellSize = side / cols;
            gridLeft = LayoutFactory.centeredOffset(leftW, side, 2f, margin);
            gridTop = (h - side) / 2f;
            listLeft = leftW + margin;
            listWidth = w - listLeft - margin;
            // The list uses 3 columns when it is wider than 330dp, otherwise 2.
            listColumns = listWidth > dp(330) ? 3 : 2;
            listTop = (float) dp(40) + margin + (float) dp(32);
            // Rounds up, so 8 words in 3 columns need 3 rows; row height is then held between 14dp
            // and 26dp.
            int rowsOfWords = (words + listColumns - 1) / listColumns;
            rowHeight = Math.max(dp(14), Math.min(dp(26), (h - margin - listTop) / rowsOfWords));
        } else {
            // In portrait the header takes margin plus 68dp, the list takes 26dp rows plus 8dp,
            // and the board gets the smaller of the free width and the leftover height, but never
            // less than 80dp.
            float panelBlock = margin + (float) dp(40) + (float) dp(28);
            listLeft = margin;
            listWidth = w - margin * 2f;
            listColumns = listWidth > dp(330) ? 3 : 2;
            rowHeight = dp(26);
            float listHeight = dp(26) * ((words + listColumns - 1) / listColumns) + (float) dp(8);
            float wanted = Math.max(dp(80), Math.min(w - margin * 2f, h - panelBlock - listHeight - margin));
            cellSize = wanted / cols;
            float boardSize = cellSize * cols;
            gridLeft = (w - boardSize) / 2f;
            gridTop = panelBlock;
            listTop = panelBlock + boardSize + (float) dp(10);
        }
        // The title pill is 104dp wide and 40dp tall, right-aligned to the list area.
        titleBounds.set(listLeft + listWidth - (float) dp(104), margin,
                listLeft + listWidth, margin + (float) dp(40));
    }

    /**
     * Clamping maps drags outside the board to edge cells; with gridTop 100, cellSize 40 and
     * y=175, floor(1.875) gives row 1.
     */
    public final int rowAt(float y) {
        return Math.max(0, Math.min(gridSize - 1, (int) Math.floor((y - gridTop) / cellSize)));
    }

    public final int columnAt(float x) {
        return Math.max(0, Math.min(gridSize - 1, (int) Math.floor((x - gridLeft) / cellSize)));
    }

    public final float rowCenterY(int row) {
        return gridTop + ((float) row + 0.5f) * cellSize;
    }

    public final float columnCenterX(int col) {
        return gridLeft + ((float) col + 0.5f) * cellSize;
    }

    // Snaps the drag to the nearest of eight directions and shortens it until it fits the grid
    public final void extendSelection(int row, int col) {
        int dr = row - startRow;
        int dc = col - startCol;
        if (dr == 0 && dc == 0) {
            endRow = startRow;
            endCol = startCol;
            return;
        }
        // The drag angle is rounded to the nearest multiple of 45 degrees; dr=1, dc=3 gives about
        // 18.4 degrees, 0.41 octants, rounding to 0, so the step is (0,1) and the selection stays
        // horizontal.
        int direction = (int) Math.round(Math.atan2(dr, dc) / (Math.PI / 4));
        double angle = direction * Math.PI / 4;
        // Rounding sine and cosine turns the octant into unit steps of -1, 0 or 1.
        int stepR = (int) Math.round(Math.sin(angle));
        int stepC = (int) Math.round(Math.cos(angle));
        int length = Math.max(Math.abs(dr), Math.abs(dc));
        // A drag past the edge shortens the line until its end cell lies inside the grid, down to
        // length 0 at worst.
        while (length > 0 && (startRow + length * stepR < 0
                || startRow + length * stepR >= gridSize
                || startCol + length * stepC < 0
                || startCol + length * stepC >= gridSize)) {
            length--;
        }
        endRow = startRow + length * stepR;
        endCol = startCol + length * stepC;
    }

    public final void drawSelectionLine(float x1, float y1, float x2, float y2, int color, Canvas canvas) {
        // A wider translucent stroke, the colour mixed with black at factor 0.2 and drawn at 45%
        // alpha, is drawn first as an outline, then the fill stroke on top.
        float width = cellSize * 0.78f;
        linePaint.setStrokeWidth(width + dp(2.5f));
        linePaint.setColor(ColorUtils.applyAlpha(0.45f,
                ColorUtils.lerpColor(0xFF000000 | color, 0.2f, 0xFF000000)));
        canvas.drawLine(x1, y1, x2, y2, linePaint);
        linePaint.setStrokeWidth(cellSize * 0.78f);
        linePaint.setColor(color);
        canvas.drawLine(x1, y1, x2, y2, linePaint);
    }

    public final void drawFittedText(float left, float y, float fontSize, float maxWidth,
            int color, Canvas canvas, String text) {
        // Text too wide is scaled proportionally: 200px of text with a 150px limit gets 0.75 of
        // the font size.
        textPaint.setTextSize(fontSize);
        float width = textPaint.measureText(text);
        if (width > maxWidth && width > 0) textPaint.setTextSize(fontSize * maxWidth / width);
        textPaint.setColor(color);
        canvas.drawText(text, left, LayoutFactory.textBaseline(textPaint.descent(), 2f,
                y, textPaint), textPaint);
    }

    @Override
    public final GameState getState() {
        // Time is the frozen finish time once solved, the running time while playing, and 0 before
        // the puzzle is ready; seconds are whole milliseconds divided by 1000.
        long time = solved ? finishTime : started ? currentTime() - startTime : 0;
        return new GameState(solved, time, foundCount, time / 1000);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stops the ticker so it does not keep running once the view leaves the window.
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}
