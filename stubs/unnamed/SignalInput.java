package unnamed;

/** Stand-in: what the ads SDK's app set signal is read from; the fetcher only keeps it. */
public interface SignalInput {
}
