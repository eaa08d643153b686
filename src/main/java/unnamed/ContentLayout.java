package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/** The column of a tool screen's content, stacked top to bottom inside its scroll view. */
public final class ContentLayout extends LinearLayout {

    public ContentLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
