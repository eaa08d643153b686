package unnamed;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Follows a pager's scrolling and page changes.
 */
public abstract class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
}
