package unnamed;

/** Told by a ShareController about its session; the controller only keeps it. */
public interface ShareListener2 {
}
