package unnamed;

import android.content.Intent;

/** A desktop widget showing the battery details; told of each battery broadcast. */
public interface BatteryInfoWidget {
    void onBatteryChanged(Intent intent);
}
