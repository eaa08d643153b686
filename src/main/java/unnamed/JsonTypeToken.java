package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/** A type to read or write JSON as: b is the full type, a its raw class. */
public final class JsonTypeToken<T> {
    public final Type b;
    public final Class a;

    public JsonTypeToken(Type type) {
        TypeToken<?> token = TypeToken.get(type);
        this.b = token.getType();
        this.a = token.getRawType();
    }
}
