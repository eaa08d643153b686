package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/**
 * The adapter a factory registered for a type hierarchy gives for one subclass: it reads and
 * writes through the registered adapter, and refuses a value read that is not of the subclass.
 */
public final class HierarchyTypeAdapter extends TypeAdapter {
    public final ClassAdapterFactory factory;
    public final Class rawType;

    public HierarchyTypeAdapter(ClassAdapterFactory factory, Class rawType) {
        this.factory = factory;
        this.rawType = rawType;
    }

    @Override
    public Object read(JsonReader2 reader) throws MalformedURLException, UnknownHostException, JsonReadException {
        Object result = factory.adapter.read(reader);
        if (result != null && !rawType.isInstance(result)) {
            throw new JsonFormatException("Expected a " + rawType.getName() + " but was "
                    + result.getClass().getName() + "; at path " + reader.getPath(true));
        }
        return result;
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        factory.adapter.write(writer, value);
    }
}
