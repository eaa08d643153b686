/*
 * Turns AES-GCM-SIV parameters into a two-element array holding the proto output prefix and the
 * key size, through one shared stateless instance.
 */
package unnamed;

import java.security.GeneralSecurityException;

/** Serializes AES-GCM-SIV parameters as {output prefix type, key size}. */
public final class BooleanEvent implements CollectionPredicate {
    public static final BooleanEvent INSTANCE = new BooleanEvent();

    private BooleanEvent() {
    }

    @Override
    public final Object invoke(Object value) {
        SivParameters parameters = (SivParameters) value;
        try {
            return new Object[]{OutputPrefixConverter.toProtoPrefix(parameters.variant), parameters.keySize};
        } catch (GeneralSecurityException e) {
            // A variant with no prefix mapping surfaces as an unchecked exception, because invoke
            // cannot throw the checked one.
            throw new IllegalArgumentException(e);
        }
    }
}
