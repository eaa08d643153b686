package unnamed;

/** Compose stand-in: measures the items of a lazy layout. */
public final class LazyMeasurePolicy {
}
