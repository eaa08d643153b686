/*
 * A checked exception that carries the failing NetworkResponse when one exists; the cause and
 * no-argument constructors leave errorInfo null.
 */
package unnamed;

public class RequestException extends Exception {
	public final NetworkResponse errorInfo;

	public RequestException(NetworkResponse networkResponse) {
		this.errorInfo = networkResponse;
	}

	public RequestException(Exception exc) {
		super(exc);
		this.errorInfo = null;
	}

	public RequestException() {
		this.errorInfo = null;
	}
}
