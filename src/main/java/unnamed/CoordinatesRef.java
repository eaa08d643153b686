package unnamed;

/** Where a laid-out text sits in its window, kept with its layout result. */
public interface CoordinatesRef {
}
