package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;

/**
 * A picture-logic puzzle board: a square grid whose rows and columns carry clues, the lengths of
 * the runs of filled cells in the solution. It draws the clues, the cells filled (and crossed
 * out) so far, and greys the clues of lines that match the solution. A puzzle is loaded into it
 * off the UI thread; loaded is set once everything is in place.
 */
public class PuzzleGridView extends View {

    /** Sizes for drawing: one cell, and the room the clues take beside and above the grid. */
    public static final class Metrics {
        public final float cellSize;
        public final float clueWidth;
        public final float clueHeight;

        public Metrics(float cellSize, float clueWidth, float clueHeight) {
            this.cellSize = cellSize;
            this.clueWidth = clueWidth;
            this.clueHeight = clueHeight;
        }
    }

    public int requestId;
    public int size;
    public boolean[] solution;
    public byte[] cellStates;
    public boolean[] crossedCells;
    public boolean[] filledCells;
    public long[] cellTimes;
    public long[] rowTimes;
    public long[] columnTimes;
    public boolean[] rowSolved;
    public boolean[] columnSolved;
    public long lastTime;
    public int[][] rowClues;
    public int[][] columnClues;
    public Metrics metrics;
    public volatile boolean loaded;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PuzzleGridView(Context context) {
        super(context);
    }

    /** The run lengths of a row (or column) of the solution, e.g. ##.### gives {2, 3}. */
    public static int[] buildClues(boolean[] solution, int size, int line, boolean row) {
        ArrayList<Integer> runs = new ArrayList<>();
        int run = 0;
        for (int i = 0; i < size; i++) {
            boolean filled = solution[row ? line * size + i : i * size + line];
            if (filled) {
                run++;
            } else if (run > 0) {
                runs.add(run);
                run = 0;
            }
        }
        if (run > 0) {
            runs.add(run);
        }
        int[] clues = new int[runs.size()];
        for (int i = 0; i < clues.length; i++) {
            clues[i] = runs.get(i);
        }
        return clues;
    }

    /** True when every cell of the line is filled exactly where the solution has it filled. */
    public boolean isLineSolved(int line, boolean row) {
        for (int i = 0; i < size; i++) {
            int cell = row ? line * size + i : i * size + line;
            if (filledCells[cell] != solution[cell]) {
                return false;
            }
        }
        return true;
    }

    /** Cells fill what the clues leave of the view's width; a clue takes half a cell. */
    public Metrics measureMetrics() {
        int longest = 1;
        for (int line = 0; line < size; line++) {
            longest = Math.max(longest, Math.max(rowClues[line].length, columnClues[line].length));
        }
        float width = Math.max(1, getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels);
        float cell = width / (size + longest * 0.5f);
        return new Metrics(cell, longest * cell * 0.5f, longest * cell * 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!loaded) {
            return;
        }
        Metrics m = metrics;
        float cell = m.cellSize;
        float left = m.clueWidth;
        float top = m.clueHeight;
        paint.setTextSize(cell * 0.4f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int line = 0; line < size; line++) {
            paint.setColor(rowSolved[line] ? Color.GRAY : Color.BLACK);
            int[] clues = rowClues[line];
            for (int i = 0; i < clues.length; i++) {
                float x = left - (clues.length - i - 0.5f) * cell * 0.5f;
                canvas.drawText(String.valueOf(clues[i]), x, top + (line + 0.65f) * cell, paint);
            }
            paint.setColor(columnSolved[line] ? Color.GRAY : Color.BLACK);
            clues = columnClues[line];
            for (int i = 0; i < clues.length; i++) {
                float y = top - (clues.length - i - 0.75f) * cell * 0.5f;
                canvas.drawText(String.valueOf(clues[i]), left + (line + 0.5f) * cell, y, paint);
            }
        }
        for (int cellIndex = 0; cellIndex < size * size; cellIndex++) {
            float x = left + (cellIndex % size) * cell;
            float y = top + (cellIndex / size) * cell;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(filledCells[cellIndex] ? Color.DKGRAY : Color.WHITE);
            canvas.drawRect(x, y, x + cell, y + cell, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.LTGRAY);
            canvas.drawRect(x, y, x + cell, y + cell, paint);
            if (crossedCells[cellIndex]) {
                paint.setColor(Color.RED);
                canvas.drawLine(x + cell * 0.25f, y + cell * 0.25f, x + cell * 0.75f, y + cell * 0.75f, paint);
                canvas.drawLine(x + cell * 0.75f, y + cell * 0.25f, x + cell * 0.25f, y + cell * 0.75f, paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
    }
}
