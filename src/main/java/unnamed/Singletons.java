/*
 * Holds two shared instances, created eagerly when the class is first initialized.
 */
package unnamed;

public final class Singletons {

    public static final Singletons INSTANCE = new Singletons();
    public static final SecondarySingleton OTHER_INSTANCE = new SecondarySingleton();
}
