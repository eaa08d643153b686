/*
 * Callback that receives a JSONArray and an index.
 */
package unnamed;

import org.json.JSONArray;

public interface JsonArrayFiller {
    public void fill(JSONArray array, int index);
}
