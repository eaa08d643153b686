package unnamed;

/** A function of one argument. */
public interface jc2 {
    Object g(Object arg);
}
