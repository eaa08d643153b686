package unnamed;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The state of a fragment host: its fragments by "who", the requests that wait for an activity
 * result, the actions waiting to run, its back stack and the flags that the host's events set.
 * Log lines go under the tag "FragmentManager".
 */
public final class FragmentLogger {

    /** The fragments of the host by their "who" key. */
    public static final class FragmentStore {
        public final HashMap<String, BaseFragment> active = new HashMap<>();

        public BaseFragment findByWho(String who) {
            return active.get(who);
        }
    }

    /** The back-press handling: enabled while the back stack holds an entry to pop. */
    public static final class BackCallback {
        public boolean enabled;
    }

    /** A screen of the host that a back press closes when no fragment takes it. */
    public interface Screen {
        void close();
    }

    /** Where a back press goes when no fragment takes it: the host's current screen. */
    public static final class Host {
        public final ArrayDeque<Screen> screens = new ArrayDeque<>();

        public Screen current() {
            return screens.peekLast();
        }
    }

    public final FragmentStore fragmentStore = new FragmentStore();
    /** ParcelablePair(who, requestCode) for each activity started for a result, oldest first. */
    public final ArrayDeque pendingResults = new ArrayDeque();
    public final ArrayList<Runnable> pendingActions = new ArrayList<>();
    public final ArrayDeque<Object> backStack = new ArrayDeque<>();
    public final BackCallback config = new BackCallback();
    public final Host host = new Host();
    public boolean attached = true;
    public boolean active;
    public boolean configApplied;
    public boolean menuVisible;
    public boolean touchEnabled;
    public boolean motionEnabled;

    public static boolean isLoggable(int level) {
        return Log.isLoggable("FragmentManager", level);
    }

    public static boolean isLoggingEnabled(int level) {
        return isLoggable(level);
    }

    public boolean isAttached() {
        return attached;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setConfigApplied(boolean applied) {
        this.configApplied = applied;
    }

    public void setMenuVisible(boolean visible) {
        this.menuVisible = visible;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setMotionEnabled(boolean enabled) {
        this.motionEnabled = enabled;
    }

    /** Runs the waiting actions in order; allowStateLoss is logged only. */
    public void update(boolean allowStateLoss) {
        ArrayList<Runnable> actions = new ArrayList<>(pendingActions);
        pendingActions.clear();
        if (isLoggable(Log.VERBOSE)) {
            Log.v("FragmentManager", "Running " + actions.size() + " pending actions, allowStateLoss=" + allowStateLoss);
        }
        for (Runnable action : actions) {
            action.run();
        }
    }

    /** Pops the top of the back stack; back handling stays enabled while entries remain. */
    public void restart() {
        backStack.pollLast();
        config.enabled = !backStack.isEmpty();
    }
}
