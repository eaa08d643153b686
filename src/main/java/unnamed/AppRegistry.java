package unnamed;

import java.util.HashMap;

/**
 * The app-wide registry of shared components, each made once on first request.
 */
public final class AppRegistry {
    private static final AppRegistry INSTANCE = new AppRegistry();

    private final HashMap<Class, Object> components = new HashMap<>();

    /** Set to treat this device as a test device whatever its hash. */
    public static boolean forced;

    public static boolean isForced() {
        return forced;
    }

    /** A button: onClick runs when it is clicked; its content slot is composed. */
    public static void register(ValueSupplier2 onClick, Config config, boolean enabled, Shape shape, ButtonColors colors,
            ModifierSet modifiers, Callback3 content, ComposeScope composer, int flags) {
        ContentRenderer.render(content, config, enabled, colors, null, onClick, null, composer, flags);
    }

    public static AppRegistry getInstance() {
        return INSTANCE;
    }

    public final synchronized Object get(Class type) {
        Object component = components.get(type);
        if (component == null) {
            try {
                component = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No component of type " + type.getName(), e);
            }
            components.put(type, component);
        }
        return component;
    }
}
