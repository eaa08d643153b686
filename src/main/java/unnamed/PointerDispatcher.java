package unnamed;

/** Decides which tracking nodes give up a pointer: compare is negative for those that do. */
public interface PointerDispatcher {
    int compare(PointerInputNode node);
}
