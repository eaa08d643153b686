package unnamed;

import java.util.ArrayList;

/** Places chained widgets one after another along an axis, from the container's start edge. */
public final class ChainSolver {
    private ChainSolver() {
    }

    /** orientation 0 chains left to right, 1 top to bottom. */
    public static void apply(LayoutContainer container, SolverSystem system, ArrayList widgets, int orientation) {
        int position = orientation == 0 ? container.x : container.y;
        for (Object item : widgets) {
            LayoutWidget widget = (LayoutWidget) item;
            if (orientation == 0) {
                widget.left.value = position;
                position += widget.width;
                widget.right.value = position;
            } else {
                widget.top.value = position;
                position += widget.height;
                widget.bottom.value = position;
                widget.baseline.value = position;
            }
        }
    }
}
