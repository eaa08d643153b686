package unnamed;

import java.util.HashMap;

/** The services a component is set up with, by their interface. */
public final class ServiceConfig {

    private final HashMap<Class<?>, Object> services = new HashMap<>();

    public <T> void put(Class<T> type, T service) {
        this.services.put(type, service);
    }

    public <T> T get(Class<T> type) {
        return type.cast(this.services.get(type));
    }
}
