/*
 * Builds the store screen in code: a row of tab labels above a ViewPager that makes one fragment
 * per entry of screens. onCreate may narrow screens to a single section before any view exists. A
 * tap on a label moves the pager. A page change writes the shared static positions and re-dims the
 * labels through markTab, so labels, pages and titles must stay index-aligned. The starting page
 * comes from the intent, clamped to the pages that exist. Back is handed to a task that closes the
 * screen through the reveal point set at the end of onCreate.
 */
package com.calroro.computerlauncher2.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.al.mansi.studio.winx2.launcher.two.R;

import unnamed.BaseActivity;
import unnamed.StickersScreen;
import unnamed.StoreFragment;
import unnamed.TaskRunner2;
import unnamed.ThemeTabTracker;

/**
 * The theme store: a tab row over pages of the store (themes, wallpapers, ringtones, fonts,
 * stickers). The "tab_pos" extra picks the first page shown; "section" with "single_section" shows
 * that one section alone.
 */
public class ThemesNewActivity extends BaseActivity {
    /** The page shown when no tab is asked for. */
    public static int DEFAULT_TAB = 0;
    /** The page last shown, kept across screens. */
    public static int selectedPosition;
    /**
     * Written with selectedPosition on each page change, but unlike it not set when the starting
     * page is chosen.
     */
    public static int selectedIndex;

    /**
     * Section names, index-aligned with TITLES; a name is both what the "section" extra must equal
     * and the "screen" argument its page's fragment receives.
     */
    static final String[] SCREENS = {"Theme", "Wallpapers", "Ringtone", "Fonts", "Stickers"};
    static final int[] TITLES = {R.string.store_tab_themes, R.string.wallpapers,
            R.string.store_tab_ringtones, R.string.store_tab_fonts, R.string.store_tab_stickers};

    /** The screen's views: rootLayout holds the tab row and the pages. */
    public static final class Binding {
        public LinearLayout rootLayout;
        public LinearLayout layout;
    }

    public final Binding binding = new Binding();
    public ViewPager pager;
    /** The activity the closing reveal finishes, and the point it shrinks towards. */
    public Activity revealTarget = this;
    public int revealX;
    public int revealY;
    private String[] screens = SCREENS;
    private int[] titles = TITLES;
    /**
     * Sized for all five sections even when only one is shown; only the first screens.length slots
     * are filled, and markTab reads no further.
     */
    private final TextView[] tabs = new TextView[SCREENS.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String section = getIntent().getStringExtra("section");
        // A section that matches no entry, or single_section being false, leaves all five pages in
        // place.
        if (section != null && getIntent().getBooleanExtra("single_section", false)) {
            for (int i = 0; i < SCREENS.length; i++) {
                if (SCREENS[i].equals(section)) {
                    screens = new String[]{SCREENS[i]};
                    titles = new int[]{TITLES[i]};
                }
            }
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        binding.rootLayout = root;
        binding.layout = root;

        LinearLayout tabRow = new LinearLayout(this);
        tabRow.setOrientation(LinearLayout.HORIZONTAL);
        // 12dp in pixels, e.g. 12 × 2.75 = 33 at density 2.75.
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < screens.length; i++) {
            TextView tab = new TextView(this);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            final int page = i;
            // pager is read when the label is tapped, after onCreate has assigned it further down.
            tab.setOnClickListener(v -> pager.setCurrentItem(page));
            tabs[i] = tab;
            tabRow.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(tabRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        pager = new ViewPager(this);
        // The fragment adapter tags its fragments by the container's id, so the pager needs one.
        pager.setId(View.generateViewId());
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return screens.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Stickers get their own screen; every other section is a StoreFragment told which
                // section to list.
                if ("Stickers".equals(screens[position])) return new StickersScreen();
                StoreFragment fragment = new StoreFragment();
                Bundle args = new Bundle();
                args.putString("screen", screens[position]);
                fragment.setArguments(args);
                return fragment;
            }
        });
        pager.addOnPageChangeListener(new ThemeTabTracker());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                selectedIndex = position;
                markTab(position);
            }
        });
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        // Clamped into the page range: tab_pos 7 with five pages gives 4, a negative value gives
        // 0, and with a single section the result is always 0.
        int tab = Math.max(0, Math.min(screens.length - 1, getIntent().getIntExtra("tab_pos", DEFAULT_TAB)));
        pager.setCurrentItem(tab);
        selectedPosition = tab;
        markTab(tab);
        // The reveal point is the screen centre, e.g. 540, 1170 on a 1080 by 2340 display.
        revealX = getResources().getDisplayMetrics().widthPixels / 2;
        revealY = getResources().getDisplayMetrics().heightPixels / 2;
        // Back closes the screen through its reveal.
        getOnBackPressedDispatcher().addCallback(this, new TaskRunner2((byte) 24, this, true));
    }

    private void markTab(int position) {
        for (int i = 0; i < screens.length; i++) {
            // The current page's label is fully opaque and the others are dimmed to 0.55.
            tabs[i].setAlpha(i == position ? 1f : 0.55f);
        }
    }
}
