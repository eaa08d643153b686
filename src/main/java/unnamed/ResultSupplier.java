package unnamed;

public interface ResultSupplier extends Listener {

    /**
     * Returns the value this listener supplies.
     */
    Object getResult();
}
