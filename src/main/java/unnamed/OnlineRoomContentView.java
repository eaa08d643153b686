package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

/** The waiting animation of a LAN join: three dots in the accent colour, pulsing in turn. */
public final class OnlineRoomContentView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final long startTime = SystemClock.uptimeMillis();

    public OnlineRoomContentView(Context context, int accent) {
        super(context);
        paint.setColor(accent);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float density = getResources().getDisplayMetrics().density;
        final float radius = 7f * density;
        final float gap = 26f * density;
        final float cx = getWidth() / 2f;
        final float cy = getHeight() / 2f;
        // One cycle is 1.2 s; each dot peaks a third of a cycle after the one before.
        final float phase = ((SystemClock.uptimeMillis() - startTime) % 1200L) / 1200f;
        for (int i = 0; i < 3; i++) {
            float t = (phase - i / 3f + 1f) % 1f;
            float pulse = (float) (0.5 + 0.5 * Math.cos(t * 2 * Math.PI));
            paint.setAlpha((int) (90 + 165 * pulse));
            canvas.drawCircle(cx + (i - 1) * gap, cy, radius * (0.7f + 0.5f * pulse), paint);
        }
        postInvalidateOnAnimation();
    }
}
