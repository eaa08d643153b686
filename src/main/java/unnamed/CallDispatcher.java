/*
 * Starts a request for a URL in the background and returns a future at once. enqueue links a
 * FutureCompleter with a PendingFuture, wraps the request in a DispatchTask, and submits that task
 * to this dispatcher's executor. The task is given this dispatcher, so it can reach the executor,
 * name and timeout.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class CallDispatcher {
	
	public final ExecutorService executor;
	public final long timeout;
	public final String name;
	
	public CallDispatcher(ExecutorService executor, String name, long timeout) {
		this.executor = executor;
		this.name = name;
		this.timeout = timeout;
	}

	public final PendingFuture enqueue(String url, boolean login, byte[] token, String cipher) {
		FutureCompleter completer = new FutureCompleter();
		completer.filter = new ExceptionFilter();
		PendingFuture pendingFuture = new PendingFuture(completer);
		// The completer and the future point to each other before the task is built, so the task
		// can finish the future through the completer.
		completer.future = pendingFuture;
		completer.tag = PackageUtils.class;
		try {
			DispatchTask callable = new DispatchTask(this, url, completer, login, cipher, token);
			executor.execute(callable);
			completer.tag = "";
		} catch (Exception err) {
			// If execute throws, for example because the executor rejects the task, the error goes
			// into the returned future instead of reaching the caller.
			pendingFuture.fail(err);
		}
		return pendingFuture;
	}

}
