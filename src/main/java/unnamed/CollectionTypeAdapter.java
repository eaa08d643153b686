/*
 * Converts between JSON arrays and collections. Reading asks constructor for a new empty
 * collection and adds every element that elementAdapter reads. Writing passes each element to
 * elementAdapter between array brackets, and null maps to JSON null in both directions.
 */
package unnamed;

import com.google.gson.JsonIOException;

import java.io.IOException;
import java.util.Collection;

/**
 * Reads and writes a collection as a JSON array, each element through elementAdapter. The
 * collection read into comes from constructor, a ToolCallback that makes an empty one.
 */
public final class CollectionTypeAdapter extends TypeAdapter2 {
    public final RuntimeTypeOrMapAdapter elementAdapter;
    public final Object constructor;
    public final byte kind;

    public CollectionTypeAdapter(RuntimeTypeOrMapAdapter elementAdapter, Object constructor, byte kind) {
        this.elementAdapter = elementAdapter;
        this.constructor = constructor;
        this.kind = kind;
    }

    @Override
    public Object b(JsonReader2 in) {
        // The null check comes before constructor is called, so no collection is created for a
        // JSON null.
        if (in.peek() == 9) {
            in.nextNull();
            return null;
        }
        Collection<Object> collection = (Collection<Object>) ((ToolCallback) constructor).get();
        try {
            in.reader.beginArray();
            while (in.reader.hasNext()) {
                collection.add(elementAdapter.b(in));
            }
            in.reader.endArray();
        } catch (IOException e) {
            // Reader I/O failures are rethrown unchecked as JsonIOException, while the write side
            // lets IOException through to the caller.
            throw new JsonIOException(e);
        }
        return collection;
    }

    @Override
    public void c(GsonJsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        for (Object element : (Collection<?>) value) {
            elementAdapter.c(out, element);
        }
        out.endArray();
    }
}
