package unnamed;

/** A marker type that other markers (UlBase) extend. */
public interface BaseMarker {
}
