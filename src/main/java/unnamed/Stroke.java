/*
 * Keeps one stroke's brush, size, colour and points, with points stored in a growable array, and
 * converts the stroke to and from JSON under the keys b, s, c and p.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One doodle stroke: the brush (0 pen, 1 marker, 2 neon, 3 spray, 4 eraser), its size and colour,
 * and its points as x,y pairs in units of a thousandth of the drawing's width.
 */
public final class Stroke {
    public int brush;
    public float size;
    public int colour;
    /**
     * Holds count x,y pairs in its first count*2 slots; the slots after them are spare room.
     */
    public float[] points = new float[0];
    public int count;

    public Stroke(int brush, float size, int colour) {
        this.brush = brush;
        this.size = size;
        this.colour = colour;
    }

    public final void add(float x, float y) {
        // When the next pair would not fit, the array grows to at least 32 floats, else to double
        // its size; a full 32-float array holding 16 points becomes 64 floats.
        if (count * 2 + 2 > points.length) {
            float[] grown = new float[Math.max(32, points.length * 2)];
            System.arraycopy(points, 0, grown, 0, count * 2);
            points = grown;
        }
        points[count * 2] = x;
        points[count * 2 + 1] = y;
        count++;
    }

    public final JSONObject toJson() throws JSONException {
        JSONArray array = new JSONArray();
        for (int i = 0; i < count * 2; i++) {
            // Each coordinate is rounded to one decimal place, so 123.46 is written as 123.5.
            array.put((double) Math.round(points[i] * 10f) / 10.0);
        }
        return new JSONObject().put("b", brush).put("s", (double) size).put("c", colour).put("p", array);
    }

    public static Stroke fromJson(JSONObject json) throws JSONException {
        Stroke stroke = new Stroke(json.getInt("b"), (float) json.getDouble("s"), json.getInt("c"));
        JSONArray array = json.getJSONArray("p");
        // Values are read two at a time, so an odd value left at the end is skipped.
        for (int i = 0; i + 1 < array.length(); i += 2) {
            stroke.add((float) array.getDouble(i), (float) array.getDouble(i + 1));
        }
        return stroke;
    }
}
