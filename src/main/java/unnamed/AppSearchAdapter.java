package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lists apps found by a name search: {@code items} holds every app, {@code extra} the ones that
 * match the query, which are the rows shown.
 */
public final class AppSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Object items = new ArrayList<IconItem>();
    public Object extra = new ArrayList<IconItem>();

    public final void notifyListChanged() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return ((ArrayList<?>) extra).size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(((IconItem) ((ArrayList<?>) extra).get(position)).name);
    }
}
