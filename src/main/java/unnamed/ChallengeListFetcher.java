package unnamed;

import android.content.Context;

/**
 * A read from the game service, chosen by kind: 0 the challenges and their results, 4 the current
 * events, 5 the daily game, 9 the featured games, 10 the player's progress, 12 the player's online
 * matches, and 7 and 8 the player's profile (kept as the cached profile).
 */
public final class ChallengeListFetcher implements ThrowingTask {

    public final byte kind;
    public final Context context;

    public ChallengeListFetcher(Context context, byte kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object run() throws java.io.IOException, org.json.JSONException {
        switch (kind) {
            case 7:
            case 8:
                return BackgroundExecutors.toPlayer(context,
                        BackgroundExecutors.request(context, "GET", "/players/me", null).getJSONObject("player"));
            case 0:
                return BackgroundExecutors.request(context, "GET", "/challenges", null);
            case 4:
                return BackgroundExecutors.request(context, "GET", "/events", null);
            case 5:
                return BackgroundExecutors.request(context, "GET", "/daily", null);
            case 9:
                return BackgroundExecutors.request(context, "GET", "/games/featured", null);
            case 10:
                return BackgroundExecutors.request(context, "GET", "/players/me/progress", null);
            default:
                return BackgroundExecutors.request(context, "GET", "/matches", null);
        }
    }
}
