package unnamed;

/**
 * Attaches the held node when this node is attached, as long as the held
 * node has not been removed, and detaches it again on detach.
 */
public final class ItemHolderController extends DelegatingNode {

    public Listener holder;

    @Override
    public final void onAttach() {
        Listener holder = this.holder;
        if (holder != null && !((ModifierNode) holder).node.isRemoved) {
            attach(holder);
        } else {
            // A removed holder is dropped from the field, so it is never attached again and
            // onDetach skips it.
            holder = null;
        }
        this.holder = holder;
    }

    @Override
    public final void onDetach() {
        Listener holder = this.holder;
        if (holder != null) {
            detach(holder);
        }
    }
}
