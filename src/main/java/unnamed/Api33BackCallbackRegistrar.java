package unnamed;

/** Registers the back callback with a view's back dispatcher (Android 13). */
public class Api33BackCallbackRegistrar extends BackCallbackRegistrar {
}
