package unnamed;

/** Gives the instance kept for a class and key, making it when there is none yet. */
public interface InstanceSource {

    AppContainer getOrCreateInstance(ClassReference reference, String key);
}
