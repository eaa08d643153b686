package unnamed;

/** The callbacks of a loaded ad. */
public final class AdCallbackSet {
}
