package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * The screen of a grid puzzle: a title with a hint line, a row of buttons, the square board and a
 * content area for a number pad. Upright, they stack from the top and the content area keeps the
 * bottom; on a wide screen the board takes the left and the rest stacks in a panel on its right.
 * {@link #configure} lays it out for the view's size; the drawing and hit tests use that layout.
 */
public final class BoardLayout {
    public final RectF boardRect = new RectF();
    /** The board under the name the parking puzzle reads it by. */
    public final Object area = boardRect;
    public final RectF contentRect = new RectF();
    public final RectF titleRect = new RectF();
    public RectF[] buttons = new RectF[0];
    public boolean isWide;
    public BaseGameView view;

    /**
     * Lays the screen out for {@code count} buttons and a content area {@code contentHeight}
     * high (0 for none).
     */
    public void configure(BaseGameView view, int count, float contentHeight) {
        this.view = view;
        if (buttons.length != count) {
            buttons = new RectF[count];
            for (int i = 0; i < count; i++) buttons[i] = new RectF();
        }
        float w = view.getWidth(), h = view.getHeight();
        float margin = view.dp(12f), gap = view.dp(8f), buttonHeight = view.dp(44f);
        isWide = w > h * 1.2f;
        float left, right, y;
        if (isWide) {
            float size = Math.max(view.dp(100f), Math.min(h - 2 * margin, w * 0.6f - 2 * margin));
            boardRect.set(margin, (h - size) / 2f, margin + size, (h + size) / 2f);
            left = boardRect.right + margin;
            right = w - margin;
            y = margin;
        } else {
            left = margin;
            right = w - margin;
            y = view.dp(8f);
        }
        titleRect.set(left, y, right, y + view.dp(56f));
        y = titleRect.bottom + view.dp(4f);
        float buttonWidth = count > 0 ? (right - left - gap * (count - 1)) / count : 0f;
        for (int i = 0; i < count; i++) {
            float x = left + i * (buttonWidth + gap);
            buttons[i].set(x, y, x + buttonWidth, y + buttonHeight);
        }
        if (count > 0) y += buttonHeight + gap;
        if (isWide) {
            contentRect.set(left, y, right, contentHeight > 0 ? h - margin : y);
            return;
        }
        float contentTop = contentHeight > 0 ? h - margin - contentHeight : h - margin;
        contentRect.set(left, contentTop, right, h - margin);
        float bottom = contentHeight > 0 ? contentTop - gap : contentTop;
        float size = Math.max(view.dp(100f), Math.min(right - left, bottom - y));
        float top = y + Math.max(0f, (bottom - y - size) / 2f);
        boardRect.set((w - size) / 2f, top, (w + size) / 2f, top + size);
    }

    public void update(BaseGameView view, int count, float contentHeight) {
        configure(view, count, contentHeight);
    }

    /** The title, and under it the hint in a smaller, quieter line. */
    public void drawTitle(BaseGameView view, Canvas canvas, String title, String hint) {
        float cx = titleRect.centerX(), width = titleRect.width();
        CanvasUtil.drawFittedText(cx, titleRect.top + view.dp(18f), width, view.dp(18f),
                view.color(R.color.tg_text_primary), view, canvas, title);
        if (hint != null) {
            CanvasUtil.drawFittedText(cx, titleRect.top + view.dp(42f), width, view.dp(13f),
                    view.color(R.color.tg_text_secondary), view, canvas, hint);
        }
    }

    public void drawHeader(BaseGameView view, Canvas canvas, String title, String hint) {
        drawTitle(view, canvas, title, hint);
    }

    /** Button {@code index} as a pill; a selected one is filled with the accent, a disabled one faded. */
    public void drawButton(BaseGameView view, Canvas canvas, int index, String label, boolean selected, boolean enabled) {
        if (index < 0 || index >= buttons.length) return;
        RectF r = buttons[index];
        if (!enabled) canvas.saveLayerAlpha(r.left - view.dp(4f), r.top - view.dp(4f), r.right + view.dp(4f), r.bottom + view.dp(8f), 102);
        CanvasUtil.drawPillLabelDefault(canvas, view, r, label, selected);
        if (!enabled) canvas.restore();
    }

    /** {@code text} centred on (cx, cy), made smaller to fit {@code maxWidth}. */
    public void drawLabel(float cx, float cy, float maxWidth, float size, int color, Canvas canvas, String text) {
        if (view != null) CanvasUtil.drawFittedText(cx, cy, maxWidth, size, color, view, canvas, text);
    }

    /** The button under (x, y), with a little room round each; -1 for none. */
    public int hitTest(float x, float y) {
        float slop = view != null ? view.dp(4f) : 0f;
        for (int i = 0; i < buttons.length; i++) {
            RectF r = buttons[i];
            if (x >= r.left - slop && x <= r.right + slop && y >= r.top - slop && y <= r.bottom + slop) return i;
        }
        return -1;
    }

    public int buttonAt(float x, float y) {
        return hitTest(x, y);
    }
}
