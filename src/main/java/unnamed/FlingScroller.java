package unnamed;

/** Drives a list's auto-scroll frame by frame (ViewTask kind 6). */
public final class FlingScroller {
    public final ScrollableRecycler recycler;
    public final ScrollableRecycler listView;
    public final FlingState state = new FlingState();
    public boolean running;
    public boolean started;
    public boolean needsCancel;

    public FlingScroller(ScrollableRecycler recycler) {
        this.recycler = recycler;
        this.listView = recycler;
    }

    /** Whether the list can still scroll in the current direction. */
    public boolean isFinished() {
        return listView.canScrollList(state.scale < 0 ? -1 : 1);
    }
}
