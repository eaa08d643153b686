/*
 * Draws a centred five-pointed star that fills the view's shorter side. It is one filled path in
 * the earned or unearned colour.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/** One result star: gold when earned, a faint grey outline shape when not. */
public final class StarView extends View {
    public final boolean earned;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public StarView(Context context, boolean earned) {
        super(context);
        this.earned = earned;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The outer tips touch the shorter side and the inner corners sit at 0.45 of that radius,
        // so a 100 by 60 view gives radii 30 and 13.5.
        float outer = Math.min(getWidth(), getHeight()) / 2f;
        float inner = outer * 0.45f;
        path.reset();
        for (int i = 0; i < 10; i++) {
            // There are ten corners 36 degrees apart, starting straight up; even i are tips, so i
            // 0 lands at (cx, cy - outer) and i 1 is an inner corner.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) Math.cos(angle) * r;
            float y = cy + (float) Math.sin(angle) * r;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(earned ? 0xFFFFC107 : 0x40808080);
        canvas.drawPath(path, paint);
    }
}
