package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A game's online match with the match service: which match is current and its latest state,
 * the local moves not yet confirmed, and the polling that keeps the state fresh while the game
 * screen shows. Requests go through NetworkExecutor; answers come back through UploadTask.
 */
public final class GameSession {
    public final BaseGameView view;
    public final GameHelper helper;
    /** The view that requests take their context from, and the board that redraws. */
    public final View anchor;
    public final View board;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Fetches the current state; timeoutTask retries after a failure. */
    public final Runnable pollTask;
    public final Runnable timeoutTask;
    public GameMenuPanel menu;
    public GameMenuPanel menuPanel;
    public GameState2 current;
    public GameState2 gameState;
    public MatchState match;
    /** Local moves sent but not yet confirmed, oldest first. */
    public final ArrayList<String> queue = new ArrayList<>();
    /** A match in play found on the service, to join when the game screen shows. */
    public String pendingMatch;
    /** The match last left or resigned; a late answer for it doesn't bring it back. */
    public String left;
    /** 1 while in a match, else 0. */
    public int state;
    public int phase;
    public int savedIndex = -1;
    public boolean busy;
    public boolean ready;
    public boolean finished;
    public boolean hosting;
    public boolean loading;
    public boolean resumed;
    public boolean running;
    public boolean waiting;

    public GameSession(BaseGameView view, GameHelper helper) {
        this.view = view;
        this.helper = helper;
        this.anchor = view;
        this.board = view;
        this.pollTask = new ActionRunnable5(this, (byte) 0);
        this.timeoutTask = new ActionRunnable5(this, (byte) 7);
    }

    private Context context() {
        return view.getContext().getApplicationContext();
    }

    private GameMenuPanel panel() {
        return menu != null ? menu : menuPanel != null ? menuPanel : helper.menuPanel;
    }

    public boolean inMatch() {
        return state == 1 && current != null && !finished;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isRunning() {
        return running;
    }

    /** The local player joined a match that another player set up. */
    public boolean isGuest() {
        return !hosting;
    }

    public String nameFor(int seat) {
        return helper.playerName(seat);
    }

    public String formatString(Object[] args, int res) {
        return helper.formatString(args, res);
    }

    /** Takes a state the service sent: it becomes current and the game shows it. */
    public void apply(GameState2 state) {
        if (state.name.equals(left)) {
            return;
        }
        current = state;
        gameState = state;
        ready = true;
        running = state.isPlaying();
        finished = state.isFinished();
        this.state = state.isActive() ? 1 : 0;
        if (state.json.optJSONObject("config") != null) {
            match = new MatchState(state.json.optJSONObject("config"));
        }
        helper.applyState(state);
        if (finished) {
            handler.removeCallbacks(pollTask);
        } else {
            schedulePolling();
        }
    }

    public void schedulePolling() {
        handler.removeCallbacks(pollTask);
        if (resumed && inMatch()) {
            handler.postDelayed(pollTask, 2000L);
        }
    }

    public void scheduleRetry(long delay) {
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, delay);
    }

    public void retry() {
        busy = false;
        if (!queue.isEmpty() && current != null) {
            post(queue.get(0));
        } else {
            pollTask.run();
        }
    }

    public void resume() {
        resumed = true;
        schedulePolling();
    }

    /** Asks the service for the whole state of the current match again, or joins one found. */
    public void sync() {
        if (current != null) {
            new ActionRunnable5(this, (byte) 8).run();
        } else {
            rejoin();
        }
    }

    public void rejoin() {
        String name = pendingMatch;
        if (name == null) {
            return;
        }
        pendingMatch = null;
        hosting = false;
        loading = true;
        NetworkExecutor.fetch(context(), name, -1, new UploadTask(this, name, (byte) 1));
    }

    /** Sends a local move; it stays queued until the service confirms it. */
    public void send(String move) {
        queue.add(move);
        if (queue.size() == 1) {
            post(move);
        }
    }

    private void post(String move) {
        final String name = current.name;
        final Context context = context();
        NetworkExecutor.enqueue(new UploadTask(this, move, (byte) 3), (ThrowingTask) () -> new GameState2(
                BackgroundExecutors.request(context, "POST", "/matches/" + name + "/moves", new JSONObject().put("move", move))));
    }

    /** The local player ends the turn, accepting (true) or declining what was offered. */
    public void endTurn(boolean accept) {
        send(accept ? "end_turn 1" : "end_turn 0");
    }

    /** Sets up a new match of this game on the service, with the local player as host. */
    public void startOver() {
        hosting = true;
        finished = false;
        final Context context = context();
        final String game = helper.listener.name();
        NetworkExecutor.enqueue(new UploadTask(this, game, (byte) 1), (ThrowingTask) () -> new GameState2(
                BackgroundExecutors.request(context, "POST", "/matches", new JSONObject().put("game", game))));
    }

    public void acceptRematch() {
        if (current == null) {
            return;
        }
        final String name = current.name;
        final Context context = context();
        finished = false;
        NetworkExecutor.enqueue(new UploadTask(this, name, (byte) 1), (ThrowingTask) () -> new GameState2(
                BackgroundExecutors.request(context, "POST", "/matches/" + name + "/rematch", null)));
    }

    public void clearBoard() {
        helper.listener.reset();
    }

    /** Reloads the match as the given seat saw it. */
    public void restore(int slot) {
        if (current != null && slot >= 0) {
            NetworkExecutor.fetch(context(), current.name, slot, new UploadTask(this, current.name, (byte) 1));
        }
    }

    public void leave() {
        if (current != null) {
            NetworkExecutor.remove(context(), current.name, new UploadTask(this, current.name, (byte) 4));
        }
        disconnect();
    }

    public void disconnect() {
        handler.removeCallbacks(pollTask);
        handler.removeCallbacks(timeoutTask);
        if (current != null) {
            left = current.name;
        }
        current = null;
        gameState = null;
        match = null;
        queue.clear();
        state = 0;
        phase = 0;
        ready = false;
        running = false;
        busy = false;
        waiting = false;
        GameMenuPanel panel = panel();
        if (panel != null) {
            panel.hide();
        }
    }

    /**
     * A command for the session. "matches" followed by the service's list of the player's
     * matches picks the first one still in play and joins it.
     */
    public void handleCommand(String command) {
        if (!command.startsWith("matches ")) {
            return;
        }
        String body = command.substring("matches ".length()).trim();
        try {
            JSONArray list = body.startsWith("[") ? new JSONArray(body)
                    : new JSONObject(body).optJSONArray("matches");
            for (int i = 0; list != null && i < list.length(); i++) {
                GameState2 found = new GameState2(list.getJSONObject(i));
                if (found.isActive()) {
                    pendingMatch = found.name;
                    if (resumed) {
                        rejoin();
                    }
                    return;
                }
            }
        } catch (JSONException e) {
            Logger3.d("GameSession", e);
        }
    }
}
