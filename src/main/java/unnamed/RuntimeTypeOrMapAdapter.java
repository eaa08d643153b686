package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.internal.JsonReaderInternalAccess;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Two adapters share this name. Made with a gson, a delegate and a declared type, it reads through
 * the delegate and writes a value through the adapter of its runtime class when that is more
 * specific than the declared type. Made with a key and a value adapter, it reads and writes a map
 * as a JSON object (keys as names); the map read into comes from constructor, a ToolCallback.
 */
public final class RuntimeTypeOrMapAdapter extends TypeAdapter2 {
    public final GsonCodec gson;
    public final TypeAdapter2 delegate;
    public final Type type;
    public final byte kind;
    public final CollectionMapAdapterFactory factory;
    public final RuntimeTypeOrMapAdapter keyAdapter;
    public final RuntimeTypeOrMapAdapter valueAdapter;
    public final Object constructor;

    public RuntimeTypeOrMapAdapter(GsonCodec gson, TypeAdapter2 delegate, Type type, byte kind) {
        this.gson = gson;
        this.delegate = delegate;
        this.type = type;
        this.kind = kind;
        this.factory = null;
        this.keyAdapter = null;
        this.valueAdapter = null;
        this.constructor = null;
    }

    public RuntimeTypeOrMapAdapter(CollectionMapAdapterFactory factory, RuntimeTypeOrMapAdapter keyAdapter, RuntimeTypeOrMapAdapter valueAdapter, Object constructor) {
        this.gson = null;
        this.delegate = null;
        this.type = null;
        this.kind = 0;
        this.factory = factory;
        this.keyAdapter = keyAdapter;
        this.valueAdapter = valueAdapter;
        this.constructor = constructor;
    }

    @Override
    public Object b(JsonReader2 in) {
        if (factory == null) {
            return delegate.b(in);
        }
        if (in.peek() == 9) {
            in.nextNull();
            return null;
        }
        Map<Object, Object> map = (Map<Object, Object>) ((ToolCallback) constructor).get();
        try {
            in.reader.beginObject();
            while (in.reader.hasNext()) {
                JsonReaderInternalAccess.INSTANCE.promoteNameToValue(in.reader);
                Object key = keyAdapter.b(in);
                if (map.put(key, valueAdapter.b(in)) != null) {
                    throw new JsonIOException("duplicate key: " + key);
                }
            }
            in.reader.endObject();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        return map;
    }

    @Override
    public void c(GsonJsonWriter out, Object value) throws IOException {
        if (factory == null) {
            TypeAdapter2 adapter = delegate;
            if (value != null && type instanceof Class && type != value.getClass()) {
                adapter = gson.c(new JsonTypeToken<>(value.getClass()));
            }
            adapter.c(out, value);
            return;
        }
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            out.name(String.valueOf(entry.getKey()));
            valueAdapter.c(out, entry.getValue());
        }
        out.endObject();
    }
}
