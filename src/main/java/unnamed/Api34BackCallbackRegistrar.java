package unnamed;

/** Registers the back callback with a view's back dispatcher (Android 14 and later). */
public class Api34BackCallbackRegistrar extends Api33BackCallbackRegistrar {
}
