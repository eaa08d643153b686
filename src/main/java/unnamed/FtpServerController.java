package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

import java.util.WeakHashMap;

/**
 * Stand-in for the FTP server behind the explorer's FTP page (a paid feature). It keeps each
 * activity's server state, so the page's Start and Stop work, but no server socket is opened:
 * the embedded FTP server is not part of this build.
 */
public abstract class FtpServerController {
    private static final WeakHashMap<MainActivity, State> STATES = new WeakHashMap<>();

    public static synchronized State getState(MainActivity activity) {
        State state = STATES.get(activity);
        if (state == null) {
            state = new State();
            STATES.put(activity, state);
        }
        return state;
    }

    /**
     * listener is told nothing further; it is the activity that shows the server's address.
     */
    public static synchronized void start(MainActivity activity, FtpServerConfig config, MainActivity listener, int port) {
        State state = getState(activity);
        state.config = config;
        state.port = port;
        state.running = true;
    }

    public static synchronized void stop(MainActivity activity) {
        getState(activity).running = false;
    }

    public static final class State {
        public boolean running;
        public FtpServerConfig config;
        public int port;
    }
}
