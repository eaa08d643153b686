package unnamed;

/** The JSON converter that type adapter factories make adapters for. */
public interface JsonContext {
}
