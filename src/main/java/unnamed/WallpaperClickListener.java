package unnamed;

import com.calroro.computerlauncher2.model.ThemeItem;

/** Told when a store category tab or a theme is picked. */
public interface WallpaperClickListener extends CategorySelectListener {
    /** A category tab was picked. */
    default void onSelected(int position, String category) {
        onCategorySelected(position, category);
    }

    default void openThemeDetail(ThemeItem item, int position) {
    }
}
