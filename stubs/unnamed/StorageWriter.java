package unnamed;

/** Stand-in: the writer of stored reports of the event reporting SDK's injected components; it is only handed on. */
public interface StorageWriter {
}
