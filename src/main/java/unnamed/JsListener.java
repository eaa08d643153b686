package unnamed;

/**
 * Listens to messages that the page's script sends under a name.
 */
public interface JsListener {
}
