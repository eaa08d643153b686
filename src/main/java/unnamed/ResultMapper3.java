package unnamed;

/** Turns a value into a future of the next step's value. */
public interface ResultMapper3 {
    AdsListenableFuture transform(Object value);
}
