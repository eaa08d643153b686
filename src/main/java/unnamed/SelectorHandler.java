/*
 * Callback that receives a MaxItemSelector to act on.
 */
package unnamed;

public interface SelectorHandler {
    void handle(final MaxItemSelector maxItemSelector);
}
