package unnamed;

/** A SlotList was asked for a slot it does not hold, or popped while empty. */
public final class IndexOutOfRange extends IndexOutOfBoundsException {
    public IndexOutOfRange() {
        super("Slot index out of range");
    }
}
