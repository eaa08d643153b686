/*
 * Ties a value's lifetime to its owner's state events. On the action with ordinal 1 it builds the
 * value with factory from owner and stores it in holder. On ordinal 4 it releases any stored value
 * and clears holder. Every other ordinal is ignored.
 */
package unnamed;

public final class StateHandler implements ValueCallback2 {
    public final Host owner;
    public final ThreadConfig holder;
    public final CollectionPredicate factory;

    public StateHandler(Host owner, ThreadConfig holder, CollectionPredicate factory) {
        this.owner = owner;
        this.holder = holder;
        this.factory = factory;
    }

    @Override
    public void onStateChanged(StateSource source, Action action) {
        int eventIndex = action.ordinal();
        Host owner = this.owner;
        switch(eventIndex) {
            case 1:
                this.holder.value = this.factory.invoke(owner);
                return;
            case 4:
                Releasable releasable = (Releasable)this.holder.value;
                if(releasable != null) {
                    releasable.release();
                }
                this.holder.value = null;
            default:
        }
    }
}
