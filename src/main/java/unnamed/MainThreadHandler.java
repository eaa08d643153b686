package unnamed;

import android.widget.TextView;

/**
 * Marks one label of a row of text tabs as chosen.
 */
public final class MainThreadHandler {

    private MainThreadHandler() {
    }

    /** The label at index takes the selected pill style, every other one the plain style. */
    public static void applyHighlight(TextView[] labels, int index) {
        for (int i = 0; i < labels.length; i++) {
            ToolViews.styleSelectable(labels[i], i == index);
        }
    }
}
