package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One text layer of the photo text editor. Its anchor x and y are fractions of the photo's width
 * and height; size, rotation and the rest are in the editor's 1000-unit-wide space.
 */
public final class TextLayer {

    public String text = "";
    public float x = 0.5f;
    public float y = 0.5f;
    public float rotation;
    public float textSize = 72f;
    public int fontIndex;
    public int color = 0xFFFFFFFF;
    public boolean outlined = true;
    public int outlineColor = 0xFF000000;
    public boolean shadow;

    /** Lays the text out centred, each line as wide as it needs, in the layer's font and size. */
    public final Layout buildLayout(TextPaint paint) {
        paint.setTextSize(textSize);
        paint.setTypeface(MultiModeToolView.typefaceFor(fontIndex));
        String shown = text.isEmpty() ? " " : text;
        int width = 1;
        for (String line : shown.split("\n", -1)) {
            width = Math.max(width, (int) Math.ceil(paint.measureText(line)));
        }
        return StaticLayout.Builder.obtain(shown, 0, shown.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setIncludePad(false)
                .build();
    }

    public final JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("text", text)
                .put("x", x)
                .put("y", y)
                .put("rotation", rotation)
                .put("size", textSize)
                .put("font", fontIndex)
                .put("color", color)
                .put("outlined", outlined)
                .put("outlineColor", outlineColor)
                .put("shadow", shadow);
    }

    public static TextLayer fromJson(JSONObject json) {
        TextLayer layer = new TextLayer();
        layer.text = json.optString("text", "");
        layer.x = (float) json.optDouble("x", 0.5);
        layer.y = (float) json.optDouble("y", 0.5);
        layer.rotation = (float) json.optDouble("rotation", 0.0);
        layer.textSize = (float) json.optDouble("size", 72.0);
        layer.fontIndex = json.optInt("font", 0);
        layer.color = json.optInt("color", 0xFFFFFFFF);
        layer.outlined = json.optBoolean("outlined", true);
        layer.outlineColor = json.optInt("outlineColor", 0xFF000000);
        layer.shadow = json.optBoolean("shadow", false);
        return layer;
    }
}
