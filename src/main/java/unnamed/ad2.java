/*
 * Declares a function type taking five Object arguments and returning Object.
 */
package unnamed;

public interface ad2 extends KotlinFunction {
    Object l(Object obj, Object obj2, Object obj3, Object obj4, Object obj5);
}
