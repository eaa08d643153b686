/*
 * Listener subtype that adds a no-argument onDone callback and a two-argument onEvent callback.
 */
package unnamed;

public interface FileListCallback extends Listener {
    void onDone();
    void onEvent(DateFormatter dateFormatter, Arg arg);
}
