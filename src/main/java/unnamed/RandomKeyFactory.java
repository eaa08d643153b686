package unnamed;

import java.util.UUID;

/** Makes a new random key, such as the key of an activity result launcher. */
public final class RandomKeyFactory implements Function0 {
    public final byte kind;

    public RandomKeyFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object a() {
        return UUID.randomUUID().toString();
    }
}
