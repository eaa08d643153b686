/*
 * Checked exception that also keeps its message in a public field.
 */
package unnamed;

public final class ApiException extends Exception {

    public final String message;

    public ApiException(String message) { super(message); this.message = message; }
}
