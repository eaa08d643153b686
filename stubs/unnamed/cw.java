package unnamed;

/** Stand-in for a renamed AndroidX back event, as a back-pressed callback takes it: the gesture event. */
public final class cw {
    public final ge4 event;

    public cw(ge4 event) {
        this.event = event;
    }
}
