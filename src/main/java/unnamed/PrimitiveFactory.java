/*
 * Builds a primitive from two holders and names its key and primitive classes.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface PrimitiveFactory {
    Object createPrimitive(DatabaseHolder dbHolder, ToneHolder provider) throws GeneralSecurityException;

    Class getKeyClass();

    Class getPrimitiveClass();
}
