package unnamed;

/** Told when a recent-apps cell is tapped or long-pressed, by the cell's position. */
public interface RecentAppsListener {
    void onItemClick(int position);

    void onItemLongClick(int position);
}
