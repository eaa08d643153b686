package unnamed;

import android.os.BaseBundle;

/** The data collection settings an app was set up with: on or off, when and by whom, and extras. */
public final class CollectionSettings {
    public boolean dataCollectionEnabled = true;
    public long settingsTime;
    public String settingsName;
    public BaseBundle extras;
}
