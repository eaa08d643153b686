/*
 * Wraps one Gson instance. Strings are parsed into the type held by a JsonTypeToken, or serialised
 * from any object, and c wraps Gson's adapter for a token's type so the renamed reader and writer
 * types can use it.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

/** Reads and writes objects as JSON, with Gson. c gives the adapter of a type. */
public final class GsonCodec {
    public final byte kind;
    private final Gson gson = new Gson();

    public GsonCodec(byte kind) {
        this.kind = kind;
    }

    /**
     * The token's b field is the reflected Type, so generic types keep their parameters when
     * parsed.
     */
    public Object fromJson(String json, JsonTypeToken type) {
        return gson.fromJson(json, type.b);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    public TypeAdapter2 c(JsonTypeToken type) {
        return new GsonAdapter(gson.getAdapter(TypeToken.get(type.b)));
    }

    /** A Gson adapter as a TypeAdapter2. */
    static final class GsonAdapter extends TypeAdapter2 {
        private final TypeAdapter<Object> delegate;

        @SuppressWarnings("unchecked")
        GsonAdapter(TypeAdapter<?> delegate) {
            this.delegate = (TypeAdapter<Object>) delegate;
        }

        @Override
        public Object b(JsonReader2 in) {
            // b declares no checked exception, so a read failure is rethrown unchecked as
            // JsonIOException. The write method c instead lets IOException propagate.
            try {
                return delegate.read(in.reader);
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
        }

        @Override
        public void c(GsonJsonWriter out, Object value) throws IOException {
            delegate.write(out, value);
        }
    }
}
