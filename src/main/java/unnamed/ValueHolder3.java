/*
 * Exposes a single value, typed as Object, through getValue.
 */
package unnamed;

public interface ValueHolder3 {
   Object getValue();
}
