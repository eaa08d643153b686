/*
 * Draws one pill-shaped button on a game view's canvas, with colours from the view's resources,
 * fading both fill and text when disabled and shrinking the label to fit the pill.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.al.mansi.studio.winx2.launcher.two.R;

/** The pill buttons drawn on the board games' canvas: selected ones in the accent colour, disabled ones faded. */
public final class GameButtons {

    private GameButtons() {
    }

    public static void drawButton(Canvas canvas, BaseGameView view, RectF r, String label, boolean selected,
                                  boolean enabled, float textSize) {
        int fill = selected ? view.color(R.color.tg_accent) : view.color(R.color.tg_sheet_group);
        int text = selected ? view.color(R.color.tg_on_accent) : view.color(R.color.tg_text_primary);
        if (!enabled) {
            fill = Easing.withAlpha(0.5f, fill);
            text = Easing.withAlpha(0.45f, text);
        }
        // Half the height as corner radius makes both ends full semicircles.
        float radius = r.height() / 2f;
        view.painter.fillRoundRect(canvas, r, radius, fill, enabled);
        view.textPaint.setTextSize(textSize);
        float w = view.textPaint.measureText(label);
        float max = r.width() - view.dp(12f);
        // The text size scales by max/w only when the label overflows; for example, w = 200, max =
        // 100 and textSize 30 draw at 15. The w > 0 check keeps an empty label from dividing by
        // zero.
        view.drawCenteredText(canvas, label, r.centerX(), r.centerY(), w > max && w > 0f ? textSize * max / w : textSize, text);
    }
}
