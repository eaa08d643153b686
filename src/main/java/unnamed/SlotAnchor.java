package unnamed;

/** Marks a group in the composition's slot table; location follows the group as slots move. */
public final class SlotAnchor {
    public int location;

    public SlotAnchor(int location) {
        this.location = location;
    }
}
