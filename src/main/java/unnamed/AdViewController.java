package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * A native ad's view as the ads SDK sees it (ads are not rebuilt here): its asset views by name,
 * the clicks and touches on it, and their state as JSON.
 */
public final class AdViewController {
    public Map<String, View> assets;
    public int clicks;
    public float lastTouchX = -1f;
    public float lastTouchY = -1f;

    public Map<String, View> assetViews() {
        return assets;
    }

    public void onClick(ViewGroup container) {
        clicks++;
    }

    public void onTouch(View view, MotionEvent event) {
        lastTouchX = event.getX();
        lastTouchY = event.getY();
    }

    public JSONObject clickJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("clicks", clicks).put("x", lastTouchX).put("y", lastTouchY);
        } catch (JSONException ignored) {
        }
        return json;
    }

    public JSONObject stateJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("assets", assets == null ? 0 : assets.size());
        } catch (JSONException ignored) {
        }
        return json;
    }
}
