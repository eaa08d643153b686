package unnamed;

import android.app.Activity;

/** The theme screen's rows, with the fragment that loads the theme market. */
public final class ThemeListAdapter {
    public final Activity activity;
    public final ThemeFragment fragment;

    public ThemeListAdapter(Activity activity, ThemeFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }
}
