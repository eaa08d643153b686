package unnamed;

import java.util.Map;

/**
 * Receives data that a message source sends, with its parameters. Callers use onData, which
 * passes the data on to handle; an implementation overrides one of the two.
 */
public interface DataCallback {

    default void onData(Object source, Map data) {
        handle(source, data);
    }

    default void handle(Object source, Map data) {
    }
}
