package unnamed;

/** A future that can tell its failure without waiting: null when it has none (yet). */
public interface FailableFuture {
    Throwable failure();
}
