package unnamed;

import java.util.List;

/**
 * A node of a subcomposed layout: its child nodes, the measurables of its content, and its owner
 * while attached.
 */
public class UiNode {
    /** The node's measuring: the measurables of its content. */
    public static final class MeasureDelegate {
        public final VectorList measurables = new VectorList(new ObjectVector());

        public List measurables() {
            return measurables;
        }
    }

    /** The node's layout state. */
    public static final class LayoutDelegate {
        public final MeasureDelegate measureDelegate = new MeasureDelegate();
    }

    public final VectorList childNodes = new VectorList(new ObjectVector());
    public final LayoutDelegate delegate = new LayoutDelegate();
    public Object owner;

    public List children() {
        return childNodes;
    }

    public List childMeasurables() {
        return delegate.measureDelegate.measurables();
    }

    public boolean isAttached() {
        return owner != null;
    }
}
