/*
 * Single-method interface resolving an object from a string and a java.security Provider.
 */
package unnamed;

import java.security.Provider;

public interface ProviderLookup {
    Object lookup(String str, Provider provider);
}
