/*
 * Holds image edit settings (quarter-turn rotation, flip, a crop rectangle in fractions of the
 * image, and integer tone values) and converts them to and from a JSON string with short keys.
 * fromJson starts from defaults and overwrites each field it reads, and toJson writes the same
 * keys, so its output parses back to the same values within the ranges fromJson enforces.
 */
package unnamed;

import android.graphics.RectF;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adjustments we can do to an image.
 */
public final class ImageAdjustments {

    /**
     * Number of quarter turns, 0 to 3.
     */
    public int rotation;

    public boolean flipped;

    public int brightness;

    public int contrast;

    public int saturation;

    public int warmth;

    public int vignette;

    public int filterAmount;

    /**
     * Crop edges as fractions of the image, so the default 0,0,1,1 keeps all of it.
     */
    public final RectF crop = new RectF(0, 0, 1, 1);

   public static ImageAdjustments fromJson(String jsonString) {
        ImageAdjustments result = new ImageAdjustments();
        RectF crop = result.crop;
        if (jsonString != null) {
            try {
                // Malformed text throws here, leaving every field at its default.
                JSONObject json = new JSONObject(jsonString);
                // floorMod keeps the result in 0 to 3 even for negative input, e.g. -1 becomes 3
                // and 5 becomes 1; a missing key gives 0.
                result.rotation = Math.floorMod(json.optInt("rot"), 4);
                result.flipped = json.optBoolean("flip");
                crop.set(
                        (float) json.optDouble("l", crop.left),
                        (float) json.optDouble("t", crop.top),
                        (float) json.optDouble("r", crop.right),
                        (float) json.optDouble("b", crop.bottom));
                // A crop 1% wide or high or less, including one with inverted edges, falls back to
                // the whole image.
                if (crop.width() <= 0.01f || crop.height() <= 0.01f) {
                    crop.set(0, 0, 1, 1);
                }
                result.brightness = json.optInt("br");
                result.contrast = json.optInt("co");
                result.saturation = json.optInt("sa");
                result.warmth = json.optInt("wa");
                result.vignette = json.optInt("vi");
                // Clamped to 0 to 10, so 15 reads as 10 and -2 as 0.
                result.filterAmount =
                        Math.max(0, Math.min(10, json.optInt("fi")));
            } catch (JSONException e) {
                // ignore
            }
        }
        return result;
    }

    public final String toJson() {
        String result;
        RectF crop = this.crop;
        try {
            result =
                    new JSONObject()
                            .put("rot", rotation)
                            .put("flip", flipped)
                            .put("l", crop.left)
                            .put("t", crop.top)
                            .put("r", crop.right)
                            .put("b", crop.bottom)
                            .put("br", brightness)
                            .put("co", contrast)
                            .put("sa", saturation)
                            .put("wa", warmth)
                            .put("vi", vignette)
                            .put("fi", filterAmount)
                            .toString();
        } catch (JSONException e) {
            // JSONObject rejects non-finite doubles, so a NaN or infinite crop edge ends up here.
            result = "{}";
        }
        return result;
    }

}
