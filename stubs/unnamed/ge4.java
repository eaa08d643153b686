package unnamed;

/** Stand-in for a renamed AndroidX back gesture event: where the touch is and how far it has gone. */
public final class ge4 {
    public final float touchX;
    public final float touchY;
    public final float progress;

    public ge4(float touchX, float touchY, float progress) {
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
    }
}
