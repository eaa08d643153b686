package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches a paged list's scrolling and asks for the next page near its end. Kind 4 pages the
 * store's items ({@link StoreFragment}); {@code fragment} and {@code page} hold what the list
 * belongs to.
 */
public final class AppPageHolder extends RecyclerView.OnScrollListener {
    public final Object fragment;
    public Object page;
    public final byte kind;

    public AppPageHolder(Object fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || !(fragment instanceof StoreFragment)) {
            return;
        }
        StoreFragment store = (StoreFragment) fragment;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (store.loading || store.endReached || !(manager instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        // The next page is asked for while five rows are still left to show.
        if (last >= manager.getItemCount() - 5) {
            store.loadMore();
        }
    }
}
