package unnamed;

/** Work that ends with a value: getCompleted gives it once the work has completed. */
public interface DeferredJob {
    Object getCompleted();
}
