package unnamed;

/** A scrolling view that a fling drives. */
public interface FlingTarget {
    float getScrollFactor();

    /** Starts a fling at the velocity; false when there was nothing to do. */
    boolean scrollBy(float velocity);

    void stopScroll();
}
