package unnamed;

/** How far a single-line field's text is scrolled sideways, in pixels. */
public final class ScrollerPosition {
    public float offset;
}
