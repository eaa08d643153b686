package unnamed;

/** Stand-in for AndroidX's NavigationEvent, the back gesture event: where the touch is and how far it has gone. */
public final class NavigationEvent {
    public final float touchX;
    public final float touchY;
    public final float progress;

    public NavigationEvent(float touchX, float touchY, float progress) {
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
    }
}
