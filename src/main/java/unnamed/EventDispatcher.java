package unnamed;

import android.util.Log;

import com.calroro.computerlauncher2.activity.MainActivity;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Hands events to its subscribers, each on the executor it subscribed with. Posted events tell
 * their listener they were delivered.
 */
public class EventDispatcher {
    public final Executor defaultExecutor = Runnable::run;
    public final Logger logger = Logger.getLogger("EventDispatcher");
    private final ArrayList<Object[]> subscribers = new ArrayList<>();
    private long nextId;

    public synchronized void subscribe(Executor executor, Object subscriber) {
        subscribers.add(new Object[]{executor, subscriber});
    }

    /** Starts a transaction for the events posted next. */
    public synchronized Transaction begin() {
        return new Transaction(++nextId, null) {
            @Override
            public boolean isReadOnly() {
                return false;
            }
        };
    }

    /** Delivers the event with its code and tells its listener. */
    public void post(Transaction transaction, int code, DispatchEvent event) {
        dispatch(event);
        if (event.listener != null) {
            event.listener.onResult(code);
        }
    }

    public void deliver(Object event) {
        dispatch(event);
    }

    /** Passes event to every subscriber that is a ResultConsumer. */
    public void dispatch(Object event) {
        ArrayList<Object[]> copy;
        synchronized (this) {
            copy = new ArrayList<>(subscribers);
        }
        for (Object[] entry : copy) {
            if (entry[1] instanceof ResultConsumer) {
                ResultConsumer consumer = (ResultConsumer) entry[1];
                try {
                    ((Executor) entry[0]).execute(() -> consumer.accept(event));
                } catch (RuntimeException e) {
                    logger.log(Level.WARNING, "Event delivery failed", e);
                }
            }
        }
    }

    public void dispatch(int type, Object target, Object payload, Object extras) {
        dispatch(payload);
    }

    /** Logs an app event seen by the main screen. */
    public static void dispatch(Object event, int count, MainActivity activity) {
        Log.d("EventDispatcher", "event " + event + " x" + count);
    }
}
