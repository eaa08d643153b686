package unnamed;

import android.content.Intent;

/** A desktop widget showing the battery icon; told of each battery broadcast. */
public interface BatteryIconWidget {
    void onBatteryChanged(Intent intent);
}
