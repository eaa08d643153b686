/*
 * Gives each row half the spacing above and half below, so two neighbouring rows are separated by
 * the whole gap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Puts 4 dp between the rows of a list. */
public final class ListSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    public ListSpacingDecoration(Context context) {
        // At density 2.0 this is 8 px, so each edge gets 4 px; an odd value loses one pixel to the
        // integer halving.
        space = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, space / 2, 0, space / 2);
    }
}
