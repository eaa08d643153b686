/*
 * Supplies a single value, typed only as Object, on each provide call.
 */
package unnamed;

public interface ValueProvider2 {
    Object provide();
}
