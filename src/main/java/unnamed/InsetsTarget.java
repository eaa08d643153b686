package unnamed;

/** A view that is shown once an insets animation first moves it; viewHolder.first is the view. */
public final class InsetsTarget {
    public final Pair3 viewHolder;
    public boolean started;

    public InsetsTarget(Pair3 viewHolder) {
        this.viewHolder = viewHolder;
    }
}
