package unnamed;

/** Gives a value each time it is asked (get). */
public interface Provider {
    Object get();
}
