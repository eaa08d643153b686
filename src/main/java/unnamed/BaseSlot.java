/*
 * Abstract slot base whose constructors both pass 0 to the superclass, whatever argument is given.
 */
package unnamed;

public abstract class BaseSlot extends SlotBase {
    public BaseSlot() {
        super(0);
    }

    public BaseSlot(int i) {
        super(0);
    }
}
