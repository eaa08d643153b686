package unnamed;

import com.calroro.computerlauncher2.model.ThemeItem;

/** Told when a store category tab or a theme is picked. */
public interface WallpaperClickListener extends CategorySelectListener, ThemeSelectListener {
    /** A category tab was picked. */
    default void onSelected(int position, String category) {
        onCategorySelected(position, category);
    }

    default void openThemeDetail(ThemeItem item, int position) {
    }

    /** A theme picked in the store's list (ActionClickListener 12) opens its detail screen. */
    @Override
    default void onSelect(ThemeItem theme, int position) {
        openThemeDetail(theme, position);
    }
}
