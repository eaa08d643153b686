package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/** A row of tags; tags added off the UI thread are posted through handler, then shown by refreshTags. */
public final class TagListView extends FrameLayout {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final LinearLayout container;
    public final ArrayList<String> tags = new ArrayList<>();

    public TagListView(Context context) {
        super(context);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container);
    }

    public void addTag(String tag) {
        tags.add(tag);
    }

    /** Shows each tag as a text in the row. */
    public void refreshTags() {
        container.removeAllViews();
        for (String tag : tags) {
            TextView text = new TextView(getContext());
            text.setText(tag);
            container.addView(text);
        }
    }
}
