package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The measurement flags with their defaults, and the providers that may override them.
 */
public final class FlagProviders {

    /** A named flag with the value it has when no provider overrides it. */
    public static final class Flag {
        public final String name;
        public final Object defaultValue;

        public Flag(String name, Object defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }
    }

    public static final List providers = new ArrayList();

    /** How long a stored trigger URI stays fresh, in milliseconds. */
    public static final Flag triggerUriLifetime = new Flag("measurement.sgtm.trigger_uri_lifetime", 1209600000L);
    public static final Flag LOOKUP_FLAG = new Flag("measurement.consent.lookup", null);
    public static final Flag STORED_FLAG = new Flag("measurement.consent.stored", null);

    private FlagProviders() {
    }
}
