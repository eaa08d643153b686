package unnamed;

/** Stand-in for kotlinx.coroutines' SharedFlow, which handles and collections keep. */
public interface SharedFlow {
}
