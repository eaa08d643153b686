package unnamed;

import java.lang.reflect.Type;

/** The type a JSON text is read into. */
public class JsonTypeRef<T> {
    public final Type type;

    public JsonTypeRef(Type type) {
        this.type = type;
    }
}
