package unnamed;

/** One element of a chain of input collectors. */
public interface CollectorElement {
}
