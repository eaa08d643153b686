package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** The home screen's apps panel and the adapter of its list. */
public final class AppsPanel {
    public RecyclerView.Adapter adapter;
}
