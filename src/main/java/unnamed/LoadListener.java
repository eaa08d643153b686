/*
 * Callbacks for a load attempt, reporting either its result or the exception that ended it.
 */
package unnamed;

public interface LoadListener {
    void onSuccess(DigestInput input, Object result, Typeface2 source, int from, DigestInput uri);

    void onFailure(DigestInput input, Exception error, Typeface2 source, int from);
}
