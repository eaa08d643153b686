package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

/**
 * The look of the letter games (anagrams, five letters, hangman, word search): a warm paper or
 * night background, the board's panel and frame, the word tray, and letter tiles and keys.
 */
public final class BoardRenderer {

    public final float density;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public LinearGradient background;
    public int backgroundHeight;
    public boolean backgroundDark;

    public BoardRenderer(float density) {
        this.density = density;
        letterPaint.setTextAlign(Paint.Align.CENTER);
        letterPaint.setTypeface(Typeface.create("sans-serif-black", Typeface.BOLD));
    }

    public final void drawBackground(Canvas canvas, int width, int height, boolean dark) {
        if (background == null || backgroundHeight != height || backgroundDark != dark) {
            background = new LinearGradient(0f, 0f, 0f, Math.max(1, height),
                    dark ? 0xFF1C2130 : 0xFFFAF3E3, dark ? 0xFF121621 : 0xFFF0E2C4, Shader.TileMode.CLAMP);
            backgroundHeight = height;
            backgroundDark = dark;
        }
        paint.setShader(background);
        canvas.drawRect(0f, 0f, width, height, paint);
        paint.setShader(null);
    }

    /** The board's raised panel. */
    public final void drawPanel(Canvas canvas, RectF r, float radius, boolean dark) {
        paint.setColor(0x26000000);
        rect.set(r.left, r.top + 3 * density, r.right, r.bottom + 3 * density);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(dark ? 0xFF2A3142 : 0xFFFFFBF2);
        canvas.drawRoundRect(r, radius, radius, paint);
    }

    /** The panel with a wooden frame round it. */
    public final void drawBoardFrame(Canvas canvas, RectF r, int radius, boolean dark) {
        drawPanel(canvas, r, radius, dark);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * density);
        paint.setColor(dark ? 0xFF4A5368 : 0xFFC9A66B);
        canvas.drawRoundRect(r, radius, radius, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    /** The sunken tray a word is built in. */
    public final void drawTray(Canvas canvas, RectF r, float radius, boolean dark) {
        paint.setColor(dark ? 0xFF232A3A : 0xFFEDE0C2);
        canvas.drawRoundRect(r, radius, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(dark ? 0x33FFFFFF : 0x33000000);
        canvas.drawRoundRect(r, radius, radius, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    /** A letter centred on (x, y); raised letters get a light edge below them. */
    public final void drawLetter(Canvas canvas, char letter, float x, float y, float size, int color, boolean raised) {
        if (letter == 0) return;
        letterPaint.setTextSize(size);
        float base = y - (letterPaint.ascent() + letterPaint.descent()) / 2f;
        String s = String.valueOf(letter);
        if (raised) {
            letterPaint.setColor(0x33FFFFFF);
            canvas.drawText(s, x, base + density, letterPaint);
        }
        letterPaint.setColor(color);
        canvas.drawText(s, x, base, letterPaint);
    }

    /** A raised letter tile. */
    public final void drawTile(Canvas canvas, GamePainter painter, RectF r, float radius, int fill, char letter,
                               float size, int color) {
        painter.fillRoundRect(canvas, r, radius, fill, true);
        drawLetter(canvas, letter, r.centerX(), r.centerY(), size, color, false);
    }

    /** A keyboard key: a flatter tile; a key without a letter is a blank (its label is drawn by the caller). */
    public final void drawKey(Canvas canvas, GamePainter painter, RectF r, float radius, int fill, char letter,
                              float size, int color) {
        painter.fillRoundRect(canvas, r, radius, fill, false);
        if (letter != 0 && size > 0f) drawLetter(canvas, letter, r.centerX(), r.centerY(), size, color, false);
    }
}
