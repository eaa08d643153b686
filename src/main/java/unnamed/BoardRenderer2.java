package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

/**
 * Draws the pieces of a dice board game (BoardDiceGame): dice faces, tokens, seat faces, coins, the
 * roll button and labels, and keeps the cached background gradient and backdrop the game builds.
 */
public final class BoardRenderer2 {

    /** Background top, middle and bottom, then the two leaf colours of the backdrop. */
    public static final int[] DEFAULT_COLORS = {0xFF2E6B3F, 0xFF1F5130, 0xFF123821, 0xFF4E9A5C, 0xFF8CC66B};
    /** Pip positions on a 3x3 grid (0..8) for faces 1 to 6. */
    public static final int[][] PIPS = {{4}, {0, 8}, {0, 4, 8}, {0, 2, 6, 8}, {0, 2, 4, 6, 8}, {0, 2, 3, 5, 6, 8}};

    public final BaseGameView view;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF tmpRect = new RectF();
    public final RectF tmpRect2 = new RectF();
    public final RectF rect = new RectF();
    public final Path tmpPath = new Path();

    public LinearGradient backgroundGradient;
    public int gradientHeight;
    public int[] gradientColors;
    public Bitmap backgroundBitmap;
    public int bitmapWidth, bitmapHeight;
    public int[] bitmapColors;

    public BoardRenderer2(BaseGameView view) {
        this.view = view;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * A die showing {@code face}, turned by {@code spin} degrees and tipped by the two tilts (a
     * slight skew), in {@code color} with dark pips; shadow adds a drop shadow.
     */
    public final void drawDieFace(Canvas canvas, RectF r, int face, float spin, float tiltX, float tiltY, int color, boolean shadow) {
        float size = Math.min(r.width(), r.height());
        float radius = size * 0.2f;
        canvas.save();
        canvas.rotate(spin, r.centerX(), r.centerY());
        canvas.skew(tiltX / 900f, tiltY / 900f);
        rect.set(r.centerX() - size / 2f, r.centerY() - size / 2f, r.centerX() + size / 2f, r.centerY() + size / 2f);
        if (shadow) {
            fillPaint.setColor(0x55000000);
            rect.offset(0f, size * 0.06f);
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
            rect.offset(0f, -size * 0.06f);
        }
        fillPaint.setColor(color);
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
        fillPaint.setColor(GamePainter.shade(color, 0.25f));
        int[] pips = PIPS[Math.max(1, Math.min(6, face)) - 1];
        float cell = size / 3.6f;
        for (int p : pips) {
            float x = rect.centerX() + (p % 3 - 1) * cell;
            float y = rect.centerY() + (p / 3 - 1) * cell;
            canvas.drawCircle(x, y, size * 0.085f, fillPaint);
        }
        canvas.restore();
    }

    /** A token: a round base with a raised head. */
    public final void drawToken(float x, float y, float radius, int color, Canvas canvas) {
        fillPaint.setColor(0x55000000);
        canvas.drawOval(x - radius, y - radius * 0.2f, x + radius, y + radius * 0.45f, fillPaint);
        GamePainter.drawDisc(x, y - radius * 0.35f, radius * 0.8f, radius * 0.12f, color, canvas);
        GamePainter.drawDisc(x, y - radius * 0.95f, radius * 0.45f, radius * 0.1f, GamePainter.shade(color, 1.15f), canvas);
    }

    /** A pip or empty place on the board; raised gives it a lighter top. */
    public final void drawPip(Canvas canvas, float x, float y, float radius, int color, boolean raised) {
        GamePainter.drawDisc(x, y, radius, radius * 0.15f, color, canvas);
        if (raised) GamePainter.drawGlow(x - radius * 0.3f, y - radius * 0.3f, radius * 0.6f, 0.45f, 0xFFFFFFFF, canvas);
    }

    /** A coloured rim round the board. */
    public final void drawRim(Canvas canvas, RectF r, float radius, int color, float alpha) {
        Paint p = fillPaint;
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(view.dp(3f));
        p.setColor(Easing.withAlpha(alpha, color));
        canvas.drawRoundRect(r, radius, radius, p);
        p.setStyle(Paint.Style.FILL);
    }

    /** A soft glow round a seat's bar while it has the turn. */
    public final void drawGlowPanel(Canvas canvas, RectF r, float radius, int color, float alpha) {
        Paint p = fillPaint;
        for (int i = 3; i >= 1; i--) {
            float grow = view.dp(2.5f) * i;
            p.setColor(Easing.withAlpha(alpha * 0.22f, color));
            rect.set(r.left - grow, r.top - grow, r.right + grow, r.bottom + grow);
            canvas.drawRoundRect(rect, radius + grow, radius + grow, p);
        }
    }

    /** A gold coin with a rim. */
    public final void drawCoin(Canvas canvas, float x, float y, float radius, int color, boolean shine) {
        GamePainter.drawDisc(x, y, radius, radius * 0.22f, color, canvas);
        if (shine) GamePainter.drawGlow(x - radius * 0.3f, y - radius * 0.3f, radius * 0.55f, 0.6f, 0xFFFFFFFF, canvas);
    }

    /** A bot's face: two eyes and a straight mouth. */
    public final void drawBotFace(float x, float y, float radius, int color, Canvas canvas) {
        GamePainter.drawDisc(x, y, radius, radius * 0.08f, GamePainter.shade(color, 0.85f), canvas);
        fillPaint.setColor(0xFFFFFFFF);
        canvas.drawCircle(x - radius * 0.35f, y - radius * 0.15f, radius * 0.16f, fillPaint);
        canvas.drawCircle(x + radius * 0.35f, y - radius * 0.15f, radius * 0.16f, fillPaint);
        rect.set(x - radius * 0.4f, y + radius * 0.3f, x + radius * 0.4f, y + radius * 0.42f);
        canvas.drawRoundRect(rect, radius * 0.06f, radius * 0.06f, fillPaint);
    }

    /** A player's face: a smiling disc whose cheeks vary with {@code seed}. */
    public final void drawPieceFace(float x, float y, float radius, int color, int seed, Canvas canvas) {
        GamePainter.drawDisc(x, y, radius, radius * 0.08f, color, canvas);
        fillPaint.setColor(0xFF1E1E1E);
        float eye = radius * (0.1f + 0.04f * GamePainter.noise(seed));
        canvas.drawCircle(x - radius * 0.32f, y - radius * 0.12f, eye, fillPaint);
        canvas.drawCircle(x + radius * 0.32f, y - radius * 0.12f, eye, fillPaint);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(radius * 0.1f);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        rect.set(x - radius * 0.4f, y - radius * 0.15f, x + radius * 0.4f, y + radius * 0.5f);
        canvas.drawArc(rect, 30f, 120f, false, fillPaint);
        fillPaint.setStrokeCap(Paint.Cap.BUTT);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /** The roll button; a disabled one is greyed, a pressed one sunk. */
    public final void drawRollButton(Canvas canvas, RectF r, String label, boolean enabled, boolean pressed) {
        float radius = r.height() / 2f;
        float sink = pressed ? view.dp(2f) : 0f;
        fillPaint.setColor(0x66000000);
        rect.set(r.left, r.top + view.dp(3f), r.right, r.bottom + view.dp(3f));
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
        rect.set(r.left, r.top + sink, r.right, r.bottom + sink);
        fillPaint.setColor(enabled ? 0xFFFFB020 : 0xFF8A8A8A);
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
        drawText(rect.centerX(), rect.centerY(), r.height() * 0.42f, r.width() - radius, 0xFFFFFFFF, 0x55000000, canvas, label);
    }

    /** A ring of dots turning by {@code angle}, shown while a roll waits for the server. */
    public final void drawSpinner(Canvas canvas, float x, float y, float size, float alpha, float angle) {
        fillPaint.setColor(Easing.withAlpha(alpha, 0xFFFFFFFF));
        for (int i = 0; i < 8; i++) {
            double a = Math.toRadians(angle + i * 45);
            fillPaint.setAlpha(Math.round(255 * alpha * (i + 1) / 8f));
            canvas.drawCircle(x + (float) Math.cos(a) * size / 2f, y + (float) Math.sin(a) * size / 2f, size * 0.07f, fillPaint);
        }
    }

    /** A label centred in a pill. */
    public final void drawLabel(Canvas canvas, RectF r, String text, float size) {
        float radius = r.height() / 2f;
        fillPaint.setColor(0x40000000);
        canvas.drawRoundRect(r, radius, radius, fillPaint);
        drawText(r.centerX(), r.centerY(), size, r.width() - view.dp(8f), 0xFFFFFFFF, 0x55000000, canvas, text);
    }

    /**
     * Bold text centred on (x, y) at {@code size}, shrunk to {@code maxWidth} when that is above 0,
     * over a shadow in {@code shadowColor}.
     */
    public final void drawText(float x, float y, float size, float maxWidth, int color, int shadowColor, Canvas canvas, String text) {
        if (text == null) return;
        Paint p = textPaint;
        p.setTextSize(size);
        float w = p.measureText(text);
        if (maxWidth > 0f && w > maxWidth && w > 0f) p.setTextSize(size * maxWidth / w);
        float baseline = y - (p.ascent() + p.descent()) / 2f;
        p.setColor(shadowColor);
        canvas.drawText(text, x, baseline + view.dp(1.5f), p);
        p.setColor(color);
        canvas.drawText(text, x, baseline, p);
    }
}
