/*
 * Static view helpers: one sets a view's four edges directly, the other packs a rectangle into a
 * JSON object with x, y, width and height keys.
 */
package unnamed;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ViewBounds {
    public static void setBounds(View v, int l, int t, int r, int b) {
        // Sets the edges without requesting a layout, so a later layout pass can overwrite them.
        v.setLeftTopRightBottom(l, t, r, b);
    }

    /** The bounds as {"x", "y", "width", "height"}. */
    public static JSONObject toJson(int x, int y, int width, int height) {
        JSONObject bounds = new JSONObject();
        try {
            bounds.put("x", x);
            bounds.put("y", y);
            bounds.put("width", width);
            bounds.put("height", height);
        } catch (JSONException e) {
            // The checked JSONException is rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
        return bounds;
    }
}
