package unnamed;

/** A ListenableFuture given by an asynchronous step: a future that runs listeners once done. */
public interface AsyncResult extends ListenableFuture {
}
