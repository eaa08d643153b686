package unnamed;

import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * The answer to sending a promo event, on the main thread: a 2xx marks the event as sent; any
 * other answer (-1 for none) notes when to try again, after the server's Retry-After delay or
 * a minute.
 */
public final class PromoResponse implements Runnable {
    public final int code;
    public final SharedPreferences prefs;
    public final JSONObject payload;
    public final long delay;

    public PromoResponse(int code, SharedPreferences prefs, JSONObject payload, long delay) {
        this.code = code;
        this.prefs = prefs;
        this.payload = payload;
        this.delay = delay;
    }

    @Override
    public void run() {
        String id = payload == null ? "" : payload.optString("id");
        if (code >= 200 && code < 300) {
            prefs.edit().putBoolean("promo_sent_" + id, true).remove("promo_retry_at").apply();
        } else {
            prefs.edit().putLong("promo_retry_at", System.currentTimeMillis() + (delay > 0 ? delay : 60000L)).apply();
        }
    }
}
