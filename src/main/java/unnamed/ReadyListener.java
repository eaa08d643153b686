package unnamed;

import android.content.Context;

/**
 * Stand-in for the listener the ad SDK calls when a full-screen ad closes: the app's flow goes on
 * with the task that was waiting for the ad.
 */
public final class ReadyListener implements Runnable {

    public final Context context;
    public final TaskWithContext onDone;

    public ReadyListener(Context context, TaskWithContext onDone) {
        this.context = context;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        onDone.run();
    }
}
