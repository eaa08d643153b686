package unnamed;

import com.calroro.computerlauncher2.model.ThemeItem;

/**
 * Takes a theme picked from a theme list, in place of the theme's detail screen.
 */
public interface ThemeSelectListener {
    void onSelect(ThemeItem theme, int position);
}
