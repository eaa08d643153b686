package unnamed;

/** A slot of a layout, with the number of items it starts with. */
public abstract class SlotBase {
    public int count;

    public SlotBase(int count) {
        this.count = count;
    }
}
