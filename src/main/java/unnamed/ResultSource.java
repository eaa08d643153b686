package unnamed;

/** Where a result comes from: it completes a CompletableResult once it has one. */
public interface ResultSource {
    void completeTo(CompletableResult result);
}
