/*
 * Gives each item of a RecyclerView a left offset of the spacing from the resource, so
 * neighbouring items sit apart; the first item gets no offset.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Puts the given dimension of space between neighbouring items of a horizontal list. */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingDecoration(Context context, int dimenRes) {
        // The dimension is read once here, in pixels, so a later change of resources or density
        // needs a new decoration.
        this.spacing = context.getResources().getDimensionPixelSize(dimenRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0, and -1 for a view no longer bound to the adapter, are skipped; with three
        // items the left offsets are 0, spacing and spacing.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = spacing;
        }
    }
}
