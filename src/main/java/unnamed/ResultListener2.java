package unnamed;

import org.json.JSONObject;

/** Receives a JSON reply read from the network or its cache, with the read's status code. */
public interface ResultListener2 {
    void deliver(JSONObject response, int status);
}
