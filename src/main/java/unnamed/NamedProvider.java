/*
 * Looks up xb2 values by name, with a default value and a membership check.
 */
package unnamed;

public interface NamedProvider {
    xb2 get(String name);
    xb2 getDefault();
    boolean contains(String name);
}
