package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;

/**
 * Draws playing cards for the card games: faces with rank and suit, backs, empty piles and the
 * table. Suits are 0 spades, 1 hearts, 2 diamonds, 3 clubs; ranks 1 (ace) to 13 (king). A card in
 * flight is drawn with {@link #lift} (0 to 1) raising its shadow.
 */
public final class CardRenderer {

    public static final String[] RANKS = {"", "A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};
    public static final String[] SUITS = {"\u2660", "\u2665", "\u2666", "\u2663"};

    public final float density;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public final Path path = new Path();
    public float lift;
    /** The colour of a card's back; each game sets its own. */
    public int accentColor = 0xFF2F5FD0;

    public CardRenderer(float density) {
        this.density = density;
        text.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public final void drawBackground(Canvas canvas, int width, int height, int color) {
        canvas.drawColor(color);
        paint.setColor(0x14FFFFFF);
        float r = Math.max(width, height) * 0.6f;
        canvas.drawCircle(width / 2f, height * 0.45f, r, paint);
    }

    public final void shadow(float x, float y, float w, float h, Canvas canvas) {
        float off = density * (1.5f + 5f * lift);
        paint.setColor(0x40000000);
        rect.set(x + off * 0.4f, y + off, x + w + off * 0.4f, y + h + off);
        canvas.drawRoundRect(rect, w * 0.1f, w * 0.1f, paint);
    }

    /** A card's face, {@code tint} (0 for none) laid over it, for example to mark a card that can't be played. */
    public final void drawFace(Canvas canvas, float x, float y, float w, float h, int rank, int suit, int tint) {
        shadow(x, y, w, h, canvas);
        float radius = w * 0.1f;
        rect.set(x, y, x + w, y + h);
        paint.setColor(0xFFFFFFFF);
        canvas.drawRoundRect(rect, radius, radius, paint);
        int color = suit == 1 || suit == 2 ? 0xFFD32F2F : 0xFF1E1E1E;
        String r = RANKS[Math.max(1, Math.min(13, rank))], s = SUITS[Math.floorMod(suit, 4)];
        text.setColor(color);
        text.setTextAlign(Paint.Align.LEFT);
        text.setTextSize(w * 0.28f);
        canvas.drawText(r, x + w * 0.08f, y + w * 0.3f, text);
        text.setTextSize(w * 0.22f);
        canvas.drawText(s, x + w * 0.09f, y + w * 0.52f, text);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(w * 0.55f);
        canvas.drawText(s, x + w / 2f, y + h * 0.72f, text);
        if (tint != 0) {
            paint.setColor(tint);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }

    /** A card's back: a card in accentColor with a light border and a diamond pattern. */
    public final void drawBack(Canvas canvas, float x, float y, float w, float h) {
        shadow(x, y, w, h, canvas);
        float radius = w * 0.1f;
        rect.set(x, y, x + w, y + h);
        paint.setColor(0xFFFFFFFF);
        canvas.drawRoundRect(rect, radius, radius, paint);
        float inset = w * 0.07f;
        rect.set(x + inset, y + inset, x + w - inset, y + h - inset);
        paint.setColor(accentColor);
        canvas.drawRoundRect(rect, radius * 0.6f, radius * 0.6f, paint);
        paint.setColor(0x33FFFFFF);
        float step = w * 0.22f;
        canvas.save();
        canvas.clipRect(rect);
        for (float cy = rect.top; cy < rect.bottom + step; cy += step) {
            for (float cx = rect.left; cx < rect.right + step; cx += step) {
                path.reset();
                path.moveTo(cx, cy - step * 0.3f);
                path.lineTo(cx + step * 0.3f, cy);
                path.lineTo(cx, cy + step * 0.3f);
                path.lineTo(cx - step * 0.3f, cy);
                path.close();
                canvas.drawPath(path, paint);
            }
        }
        canvas.restore();
    }

    /** A suit's symbol ({@link #SUITS}) in {@code color}, {@code size} high, centred on (cx, cy). */
    public final void drawSuit(float cx, float cy, float size, int suit, int color, Canvas canvas) {
        text.setColor(color);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(size);
        Paint.FontMetrics metrics = text.getFontMetrics();
        canvas.drawText(SUITS[Math.floorMod(suit, 4)], cx, cy - (metrics.ascent + metrics.descent) / 2f, text);
    }

    /** An empty pile: an outline in {@code color} (faded), with an optional label in the middle. */
    public final void drawEmptySlot(float x, float y, float w, float h, int color, Canvas canvas, String label) {
        rect.set(x, y, x + w, y + h);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density * 1.5f);
        paint.setColor(Easing.withAlpha(0.45f, color));
        canvas.drawRoundRect(rect, w * 0.1f, w * 0.1f, paint);
        paint.setStyle(Paint.Style.FILL);
        if (label != null) {
            text.setTextAlign(Paint.Align.CENTER);
            text.setTextSize(w * 0.3f);
            text.setColor(Easing.withAlpha(0.6f, color));
            canvas.drawText(label, x + w / 2f, y + h / 2f + w * 0.1f, text);
        }
    }
}
