package unnamed;

import java.util.HashMap;

/** The values of the feature flags; a flag not set here reads as false. */
public final class FlagStore {
    public static final FlagStore INSTANCE = new FlagStore();
    public final HashMap<FlagKey, Boolean> values = new HashMap<FlagKey, Boolean>() {
        @Override
        public Boolean get(Object key) {
            Boolean value = super.get(key);
            return value != null ? value : Boolean.FALSE;
        }
    };
}
