/*
 * Wraps the widget picker's adapter and hands every count, view type, holder creation and bind
 * straight to it, so this list's positions match the inner list one to one. The constructor also
 * re-sends the inner adapter's change notifications from this adapter.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts an ad row into a list at adPosition (-1: none) when the ad manager has one to show. Ads are
 * not served, so the list shows the wrapped adapter's rows as they are.
 */
public final class AdWrappingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AdManager adManager;
    public final RecyclerView.Adapter inner;
    public final int adPosition;
    public final int layout;

    public AdWrappingAdapter(AdManager adManager, WidgetPickerAdapter inner, int adPosition, int layout) {
        this.adManager = adManager;
        this.inner = inner;
        this.adPosition = adPosition;
        this.layout = layout;
        // Without this observer, changes to the inner list would not reach a RecyclerView bound
        // here. Each range keeps its start and count, so an insert of 2 rows at 5 is announced as
        // 2 rows at 5.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start, count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start, count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start, count);
            }
        });
    }

    @Override
    public int getItemCount() {
        // This equals the inner count because no ad row is added, and view types and binding rely
        // on the same one-to-one positions.
        return inner.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return inner.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        inner.onBindViewHolder(holder, position);
    }
}
