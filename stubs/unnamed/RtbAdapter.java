package unnamed;

import android.os.Bundle;

/**
 * Stand-in: the ads SDK's bidding adapter; loadSignals collects its signals for an ad request
 * into the collector. Ads are not rebuilt, so no adapter exists.
 */
public interface RtbAdapter {
    void loadSignals(AdContext context, String format, Bundle serverData, Bundle config, AdSizeParcel adSize,
            SignalCollector collector);
}
