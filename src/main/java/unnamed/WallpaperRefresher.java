package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

/** Redraws the wallpaper when the theme changes. */
public interface WallpaperRefresher {

    void refresh(MainActivity activity);
}
