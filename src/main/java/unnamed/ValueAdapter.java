/*
 * Base for converters that read a value from JsonReader2 and write one to JsonOutput, with
 * asNullSafe wrapping an adapter in NullSafeTypeAdapter.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public abstract class ValueAdapter {
    public abstract Object read(JsonReader2 reader) throws MalformedURLException, UnknownHostException, JsonReadException;

    public abstract void write(JsonOutput writer, Object value) throws IOException;

    public final NullSafeTypeAdapter asNullSafe() {
        // An adapter that already is a NullSafeTypeAdapter is returned as is, so repeated calls
        // never nest wrappers.
        if (!(this instanceof NullSafeTypeAdapter)) {
            return new NullSafeTypeAdapter(this);
        }
        return (NullSafeTypeAdapter) this;
    }
}
