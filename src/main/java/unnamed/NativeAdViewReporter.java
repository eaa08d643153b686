package unnamed;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in: the ads SDK's recorder of a native ad's views: the ad's view once it is shown (w), the
 * keys of the assets that were seen (H) and t, which reports the views of the ad. Ads are not
 * rebuilt; no ad is ever shown, so there is nothing to report.
 */
public class NativeAdViewReporter {
    public NativeAdViewHolder w;
    public final HashMap<String, Boolean> H = new HashMap<>();

    public void t(View adView, Map<String, View> assetViews, Map<String, View> clickableViews, boolean fromSeen) {
    }
}
