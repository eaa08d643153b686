/*
 * Draws a coin from its progress field. It squashes the coin vertically to mimic turning, lifts it
 * along an arc and swaps face colour and label each half turn. When progress is 1, the side that
 * showHeads names is up.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The random tool's coin. While {@code progress} runs from 0 to 1 it turns over six times and
 * lands showing heads or tails as {@code showHeads} says.
 */
public final class CoinFlipView extends View {

    public final String headsLabel;
    public final String tailsLabel;
    public final Paint facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ValueAnimator animator;
    public boolean showHeads = true;
    /**
     * At 1 the coin lies flat and unlifted, showing the side showHeads names.
     */
    public float progress = 1.0f;

    public CoinFlipView(Context context, String headsLabel, String tailsLabel) {
        super(context);
        this.headsLabel = headsLabel;
        this.tailsLabel = tailsLabel;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setColor(0xFFB8860B);
        textPaint.setColor(0xFF5D4037);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 150dp of height; the width takes whatever the parent offers.
        int height = ViewFactory2.dpToPx(150.0f, getContext());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2.0f * 0.85f;
        // Six half turns end on the side that showHeads names: the face turns every half turn.
        double turn = progress * 12 * Math.PI;
        float squeeze = (float) Math.abs(Math.cos(turn));
        // Rounding progress*12 counts half turns: progress 0.1 gives 1.2, which rounds to 1, is
        // odd, and shows the face opposite showHeads. The switch falls where the cosine is zero,
        // so it happens while the coin is edge-on.
        boolean heads = ((int) Math.floor(progress * 12 + 0.5) % 2 == 0) == showHeads;
        // The lift is zero at both ends and peaks at progress 0.5, at 15% of the radius.
        float lift = (float) Math.sin(progress * Math.PI) * radius * 0.15f;
        canvas.save();
        canvas.translate(getWidth() / 2.0f, getHeight() / 2.0f - lift);
        // Squeeze is clamped at 0.04, so the edge-on coin still draws as a thin sliver.
        canvas.scale(1.0f, Math.max(0.04f, squeeze));
        facePaint.setColor(heads ? 0xFFFFD54F : 0xFFFFCA28);
        canvas.drawCircle(0, 0, radius, facePaint);
        rimPaint.setStrokeWidth(radius * 0.08f);
        canvas.drawCircle(0, 0, radius * 0.92f, rimPaint);
        String label = heads ? headsLabel : tailsLabel;
        textPaint.setTextSize(radius * 0.3f);
        // The baseline sits 35% of the text size below the centre, so the label looks roughly
        // centred vertically.
        canvas.drawText(label, 0, textPaint.getTextSize() * 0.35f, textPaint);
        canvas.restore();
    }
}
