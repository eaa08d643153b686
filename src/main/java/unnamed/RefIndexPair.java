package unnamed;

/** An {@link ItemRef} paired with an index. */
public final class RefIndexPair {

    /**
     * Both fields are final, so a pair never changes after construction.
     */
    public final ItemRef ref;
    public final int index;

    public RefIndexPair(ItemRef ref, int index) {
        this.ref = ref;
        this.index = index;
    }
}
