package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * The breathing circle: a disc that grows with the breath (0 empty, 1 full) inside a faint ring,
 * with the phase name and the seconds left in its middle.
 */
public final class ProgressIndicator extends View {

    public float level;
    public String title = "";
    public String subtitle = "";
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint subtitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressIndicator(Context context) {
        super(context);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ViewFactory2.dpToPx(2.0F, context));
        ringPaint.setColor(context.getColor(R.color.tg_sheet_divider));
        discPaint.setColor(context.getColor(R.color.tg_accent));
        discPaint.setAlpha(90);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setFakeBoldText(true);
        titlePaint.setColor(context.getColor(R.color.tg_text_primary));
        subtitlePaint.setTextAlign(Paint.Align.CENTER);
        subtitlePaint.setColor(context.getColor(R.color.tg_text_secondary));
    }

    public final void update(float level, String title, String subtitle) {
        this.level = Math.max(0.0F, Math.min(1.0F, level));
        this.title = title == null ? "" : title;
        this.subtitle = subtitle == null ? "" : subtitle;
        setContentDescription(this.title + " " + this.subtitle);
        invalidate();
    }

    /** A square of the width it gets, at most 280dp. */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = Math.min(MeasureSpec.getSize(widthMeasureSpec), ViewFactory2.dpToPx(280.0F, getContext()));
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), side);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float cx = getWidth() / 2.0F;
        float cy = getHeight() / 2.0F;
        float outer = Math.min(getWidth(), getHeight()) / 2.0F - ringPaint.getStrokeWidth();
        if (outer <= 0) return;
        // The disc never shrinks below a third of the ring, so the text always sits on it.
        float radius = outer * (0.35F + 0.65F * level);
        canvas.drawCircle(cx, cy, outer, ringPaint);
        canvas.drawCircle(cx, cy, radius, discPaint);
        titlePaint.setTextSize(outer * 0.16F);
        subtitlePaint.setTextSize(outer * 0.24F);
        canvas.drawText(title, cx, cy - titlePaint.getTextSize() * 0.2F, titlePaint);
        canvas.drawText(subtitle, cx, cy + subtitlePaint.getTextSize() * 1.1F, subtitlePaint);
    }
}
