package unnamed;

import android.content.Context;
import android.content.Intent;

import com.calroro.computerlauncher2.services.FtpServerService;

import java.util.WeakHashMap;

/**
 * Starts and stops the FTP server behind the explorer's FTP page (a paid feature) as
 * FtpServerService, and keeps each activity's server state for the page's Start and Stop.
 */
public abstract class FtpServerController {
    private static final WeakHashMap<Context, State> STATES = new WeakHashMap<>();

    public static synchronized State getState(Context activity) {
        State state = STATES.get(activity);
        if (state == null) {
            state = new State();
            STATES.put(activity, state);
        }
        return state;
    }

    /**
     * Starts the server with config on port. listener is told nothing further; it is the activity
     * that shows the server's address.
     */
    public static synchronized void start(Context activity, FtpServerConfig config, Context listener, int port) {
        State state = getState(activity);
        state.config = config;
        state.port = port;
        state.running = true;
        activity.startService(new Intent(activity, FtpServerService.class)
                .putExtra(FtpServerService.EXTRA_PREFS, config.prefs)
                .putExtra(FtpServerService.EXTRA_PORT, port));
    }

    public static synchronized void stop(Context activity) {
        State state = getState(activity);
        if (state.running) {
            state.running = false;
            activity.stopService(new Intent(activity, FtpServerService.class));
        }
    }

    public static final class State {
        public boolean running;
        public FtpServerConfig config;
        public int port;
    }
}
