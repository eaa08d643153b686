/*
 * Holds one CallerClassResolver, created when the class is initialized and shared by all callers.
 */
package unnamed;

public abstract class SharedInstances {
    public static final CallerClassResolver defaultInstance = new CallerClassResolver();
}
