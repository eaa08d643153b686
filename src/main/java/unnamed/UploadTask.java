package unnamed;

import com.calroro.computerlauncher2.games.LeaderboardActivity;

/**
 * Takes the match service's answer for a GameSession: kinds 1 and 2 a match state (fetched or
 * synced), kind 3 the answer to a sent move, kind 4 a leave that needs nothing more. A failed
 * request is told in the leaderboard's words and tried again after a pause.
 */
public final class UploadTask implements ResultConsumer2 {
    public final GameSession session;
    public final String name;
    public final byte kind;

    public UploadTask(GameSession session, String name, byte kind) {
        this.session = session;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public final void accept(MapHolder result) {
        if (kind == 4) {
            return;
        }
        session.busy = false;
        session.loading = false;
        if (result.value instanceof GameState2) {
            if (kind == 3 && !session.queue.isEmpty()) {
                session.queue.remove(0);
            }
            session.apply((GameState2) result.value);
            if (kind == 3 && !session.queue.isEmpty()) {
                session.retry();
            }
            return;
        }
        if (result.message != null) {
            session.helper.showNotice(LeaderboardActivity.errorMessage(session.helper.context(), String.valueOf(result.message)));
        }
        session.scheduleRetry(3000L);
    }
}
