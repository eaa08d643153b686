package unnamed;

import android.view.MotionEvent;

import org.json.JSONObject;

/** What the ads SDK asks of a native ad's view: its state and click data, and the user's touches. */
public interface NativeAdBridge {
    JSONObject clickJson();

    JSONObject stateJson();

    void handleClick();

    void handleTouch(MotionEvent event);

    /** A load of the ad failed. */
    default void onError(AdLoadError error) {
    }
}
