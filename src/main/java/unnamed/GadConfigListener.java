/*
 * Reads the remote config value "gad_idless" into the purchase state and, when it is true, also
 * runs the ad helper's idless step.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class GadConfigListener implements ConfigListener {

    public final Context context;
    public final PurchaseState settings;

    public GadConfigListener(Context context) {
        // The state object is fetched once here, so every applyConfig call writes to this same
        // object.
        PurchaseStatePayload appContextHolder = AppContext.instance.statePayload;
        this.settings = appContextHolder.getState();
        this.context = context;
    }

    @Override
    public final void applyConfig(HashMap configValues) {
        // An empty map, or a map without the key, leaves the setting unchanged.
        if (!configValues.isEmpty()) {
            String val = (String) configValues.get("gad_idless");
            if (val != null) {
                // Any text other than "true" (case ignored) parses as false, so "yes" turns idless
                // off.
                boolean enableIdless = Boolean.parseBoolean(val);
                settings.setIdless(enableIdless);
                if (enableIdless) {
                    AdRequestHelper.onIdlessEnabled(context);
                }
            }
        }
    }
}
