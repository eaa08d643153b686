package unnamed;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.function.Consumer;

/**
 * Takes the answer to an online request of its controller. For {@code 7}, joining by code: an
 * answer puts the controller in the game, none sets it back to idle with an error.
 */
public final class OnActionListener implements Consumer<Object> {

    public final OnlineController owner;
    public final byte kind;

    public OnActionListener(OnlineController owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        owner.pending = null;
        if (result == null) {
            owner.state = 0;
            owner.showStatus(R.string.online_join, owner.formatString(new Object[0], R.string.something_went_wrong));
            return;
        }
        owner.state = 3;
    }
}
