package unnamed;

/** Stand-in for AndroidX's BackEventCompat, as a back-pressed callback takes it: the gesture event. */
public final class BackEventCompat {
    public final NavigationEvent event;

    public BackEventCompat(NavigationEvent event) {
        this.event = event;
    }
}
