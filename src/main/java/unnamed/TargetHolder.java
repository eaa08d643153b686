package unnamed;

/** Holds the bounds that the content is being scrolled to bring into view. */
public final class TargetHolder {
    public Bounds target;
}
