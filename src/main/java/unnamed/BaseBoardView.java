package unnamed;

import com.calroro.computerlauncher2.games.GameActivity;

/** Base of the board and arcade game views that draw a whole screen of their own. */
public abstract class BaseBoardView extends BaseGameView {

    public BaseBoardView(GameActivity activity) {
        super(activity);
    }
}
