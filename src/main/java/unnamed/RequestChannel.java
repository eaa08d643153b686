package unnamed;

/** Sends requests: prepare makes one ready, submit sends it. */
public interface RequestChannel {
    Object prepare(Object request);

    AdsListenableFuture submit(Object prepared);
}
