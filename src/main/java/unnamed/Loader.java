package unnamed;

/** Loads the data of a model of one class (the registry's entries build them). */
public interface Loader {
}
