/*
 * Unchecked exception carrying only a message, with no cause attached.
 */
package unnamed;

public final class LauncherException extends RuntimeException {
    public LauncherException(String message) {
        super(message);
    }
}
