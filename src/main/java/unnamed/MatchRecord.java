package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** An online card match as the match service records it: its data and its rounds, oldest first. */
public final class MatchRecord {
    public final JSONObject data;
    public final ArrayList<RoundRecord> rounds = new ArrayList<>();

    public MatchRecord(JSONObject data) {
        this.data = data;
        JSONArray list = data.optJSONArray("rounds");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject round = list.optJSONObject(i);
            if (round != null) rounds.add(new RoundRecord(round));
        }
    }
}
