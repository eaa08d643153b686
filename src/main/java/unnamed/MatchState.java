package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/** An online match as the match service reports it: its set-up (seat order, options) and the moves so far. */
public final class MatchState {

    public final JSONObject config;
    public final ArrayList<MoveRecord> records = new ArrayList<>();

    public MatchState(JSONObject config) {
        this.config = config == null ? new JSONObject() : config;
    }
}
