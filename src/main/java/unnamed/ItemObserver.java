/*
 * Turns every kind of adapter data change into a single call to runAction, ignoring positions,
 * counts and payloads. It suits subclasses that only need to know that something changed.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Watches an adapter's data: any change, of any range, runs runAction. */
public abstract class ItemObserver extends RecyclerView.AdapterDataObserver {
    public abstract void runAction();

    @Override
    public void onChanged() {
        runAction();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        runAction();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        // The payload form goes through the two-argument form, so a subclass that overrides only
        // that one sees both.
        onItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        runAction();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        runAction();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        runAction();
    }
}
