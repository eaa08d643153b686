package unnamed;

import java.security.GeneralSecurityException;

/**
 * Wraps the primitives of a keyset into one primitive of primitiveType, for inputs of inputType;
 * create takes the keyset's primitives and the annotations of its use.
 */
public interface PrimitiveWrapper {
    Object create(DatabaseHolder primitives, Pair3 annotations) throws GeneralSecurityException;

    Class primitiveType();

    Class inputType();
}
