package unnamed;

/** Applies what it holds to the object it is handed. */
public interface ValueApplier {
    void applyTo(Object facade);
}
