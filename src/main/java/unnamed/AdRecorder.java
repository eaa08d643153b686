package unnamed;

import android.view.View;
import android.widget.ImageView;

import java.util.Map;

/**
 * Records clicks on a native ad for the ads SDK (not rebuilt here): the ad view it belongs to, and
 * the handler that records a click.
 */
public final class AdRecorder {
    /** Records one click on the ad. */
    public interface ClickHandler {
        void recordClick(View clicked, View adView, Map<String, View> assets, Map<String, View> clickables,
                         boolean customGesture, ImageView.ScaleType scaleType, int source);
    }

    public NativeAdViewHolder adView;
    public ClickHandler clickHandler;
    public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }
}
