package unnamed;

/** A reference to a named property or function, as reflection sees it. */
public interface LazyReference {
    String getName();
}
