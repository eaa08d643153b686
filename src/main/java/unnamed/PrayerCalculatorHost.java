package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

/** The place that the sun, moon and prayer tools work out their times for, and its header row. */
public final class PrayerCalculatorHost {
    private PrayerCalculatorHost() {
    }

    public static PrayerLocation currentLocation(Context context) {
        return PrayerLocation.load(context);
    }

    /**
     * A row with the saved place and a button that opens the place chooser; once a place is
     * chosen, onChanged runs (the tool rebuilds its view).
     */
    public static LinearLayout createRefreshButton(ToolPanel host, Runnable onChanged) {
        Context context = host.getContext();
        LinearLayout row = ViewFactory2.createRow(context);
        TextView place = ViewFactory2.createText(context, 15.0F, R.color.tg_text_primary, true);
        place.setText(currentLocation(context).name);
        row.addView(place, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        row.addView(ViewFactory2.createTextButton(context, context.getString(R.string.ap_prayer_place_title),
                new ClickHandler(host, onChanged, (byte) 11)));
        return row;
    }
}
