package unnamed;

import android.content.Context;

/** The leaderboard screen's access to the game service and the cached player profile. */
public final class LeaderboardRepository {

    private LeaderboardRepository() {
    }

    /** Runs task (a ThrowingTask) off the UI thread; callback gets the outcome on the UI thread. */
    public static void runAsync(BackgroundExecutors.Callback callback, ThrowingTask task) {
        BackgroundExecutors.submit(callback, task);
    }

    /** The player's profile as last received, or null before the first sign-in. */
    public static PlayerProfile loadProfile(Context context) {
        return BackgroundExecutors.loadProfile(context);
    }
}
