/*
 * Shows a boolean expression as a row of text tokens that can be dragged sideways, and highlights
 * a tapped token. nodes holds the tokens and parens holds each token's partner index, as
 * findParens returns them. onDraw lays the tokens out through measure when positions does not fit
 * nodes, then draws each one shifted left by scrollOffset. Dragging changes scrollOffset within
 * the width of the content. Lifting the finger picks the token under it, and that token's partner
 * is marked as well.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The logic tool's expression, drawn as a row of tokens (variables, constants, operators and
 * parentheses) that scrolls sideways when it is too long. Tapping a parenthesis marks it and its
 * partner.
 */
public final class ExpressionLayout extends View {

    /**
     * The tokens drawn. positions is rebuilt whenever its length no longer equals nodes.size() +
     * 1.
     */
    public List<String> nodes = new ArrayList<>();
    /** For each token, the index of its matching parenthesis, or -1. */
    public int[] parens = new int[0];
    /**
     * Index of the tapped token, or -1 when the last lift fell outside every token.
     */
    public int selectedIndex = -1;
    /**
     * How far the row is shifted left, in pixels. It stays between 0 and the amount contentWidth
     * exceeds the inner width.
     */
    public float scrollOffset;
    /**
     * Left x of each token from the row start, plus one last entry for the row's end, so token i
     * spans positions[i] to positions[i + 1].
     */
    public float[] positions = new float[0];
    public float contentWidth;
    /**
     * Touch x at the previous event; each move scrolls by the difference from it.
     */
    public float lastX;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF markRect = new RectF();

    public ExpressionLayout(Context context) {
        super(context);
        textPaint.setTextSize(ViewFactory2.dpToPx(22.0F, context));
        textPaint.setColor(context.getColor(R.color.tg_text_primary));
        markPaint.setColor(context.getColor(R.color.tg_accent));
        markPaint.setAlpha(70);
    }

    /** The tokens of the tree, in reading order; parentheses stand where the source had them. */
    public static List<String> flatten(ExpressionNode root) {
        ArrayList<String> tokens = new ArrayList<>();
        if (root != null) append(root, tokens);
        return tokens;
    }

    /**
     * Recursive. A parenthesized node is wrapped in ( and ), and NOT writes ¬ before its operand.
     * Any type other than variable, constant or NOT is treated as binary: left operand, then the
     * sign (· for AND, + for OR, ⊕ for the rest), then right operand. Example: NOT over a
     * parenthesized a AND b gives ¬ ( a · b ).
     */
    public static void append(ExpressionNode node, List<String> tokens) {
        if (node.parenthesized) tokens.add("(");
        switch (node.type) {
            case ExpressionNode.VARIABLE -> tokens.add(String.valueOf(node.name));
            case ExpressionNode.CONSTANT -> tokens.add(String.valueOf(node.value));
            case ExpressionNode.NOT -> {
                tokens.add("¬");
                append(node.left, tokens);
            }
            default -> {
                append(node.left, tokens);
                tokens.add(node.type == ExpressionNode.AND ? "·" : node.type == ExpressionNode.OR ? "+" : "⊕");
                append(node.right, tokens);
            }
        }
        if (node.parenthesized) tokens.add(")");
    }

    /** Pairs each "(" with its ")". */
    public static int[] findParens(List<String> tokens) {
        // Uses a stack of open indices, so each ) pops the nearest unmatched (. A ) with nothing
        // open, and a ( that is never closed, both keep -1. Example: ( a ) · ( b ) pairs 0 with 2
        // and 4 with 6.
        int[] partner = new int[tokens.size()];
        ArrayList<Integer> open = new ArrayList<>();
        for (int i = 0; i < tokens.size(); i++) {
            partner[i] = -1;
            if ("(".equals(tokens.get(i))) {
                open.add(i);
            } else if (")".equals(tokens.get(i)) && !open.isEmpty()) {
                int start = open.remove(open.size() - 1);
                partner[start] = i;
                partner[i] = start;
            }
        }
        return partner;
    }

    /** Lays the tokens out from x[0] on, one token's width plus a gap each, and returns x[0] at the end. */
    public final void measure(List<String> tokens, float[] x) {
        // x is a one-element array that serves as a running position in and out. The 4 dp gap
        // follows every token, the last one too, so contentWidth includes a trailing gap.
        float gap = ViewFactory2.dpToPx(4.0F, getContext());
        positions = new float[tokens.size() + 1];
        for (int i = 0; i < tokens.size(); i++) {
            positions[i] = x[0];
            x[0] += textPaint.measureText(tokens.get(i)) + gap;
        }
        positions[tokens.size()] = x[0];
        contentWidth = x[0];
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // The height is one text line, plus vertical padding, plus 16 dp; the width is whatever
        // the parent offers.
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + getPaddingTop() + getPaddingBottom()
                + ViewFactory2.dpToPx(16.0F, getContext());
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The layout is computed lazily, on the first draw after the number of tokens changes.
        if (positions.length != nodes.size() + 1) measure(nodes, new float[]{0});
        // ascent is negative, so subtracting half of descent + ascent puts the baseline where the
        // glyph box is centred vertically.
        float baseline = getHeight() / 2.0F - (textPaint.descent() + textPaint.ascent()) / 2.0F;
        float left = getPaddingLeft() - scrollOffset;
        // -1 when nothing is selected or the index lies outside parens.
        int partner = selectedIndex >= 0 && selectedIndex < parens.length ? parens[selectedIndex] : -1;
        for (int i = 0; i < nodes.size(); i++) {
            if (i == selectedIndex || i == partner) {
                // The highlight covers the token's whole slot, from its x to the next token's x,
                // gap included.
                markRect.set(left + positions[i], 0, left + positions[i + 1], getHeight());
                canvas.drawRoundRect(markRect, 8, 8, markPaint);
            }
            canvas.drawText(nodes.get(i), left + positions[i], baseline, textPaint);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE: {
                // The farthest scroll is the amount the content is wider than the inner width, or
                // 0 when it fits. Dragging left (x falling) raises scrollOffset.
                float maxScroll = Math.max(0, contentWidth - (getWidth() - getPaddingLeft() - getPaddingRight()));
                scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset + lastX - event.getX()));
                lastX = event.getX();
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // Maps the lift point back to row coordinates. Lifting after a drag also selects
                // the token under the finger.
                float x = event.getX() - getPaddingLeft() + scrollOffset;
                selectedIndex = -1;
                for (int i = 0; i < nodes.size() && i + 1 < positions.length; i++) {
                    if (x >= positions[i] && x < positions[i + 1]) selectedIndex = i;
                }
                invalidate();
                return true;
            }
            default:
                return true;
        }
    }
}
