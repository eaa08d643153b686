package unnamed;

import java.util.HashMap;

/** The model loaders known for each pair of model and data class. */
public final class LoaderRegistry {
    public final HashMap<String, ModelLoader> loaders = new HashMap<>();

    public void register(Class modelClass, Class dataClass, ModelLoader loader) {
        loaders.put(modelClass.getName() + "->" + dataClass.getName(), loader);
    }

    /** The loader registered for the pair; null when there is none. */
    public ModelLoader build(Class modelClass, Class dataClass) {
        return loaders.get(modelClass.getName() + "->" + dataClass.getName());
    }
}
