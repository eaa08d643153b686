/*
 * A CancellationException that skips capturing the call stack: fillInStackTrace installs
 * StackTraces.EMPTY and returns itself, so each throw is cheap.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class LightweightCancellationException extends CancellationException {
    public LightweightCancellationException(String str) {
        super(str);
    }

    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        setStackTrace(StackTraces.EMPTY);
        return this;
    }
}
