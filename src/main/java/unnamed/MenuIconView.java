/*
 * Draws the round icon of a menu card or option. onDraw fills a disc with a top-to-bottom
 * gradient, then draws a white glyph chosen by kind. Every glyph measure is a fraction of the disc
 * radius, so the icon scales to any view size. The paint, arc rectangle and path are reused across
 * draws, and each glyph case sets the paint style it needs before it draws.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

/**
 * The round icon of a menu card or option: a gradient disc with a white glyph. Kinds: 0 host
 * (signal waves), 1 join (magnifier), 2 error (exclamation mark), 3 question mark, 6 resign flag,
 * 7 draw (equals sign), 8 leave (arrow out of a door); any other kind shows a dot.
 */
public final class MenuIconView extends View {
    public final int kind;
    public final int[] gradient;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arc = new RectF();
    public final Path path = new Path();

    public MenuIconView(Context context, int kind, int[] gradient) {
        super(context);
        this.kind = kind;
        this.gradient = gradient;
        // Round caps and joins soften the ends and corners of every stroked glyph line.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The disc is sized by the shorter side, so a wide view gets a centred circle with blank
        // margins.
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2f;
        float cx = w / 2f, cy = h / 2f;
        paint.setStyle(Paint.Style.FILL);
        // The gradient runs from the first colour at the top of the disc to the last colour at its
        // bottom; any colours in between are not used.
        paint.setShader(new LinearGradient(0f, cy - r, 0f, cy + r, gradient[0], gradient[gradient.length - 1], Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, cy, r, paint);
        paint.setShader(null);
        paint.setColor(0xFFFFFFFF);
        // Glyph lines are 12% of the radius wide, e.g. 6 px for a 50 px radius.
        paint.setStrokeWidth(r * 0.12f);
        switch (kind) {
            case 0: {
                float base = cy + r * 0.35f;
                canvas.drawCircle(cx, base, r * 0.09f, paint);
                paint.setStyle(Paint.Style.STROKE);
                for (int i = 1; i <= 3; i++) {
                    float a = r * 0.2f * i;
                    arc.set(cx - a, base - a, cx + a, base + a);
                    // Arcs of radius 0.2r, 0.4r and 0.6r span 225 to 315 degrees. Canvas angles
                    // run clockwise from the right, so this is the upper quarter and the waves
                    // rise above the dot.
                    canvas.drawArc(arc, 225f, 90f, false, paint);
                }
                break;
            }
            case 1:
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(cx - r * 0.1f, cy - r * 0.1f, r * 0.3f, paint);
                canvas.drawLine(cx + r * 0.12f, cy + r * 0.12f, cx + r * 0.4f, cy + r * 0.4f, paint);
                break;
            case 2:
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawLine(cx, cy - r * 0.45f, cx, cy + r * 0.1f, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(cx, cy + r * 0.38f, r * 0.08f, paint);
                break;
            case 3:
                paint.setStyle(Paint.Style.STROKE);
                arc.set(cx - r * 0.25f, cy - r * 0.5f, cx + r * 0.25f, cy);
                // Sweeps 270 degrees, starting at the left of the upper box, over the top and
                // round to its bottom centre at cy, where the stem continues.
                canvas.drawArc(arc, 180f, 270f, false, paint);
                canvas.drawLine(cx, cy, cx, cy + r * 0.12f, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(cx, cy + r * 0.38f, r * 0.08f, paint);
                break;
            case 6:
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawLine(cx - r * 0.3f, cy - r * 0.45f, cx - r * 0.3f, cy + r * 0.45f, paint);
                paint.setStyle(Paint.Style.FILL);
                path.reset();
                path.moveTo(cx - r * 0.3f, cy - r * 0.45f);
                path.lineTo(cx + r * 0.4f, cy - r * 0.25f);
                path.lineTo(cx - r * 0.3f, cy - r * 0.02f);
                path.close();
                canvas.drawPath(path, paint);
                break;
            case 7:
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawLine(cx - r * 0.35f, cy - r * 0.15f, cx + r * 0.35f, cy - r * 0.15f, paint);
                canvas.drawLine(cx - r * 0.35f, cy + r * 0.15f, cx + r * 0.35f, cy + r * 0.15f, paint);
                break;
            case 8:
                paint.setStyle(Paint.Style.STROKE);
                arc.set(cx - r * 0.45f, cy - r * 0.45f, cx + r * 0.1f, cy + r * 0.45f);
                // The arc rectangle is reused as the door outline. The arrow starts inside it and
                // points right, out through its side.
                canvas.drawRect(arc, paint);
                canvas.drawLine(cx - r * 0.1f, cy, cx + r * 0.45f, cy, paint);
                canvas.drawLine(cx + r * 0.45f, cy, cx + r * 0.25f, cy - r * 0.2f, paint);
                canvas.drawLine(cx + r * 0.45f, cy, cx + r * 0.25f, cy + r * 0.2f, paint);
                break;
            default:
                // The style is still the fill set before the switch, so the dot is solid.
                canvas.drawCircle(cx, cy, r * 0.15f, paint);
                break;
        }
    }
}
