package unnamed;

/** A media player being prepared: whether it is still loading, and whether it starts once ready. */
public final class PlayerHolder {
    public boolean isLoading;
    public boolean playWhenReady;
}
