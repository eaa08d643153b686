package unnamed;

/** A ListenableFuture of the ads code: a future that runs listeners on their executor once done. */
public interface AdsListenableFuture extends ListenableFuture {
}
