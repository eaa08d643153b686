package unnamed;

import android.content.Intent;

/** A desktop widget showing the charging state; told of each battery broadcast. */
public interface BatteryChargeWidget {
    void onBatteryChanged(Intent intent);
}
