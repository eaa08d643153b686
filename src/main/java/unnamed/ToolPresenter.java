package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Waits for one result. Until it comes, state holds the pending marker; resume or deliver
 * settles it once; cancel settles it with an error. Handlers added with
 * invokeOnCancellation run if it is cancelled instead.
 */
public class ToolPresenter {
    public static final Object PENDING = new Object();
    public static final long resultOffset;
    public static final long stateOffset;
    public volatile Object state = PENDING;
    public volatile Object result = PENDING;
    public final int mode;
    public final Object delegate;
    public TaskContext context = new TaskContext(new ArrayList<>());
    private final ArrayList<Object> cancelHandlers = new ArrayList<>();
    private Throwable failure;

    static {
        long stateAt = 0L;
        long resultAt = 0L;
        try {
            Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            unsafeField.setAccessible(true);
            Object unsafe = unsafeField.get(null);
            java.lang.reflect.Method offset = unsafe.getClass().getMethod("objectFieldOffset", Field.class);
            stateAt = (Long) offset.invoke(unsafe, ToolPresenter.class.getDeclaredField("state"));
            resultAt = (Long) offset.invoke(unsafe, ToolPresenter.class.getDeclaredField("result"));
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Field offsets are only read through Unsafe, which every runtime here provides.
        }
        stateOffset = stateAt;
        resultOffset = resultAt;
    }

    public ToolPresenter(int mode, Object delegate) {
        this.mode = mode;
        this.delegate = delegate;
    }

    public void initCancellability() {
    }

    public synchronized void invokeOnCancellation(Object handler) {
        cancelHandlers.add(handler);
    }

    /** The result if it has come, else the pending marker. */
    public Object getResult() {
        return result;
    }

    public synchronized void resume(Object value) {
        if (state != PENDING) {
            return;
        }
        state = value;
        result = value;
    }

    public void deliver(Object value) {
        resume(value);
    }

    public void cancel(Throwable cause) {
        ArrayList<Object> handlers;
        synchronized (this) {
            if (state != PENDING) {
                return;
            }
            failure = cause != null ? cause : new java.util.concurrent.CancellationException();
            state = failure;
            result = failure;
            handlers = new ArrayList<>(cancelHandlers);
        }
        for (Object handler : handlers) {
            if (handler instanceof Runnable) {
                ((Runnable) handler).run();
            }
        }
    }

    public void onError(Throwable error) {
        cancel(error);
    }

    /** The current state. */
    public Object j() {
        return state;
    }

    /** The error that state holds, or null. */
    public Throwable g(Object state) {
        return state == failure ? failure : null;
    }

    /** The value that state holds. */
    public Object h(Object state) {
        return state;
    }

    public void openTool(Object tool) {
        resume(tool);
    }
}
