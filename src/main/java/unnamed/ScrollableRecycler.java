package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ListView;

/** A list that auto-scrolls while dragged near its edges; overlay is the touch highlight it draws. */
public class ScrollableRecycler extends ListView {
    public Drawable overlay;

    public ScrollableRecycler(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        if (overlay != null) {
            overlay.setState(getDrawableState());
        }
    }
}
