/*
 * Builds one pill per label, each taking an equal share of the row's width. A tap restyles every
 * pill so only the tapped one looks chosen, then hands its index to the listener.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;


import java.util.function.IntConsumer;

/** A row of equal pills, one of them chosen; tapping another chooses it and tells the listener. */
public final class ChoiceSelector extends LinearLayout {

    public final TextView[] options;
    public int selectedIndex;

    public ChoiceSelector(Context context, CharSequence[] labels, int selectedIndex, IntConsumer listener) {
        super(context);
        setOrientation(HORIZONTAL);
        this.selectedIndex = selectedIndex;
        options = new TextView[labels.length];
        int gap = ViewFactory2.dpToPx(4.0f, context);
        setPadding(0, gap, 0, gap);
        for (int i = 0; i < labels.length; i++) {
            // The loop index is copied into a local so each click lambda keeps its own position.
            int index = i;
            TextView option = ToolViews.createLabel(context, labels[i], i == selectedIndex);
            option.setOnClickListener(v -> {
                setSelectedIndex(index);
                listener.accept(index);
            });
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
            // Outer edges get no margin, so the row's ends stay flush while neighbouring pills sit
            // two gaps (8 dp) apart.
            params.setMargins(i == 0 ? 0 : gap, 0, i == labels.length - 1 ? 0 : gap, 0);
            options[i] = option;
            addView(option, params);
        }
    }

    /**
     * Restyles every pill but never calls the listener, so a choice set from code is not reported.
     */
    public final void setSelectedIndex(int index) {
        selectedIndex = index;
        for (int i = 0; i < options.length; i++) {
            ToolViews.styleSelectable(options[i], i == index);
        }
    }
}
