package unnamed;

/** Connects a pager indicator to the list it follows; the indicator reads the list through it. */
public final class PagerListener {
}
