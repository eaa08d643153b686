package unnamed;

/** A recent-apps grid cell, bound through the row's view binding (its root and icon). */
public class RecentAppViewHolder extends BaseViewHolder {
    public final DatabaseHolder binding;

    public RecentAppViewHolder(DatabaseHolder binding) {
        super((android.view.View) binding.primary);
        this.binding = binding;
    }
}
