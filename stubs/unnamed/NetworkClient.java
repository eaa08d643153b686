package unnamed;

/** Stand-in: the network client of the event reporting SDK's injected components; it is only handed on. */
public interface NetworkClient {
}
