/*
 * Singleton PrimitiveWrapper whose create delegates to KeysetWrapping.wrapSet, with
 * BytePairTransform as both primitive and input type.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class KeyParserRegistry implements PrimitiveWrapper {
    public static final KeyParserRegistry INSTANCE = new KeyParserRegistry();
    /**
     * Spec pairing RawPrimitive with BytePairTransform through PrimitiveConverter.DEFAULT.
     */
    public static final PrimitiveConstructorSpec CONSTRUCTOR = new PrimitiveConstructorSpec(RawPrimitive.class, BytePairTransform.class, PrimitiveConverter.DEFAULT);

    @Override
    public final Object create(DatabaseHolder holder, Pair3 viewHolder2) throws GeneralSecurityException {
        return KeysetWrapping.wrapSet(holder, viewHolder2);
    }

    @Override
    public final Class primitiveType() {
        return BytePairTransform.class;
    }

    @Override
    public final Class inputType() {
        return BytePairTransform.class;
    }
}
