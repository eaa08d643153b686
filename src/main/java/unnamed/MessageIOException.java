/*
 * IOException that carries only a message, passed straight to the parent constructor.
 */
package unnamed;

import java.io.IOException;

public final class MessageIOException
extends IOException {
    public MessageIOException(String string) {
        super(string);
    }
}
