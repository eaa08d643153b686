package unnamed;

/** Creates a wrapper object. */
public interface WrapperFactory {
    Object createWrapper();
}
