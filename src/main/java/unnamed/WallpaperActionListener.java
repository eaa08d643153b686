package unnamed;

import com.calroro.computerlauncher2.model.WallpaperItem;

/**
 * Told when a wallpaper in a list is picked, instead of opening the detail screen. Implementers
 * override openWallpaperDetail or onWallpaperClick (each defaults to the other), so one of the
 * two must be overridden.
 */
public interface WallpaperActionListener {
    default void openWallpaperDetail(WallpaperItem item) {
        onWallpaperClick(item);
    }

    default void onWallpaperClick(WallpaperItem item) {
        openWallpaperDetail(item);
    }

    default void onItemClick(WallpaperItem item) {
        onWallpaperClick(item);
    }
}
