/*
 * Two operations on the same three inputs; only handle returns a value or can throw
 * RetryException.
 */
package unnamed;

public interface ActionHandler2
{
    Object handle(DualRef args, AdRequestData router2, LoadParams logic) throws RetryException, ProcessingException2;

    void dispatch(DualRef args, AdRequestData router2, LoadParams logic) throws ProcessingException2;
}
