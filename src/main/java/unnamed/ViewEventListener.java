/*
 * Callback for view events whose default onEvent ignores the event.
 */
package unnamed;

public interface ViewEventListener {
   default void onEvent(ViewEvent event) {
   }
}
