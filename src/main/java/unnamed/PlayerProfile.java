package unnamed;

import org.json.JSONObject;

/**
 * The signed-in player as the game service knows them: the display name (and whether it may be
 * changed), and the profile photo's address and state ("none" when there is no photo).
 */
public final class PlayerProfile {

    public final String name;
    public final boolean nameLocked;
    public final String avatarUrl;
    /** The same address, as the games screen calls it. */
    public final String avatar;
    public final String avatarState;

    public PlayerProfile(String name, boolean nameLocked, String avatarUrl, String avatarState) {
        this.name = name;
        this.nameLocked = nameLocked;
        this.avatarUrl = avatar = avatarUrl;
        this.avatarState = avatarState;
    }

    /** From the service's "player" object. */
    public static PlayerProfile fromJson(JSONObject o) {
        String url = o.optString("avatar_url", "");
        return new PlayerProfile(o.optString("name", ""), o.optBoolean("name_locked", false),
                url.isEmpty() ? null : url, o.optString("avatar_state", url.isEmpty() ? "none" : "custom"));
    }

    public final JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put("name", name).put("name_locked", nameLocked).put("avatar_url", avatarUrl == null ? "" : avatarUrl)
                    .put("avatar_state", avatarState);
        } catch (org.json.JSONException ignored) {
        }
        return o;
    }
}
