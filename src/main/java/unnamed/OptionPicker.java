/*
 * Places its chips left to right and starts a new line whenever the next chip would pass the inner
 * width. onMeasure and onLayout apply the same wrapping rule, so the children land where the
 * measured height expects them. All the static factories build their chip through createOption.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A group of option chips that flows onto as many lines as it needs. Chips come from
 * createOption or createToggle; EditorUiFactory.applyChoice marks the chosen one.
 */
public final class OptionPicker extends ViewGroup {

    /**
     * The gap between chips on a line and also between lines: 8 dp, turned into pixels once at
     * construction.
     */
    public final int spacing;

    public OptionPicker(Context context) {
        super(context);
        spacing = ViewFactory2.dpToPx(8.0F, context);
    }

    /** A selectable pill with the text; the listener runs when it is tapped. */
    public static TextView createOption(Context context, String text, boolean selected, View.OnClickListener listener) {
        TextView option = ToolViews.createLabel(context, text, selected);
        option.setOnClickListener(listener);
        return option;
    }

    /**
     * option, newOption, create and createChip are aliases that only forward to createOption.
     */
    public static TextView option(Context context, String text, boolean selected, View.OnClickListener listener) {
        return createOption(context, text, selected, listener);
    }

    public static TextView newOption(Context context, String text, boolean selected, View.OnClickListener listener) {
        return createOption(context, text, selected, listener);
    }

    public static TextView create(Context context, String text, boolean selected, View.OnClickListener listener) {
        return createOption(context, text, selected, listener);
    }

    public static TextView createChip(Context context, String text, boolean selected, View.OnClickListener listener) {
        return createOption(context, text, selected, listener);
    }

    /** An on/off pill: the listener flips the state it shows. */
    public static TextView createToggle(Context context, String text, boolean on, View.OnClickListener listener) {
        return createOption(context, text, on, listener);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width counts as unbounded, so no chip ever wraps and all of them share
        // one line.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int available = maxWidth - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = child.getLayoutParams();
            child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
            int w = child.getMeasuredWidth();
            // The x > 0 test lets a chip wider than the whole row sit alone on its line instead of
            // wrapping before it. Example with an available width of 300 px, spacing 8 px and
            // chips 120 px wide: the first ends with x at 128, the second fits (128 + 120 = 248),
            // and the third wraps because 256 + 120 = 376.
            if (x > 0 && x + w > available) {
                y += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            x += w + spacing;
            // x carries a trailing gap after each chip, so the gap is taken off before the row's
            // width is compared with the widest so far.
            widest = Math.max(widest, x - spacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : widest + getPaddingLeft() + getPaddingRight();
        // y holds the tops of all finished lines plus their gaps, so adding the last line's height
        // gives the content height.
        setMeasuredDimension(width, resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec));
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wraps by the width it was given, using the same steps as onMeasure. Any change to the
        // wrapping rule must be made in both places.
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > available) {
                y += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    public final LayoutParams generateDefaultLayoutParams() {
        // Chips added without layout params are measured to their content.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
