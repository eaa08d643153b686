/*
 * Process-wide registry mapping names to FlagBase values, with every change made under the
 * instance lock. A name may be registered again only with an equal value, and a different value is
 * rejected with GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ParametersRegistry
{
    public static final ParametersRegistry INSTANCE;
    public final HashMap parameters;
    
    static {
        INSTANCE = new ParametersRegistry();
    }
    
    public ParametersRegistry() {
        this.parameters = new HashMap();
    }
    
    public final synchronized void register(final String name, final FlagBase flagBase) throws GeneralSecurityException {
        if (!this.parameters.containsKey(name)) {
            this.parameters.put(name, flagBase);
            return;
        }
        if (this.parameters.get(name).equals(flagBase)) {
            return;
        }
        final String existing = String.valueOf(this.parameters.get(name));
        final String inserted = String.valueOf(flagBase);
        // The capacity adds the fixed text lengths: 45 covers the first two literals (28 and 17
        // characters), and 17 covers the third.
        final StringBuilder sb = new StringBuilder(String.valueOf(name).length() + 45 + existing.length() + 17 + inserted.length());
        sb.append("Parameters object with name ");
        sb.append(name);
        sb.append(" already exists (");
        sb.append(existing);
        sb.append("), cannot insert ");
        sb.append(inserted);
        throw new GeneralSecurityException(sb.toString());
    }
    
    public final synchronized void registerAll(final Map map) throws GeneralSecurityException {
        // Entries are registered one at a time, so a conflict part-way through leaves the earlier
        // entries in place.
        for (final Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            this.register((String) entry.getKey(), (FlagBase) entry.getValue());
        }
    }
}
