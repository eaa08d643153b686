/*
 * Draws one sound's icon as stroked lines inside the largest square centred in the view, choosing
 * the shape by index: 0 to 4 get their own drawings, and any other index falls through to the
 * jagged noise line. Each onDraw rebuilds the shared path from nothing and picks the stroke colour
 * from the owner's enabledSounds entry for this index.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * The picture of one sleep sound (rain, waves, wind, stream, fan, then the three noises), drawn
 * in the accent colour while the sound is on.
 */
public final class SoundIconView extends View {

    public final SleepTimerView owner;
    public final int index;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public SoundIconView(SleepTimerView owner, Context context, int index) {
        super(context);
        this.owner = owner;
        this.index = index;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Every coordinate below is x0 or y0 plus a fraction of s, so a 200×100 view gives s =
        // 100, x0 = 50 and y0 = 0, with the icon centred horizontally.
        float s = Math.min(getWidth(), getHeight());
        float x0 = (getWidth() - s) / 2.0f;
        float y0 = (getHeight() - s) / 2.0f;
        // The colour is read again on every draw, so a change to enabledSounds shows only once the
        // view is redrawn.
        paint.setColor(getContext().getColor(owner.enabledSounds[index] ? R.color.tg_accent : R.color.tg_text_secondary));
        // The stroke scales with the icon, at 7 % of s, so 7 px when s is 100.
        paint.setStrokeWidth(s * 0.07f);
        // The path is a field reused across draws, so without this reset shapes from earlier
        // frames would pile up.
        path.reset();
        switch (index) {
            case 0:
                // Rain: slanted drops.
                for (int i = 0; i < 3; i++) {
                    float x = x0 + s * (0.25f + 0.25f * i);
                    // Odd i shifts the middle drop down by 0.1 s, so the drops at 0.25, 0.5 and
                    // 0.75 of s start at heights 0.2, 0.3 and 0.2.
                    path.moveTo(x, y0 + s * (0.2f + 0.1f * (i % 2)));
                    path.lineTo(x - s * 0.1f, y0 + s * (0.6f + 0.1f * (i % 2)));
                }
                break;
            case 1:
            case 3:
                // Waves (two rows) or a stream (three thinner rows).
                for (int row = 0; row < (index == 1 ? 2 : 3); row++) {
                    float y = y0 + s * (index == 1 ? 0.4f + 0.25f * row : 0.3f + 0.2f * row);
                    path.moveTo(x0 + s * 0.1f, y);
                    for (int k = 0; k < 4; k++) {
                        float xa = x0 + s * (0.1f + 0.2f * k);
                        // Each k draws one wave period 0.2 s wide as two quadratic halves,
                        // cresting 0.12 s above y and then dipping below it, so four periods span
                        // from 0.1 to 0.9 of s.
                        path.quadTo(xa + s * 0.05f, y - s * 0.12f, xa + s * 0.1f, y);
                        path.quadTo(xa + s * 0.15f, y + s * 0.12f, xa + s * 0.2f, y);
                    }
                }
                break;
            case 2:
                // Wind: three lines ending in curls.
                for (int row = 0; row < 3; row++) {
                    float y = y0 + s * (0.3f + 0.2f * row);
                    // The middle row runs to 0.7 s and the other rows to 0.6 s before they curl.
                    float end = x0 + s * (0.6f + 0.1f * (row % 2));
                    path.moveTo(x0 + s * 0.12f, y);
                    path.lineTo(end, y);
                    path.quadTo(end + s * 0.15f, y, end + s * 0.12f, y - s * 0.1f);
                }
                break;
            case 4:
                // Fan: three blades round a hub.
                for (int blade = 0; blade < 3; blade++) {
                    double a = Math.toRadians(blade * 120);
                    float cx = x0 + s / 2, cy = y0 + s / 2;
                    path.moveTo(cx, cy);
                    path.quadTo(cx + (float) Math.cos(a) * s * 0.45f, cy + (float) Math.sin(a) * s * 0.45f,
                            cx + (float) Math.cos(a + 0.8) * s * 0.35f, cy + (float) Math.sin(a + 0.8) * s * 0.35f);
                }
                // This circle goes straight onto the canvas before drawPath, so the blades drawn
                // afterwards sit on top of the ring.
                canvas.drawCircle(x0 + s / 2, y0 + s / 2, s * 0.42f, paint);
                break;
            default: {
                // Noise: a jagged line, smoother for pink and smoother still for brown.
                int points = index == 5 ? 12 : index == 6 ? 8 : 5;
                path.moveTo(x0 + s * 0.1f, y0 + s / 2);
                for (int k = 1; k <= points; k++) {
                    float y = y0 + s * (k % 2 == 0 ? 0.35f : 0.65f);
                    // At k = points, x reaches 0.9 s, matching the right margin the other icons
                    // use.
                    path.lineTo(x0 + s * (0.1f + 0.8f * k / points), y);
                }
            }
        }
        canvas.drawPath(path, paint);
    }
}
