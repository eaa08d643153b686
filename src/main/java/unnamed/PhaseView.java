package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/** A panel that shows one phase of a cycle, with its text and a chart; phase picks which. */
public abstract class PhaseView extends LinearLayout {
    public int phase;
    public View chart;

    public PhaseView(Context context) {
        super(context);
    }

    /** Recomputes what the current phase shows. */
    public abstract void updatePhase();

    public abstract void updateText();
}
