package unnamed;

/** Where a loaded ad's dispatched events come from. */
public final class AdDispatchSource {
}
