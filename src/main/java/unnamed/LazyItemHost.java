package unnamed;

/** Hosts the content of one lazy item under its key. */
public final class LazyItemHost {
    private LazyItemHost() {
    }

    /** Composes the item's content; the key, index and pinned items only place it in the list. */
    public static void Item(Object key, int index, Object pinnedItems, Object content, ComposeScope composer, int changed) {
        if (content instanceof BinaryFunction) {
            ((BinaryFunction) content).invoke(composer, 0);
        }
    }
}
