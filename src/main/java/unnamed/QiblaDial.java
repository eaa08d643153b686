package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * The Qibla finder's compass: the dial turns with the phone's heading ({@code azimuth}, degrees
 * clockwise from true north) so north on it points north, and the needle marks the Qibla bearing.
 * The needle turns green while the phone faces the Qibla.
 */
public final class QiblaDial extends View {

    public static final String[] CARDINALS = {"N", "E", "S", "W"};

    public final QiblaView owner;
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path needle = new Path();
    public float azimuth;
    public boolean facing;

    public QiblaDial(QiblaView owner, Context context) {
        super(context);
        this.owner = owner;
        ringPaint.setColor(context.getColor(R.color.tg_sheet_group));
        tickPaint.setColor(context.getColor(R.color.tg_text_secondary));
        textPaint.setColor(context.getColor(R.color.tg_text_primary));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2.0f * 0.95f;
        canvas.save();
        canvas.translate(getWidth() / 2.0f, getHeight() / 2.0f);
        canvas.drawCircle(0, 0, radius, ringPaint);
        // The dial turns against the heading, so the phone's top always shows the heading.
        canvas.rotate(-azimuth);
        tickPaint.setStrokeWidth(radius * 0.01f);
        for (int degree = 0; degree < 360; degree += 10) {
            float inner = degree % 90 == 0 ? radius * 0.82f : radius * 0.88f;
            canvas.drawLine(0, -inner, 0, -radius * 0.94f, tickPaint);
            canvas.rotate(10);
        }
        textPaint.setTextSize(radius * 0.13f);
        for (int i = 0; i < 4; i++) {
            textPaint.setColor(i == 0 ? 0xFFE53935 : getContext().getColor(R.color.tg_text_primary));
            canvas.drawText(CARDINALS[i], 0, -radius * 0.62f, textPaint);
            canvas.rotate(90);
        }
        // The needle points from the centre to the Qibla bearing on the dial.
        canvas.rotate(owner.qiblaBearing);
        needle.reset();
        needle.moveTo(0, -radius * 0.78f);
        needle.lineTo(radius * 0.07f, 0);
        needle.lineTo(-radius * 0.07f, 0);
        needle.close();
        needlePaint.setColor(facing ? 0xFF43A047 : getContext().getColor(R.color.tg_accent));
        canvas.drawPath(needle, needlePaint);
        canvas.drawCircle(0, 0, radius * 0.06f, needlePaint);
        canvas.restore();
        // A fixed mark at the top shows where the phone points.
        tickPaint.setStrokeWidth(radius * 0.03f);
        canvas.drawLine(getWidth() / 2.0f, getHeight() / 2.0f - radius, getWidth() / 2.0f,
                getHeight() / 2.0f - radius * 0.86f, tickPaint);
    }
}
