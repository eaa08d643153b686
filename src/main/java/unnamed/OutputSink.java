package unnamed;

/** Where extracted or written data goes. */
public interface OutputSink {
}
