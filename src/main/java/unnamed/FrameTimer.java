package unnamed;

import java.util.ArrayList;

/**
 * The table that a change list writes through: groups holds five ints per group (the fifth is
 * where its data starts in slots), and position is the current group. As a history it also keeps
 * its entries in order, with position the current one.
 */
public class FrameTimer {
    public int[] groups = new int[0];
    public Object[] slots = new Object[0];
    public int position;
    public final ArrayList<Object> entries = new ArrayList<>();

    /** Moves on past the current group. */
    public void advance() {
        position++;
    }

    /** Moves to a group (or entry). */
    public void setValue(int value) {
        position = value;
    }

    public void scrollBy(int delta) {
        position += delta;
    }

    /** The position of an entry in the history, or -1. */
    public int positionOf(Object entry) {
        return entries.indexOf(entry);
    }

    /** The group index an anchor marks. */
    public int anchorIndex(SlotAnchor anchor) {
        return anchor.location;
    }

    /** The address of a group in groups; groups are kept without gaps. */
    public int groupAddress(int index) {
        return index;
    }

    /** The address of a data slot in slots; slots are kept without gaps. */
    public int slotAddress(int index) {
        return index;
    }

    /** Where the data of the group at address starts in slots. */
    public int dataStart(int[] groups, int address) {
        return address * 5 < groups.length ? groups[address * 5 + 4] : slots.length;
    }

    /** Where the data of the group at address ends: where the next group's starts. */
    public int dataEnd(int[] groups, int address) {
        return dataStart(groups, address);
    }
}
