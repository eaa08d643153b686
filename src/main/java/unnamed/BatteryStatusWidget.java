package unnamed;

import android.content.Intent;

/** A desktop widget showing the battery status; told of each battery broadcast. */
public interface BatteryStatusWidget {
    void onBatteryChanged(Intent intent);
}
