package unnamed;

import org.json.JSONObject;

/** An action the ad server asks for: its name and details. */
public final class ServerAction {

    public final String name;
    public final JSONObject info;

    public ServerAction(String name, JSONObject info) {
        this.name = name;
        this.info = info;
    }
}
