package unnamed;

import com.calroro.computerlauncher2.model.ThemeItem;

import java.util.List;

/**
 * Fixes TypeHolder's type argument to List<ThemeItem> and adds no members of its own.
 */
class ThemeListHolder extends TypeHolder<List<ThemeItem>> {
    public ThemeListHolder() {
    }
}
