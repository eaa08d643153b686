package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The Karnaugh map of a function of 2 to 4 variables: the first rowBits variables pick the row
 * and the others the column, both in Gray-code order, and each cell shows the function's value
 * for that row of the truth table. Each implicant of the minimal sum is outlined in its own
 * colour over the cells it covers.
 */
public final class KarnaughMapView extends View {

    public static final int[] GRAY = {0, 1, 3, 2};
    public static final int[] COLOURS = {0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFFFB8C00, 0xFF8E24AA, 0xFF00ACC1, 0xFF6D4C41, 0xFFC0CA33};

    public boolean[] values = new boolean[0];
    public List<Implicant> implicants = new ArrayList<>();
    public List<Character> variables = new ArrayList<>();
    public int rowBits;
    public int colBits;
    public final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint headPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint groupPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF cell = new RectF();

    public KarnaughMapView(Context context) {
        super(context);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(context.getColor(R.color.tg_sheet_divider));
        gridPaint.setStrokeWidth(ViewFactory2.dpToPx(1.0F, context));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(context.getColor(R.color.tg_text_primary));
        headPaint.setTextAlign(Paint.Align.CENTER);
        headPaint.setColor(context.getColor(R.color.tg_text_secondary));
        groupPaint.setStyle(Paint.Style.STROKE);
        groupPaint.setStrokeWidth(ViewFactory2.dpToPx(2.0F, context));
    }

    public final int rows() {
        return 1 << rowBits;
    }

    public final int columns() {
        return 1 << colBits;
    }

    /** The truth-table row of the map cell: row bits first, then column bits. */
    public final int minterm(int row, int column) {
        return (GRAY[row] << colBits) | GRAY[column];
    }

    /** A square of cells, one header row and column more, as wide as it may be up to 360dp. */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.min(MeasureSpec.getSize(widthMeasureSpec), ViewFactory2.dpToPx(360.0F, getContext()));
        float cellSize = width / (float) (columns() + 1);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), Math.round(cellSize * (rows() + 1)));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (values.length < rows() * columns()) return;
        float size = Math.min(getWidth() / (float) (columns() + 1), getHeight() / (float) (rows() + 1));
        float left = (getWidth() - size * (columns() + 1)) / 2.0F;
        textPaint.setTextSize(size * 0.4F);
        headPaint.setTextSize(size * 0.28F);
        float textShift = -(textPaint.descent() + textPaint.ascent()) / 2.0F;
        float headShift = -(headPaint.descent() + headPaint.ascent()) / 2.0F;
        StringBuilder rowNames = new StringBuilder();
        StringBuilder columnNames = new StringBuilder();
        for (int i = 0; i < variables.size(); i++) (i < rowBits ? rowNames : columnNames).append(variables.get(i));
        canvas.drawText(rowNames + "\\" + columnNames, left + size / 2, size / 2 + headShift, headPaint);
        for (int c = 0; c < columns(); c++) {
            canvas.drawText(bits(GRAY[c], colBits), left + size * (c + 1.5F), size / 2 + headShift, headPaint);
        }
        for (int r = 0; r < rows(); r++) {
            canvas.drawText(bits(GRAY[r], rowBits), left + size / 2, size * (r + 1.5F) + headShift, headPaint);
            for (int c = 0; c < columns(); c++) {
                cell.set(left + size * (c + 1), size * (r + 1), left + size * (c + 2), size * (r + 2));
                canvas.drawRect(cell, gridPaint);
                canvas.drawText(values[minterm(r, c)] ? "1" : "0", cell.centerX(), cell.centerY() + textShift, textPaint);
            }
        }
        // Each implicant: its covered cells get an inset outline in the implicant's colour.
        for (int i = 0; i < implicants.size(); i++) {
            Implicant implicant = implicants.get(i);
            groupPaint.setColor(COLOURS[i % COLOURS.length]);
            float inset = groupPaint.getStrokeWidth() * (1.5F + i % 3);
            for (int r = 0; r < rows(); r++) {
                for (int c = 0; c < columns(); c++) {
                    if (!implicant.covers(minterm(r, c))) continue;
                    cell.set(left + size * (c + 1) + inset, size * (r + 1) + inset,
                            left + size * (c + 2) - inset, size * (r + 2) - inset);
                    canvas.drawRoundRect(cell, size / 5, size / 5, groupPaint);
                }
            }
        }
    }

    public static String bits(int value, int count) {
        StringBuilder text = new StringBuilder();
        for (int b = count - 1; b >= 0; b--) text.append((value >> b) & 1);
        return text.toString();
    }
}
