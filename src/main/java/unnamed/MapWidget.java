/*
 * Builds the search bar as a single TextView: dark grey text, centred vertically on a white
 * rounded background, with a click that hands off to ViewUtils.openSearch.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

/** The desktop search widget (id 10006): a search bar that opens the web search. */
public final class MapWidget {
    public final TextView rootView;

    public MapWidget(Context context) {
        rootView = new TextView(context);
        rootView.setText(R.string.widget_desc_search);
        rootView.setTextColor(Color.DKGRAY);
        rootView.setGravity(Gravity.CENTER_VERTICAL);
        int pad = DesktopItemUtils.dpToPx(12, context);
        rootView.setPadding(pad, 0, pad, 0);
        GradientDrawable bar = new GradientDrawable();
        bar.setColor(Color.WHITE);
        // The radius is twice the 12 dp padding, so 24 dp in pixels, which rounds the ends of the
        // bar.
        bar.setCornerRadius(pad * 2);
        rootView.setBackground(bar);
        rootView.setOnClickListener(v -> ViewUtils.openSearch(v.getContext()));
    }
}
