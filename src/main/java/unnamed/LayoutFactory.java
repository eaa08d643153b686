package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Small helpers shared across the app: arithmetic for layouts and animations, list steps, text
 * baselines, path segments, string building, linear layouts in code, and the index mappings the
 * generated message and enum code switches on.
 */
public final class LayoutFactory {

    private LayoutFactory() {
    }

    // ---- arithmetic ---------------------------------------------------------------------------

    /** {@code start + (to - from) * t}; with from == start, the value t of the way from start to {@code to}. */
    public static float interpolate(float to, float from, float t, float start) { return start + (to - from) * t; }
    public static float lerp(float to, float from, float t, float start) { return interpolate(to, from, t, start); }
    public static float mix(float to, float from, float t, float start) { return interpolate(to, from, t, start); }
    public static float blend(float to, float from, float t, float start) { return interpolate(to, from, t, start); }
    public static float approach(float to, float from, float t, float start) { return interpolate(to, from, t, start); }

    /** {@code (a - b) / k + c}: for example b centred in a span a wide, or halfway between a and c. */
    public static float center(float a, float b, float k, float c) { return (a - b) / k + c; }
    public static float centeredOffset(float a, float b, float k, float c) { return center(a, b, k, c); }
    public static float centeredStart(float a, float b, float k, float c) { return center(a, b, k, c); }
    public static float fractionBetween(float a, float b, float k, float c) { return center(a, b, k, c); }

    /** {@code a * b * c + d}. */
    public static float mulAdd(float a, float b, float c, float d) { return a * b * c + d; }
    public static float mulAdd(int a, float b, float c, float d) { return a * b * c + d; }
    public static float scaleAdd(float a, float b, float c, float d) { return a * b * c + d; }
    public static float scaleAdd(int a, float b, float c, float d) { return a * b * c + d; }
    public static float offsetBy(float a, float b, float c, float d) { return a * b * c + d; }
    public static float productSum(float a, float b, float c, float d) { return a * b * c + d; }
    public static float scaledOffset(float a, float b, float c, float d) { return a * b * c + d; }

    /** {@code (v * a + b) * c}: a value swinging round b, scaled. */
    public static float scaledRange(float v, float a, float b, float c) { return (v * a + b) * c; }
    public static float scaledSum(float v, float a, float b, float c) { return (v * a + b) * c; }
    public static float scaledSum(int v, float a, float b, float c) { return (v * a + b) * c; }
    public static float affineScale(float v, float a, float b, float c) { return (v * a + b) * c; }

    /** {@code (v * a + b) * c + d}. */
    public static float affine(float v, float a, float b, float c, float d) { return (v * a + b) * c + d; }

    /** The offset of cell {@code index} of a grid of blocks {@code k} cells wide. */
    public static float gridOffset(int index, float cell, float k, float start) { return start + index * cell * k; }

    /** {@code start + (index * a + b) * size}. */
    public static float interpolate(int index, float a, float b, float size, float start) { return start + (index * a + b) * size; }

    /** A rect's edge {@code fraction} of its height down from {@code top}. */
    public static float fractionY(RectF r, float fraction, float top) { return r.height() * fraction + top; }
    public static float scaledOffset(RectF r, float fraction, float top) { return fractionY(r, fraction, top); }

    /** {@code min(cap, step * n + base)}. */
    public static float easeCurve(int n, float step, float base, float cap) { return Math.min(cap, n * step + base); }

    /** A spring settling on 1 over t in 0..1: overshoots and rings out. */
    public static float springValue(float t, float t2, float damping, float frequency) {
        return 1f - (float) (Math.exp(-damping * t) * Math.cos(frequency * Math.PI * t2));
    }

    /** {@code value / from * to}, for example a 0..100 setting as 0..200. */
    public static int scale(int value, float from, float to) { return Math.round(value / from * to); }

    /** An ad's height for a width, keeping a {@code w} x {@code h} ad's shape. */
    public static int fitAdSize(int width, float w, float h) { return Math.round(width * h / w); }

    public static int combineHash(int hash, int prime, long value) { return (hash + Long.hashCode(value)) * prime; }

    // ---- text ---------------------------------------------------------------------------------

    /** The baseline that centres a paint's text on {@code center} ({@code k} is 2). */
    public static float baseline(float descent, float k, float center, Paint paint) { return center - (paint.ascent() + descent) / k; }
    public static float baselineFor(float descent, float k, float center, Paint paint) { return baseline(descent, k, center, paint); }
    public static float centeredBaseline(float descent, float k, float center, Paint paint) { return baseline(descent, k, center, paint); }
    public static float textBaseline(float descent, float k, float center, Paint paint) { return baseline(descent, k, center, paint); }

    // ---- lists ----------------------------------------------------------------------------------

    /** Adds {@code value} and returns {@code current + step}; for loops that fill a list. */
    public static int addIndex(int value, int current, int step, List<Integer> list) {
        list.add(value);
        return current + step;
    }
    public static int addNext(int value, int current, int step, List<Integer> list) { return addIndex(value, current, step, list); }
    public static int fillBoneyard(int value, int current, int step, List<Integer> list) { return addIndex(value, current, step, list); }

    /** The item {@code n} places from the end (1 is the last). */
    public static Object fromEnd(int n, List<?> list) { return list.get(list.size() - n); }
    public static Object peekFromEnd(int n, List<?> list) { return fromEnd(n, list); }

    /** Removes and returns the item {@code n} places from the end (1 is the last). */
    public static Object removeFromEnd(int n, List<?> list) { return list.remove(list.size() - n); }
    public static Object removeLast(int n, List<?> list) { return removeFromEnd(n, list); }
    public static Object removeElement(int n, List<?> list) { return removeFromEnd(n, list); }
    public static Object popLast(int n, List<?> list) { return removeFromEnd(n, list); }
    /** From a shuffled list the last item is a random one. */
    public static Object takeRandom(int n, List<?> list) { return removeFromEnd(n, list); }

    /** The values 1 to n. */
    public static int[] enumValues(int n) {
        int[] v = new int[n];
        for (int i = 0; i < n; i++) v[i] = i + 1;
        return v;
    }

    // ---- paths ----------------------------------------------------------------------------------

    public static void lineToTwice(Path path, float x1, float y1, float x2, float y2) {
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
    }

    public static void appendSegment(Path path, float x1, float y1, float x2, float y2) { lineToTwice(path, x1, y1, x2, y2); }

    public static void finishPath(Path path, float x1, float y1, float x2, float y2) {
        lineToTwice(path, x1, y1, x2, y2);
        path.close();
    }

    // ---- strings --------------------------------------------------------------------------------

    public static String concat(String a, String b, String c, String d) { return a + b + c + d; }
    public static StringBuilder concatArgs(String a, String b, String c) { return new StringBuilder(a).append(b).append(c); }
    public static String concatArgs(String a, String b, String c, String d) { return a + b + c + d; }
    public static StringBuilder joinParts(String a, String b, String c) { return new StringBuilder(a).append(b).append(c); }

    public static String appendAll(StringBuilder sb, String a, String b, String c) { return sb.append(a).append(b).append(c).toString(); }
    public static String appendAndFinish(StringBuilder sb, String a, String b, String c) { return appendAll(sb, a, b, c); }
    public static String appendParts(StringBuilder sb, String a, String b, String c) { return appendAll(sb, a, b, c); }

    /** Appends "prefixA a prefixB b" to the builder. */
    public static StringBuilder appendLabeledPair(int a, int b, String prefixA, String prefixB, StringBuilder sb) {
        return sb.append(prefixA).append(a).append(prefixB).append(b);
    }

    // ---- layouts --------------------------------------------------------------------------------

    public static LinearLayout linearLayout(Context context, int orientation) {
        LinearLayout l = new LinearLayout(context);
        l.setOrientation(orientation);
        return l;
    }
    public static LinearLayout linear(Context context, int orientation) { return linearLayout(context, orientation); }
    public static LinearLayout column(Context context, int orientation) { return linearLayout(context, orientation); }
    public static LinearLayout createColumn(Context context, int orientation) { return linearLayout(context, orientation); }
    public static LinearLayout createLayout(Context context, int orientation) { return linearLayout(context, orientation); }
    public static LinearLayout createLinear(Context context, int orientation) { return linearLayout(context, orientation); }
    public static LinearLayout createLinearLayout(Context context, int orientation) { return linearLayout(context, orientation); }
    public static LinearLayout newLinearLayout(Context context, int orientation) { return linearLayout(context, orientation); }

    /** Adds {@code child} to {@code parent} with a width, height and weight. */
    public static void addWeighted(int width, int height, float weight, LinearLayout parent, android.view.View child) {
        parent.addView(child, new LinearLayout.LayoutParams(width, height, weight));
    }
    public static void addPair(int width, int height, float weight, LinearLayout parent, android.view.View child) { addWeighted(width, height, weight, parent, child); }
    public static void weightedRow(int width, int height, float weight, LinearLayout parent, android.view.View child) { addWeighted(width, height, weight, parent, child); }

    // ---- index mappings -------------------------------------------------------------------------

    /** A lite message's generated method, from its 1-based number to the 0-based index it switches on. */
    public static int kindOf(int v) { return v - 1; }
    public static int methodOrdinal(int v) { return v - 1; }

    /** A desktop item's type (1 app ... 8 system icon), or a message's method number, as the 0-based index switched on. */
    public static int typeIndex(int v) { return v - 1; }
    public static int indexOf(int v) { return v - 1; }
    public static int getLayoutType(int v) { return v - 1; }

    /** The generated code switches on these; the values map one to one. */
    public static int ordinal(int v) { return v; }
    public static int ordinalOf(int v) { return v; }
    public static int dispatchType(int v) { return v; }
    public static int methodIndex(int v) { return v; }
    public static int methodKind(int v) { return v; }
    public static int operationIndex(int v) { return v; }
    public static int toIndex(int v) { return v; }
    public static int typeOf(int v) { return v; }
    public static int typeCode(int v) { return v; }
    public static int mapLevel(int v) { return v; }
    public static int tierOf(int v) { return v; }

    // ---- composition ----------------------------------------------------------------------------

    /** Ends a clipped draw: restores the canvas and puts back the draw size it had. */
    public static void restore(ThemeBinding binding, long size) {
        binding.getCurrent().restore();
        binding.setDuration(size);
    }

    /** Writes a composite key hash to the node being built. */
    public static void updateCompositeKeyHash(int hash, ComposerImpl composer, int value, NodeSetter setter) {
        NodeUpdater.set(setter, composer, Integer.valueOf(value));
    }
}
