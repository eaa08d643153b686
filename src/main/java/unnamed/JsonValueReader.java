/*
 * Contract for reading one value from an Android JsonReader; it may throw IOException.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;

public interface JsonValueReader {
    Object readValue(JsonReader jsonReader) throws IOException;
}
