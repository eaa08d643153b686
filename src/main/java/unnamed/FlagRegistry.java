package unnamed;

import java.util.HashMap;

/** The values of the service client's flags; a flag not set reads as false. */
public final class FlagRegistry {
    public static final FlagRegistry INSTANCE = new FlagRegistry();

    public final HashMap<Object, Object> values = new HashMap<Object, Object>() {
        @Override
        public Object get(Object key) {
            Object value = super.get(key);
            return value != null ? value : Boolean.FALSE;
        }
    };

    public FeatureFlag booleanFlag(String name, boolean defaultValue) {
        return new FeatureFlag(name, this, defaultValue);
    }
}
