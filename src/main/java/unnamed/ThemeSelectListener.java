package unnamed;

import com.calroro.computerlauncher2.model.ThemeItem;

/**
 * Takes a theme picked from a theme list, in place of the list's own start of the theme's detail
 * screen (the store opens it for a result).
 */
public interface ThemeSelectListener {
    void onSelect(ThemeItem theme, int position);
}
