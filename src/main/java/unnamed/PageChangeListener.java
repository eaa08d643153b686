package unnamed;

import androidx.viewpager.widget.ViewPager;

/** Follows the start menu's pager (kind 3): the tab of the page shown is highlighted. */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final StartMenuView menu;
    public final byte kind;

    public PageChangeListener(StartMenuView menu, byte kind) {
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        menu.selectTab(position);
    }
}
