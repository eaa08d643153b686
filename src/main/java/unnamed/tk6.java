package unnamed;

/** A lazily computed value. */
public interface tk6 {
    Object N();
}
