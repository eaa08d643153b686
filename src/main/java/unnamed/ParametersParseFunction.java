/*
 * Turns a two-element array, the output prefix type at index 0 and the key size at index 1, into
 * SivParameters, through one shared instance.
 */
package unnamed;

import java.security.GeneralSecurityException;

/** Parses AES-GCM-SIV parameters serialized as {output prefix type, key size}. */
public final class ParametersParseFunction implements CollectionPredicate {
    public static final ParametersParseFunction INSTANCE = new ParametersParseFunction();

    private ParametersParseFunction() {
    }

    @Override
    public final Object invoke(Object value) {
        Object[] fields = (Object[]) value;
        try {
            // The checked GeneralSecurityException that the constructor or the converter can throw
            // is rethrown unchecked, because invoke declares none.
            return new SivParameters((Integer) fields[1], OutputPrefixConverter.toVariant((PrefixType) fields[0]));
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
