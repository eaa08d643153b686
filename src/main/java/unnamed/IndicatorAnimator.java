package unnamed;

/** Moves a page indicator from one dot to the next: the fraction of the way it has gone. */
public class IndicatorAnimator {
    public float progress;
}
