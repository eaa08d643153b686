package unnamed;

/** Hears that a notification was swiped away; owner is the ActivityTask of the action center. */
public final class SwipeListener {
    public final Object owner;

    public SwipeListener(Object owner) {
        this.owner = owner;
    }
}
