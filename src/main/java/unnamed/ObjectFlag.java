package unnamed;

/** A change that takes effect when told to apply. */
public interface ObjectFlag {
    void apply();
}
