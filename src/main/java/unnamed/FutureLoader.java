package unnamed;

/** Loads a request's result as a future. */
public interface FutureLoader {
    PendingResult load(LoadRequest request, LoadOptions loadOptions);
}
