package unnamed;

/**
 * Shows its icon while the mouse is over its element (cursorInBounds); displayIcon makes the icon
 * the one shown.
 */
public final class PointerHoverIconNode extends ModifierNode {
    public HoverIcon icon;
    public final Object marker;
    public boolean cursorInBounds;
    public HoverIcon shownIcon;

    public PointerHoverIconNode(HoverIcon icon, Object marker) {
        this.icon = icon;
        this.marker = marker;
    }

    public final void displayIcon() {
        shownIcon = icon;
    }
}
