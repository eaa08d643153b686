/*
 * Builds a horizontally scrolling row of text labels, one per name, each passing its index to the
 * given callback through a click listener; setSelectedIndex restyles the labels afterwards to mark
 * a new selection.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.function.IntConsumer;

/** Simple text tabs. */
public final class TabStrip extends HorizontalScrollView {

    public final LinearLayout container;

   public TabStrip(
            ToolActivity context,
            CharSequence[] names,
            int selectedIndex,
            IntConsumer selectedCallback) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container);
        for (int i = 0, count = names.length; i < count; i++) {
            View text = ToolViews.createLabel(context, names[i], i == selectedIndex);
            text.setOnClickListener(new ActionClickListener(this, i, selectedCallback, (byte) 10));
            // -2 is WRAP_CONTENT, so each label sizes to its text; the margins give 6dp above and
            // below and 8dp of spacing on the right.
            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.setMargins(
                    0,
                    ViewFactory2.dpToPx(6.0F, context),
                    ViewFactory2.dpToPx(8.0F, context),
                    ViewFactory2.dpToPx(6.0F, context));
            container.addView(text, layoutParams);
        }
    }

    /**
     * Only restyles; it does not invoke the callback, and an index outside 0 to count-1 leaves
     * every label unselected.
     */
    public final void setSelectedIndex(int selectedIndex) {
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView child = (TextView) container.getChildAt(i);
            ToolViews.styleSelectable(child, i == selectedIndex);
        }
    }

}
