package unnamed;

/** Receives the answer to a loader query, or its failure. */
public interface QueryCallback {
    void onQueryResult(Object result);
}
