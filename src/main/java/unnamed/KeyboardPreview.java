/*
 * Lays out four staggered rows of lettered keys and a space bar in a fifth row, sizing everything
 * from the view's current size on each draw; onDraw positions the shared key rectangle before each
 * drawKey call, which fills and labels that rectangle.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * A small keyboard under the typing drill, lighting the key of the character to type next
 * ({@link #highlightedKey}, 0 for none). The rows are staggered like a real keyboard.
 */
public final class KeyboardPreview extends View {

    public static final String[] ROWS = {"1234567890", "qwertyuiop", "asdfghjkl", "zxcvbnm"};

    public final TypingLessonView lessonView;
    public final Paint keyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF key = new RectF();
    public char highlightedKey;

    public KeyboardPreview(TypingLessonView lessonView, Context context) {
        super(context);
        this.lessonView = lessonView;
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Context context = getContext();
        // Lowercased so that a capital lights the same key; char 0 matches no key, so no key is
        // lit.
        char target = Character.toLowerCase(highlightedKey);
        int rows = ROWS.length + 1;
        float gap = ViewFactory2.dpToPx(3.0F, context);
        // Ten keys get 10.5 widths and ten gaps, and the slack holds the stagger: in a 1000 px
        // view with a 9 px gap, keyW = (1000 - 90) / 10.5 ≈ 86.7.
        float keyW = (getWidth() - gap * 10) / 10.5f;
        float keyH = (getHeight() - gap * (rows - 1)) / rows;
        float radius = keyH / 5f;
        textPaint.setTextSize(keyH * 0.5f);
        for (int row = 0; row < ROWS.length; row++) {
            String keys = ROWS[row];
            // each row starts a little further right, as on a keyboard
            float left = row * keyW * 0.25f + (row == 3 ? keyW * 0.5f : 0f);
            float top = row * (keyH + gap);
            for (int i = 0; i < keys.length(); i++) {
                key.set(left + i * (keyW + gap), top, left + i * (keyW + gap) + keyW, top + keyH);
                drawKey(canvas, String.valueOf(keys.charAt(i)).toUpperCase(), keys.charAt(i) == target, radius);
            }
        }
        float top = ROWS.length * (keyH + gap);
        // The space bar spans the middle half of the width and has no label.
        key.set(getWidth() * 0.25f, top, getWidth() * 0.75f, top + keyH);
        drawKey(canvas, "", target == ' ', radius);
    }

    public final void drawKey(Canvas canvas, String label, boolean lit, float radius) {
        Context context = getContext();
        keyPaint.setColor(context.getColor(lit ? R.color.tg_accent : R.color.tg_sheet_cell));
        canvas.drawRoundRect(key, radius, radius, keyPaint);
        textPaint.setColor(context.getColor(lit ? R.color.tg_on_accent : R.color.tg_text_secondary));
        // Adding a third of the text size lowers the baseline so the label sits near the key's
        // middle.
        canvas.drawText(label, key.centerX(), key.centerY() + textPaint.getTextSize() / 3f, textPaint);
    }
}
