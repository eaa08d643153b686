package unnamed;

/**
 * Takes the answer to a request about an online match: kind 3 the answer to posting Sea Battle's
 * fleet; the match state it returns is applied, a failure is shown.
 */
public final class SessionTask implements ResultConsumer2 {

    public final byte kind;
    public final OnlineConnection connection;
    public final String match;

    public SessionTask(OnlineConnection connection, String match, byte kind) {
        this.kind = kind;
        this.connection = connection;
        this.match = match;
    }

    @Override
    public final void accept(MapHolder result) {
        GameHelper helper = connection.helper;
        if (result.value instanceof GameState2) {
            if (match.equals(((GameState2) result.value).matchId)) helper.applyState((GameState2) result.value);
        } else {
            helper.showNotice(helper.formatString(new Object[0], com.al.mansi.studio.winx2.launcher.two.R.string.lb_error));
        }
    }
}
