/*
 * Exposes one shared, stateless instance through INSTANCE.
 */
package unnamed;

public final class Singleton {

    public static final Singleton INSTANCE = new Singleton();

}
