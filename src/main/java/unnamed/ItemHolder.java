package unnamed;

import android.view.View;

/** A plain list row holder. */
public class ItemHolder extends RecyclerHolder {
    public ItemHolder(View itemView) {
        super(itemView);
    }

    /** The row's position in its adapter at this moment, or -1 while it has none. */
    public final int adapterPosition() {
        return getBindingAdapterPosition();
    }
}
