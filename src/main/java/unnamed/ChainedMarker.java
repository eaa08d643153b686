package unnamed;

/** A script list whose keys are walked as its indices, then its named properties. */
public interface ChainedMarker {
}
