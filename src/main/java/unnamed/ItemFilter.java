/*
 * Tests whether an object is accepted, and returns an item of its own.
 */
package unnamed;

public interface ItemFilter {
    boolean accepts(Object item);
    Object getItem();
}
