package unnamed;

import android.widget.Toast;

import com.calroro.computerlauncher2.activity.MainActivity;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Either shows a message on the main thread (the activity form), or stands for the outcome of a
 * message sent to the messaging service (the task form), whose listeners run once it completes.
 */
public final class MessageTask implements Runnable {
    public final MainActivity activity;
    public final String message;
    public final byte kind;
    public boolean complete;
    public Object result;
    private final ArrayList<Object[]> listeners = new ArrayList<>();

    public MessageTask(MainActivity activity, String message, byte kind) {
        this.activity = activity;
        this.message = message;
        this.kind = kind;
    }

    /** A pending task. */
    public MessageTask() {
        this(null, null, (byte) 0);
    }

    @Override
    public void run() {
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    public void setResult(Object value) {
        ArrayList<Object[]> toRun;
        synchronized (listeners) {
            if (complete) {
                return;
            }
            complete = true;
            result = value;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object[] entry : toRun) {
            ((Executor) entry[0]).execute((HostHandler) entry[1]);
        }
    }

    public MessageTask addOnCompleteListener(Executor executor, HostHandler listener) {
        synchronized (listeners) {
            if (!complete) {
                listeners.add(new Object[]{executor, listener});
                return this;
            }
        }
        executor.execute(listener);
        return this;
    }
}
