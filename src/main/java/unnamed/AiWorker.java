package unnamed;

import android.os.SystemClock;

/**
 * Runs a BoardGameView's AiSearch off the main thread, then hands the move to the callback on the
 * main thread, at the earliest {@link #MIN_MILLIS} after the search started so the reply is seen
 * coming. A result whose stamp a new game or a newer search made stale is dropped.
 */
public final class AiWorker implements Runnable {

    public static final long MIN_MILLIS = 450L;
    /** A search (ChessSearch) stops deepening this long after it started and plays its best move so far. */
    public static final long MAX_MILLIS = 2000L;

    public final byte kind;
    public final BoardGameView view;
    public final AiSearch search;
    public final long startMillis;
    public final int stamp;
    public final AiCallback callback;
    public int move;

    public AiWorker(BoardGameView view, AiSearch search, long startMillis, int stamp, AiCallback callback, byte kind) {
        this.kind = kind;
        this.view = view;
        this.search = search;
        this.startMillis = startMillis;
        this.stamp = stamp;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            move = search.search();
            long wait = Math.max(0L, startMillis + MIN_MILLIS - SystemClock.uptimeMillis());
            view.postDelayed(new AiWorker(view, search, startMillis, stamp, callback, (byte) 1).withMove(move), wait);
            return;
        }
        if (stamp != view.moveCount) return;
        view.aiThinking = false;
        if (move >= 0) callback.onMove(move);
        view.invalidate();
    }

    public final AiWorker withMove(int move) {
        this.move = move;
        return this;
    }
}
