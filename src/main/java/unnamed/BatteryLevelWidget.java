package unnamed;

import android.content.Intent;

/** A desktop widget showing the battery level; told of each battery broadcast. */
public interface BatteryLevelWidget {
    void onBatteryChanged(Intent intent);
}
