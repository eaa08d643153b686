package unnamed;

import java.util.ArrayList;

/**
 * The root widget of a constraint layout: its children (p0), its minimum size (a0, b0), the
 * optimization level of the measure pass (s0) and its dependency graph (r0), which b marks for
 * rebuilding. Q lays out the children.
 */
public class ConstraintWidgetContainer extends ConstraintWidget {
    /** The graph of the children's dependencies. */
    public static final class Graph {
        public boolean b;
    }

    public final ArrayList p0 = new ArrayList();
    public final Graph r0 = new Graph();
    public int a0;
    public int b0;
    public int s0;

    /** Lays the children out inside this widget's size: each is at most as large as the root. */
    public void Q() {
        for (Object child : p0) {
            ConstraintWidget widget = (ConstraintWidget) child;
            widget.K(Math.min(widget.o(), o()));
            widget.H(Math.min(widget.i(), i()));
        }
        r0.b = false;
    }
}
