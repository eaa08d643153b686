/*
 * IOException that wraps another throwable as its cause and builds its message from the cause's
 * class name and message.
 */
package unnamed;

import java.io.IOException;

public final class UnexpectedIOException extends IOException {
    public UnexpectedIOException(Throwable th) {
        super(buildMessage(th), th);
    }

    private static String buildMessage(Throwable th) {
        String simpleName = th.getClass().getSimpleName();
        String suffix;
        // An IllegalStateException with message "x" gives "Unexpected IllegalStateException: x",
        // and a null message adds no suffix.
        if (th.getMessage() != null) {
            suffix = ": ".concat(String.valueOf(th.getMessage()));
        } else {
            suffix = "";
        }
        StringBuilder sb = new StringBuilder(suffix.length() + (simpleName.length() + 11));
        sb.append("Unexpected ");
        sb.append(simpleName);
        sb.append(suffix);
        return sb.toString();
    }
}
