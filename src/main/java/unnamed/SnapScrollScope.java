package unnamed;

/** The scroll a snapping fling animates through. */
public interface SnapScrollScope {
    float scrollBy(float pixels);
}
