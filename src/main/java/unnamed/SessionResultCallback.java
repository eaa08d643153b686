package unnamed;

/**
 * Takes the answer to a request of an online session: kind 6 the player's matches, read when the
 * game screen comes back; the session picks up a match in play from it.
 */
public final class SessionResultCallback implements ResultConsumer2 {

    public final byte kind;
    public final GameSession session;

    public SessionResultCallback(GameSession session, byte kind) {
        this.kind = kind;
        this.session = session;
    }

    @Override
    public final void accept(MapHolder result) {
        session.loading = false;
        if (result.value != null) session.handleCommand("matches " + result.value);
    }
}
