package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Kind 0: the colour picker's aiming ring over the camera preview, marking the sampled centre.
 * Kind 1: the recorder's level meter, drawing RecorderSheet.activeSession's recent levels as bars,
 * oldest on the left.
 */
public final class LevelMeterView extends View {
    public final byte kind;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LevelMeterView(Context context, byte kind) {
        super(context);
        this.kind = kind;
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public final float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float width = getWidth();
        final float height = getHeight();
        if (kind == 0) {
            final float cx = width / 2f;
            final float cy = height / 2f;
            final float radius = dp(18f);
            paint.setStyle(Paint.Style.STROKE);
            // A dark ring under a white one keeps the mark visible on any colour.
            paint.setStrokeWidth(dp(4f));
            paint.setColor(0x66000000);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setStrokeWidth(dp(2f));
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius, paint);
            canvas.drawLine(cx - radius - dp(10f), cy, cx - radius + dp(6f), cy, paint);
            canvas.drawLine(cx + radius - dp(6f), cy, cx + radius + dp(10f), cy, paint);
            canvas.drawLine(cx, cy - radius - dp(10f), cx, cy - radius + dp(6f), paint);
            canvas.drawLine(cx, cy + radius - dp(6f), cx, cy + radius + dp(10f), paint);
            return;
        }
        final RecordingSession session = RecorderSheet.activeSession;
        final float[] levels = session != null ? session.levels : null;
        final int count = levels != null ? levels.length : 96;
        final float slot = width / count;
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(Math.max(1f, slot * 0.6f));
        final float mid = height / 2f;
        for (int i = 0; i < count; i++) {
            float level = 0f;
            if (levels != null) {
                // writeIndex is the next slot to be written, so it holds the oldest level.
                level = levels[(session.writeIndex + i) % count];
            }
            level = Math.max(0f, Math.min(1f, level));
            final float half = Math.max(dp(1f), level * mid);
            paint.setColor(session != null && !session.paused ? 0xFFD81B60 : 0x66888888);
            final float x = slot * i + slot / 2f;
            canvas.drawLine(x, mid - half, x, mid + half, paint);
        }
    }
}
