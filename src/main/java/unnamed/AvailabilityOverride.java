/*
 * Reports availability code 0 whenever the FORCE_AVAILABLE experiment flag is true, and otherwise
 * returns the inherited check's result.
 */
package unnamed;

import android.content.Context;

public final class AvailabilityOverride extends AvailabilityChecker {
    @Override
    public final int getAvailability(Context context) {
        if ((Boolean) Experiments.instance.flags.get(AdSettingKeys.FORCE_AVAILABLE)) {
            return 0;
        }
        return super.getAvailability(context);
    }

    public AvailabilityOverride(byte dummy) {
        super(dummy);
    }
}
