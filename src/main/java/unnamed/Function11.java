/*
 * It has a single abstract method, so a lambda taking eleven Object arguments can implement it.
 */
package unnamed;

/** A function of 11 arguments. */
public interface Function11 {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8,
            Object p9, Object p10, Object p11);
}
