package unnamed;

import android.view.View;

import java.util.Map;

/** A native ad's view: the view itself, its asset views by name, and those that take clicks. */
public interface NativeAdViewHolder {
    View getAdView();

    Map<String, View> getAssetViews();

    Map<String, View> getClickableViews();
}
