/*
 * An IOException carrying a message and, optionally, an underlying cause.
 */
package unnamed;

import java.io.IOException;

public class TransferException extends IOException {
    public TransferException(String str) {
        super(str);
    }

    public TransferException(String str, Throwable th) {
        super(str, th);
    }
}
