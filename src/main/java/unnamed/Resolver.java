/*
 * Single-method interface that maps a Task2 to a resolved object.
 */
package unnamed;

public interface Resolver {
    Object resolve(Task2 task);
}
