package unnamed;

/** The animation of a swiped list item back to its place or off the list. */
public final class SwipeAnimation {
    public final BaseViewHolder viewHolder;
    public boolean ended;
    /** Set when another swipe took the item over before this animation ended. */
    public boolean overridden;

    public SwipeAnimation(BaseViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
