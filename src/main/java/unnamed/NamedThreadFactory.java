/*
 * Creates threads whose name depends on the mode byte, which also decides what arg holds. Mode 0
 * wraps the task and numbers threads from an AtomicLong. Mode 1 numbers them from a context's
 * counter and keeps a weak reference to the newest thread. Any other mode uses arg itself as the
 * fixed thread name.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/** A {@link ThreadFactory} that produces threads with a given name. */
public final class NamedThreadFactory implements ThreadFactory {
	public final byte mode;
	public final Object arg;

	public NamedThreadFactory(Object arg1, byte mode) {
		this.mode = mode;
		this.arg = arg1;
	}

	@Override
	public final Thread newThread(Runnable runnable) {
		return switch (mode) {
			case 0 -> {
				var newThread = Executors.defaultThreadFactory().newThread(new TaskContinuationRunnable(runnable, (byte) 0));
				newThread.setName("awaitEvenIfOnMainThread task continuation executor" + ((AtomicLong) arg).getAndIncrement());
				yield newThread;
			}
			case 1 -> {
				var context = (ConsentContext) arg;
				var newThread = new Thread(runnable, FileNames.formatName(((AtomicInteger) context.counter).getAndIncrement(), "Google consent worker #"));
				// Only the latest thread is referenced, weakly, so the context never keeps a
				// finished worker alive.
				context.workerRef = new WeakReference<>(newThread);
				yield newThread;
			}
			default -> new Thread(runnable, (String) arg);
		};
	}
}
