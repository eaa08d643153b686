package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

/**
 * A mutable int (value), or the state of the desktop icons dialog: for each system icon whether
 * it is on the current page (userOn ...) and the theme's icon path for it (userPath ...), with
 * the stored theme package, the free-slot index and the page's item count.
 */
public final class Counter {
    public MainActivity activity;
    public int value;
    public int count;
    public int mode;
    public String storedPackage;
    public int index;
    public int itemCount;

    public boolean userOn;
    public boolean thisPcOn;
    public boolean recycleBinOn;
    public boolean themeOn;
    public boolean widgetSettingOn;
    public boolean wallpaperOn;
    public boolean customiseOn;
    public boolean appsGamesOn;
    public boolean lockedAppsOn;
    public boolean hiddenAppsOn;
    public boolean flashOn;
    public boolean boosterOn;
    public boolean spinWheelOn;
    public boolean dailyCheckinOn;

    public String userPath;
    public String thisPcPath;
    public String themePath;
    public String widgetSettingPath;
    public String wallpaperPath;
    public String lockedAppsPath;
    public String hiddenAppsPath;
    public String flashPath;
    public String boosterPath;
    public String spinWheelPath;
    public String dailyCheckinPath;

    public Counter(MainActivity activity) {
        this.activity = activity;
    }

    public Counter(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
