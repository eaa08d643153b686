package unnamed;

/** A SlotList was pushed past its capacity. */
public final class CapacityExceeded extends IllegalStateException {
    public CapacityExceeded() {
        super("Slot list is full");
    }
}
