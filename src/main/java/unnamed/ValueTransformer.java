/*
 * Processes an upstream value, with a continuation passed alongside it.
 */
package unnamed;

public interface ValueTransformer {
    Object process(Object upstreamValue, Continuation continuation);
}
