package unnamed;

/** What a wrapper is built from. */
public interface WrapperSource {
}
