package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

/**
 * The local network picture of the permission card: a disc in the card's colours with a Wi-Fi
 * symbol of three arcs and a dot. {@code style} 0 is the only one drawn.
 */
public final class LanIcon extends View {

    public final int style;
    public final int[] palette;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arc = new RectF();

    public LanIcon(Context context, int style, int[] palette) {
        super(context);
        this.style = style;
        this.palette = palette;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2f;
        float cx = w / 2f, cy = h / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(0f, cy - r, 0f, cy + r, palette[0], palette[palette.length - 1], Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, cy, r, paint);
        paint.setShader(null);
        paint.setColor(0xFFFFFFFF);
        float base = cy + r * 0.35f;
        canvas.drawCircle(cx, base, r * 0.09f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(r * 0.1f);
        for (int i = 1; i <= 3; i++) {
            float a = r * 0.2f * i;
            arc.set(cx - a, base - a, cx + a, base + a);
            canvas.drawArc(arc, 225f, 90f, false, paint);
        }
    }
}
