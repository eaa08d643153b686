/*
 * CancellationException that carries an integer error code given at construction.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class ErrorCodeCancellationException extends CancellationException {
    public final int errorCode;

    public ErrorCodeCancellationException(int i) {
        this.errorCode = i;
    }
}
