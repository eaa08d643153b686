package unnamed;

/** The pending result of a load: a future that runs listeners once it is done. */
public interface PendingResult extends ListenableFuture {
}
