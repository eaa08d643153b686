package unnamed;

import java.util.concurrent.ExecutorService;

/** The worker that writes the play log: the game stats' own thread, so writes and reads stay in order. */
public final class PlayLogExecutor {

    public static final ExecutorService executor = GameStats.EXECUTOR;

    private PlayLogExecutor() {
    }
}
