/*
 * Callback with a single method that receives one string per event.
 */
package unnamed;

public interface EventListener2 {
   void onEvent(String value);
}
