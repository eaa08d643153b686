package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

/** The consent workers' thread numbering, and the newest worker, held weakly. */
public final class ConsentContext {
    public final Object counter = new AtomicInteger(1);
    public WeakReference<Thread> workerRef;
}
