package unnamed;

/** The icon shown while the mouse hovers a clickable element: the hand. */
public final class PointerIconHolder {
    public static final HoverIcon hoverIcon = new HoverIcon(1002);

    private PointerIconHolder() {
    }
}
