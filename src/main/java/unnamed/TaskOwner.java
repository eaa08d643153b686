package unnamed;

/**
 * The state of an editable text: the layout of its text (delegate, last result, whether a new
 * layout is due), its selection and composition ranges, its line height, whether it has focus,
 * and the handler of its commands.
 */
public class TaskOwner {
    /** One observable value of the state. */
    public static final class StateCell {
        private volatile Object value;

        public StateCell(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }
    }

    /** Lays the text out for its intrinsic sizes, in a layout direction; intrinsics holds the result. */
    public static final class TextLayoutDelegate {
        public Object intrinsics;
        public Object direction;
        /** The inputs of the text's layout: text, style, placeholders, density and font resolver. */
        public Object text;
        public Object style;
        public Object placeholders;
        public Object density;
        public Object fontResolver;
        public boolean softWrap = true;

        public void layoutIntrinsics(Object direction) {
            this.direction = direction;
        }
    }

    public Object handler;
    public final TextLayoutDelegate layoutDelegate = new TextLayoutDelegate();
    public final StateCell layoutResultState = new StateCell(null);
    public final StateCell selectionState = new StateCell(null);
    public final StateCell compositionState = new StateCell(null);
    public final StateCell lineHeightState = new StateCell(null);
    public boolean layoutPending = true;
    public boolean focused;

    public LayoutResultHolder getLayoutResult() {
        return (LayoutResultHolder) layoutResultState.getValue();
    }

    public boolean isFocused() {
        return focused;
    }
}
