package unnamed;

/** The scroll state of a lazy list: the first visible item and how far it is scrolled off. */
public class LayoutState {
    public int firstVisibleItemIndex;
    public int firstVisibleItemScrollOffset;
}
