/*
 * Lazily builds and caches one AdHolder per AdFormat. On a miss, the Rewarded, Interstitial and
 * AppOpen branches each read three ints and three strings from the Experiments settings store
 * under that format's keys and build an AdConfig. The config goes into a new AdSource, which is
 * paired with an AdRequestor wired to the caller's listener and event sink. Once a format is
 * cached, later calls return that holder and do not use their context, listener or sink arguments.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

/**
 * Creates on first use and caches one AdHolder per AdFormat.
 */
public final class AdLoaderRegistry {
    /**
     * Keyed by format; because the map is public, removing an entry makes the next
     * getOrCreateLoader call for that format build a fresh holder.
     */
    public final HashMap<AdFormat, AdHolder> loaders = new HashMap<AdFormat, AdHolder>();

    /** Returns the AdHolder for the given AdFormat, creating if needed. */
    public final AdHolder getOrCreateLoader(AdFormat format, Context context,
                                            AdListener3 listener,
                                            AdEventSink eventSink) {
        AdHolder adHolder = this.loaders.get(format);
        if (adHolder == null) {
            AdConfig adConfig;
            if (format == AdFormat.Rewarded) {
                ConfigKey firstKey = AdSettingKeys.REWARDED_FIRST_INT;
                SettingsStore store = Experiments.instance.settings;
                // Each setting is cast, and the ints are also unboxed, so a missing (null) value
                // throws NullPointerException and a value of another type throws
                // ClassCastException.
                int firstInt = (Integer) store.get(firstKey);
                int secondInt = (Integer) store.get(AdSettingKeys.REWARDED_SECOND_INT);
                int thirdInt = (Integer) store.get(AdSettingKeys.REWARDED_THIRD_INT);
                String firstString = (String) store.get(AdSettingKeys.REWARDED_FIRST_STRING);
                String secondString = (String) store.get(AdSettingKeys.REWARDED_SECOND_STRING);
                String thirdString = (String) store.get(AdSettingKeys.REWARDED_THIRD_STRING);
                adConfig = new AdConfig(context, format, firstInt, secondInt, thirdInt, firstString, secondString);
            } else if (format == AdFormat.Interstitial) {
                ConfigKey firstKey = AdSettingKeys.INTERSTITIAL_FIRST_INT;
                SettingsStore store = Experiments.instance.settings;
                int firstInt = (Integer) store.get(firstKey);
                int secondInt = (Integer) store.get(AdSettingKeys.INTERSTITIAL_SECOND_INT);
                int thirdInt = (Integer) store.get(AdSettingKeys.INTERSTITIAL_THIRD_INT);
                String firstString = (String) store.get(AdSettingKeys.INTERSTITIAL_FIRST_STRING);
                String secondString = (String) store.get(AdSettingKeys.INTERSTITIAL_SECOND_STRING);
                String thirdString = (String) store.get(AdSettingKeys.INTERSTITIAL_THIRD_STRING);
                adConfig = new AdConfig(context, format, firstInt, secondInt, thirdInt, firstString, secondString);
            } else if (format == AdFormat.AppOpen) {
                ConfigKey firstKey = AdSettingKeys.APP_OPEN_FIRST_INT;
                SettingsStore store = Experiments.instance.settings;
                int firstInt = (Integer) store.get(firstKey);
                int secondInt = (Integer) store.get(AdSettingKeys.APP_OPEN_SECOND_INT);
                int thirdInt = (Integer) store.get(AdSettingKeys.APP_OPEN_THIRD_INT);
                String firstString = (String) store.get(AdSettingKeys.APP_OPEN_FIRST_STRING);
                String secondString = (String) store.get(AdSettingKeys.APP_OPEN_SECOND_STRING);
                String thirdString = (String) store.get(AdSettingKeys.APP_OPEN_THIRD_STRING);
                adConfig = new AdConfig(context, format, firstInt, secondInt, thirdInt, firstString, secondString);
            } else {
                // Any other format gets a null config, yet an AdSource, AdRequestor and AdHolder
                // are still built from it and cached below.
                adConfig = null;
            }
            AdSource adSource = new AdSource(adConfig);
            // The same AdSource instance is shared by the requestor and the holder.
            AdRequestor adRequestor = new AdRequestor(adSource, listener, eventSink);
            AdHolder newHolder = new AdHolder(adSource, adRequestor);
            this.loaders.put(format, newHolder);
            return newHolder;
        }
        return adHolder;
    }
}
