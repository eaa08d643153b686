package unnamed;

/** Stand-in for a renamed coroutines library type, a shared flow that handles and collections keep. */
public interface x05 {
}
