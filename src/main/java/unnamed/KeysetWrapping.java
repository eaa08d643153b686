package unnamed;

import java.security.GeneralSecurityException;

/** Wraps a keyset's primitives into the one that is used. */
public final class KeysetWrapping {
    private KeysetWrapping() {
    }

    /**
     * The transform of the keyset's primary key (primitives.primary, a transform or a RawPrimitive
     * key). A keyset without one can't be used.
     */
    public static BytePairTransform wrapSet(DatabaseHolder primitives, Pair3 annotations) throws GeneralSecurityException {
        Object primary = primitives.primary;
        if (primary instanceof RawPrimitive) {
            primary = ((RawPrimitive) primary).primitive;
        }
        if (!(primary instanceof BytePairTransform)) {
            throw new GeneralSecurityException("keyset has no primary primitive");
        }
        return (BytePairTransform) primary;
    }
}
