package unnamed;

import com.calroro.computerlauncher2.model.WallpaperItem;

import java.util.List;

/**
 * Fixes TypeHolder's type argument to List<WallpaperItem> and adds no members of its own.
 */
class WallpaperListHolder extends TypeHolder<List<WallpaperItem>> {
    public WallpaperListHolder() {
    }
}
