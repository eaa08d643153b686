package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** The side panel's list; refresh redraws every row. */
public abstract class SidePanelAdapter extends RecyclerView.Adapter {
    public void refresh() {
        notifyDataSetChanged();
    }
}
