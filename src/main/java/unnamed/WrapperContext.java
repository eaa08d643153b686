package unnamed;

/** The context that a wrapped value belongs to. */
public interface WrapperContext {
}
