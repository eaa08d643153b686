package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The launcher's extensions: the parts that want to hear of theme changes, found by their type. */
public final class ExtensionRegistry {

    public final ArrayList<Object> extensions = new ArrayList<>();

    public final <T> List<T> getAll(Class<T> type) {
        ArrayList<T> found = new ArrayList<>();
        for (Object extension : extensions) {
            if (type.isInstance(extension)) {
                found.add(type.cast(extension));
            }
        }
        return found;
    }
}
