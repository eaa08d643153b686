package unnamed;

public interface ResultSupplier extends Listener {

    /**
     * Returns the value this listener supplies.
     */
    Object getResult();

    /** The same value, as a node supplies it. */
    default Object supply() {
        return getResult();
    }
}
