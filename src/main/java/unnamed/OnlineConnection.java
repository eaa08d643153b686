package unnamed;

import android.view.View;

/** A game's link to its current online match: whether one is on, its latest state and the view it belongs to. */
public final class OnlineConnection {

    public final GameHelper helper;
    public final View host;
    public GameState2 state;

    public OnlineConnection(GameHelper helper) {
        this.helper = helper;
        this.host = helper.view;
    }

    public final boolean isActive() {
        return helper.online;
    }
}
