package unnamed;

/** A source whose items are reached by index. */
public interface IndexedSource {
}
