/*
 * Draws the shapes games build their screens from onto an Android Canvas: gradient backgrounds,
 * rounded rects with an optional lower lip, panels, shadows, sheens, frames, glows, discs and
 * glowing lines. The helpers withAlpha and shade derive lips, rims and translucent layers from one
 * base colour, and noise gives repeatable pseudo-random placements. Most shapes are built in
 * layers: a darker or translucent shape first, then the fill, then a highlight. Instance methods
 * reuse this painter's fillPaint and rect and take dp scaling, theme and text drawing from the
 * view; static methods reuse the class-wide FILL, STROKE and TMP, so each call sets the colour and
 * width it needs instead of relying on what the last call left.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * The shape painter a game view shares with its game: backgrounds, panels, tiles, pills, discs,
 * glows, shadows and frames in the games' flat style. A lighter colour on top and a darker edge
 * below make a shape look raised. Methods that need no view (noise, glows, discs, frames) are
 * static, as some games call them on the class.
 */
public class GamePainter {

    /**
     * Class-wide paints and scratch rect shared by every painter; callers set colour, width and
     * shader before each draw, and any setting a method changes for one shape stays on the paint
     * for the next caller.
     */
    public static final Paint FILL = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static final Paint STROKE = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static final RectF TMP = new RectF();

    static {
        // Set once here, so STROKE always outlines; code that needs a fill takes FILL or fillPaint
        // instead.
        STROKE.setStyle(Paint.Style.STROKE);
    }

    public final BaseGameView view;
    /**
     * Per-painter scratch objects reused on every call; a method that fills rect overwrites
     * whatever an earlier step left there.
     */
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public GamePainter(BaseGameView view) {
        this.view = view;
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Converts dp to pixels through the view, so sizes follow the view's density.
     */
    public final float dp(float v) {
        return view.dp(v);
    }

    /** A steady pseudo-random value in [0, 1) for {@code n}, for placing decorations. */
    public static float noise(int n) {
        // Mixes n with multiplies, shifts and xors so neighbouring n give unrelated values; the
        // same n always gives the same result.
        int x = n * 374761393 + 668265263;
        x = (x ^ (x >>> 13)) * 1274126177;
        x ^= x >>> 16;
        // Keeps the low 24 bits and divides by 2^24, so the result lies in [0, 1) and never
        // reaches 1.
        return (x & 0xFFFFFF) / (float) 0x1000000;
    }

    public static int withAlpha(float alpha, int color) {
        // Scales the colour's own alpha rather than replacing it, with the factor clamped to [0,
        // 1]: 0.5 on an opaque colour gives round(127.5) = 128.
        int a = Math.round(Color.alpha(color) * Math.max(0f, Math.min(1f, alpha)));
        return (color & 0x00FFFFFF) | (a << 24);
    }

    public static int shade(int color, float factor) {
        // Each channel is scaled and capped at 255 while alpha is kept; factor 0.8 turns a channel
        // of 200 into 160, and factors above 1 lighten until the cap.
        int r = Math.min(255, Math.round(Color.red(color) * factor));
        int g = Math.min(255, Math.round(Color.green(color) * factor));
        int b = Math.min(255, Math.round(Color.blue(color) * factor));
        return Color.argb(Color.alpha(color), r, g, b);
    }

    // ---- backgrounds ----

    public final void drawBackground(Canvas canvas, float width, float height, boolean dark) {
        drawBackground(canvas, width, height, dark ? 0xFF1B2030 : 0xFFF4F1EA, dark ? 0xFF11141D : 0xFFE6E1D6);
    }

    public final void drawBackground(Canvas canvas, float width, float height, int top, int bottom) {
        drawGradient(canvas, width, height, top, bottom);
    }

    public final void drawGradient(Canvas canvas, float width, float height, int top, int bottom) {
        Paint p = fillPaint;
        // Opaque black lets the gradient's own colours show at full strength, since the paint's
        // alpha also scales a shader.
        p.setColor(0xFF000000);
        // Height is at least 1 so the gradient's two ends never coincide on an empty view.
        p.setShader(new LinearGradient(0f, 0f, 0f, Math.max(1f, height), top, bottom, Shader.TileMode.CLAMP));
        canvas.drawRect(0f, 0f, width, height, p);
        // Cleared so later plain-colour fills with fillPaint aren't painted with this gradient.
        p.setShader(null);
    }

    // ---- rounded shapes ----

    /** A rounded rect; raised adds a darker lip under it. */
    public final void fillRoundRect(Canvas canvas, RectF r, float radius, int color, boolean raised) {
        Paint p = fillPaint;
        p.setShader(null);
        p.setStyle(Paint.Style.FILL);
        // The lip is a copy shifted 3dp down in a 0.8 shade, drawn first so the main fill hides
        // all but its bottom 3dp.
        if (raised) {
            p.setColor(shade(color, 0.8f));
            rect.set(r.left, r.top + dp(3f), r.right, r.bottom + dp(3f));
            canvas.drawRoundRect(rect, radius, radius, p);
        }
        p.setColor(color);
        canvas.drawRoundRect(r, radius, radius, p);
    }

    /**
     * These overloads all pass through to fillRoundRect; the ones without a raised flag draw flat.
     */
    public final void fillRoundRect(Canvas canvas, RectF r, float radius, int color) { fillRoundRect(canvas, r, radius, color, false); }
    public final void drawRoundRect(Canvas canvas, RectF r, float radius, int color, boolean raised) { fillRoundRect(canvas, r, radius, color, raised); }
    public final void drawRoundedRect(Canvas canvas, RectF r, float radius, int color, boolean raised) { fillRoundRect(canvas, r, radius, color, raised); }
    public final void drawCard(Canvas canvas, RectF r, float radius, int color, boolean raised) { fillRoundRect(canvas, r, radius, color, raised); }
    public final void fillTile(Canvas canvas, RectF r, float radius, int color, boolean raised) { fillRoundRect(canvas, r, radius, color, raised); }
    public final void drawPill(Canvas canvas, RectF r, float radius, int color, boolean raised) { fillRoundRect(canvas, r, radius, color, raised); }
    public final void drawPill(Canvas canvas, RectF r, float radius, int color) { fillRoundRect(canvas, r, radius, color, false); }
    public final void drawRoundRectFill(Canvas canvas, RectF r, float radius, int color) { fillRoundRect(canvas, r, radius, color, false); }
    public final void drawRoundedFill(Canvas canvas, RectF r, float radius, int color) { fillRoundRect(canvas, r, radius, color, false); }
    public final void drawFlatRoundRect(Canvas canvas, RectF r, float radius, int color) { fillRoundRect(canvas, r, radius, color, false); }
    public final void fillFlat(Canvas canvas, RectF r, float radius, int color) { fillRoundRect(canvas, r, radius, color, false); }

    /** A block: a rounded rect with a light top half and a dark edge. */
    public final void drawBlock(Canvas canvas, RectF r, float radius, int color, boolean raised) {
        fillRoundRect(canvas, r, radius, color, raised);
        Paint p = fillPaint;
        // 18% white over the top half of the rect; the half-height rect keeps the full radius, so
        // it is rounded at both ends.
        p.setColor(withAlpha(0.18f, 0xFFFFFFFF));
        rect.set(r.left, r.top, r.right, r.centerY());
        canvas.drawRoundRect(rect, radius, radius, p);
    }

    /** A sunken well: the fill with an inner outline. */
    public final void drawInsetRoundRect(Canvas canvas, RectF r, float radius, int color, int outline) {
        fillRoundRect(canvas, r, radius, color, false);
        // A fully transparent outline skips the stroke.
        if (Color.alpha(outline) == 0) return;
        Paint p = STROKE;
        p.setStrokeWidth(dp(1f));
        p.setColor(outline);
        // Inset by half the 1dp stroke so the whole outline lies inside r.
        rect.set(r.left + dp(0.5f), r.top + dp(0.5f), r.right - dp(0.5f), r.bottom - dp(0.5f));
        canvas.drawRoundRect(rect, radius, radius, p);
    }

    public final void drawInsetRect(Canvas canvas, RectF r, float radius, int color) {
        drawInsetRoundRect(canvas, r, radius, color, 0x33000000);
    }

    /** A place where something may go: a faint fill with a dashed-looking thin outline. */
    public final void drawEmptySlot(Canvas canvas, RectF r, float radius, int color) {
        // Only strokes a 1.5dp outline centred on the edge of r; the two-colour overload below
        // adds the fill first.
        Paint p = STROKE;
        p.setStrokeWidth(dp(1.5f));
        p.setColor(color);
        canvas.drawRoundRect(r, radius, radius, p);
    }

    public final void drawEmptySlot(Canvas canvas, RectF r, float radius, int fill, int outline) {
        fillRoundRect(canvas, r, radius, fill, false);
        drawEmptySlot(canvas, r, radius, outline);
    }

    /** A panel behind the board, inset from its frame. */
    public final void drawPanel(Canvas canvas, RectF r, float radius, float inset) {
        // The inset argument is used as the shadow's spread, and the fill colour follows the
        // view's theme.
        drawShadow(canvas, r, radius, inset);
        fillRoundRect(canvas, r, radius, view.isDarkTheme() ? 0xFF2A3142 : 0xFFFFFFFF, false);
    }

    public final void drawPanel(Canvas canvas, RectF r, float radius, int color, boolean raised) {
        fillRoundRect(canvas, r, radius, color, raised);
    }

    /** A panel with a frame {@code frameDp} wide in a darker shade. */
    public final void drawPanel(Canvas canvas, RectF r, float radius, int color, int frameDp) {
        // The whole rect gets the darker shade, then the base colour is drawn inset by half of
        // frameDp, so the visible frame is frameDp/2 wide: frameDp 4 leaves a 2dp rim.
        fillRoundRect(canvas, r, radius, shade(color, 0.8f), false);
        float f = dp(frameDp) / 2f;
        rect.set(r.left + f, r.top + f, r.right - f, r.bottom - f);
        Paint p = fillPaint;
        p.setColor(color);
        // The inner radius shrinks by the inset, never below 0, so inner corners follow the outer
        // curve.
        canvas.drawRoundRect(rect, Math.max(0f, radius - f), Math.max(0f, radius - f), p);
    }

    public final void drawBoard(Canvas canvas, RectF r, float radius, int color, int edgeDp) {
        drawShadow(canvas, r, radius, dp(edgeDp));
        fillRoundRect(canvas, r, radius, color, true);
    }

    public final void drawBorder(Canvas canvas, RectF r, float radius, int color, int widthDp) {
        Paint p = STROKE;
        // The stroke is half of widthDp and centred on the edge of r, so half of it falls outside
        // r.
        p.setStrokeWidth(dp(widthDp) / 2f);
        p.setColor(color);
        canvas.drawRoundRect(r, radius, radius, p);
    }

    public final void drawRingStroke(Canvas canvas, RectF r, float stroke, int color, boolean round) {
        Paint p = STROKE;
        p.setStrokeWidth(stroke);
        p.setColor(color);
        if (round) canvas.drawOval(r, p);
        else canvas.drawRect(r, p);
    }

    /** A soft shadow of {@code spread} pixels under a rounded rect. */
    public final void drawShadow(Canvas canvas, RectF r, float radius, float spread) {
        Paint p = fillPaint;
        p.setShader(null);
        // Four layers of about 6% black, widest first, each grown by spread*i/4 and shifted down
        // by 0.4*spread; spread 8 grows them by 8, 6, 4 and 2 with a 3.2 drop, and where all four
        // overlap near the shape they build up to about 22%.
        int steps = 4;
        for (int i = steps; i >= 1; i--) {
            float grow = spread * i / steps;
            p.setColor(withAlpha(0.06f, 0xFF000000));
            rect.set(r.left - grow, r.top - grow + spread * 0.4f, r.right + grow, r.bottom + grow + spread * 0.4f);
            canvas.drawRoundRect(rect, radius + grow, radius + grow, p);
        }
    }

    public final void draw(Canvas canvas, RectF r, float radius, float spread) { drawShadow(canvas, r, radius, spread); }

    /** A light band over the top part of a rect. */
    public final void drawSheen(Canvas canvas, RectF r, float radius, float alpha) {
        Paint p = fillPaint;
        p.setColor(0xFF000000);
        // The gradient runs from white at the given alpha at the top to clear at the vertical
        // centre; CLAMP keeps the lower half clear.
        p.setShader(new LinearGradient(0f, r.top, 0f, r.centerY(), withAlpha(alpha, 0xFFFFFFFF), 0x00FFFFFF, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(r, radius, radius, p);
        p.setShader(null);
    }

    public final void drawGloss(Canvas canvas, RectF r, float from, float alpha) {
        // The band starts at fraction from of the height and reaches the bottom, with square
        // corners.
        rect.set(r.left, r.top + r.height() * from, r.right, r.bottom);
        drawSheen(canvas, rect, 0f, alpha);
    }

    /** Darkens the outer {@code size} dp of a rect in {@code steps} bands. */
    public final void drawEdgeShade(Canvas canvas, RectF r, float size, int color, int steps) {
        Paint p = STROKE;
        // Each band is dp(size)/steps wide, with steps taken as at least 1 for the division; steps
        // 0 draws nothing.
        float band = dp(size) / Math.max(1, steps);
        p.setStrokeWidth(band);
        p.setColor(color);
        for (int i = 0; i < steps; i++) {
            // Strokes are centred half a band in, so the bands sit edge to edge inside r: size 6
            // with 3 steps gives 2dp bands centred 1, 3 and 5dp in.
            float in = band * (i + 0.5f);
            rect.set(r.left + in, r.top + in, r.right - in, r.bottom - in);
            canvas.drawRect(rect, p);
        }
    }

    public final void drawFrame(Canvas canvas, RectF r, float radius, float width) {
        Paint p = STROKE;
        p.setStrokeWidth(width);
        // Frame colour follows the view's theme.
        p.setColor(view.isDarkTheme() ? 0xFF4A5368 : 0xFF8A6A4B);
        canvas.drawRoundRect(r, radius, radius, p);
    }

    /** A thin dark frame round a rect. */
    public static void drawFrame(Canvas canvas, RectF r, float width) {
        Paint p = STROKE;
        p.setStrokeWidth(width);
        p.setColor(0x66000000);
        canvas.drawRect(r, p);
    }

    /** A glow round a rect. */
    public final void drawGlow(Canvas canvas, RectF r, float radius, float alpha) {
        Paint p = STROKE;
        // Strokes of 9, 6 and 3dp at alpha/4, alpha/3 and alpha/2, widest and faintest first, so
        // the glow is strongest along the edge.
        for (int i = 3; i >= 1; i--) {
            p.setStrokeWidth(dp(3f) * i);
            p.setColor(withAlpha(alpha / (i + 1), 0xFFFFE082));
            canvas.drawRoundRect(r, radius, radius, p);
        }
    }

    /** A round glow of {@code color} fading out to {@code radius}. */
    public static void drawGlow(float cx, float cy, float radius, float alpha, int color, Canvas canvas) {
        // Returns early because RadialGradient does not accept a radius of zero or less.
        if (radius <= 0f) return;
        Paint p = FILL;
        // Fades from the colour at the given alpha in the centre to fully transparent at radius.
        p.setShader(new RadialGradient(cx, cy, radius, withAlpha(alpha, color), withAlpha(0f, color), Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, cy, radius, p);
        p.setShader(null);
    }

    /** A disc with a darker rim {@code stroke} wide. */
    public static void drawDisc(float cx, float cy, float radius, float stroke, int color, Canvas canvas) {
        Paint p = FILL;
        p.setShader(null);
        // A 0.75 shade fills the whole circle, then the base colour covers all but a rim at least
        // 1px wide; the inner radius never goes below 0.
        p.setColor(shade(color, 0.75f));
        canvas.drawCircle(cx, cy, radius, p);
        p.setColor(color);
        canvas.drawCircle(cx, cy, Math.max(0f, radius - Math.max(1f, stroke)), p);
    }

    public static void drawOval(float cx, float cy, float width, float height, int color, Canvas canvas) {
        Paint p = FILL;
        p.setShader(null);
        p.setColor(color);
        TMP.set(cx - width / 2f, cy - height / 2f, cx + width / 2f, cy + height / 2f);
        canvas.drawOval(TMP, p);
    }

    public final void drawCircle(Canvas canvas, float cx, float cy, float radius, int color, boolean outline) {
        Paint p = outline ? STROKE : FILL;
        p.setShader(null);
        if (outline) p.setStrokeWidth(dp(2f));
        p.setColor(color);
        canvas.drawCircle(cx, cy, radius, p);
    }

    public final void drawDot(Canvas canvas, float cx, float cy, float radius, int color, boolean outline) { drawCircle(canvas, cx, cy, radius, color, outline); }
    public final void drawHead(Canvas canvas, float cx, float cy, float radius, int color, boolean outline) { drawCircle(canvas, cx, cy, radius, color, outline); }

    public final void drawDot(float cx, float cy, float radius, float stroke, int color, Canvas canvas) {
        drawDisc(cx, cy, radius, stroke, color, canvas);
    }

    /** A stone: a disc with a highlight; raised adds its shadow. */
    public final void drawDisc(Canvas canvas, float cx, float cy, float radius, int color, boolean raised) {
        // Radius 20 gives a shadow centred 1.6 right and 3.2 down with radius 23, a 2px rim, and a
        // white highlight of radius 11 centred 6 left and 7 up.
        if (raised) drawGlow(cx + radius * 0.08f, cy + radius * 0.16f, radius * 1.15f, 0.35f, 0xFF000000, canvas);
        drawDisc(cx, cy, radius, radius * 0.1f, color, canvas);
        drawGlow(cx - radius * 0.3f, cy - radius * 0.35f, radius * 0.55f, 0.35f, 0xFFFFFFFF, canvas);
    }

    public final void drawBall(Canvas canvas, float cx, float cy, float radius, int color, boolean outline) {
        drawDisc(cx, cy, radius, radius * 0.12f, color, canvas);
        drawGlow(cx - radius * 0.35f, cy - radius * 0.35f, radius * 0.5f, 0.5f, 0xFFFFFFFF, canvas);
        if (outline) drawCircle(canvas, cx, cy, radius, 0x66000000, true);
    }

    /** A glowing ring of {@code radius} that grows in with {@code progress}. */
    public final void drawWinRing(float cx, float cy, float radius, float progress, int color, Canvas canvas) {
        Paint p = STROKE;
        p.setStrokeWidth(radius * 0.12f);
        // Progress is capped at 1 on top; at 0.5 the ring is half opaque with 0.8 of the radius,
        // and at 1 it is opaque at the full radius.
        p.setColor(withAlpha(Math.min(1f, progress), color));
        canvas.drawCircle(cx, cy, radius * (0.6f + 0.4f * Math.min(1f, progress)), p);
    }

    /** A glowing line from one point to another. */
    public final void drawGlowLine(float x1, float y1, float x2, float y2, float width, float alpha, int color, Canvas canvas) {
        Paint p = STROKE;
        // A stroke 2.2 times wider at 35% of the alpha goes under the core line as its halo; round
        // caps soften both ends.
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeWidth(width * 2.2f);
        p.setColor(withAlpha(alpha * 0.35f, color));
        canvas.drawLine(x1, y1, x2, y2, p);
        p.setStrokeWidth(width);
        p.setColor(withAlpha(alpha, color));
        canvas.drawLine(x1, y1, x2, y2, p);
        // Restores the shared stroke to butt caps so later outlines don't get rounded ends.
        p.setStrokeCap(Paint.Cap.BUTT);
    }

    public final void drawWinGlow(float x1, float y1, float x2, float y2, float width, float alpha, int color, Canvas canvas) {
        drawGlowLine(x1, y1, x2, y2, width, alpha, color, canvas);
    }

    public final void drawText(Canvas canvas, String text, float x, float y, float size, int color) {
        // Text is drawn by the view, centred on x, with the size and colour given.
        view.drawCenteredText(canvas, text, x, y, size, color);
    }

    public final void drawLabel(Canvas canvas, String text, float x, float y, float size, int color) {
        view.drawCenteredText(canvas, text, x, y, size, color);
    }
}
