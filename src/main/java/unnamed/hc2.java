package unnamed;

/** A function of no arguments. */
public interface hc2 {
    Object a();
}
