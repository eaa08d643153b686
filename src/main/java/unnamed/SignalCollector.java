package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in: the ads SDK's collector of one bidding adapter's signals: the adapter's name, the
 * adapter, the task that waits for the signals, when collecting started, the payload sent on
 * (named after the adapter), the callback it goes to, and whether it was sent. Ads are not
 * rebuilt; no adapter is ever found, so no signals are collected.
 */
public final class SignalCollector {
    /** Read before the class is locked, so that it is set up first. */
    public static int initMarker;

    public final String name;
    public final RtbAdapter adapter;
    public final BaseTaskSubclass task;
    public final long startTime;
    public final JSONObject payload = new JSONObject();
    public ISignalCallback listener;
    public boolean finished;

    public SignalCollector(String name, RtbAdapter adapter, BaseTaskSubclass task, long startTime) {
        this.name = name;
        this.adapter = adapter;
        this.task = task;
        this.startTime = startTime;
        try {
            payload.put("name", name);
        } catch (JSONException ignored) {
        }
    }
}
