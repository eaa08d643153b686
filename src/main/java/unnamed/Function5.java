package unnamed;

/** A function of 5 arguments. */
public interface Function5 {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5);
}
