package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * An online match's state as the match service sends it: its status (setup, playing, finished),
 * whose turn it is, the local player's seat, the result once over, the game's own data and the
 * events since the last state. Several fields carry the same value under the names the games use.
 */
public final class GameState2 {

    public static final GameState2 IDLE = new GameState2(new JSONObject());

    public final JSONObject json;
    public final JSONObject data, payload;
    public final String status;
    public final String matchId;
    /** The save or match name this state was stored under, if any. */
    public final String name;
    public final int seat, slot;
    public final int turn;
    public final int winner, winnerSide;
    public final String result;
    public final String reason, endReason;
    public final long deadline;
    public final boolean selfReady, opponentReady;
    public final ArrayList<GameEvent> events = new ArrayList<>();

    public GameState2(JSONObject json) {
        this.json = json;
        JSONObject d = json.optJSONObject("data");
        data = payload = d == null ? new JSONObject() : d;
        status = json.optString("status", "");
        matchId = json.optString("id", json.optString("match", ""));
        name = json.optString("name", matchId);
        seat = slot = json.optInt("seat", 0);
        turn = json.optInt("turn", 0);
        winner = winnerSide = json.optInt("winner", 0);
        result = json.optString("result", "");
        reason = endReason = json.optString("reason", "");
        deadline = json.optLong("deadline", 0L);
        selfReady = json.optBoolean("ready", false);
        opponentReady = json.optBoolean("opponent_ready", false);
        JSONArray list = json.optJSONArray("events");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject e = list.optJSONObject(i);
                if (e != null) events.add(new GameEvent(e));
            }
        }
    }

    public final boolean isIdle() { return status.isEmpty(); }
    public final boolean isSetup() { return "setup".equals(status); }
    public final boolean isPlaying() { return "playing".equals(status); }
    public final boolean isActive() { return isSetup() || isPlaying(); }
    public final boolean isFinished() { return "finished".equals(status); }
    public final boolean isOver() { return isFinished(); }
    public final boolean isGameOver() { return isFinished(); }
    public final boolean isMyTurn() { return isPlaying() && turn == seat; }
}
