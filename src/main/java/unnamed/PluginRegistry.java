package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Plugins that registered themselves, handed out by the type they implement. */
public final class PluginRegistry {
    private final ArrayList<Object> plugins = new ArrayList<>();

    public synchronized void register(Object plugin) {
        if (!plugins.contains(plugin)) {
            plugins.add(plugin);
        }
    }

    public synchronized void unregister(Object plugin) {
        plugins.remove(plugin);
    }

    /** A copy of the registered plugins of that type, in the order they registered. */
    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> getPlugins(Class<T> type) {
        ArrayList<T> found = new ArrayList<>();
        for (Object plugin : plugins) {
            if (type.isInstance(plugin)) {
                found.add((T) plugin);
            }
        }
        return found;
    }
}
