package unnamed;

import java.util.HashMap;

/** Collects the encoder of each class that an encoder writes, and whether null fields are left out. */
public final class EncoderBuilder {
    public final HashMap<Class<?>, ObjectEncoder> encoders = new HashMap<>();
    public boolean ignoreNullValues;

    public EncoderBuilder registerEncoder(Class<?> type, ObjectEncoder encoder) {
        encoders.put(type, encoder);
        return this;
    }
}
