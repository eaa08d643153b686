/*
 * Logs an analytics event named after the selected theme tab, and uses "themes" for positions
 * outside 0–5.
 */
package unnamed;

public final class ThemeTabTracker extends androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener {
    @Override
    public final void onPageSelected(int position) {
        String prof;
        if (position >= 0 && position < 6) {
            prof = ThemeTabs.names[position];
        } else {
            prof = "themes";
        }
        Analytics2.logEvent(prof);
    }
}
