package unnamed;

/** How a page indicator's dots change as the page changes. */
public enum IndicatorAnimation {
    NONE,
    COLOR,
    SCALE,
    SCALE_DOWN,
    FILL,
    SLIDE,
    WORM,
    THIN_WORM,
    DROP,
    SWAP
}
