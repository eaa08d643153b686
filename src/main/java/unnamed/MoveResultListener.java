package unnamed;

/** Told, on the UI thread, whether an item was moved into a folder. */
public interface MoveResultListener {

    void onMoveResult(boolean moved);
}
