package com.calroro.computerlauncher2.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * The theme store as opened from the control center and the launcher settings. It is the same
 * store; viewPager is its pager and layoutHolder its views, and page 0 can reset the default
 * theme (initFlag counts the screens opened).
 */
public class ThemesActivity extends ThemesNewActivity {
    public static int initFlag;

    public LayoutHolder layoutHolder;
    public androidx.viewpager.widget.ViewPager viewPager;
    /** The activity the closing reveal finishes. */
    public Activity revealView = this;

    /** The store's root layout, under the name the reset action reads. */
    public static final class LayoutHolder {
        public Object layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFlag++;
        viewPager = pager;
        layoutHolder = new LayoutHolder();
        layoutHolder.layout = binding.rootLayout;
    }
}
