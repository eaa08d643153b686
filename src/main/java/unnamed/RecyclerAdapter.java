package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The adapter of the launcher's lists. a_2 (also reached as observable) tells the list about
 * rows inserted at the end, as list pages are appended.
 */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerHolder> {

    /** Reports inserted rows to the list. */
    public final class DataObservable {
        public void e(int start, int count) {
            notifyItemRangeInserted(start, count);
        }

        public void notifyRangeInserted(int start, int count) {
            notifyItemRangeInserted(start, count);
        }
    }

    /** Told of the rows' clicks, as the adapter hands it to its rows. */
    public Object listener;

    public final DataObservable a_2 = new DataObservable();
    public final DataObservable observable = a_2;

    /** The icons' look changed, so every row is bound again. */
    public void refreshIcons() {
        notifyDataSetChanged();
    }

    /** The rows' data changed, so every row is bound again. */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void notifyChanged() {
        refresh();
    }

    /** The row at position changed, so it is bound again. */
    public void notifyChanged(int position) {
        notifyItemChanged(position);
    }

    public void notifyDataChanged() {
        refresh();
    }
}
