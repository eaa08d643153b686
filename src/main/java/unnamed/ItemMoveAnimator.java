package unnamed;

import java.util.ArrayList;

/**
 * The move animations of a list's rows: batches of pending moves (movesList, each a list of
 * MoveInfo), the holders whose move is running (moveAnimations), and how long a move takes.
 */
public class ItemMoveAnimator {
    public final ArrayList movesList = new ArrayList();
    public final ArrayList moveAnimations = new ArrayList();
    public long moveDuration = 250L;

    /** A row's move ended or was cancelled. */
    public void onMoveFinished(ItemHolder holder) {
        moveAnimations.remove(holder);
    }

    public boolean isRunning() {
        return !movesList.isEmpty() || !moveAnimations.isEmpty();
    }
}
