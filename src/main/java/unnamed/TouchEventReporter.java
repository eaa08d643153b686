package unnamed;

import android.view.MotionEvent;

import org.json.JSONObject;

/**
 * Records touch events and exposes them as JSON.
 */
public interface TouchEventReporter {

    void recordTouch(MotionEvent e);

    /**
     * Kept separate from toJson. What each one covers is set by the implementing class.
     */
    JSONObject buildDeltaJson();

    JSONObject toJson();

	void flush();
}
