package unnamed;

import android.view.View;
import android.widget.TextView;

/** A category row of CategoryAdapter: its name. c() is the row's position in the list. */
public final class CategoryHolder extends RecyclerHolder {
    public final TextView nameView;

    public CategoryHolder(View itemView, TextView nameView) {
        super(itemView);
        this.nameView = nameView;
    }

    public int c() {
        return getAdapterPosition();
    }
}
