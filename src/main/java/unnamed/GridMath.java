package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Small layout arithmetic shared by the games and tools (cell positions, spans, clamps), a few
 * string joins, and plain LinearLayout and pill-background factories. The argument order follows
 * the callers.
 */
public final class GridMath {

    private GridMath() {
    }

    // ---- positions along a row of equal cells ----------------------------------------------

    /** start + index * (size + gap): the leading edge of cell index. */
    public static float cellOffset(float size, float gap, int index, float start) {
        return start + index * (size + gap);
    }

    /** start + (index + fraction) * size: a point fraction of the way into cell index. */
    public static float cellOffset(int index, float fraction, float size, float start) {
        return start + (index + fraction) * size;
    }

    public static float position(float size, float gap, int index, float start) {
        return cellOffset(size, gap, index, start);
    }

    public static float slotLeft(float size, float gap, int index, float start) {
        return cellOffset(size, gap, index, start);
    }

    public static float columnX(float size, float gap, int index, float start) {
        return cellOffset(size, gap, index, start);
    }

    /** start + (index + fraction) * size; fraction 0.5 is the cell's centre. */
    public static float cellCenter(int index, float fraction, float size, float start) {
        return start + (index + fraction) * size;
    }

    /** start + (index + offset) * spacing. */
    public static float slotPosition(int index, float offset, float spacing, float start) {
        return start + (index + offset) * spacing;
    }

    /** index * size + start + gap: the left edge of a cell inset by gap. */
    public static float cellLeft(int index, float size, float start, float gap) {
        return index * size + start + gap;
    }

    /** index * size + start + inset. */
    public static float layoutPos(int index, float size, float start, float inset) {
        return index * size + start + inset;
    }

    /** start + row * pitch + halfHeight: the centre of a tile twice halfHeight high. */
    public static float rowY(int row, float pitch, float start, float halfHeight) {
        return start + row * pitch + halfHeight;
    }

    /** (a + b) * columns + c: the index of a cell in a row-major grid. */
    public static int cellIndex(int row, int offset, int columns, int column) {
        return (row + offset) * columns + column;
    }

    // ---- sizes ----------------------------------------------------------------------------

    /** (total - margin * count) / parts: what each part gets after count margins. */
    public static float cellSize(float margin, float count, float total, float parts) {
        return (total - margin * count) / parts;
    }

    public static float cellSize(float margin, float count, int total, float parts) {
        return (total - margin * count) / parts;
    }

    public static float span(float margin, float count, float total, float parts) {
        return cellSize(margin, count, total, parts);
    }

    public static float spanFraction(float margin, float count, float total, float parts) {
        return cellSize(margin, count, total, parts);
    }

    public static float shareAfterGaps(float gap, float scale, float total, float parts) {
        return cellSize(gap, scale, total, parts);
    }

    public static float columnWidthPx(float density, float marginDp, int total, float parts) {
        return (total - density * marginDp) / parts;
    }

    /** (total - size * scale) / divisor: where a scaled item starts to sit centred. */
    public static float centeredStart(float size, float scale, float total, float divisor) {
        return (total - size * scale) / divisor;
    }

    /** start + (total - part) / divisor. */
    public static float centerStart(float total, float part, float divisor, float start) {
        return start + (total - part) / divisor;
    }

    /** center - count * size / divisor: the start of a row of count cells centred on center. */
    public static float rowStart(float size, int count, float divisor, float center) {
        return center - count * size / divisor;
    }

    /** target - (min + max) / divisor: the shift that centres min..max on target. */
    public static float centerOffset(float min, float max, int divisor, float target) {
        return target - (min + max) / divisor;
    }

    /** a * scale + b + c. */
    public static float scaledSum(float a, float scale, float b, float c) {
        return a * scale + b + c;
    }

    /** start + size * fraction + extra. */
    public static float scaledOffset(float size, float fraction, float start, float extra) {
        return start + size * fraction + extra;
    }

    /** count * step + base + length: when the last of count staggered steps ends. */
    public static float stagger(int count, float step, float base, float length) {
        return count * step + base + length;
    }

    /** The baseline that centres text vertically on center, given the paint's descent. */
    public static float baseline(float descent, float divisor, float center, Paint paint) {
        return center - (paint.ascent() + descent) / divisor;
    }

    /** center - (ascent + descent) / divisor. */
    public static float baselineFor(float ascent, float descent, float divisor, float center) {
        return center - (ascent + descent) / divisor;
    }

    // ---- integer clamps -------------------------------------------------------------------

    /** value kept in min..(limit - size): a span of size placed at value stays inside limit. */
    public static int clamp(int limit, int size, int value, int min) {
        return Math.max(min, Math.min(value, limit - size));
    }

    public static int clampPosition(int limit, int size, int value, int min) {
        return clamp(limit, size, value, min);
    }

    public static int fitWithin(int limit, int size, int value, int min) {
        return clamp(limit, size, value, min);
    }

    /** ceil(a / b), at least min. */
    public static int divideAtLeast(int a, int b, int min) {
        return Math.max(min, (int) Math.ceil(a / (float) b));
    }

    // ---- strings --------------------------------------------------------------------------

    /** prefix + a + separator + b: a key such as "star_2_5". */
    public static String key(int a, int b, String prefix, String separator) {
        return prefix + a + separator + b;
    }

    public static StringBuilder builderOf(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder joinLine(String a, String b) {
        return builderOf(a, b);
    }

    public static StringBuilder startBuilder(String a, String b) {
        return builderOf(a, b);
    }

    /** Appends a and b and gives the whole text. */
    public static String appendAndBuild(StringBuilder builder, Object a, Object b) {
        return builder.append(a).append(b).toString();
    }

    public static String appendField(StringBuilder builder, Object a, Object b) {
        return appendAndBuild(builder, a, b);
    }

    public static StringBuilder appendFields(StringBuilder builder, Object a, Object b, Object c, Object d) {
        return builder.append(a).append(b).append(c).append(d);
    }

    // ---- views ----------------------------------------------------------------------------

    /** Pads view and gives it a new background drawable for the caller to colour and round. */
    public static GradientDrawable paddedBackground(TextView view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
        GradientDrawable background = new GradientDrawable();
        view.setBackground(background);
        return background;
    }

    public static GradientDrawable createPillBackground(TextView view, int left, int top, int right, int bottom) {
        return paddedBackground(view, left, top, right, bottom);
    }

    /** A horizontal LinearLayout with the given gravity. */
    public static LinearLayout createRow(Context context, int gravity) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(gravity);
        return row;
    }

    public static LinearLayout createCentered(Context context, int gravity) { return createRow(context, gravity); }
    public static LinearLayout createCenteredRow(Context context, int gravity) { return createRow(context, gravity); }
    public static LinearLayout createGravityLayout(Context context, int gravity) { return createRow(context, gravity); }
    public static LinearLayout gravityRow(Context context, int gravity) { return createRow(context, gravity); }
    public static LinearLayout linearLayout(Context context, int gravity) { return createRow(context, gravity); }
    public static LinearLayout row(Context context, int gravity) { return createRow(context, gravity); }

    /** A LinearLayout with the given orientation (1 is vertical). */
    public static LinearLayout orientedLayout(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        return layout;
    }

    public static LinearLayout newLinearLayout(Context context, int orientation) {
        return orientedLayout(context, orientation);
    }
}
