package unnamed;

/** Holds the activity that a wallpaper is being set from. */
public final class WallpaperHolder {
    public final Object activity;

    public WallpaperHolder(Object activity) {
        this.activity = activity;
    }
}
