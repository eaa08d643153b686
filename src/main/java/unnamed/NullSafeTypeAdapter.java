/*
 * Wraps another TypeAdapter and handles null before delegating. On read, if peek() reports 9, the
 * value is consumed with nextNull and null is returned. On write, null becomes nullValue(). All
 * other values go to the delegate. The second constructor first adapts a ValueAdapter with
 * TypeAdapter.of.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public final class NullSafeTypeAdapter extends TypeAdapter {
    public final TypeAdapter delegate;

    public NullSafeTypeAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    public NullSafeTypeAdapter(ValueAdapter delegate) {
        this(TypeAdapter.of(delegate));
    }

    @Override
    public final Object read(JsonReader2 input) throws MalformedURLException, UnknownHostException, JsonReadException {
        if (input.peek() == 9) {
            input.nextNull();
            return null;
        }
        return delegate.read(input);
    }

    @Override
    public final void write(JsonWriter output, Object value) throws IOException {
        if (value == null) {
            output.nullValue();
            return;
        }
        delegate.write(output, value);
    }

    @Override
    public final String toString() {
        return "NullSafeTypeAdapter[" + delegate + "]";
    }
}
