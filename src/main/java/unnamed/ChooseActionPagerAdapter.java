/*
 * Serves a fragment pager by position from two parallel raw lists: pages gives the fragments and
 * titles their names. The activity constructor fills both with three pages, while the manager-only
 * constructor leaves them empty and the activity null.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.gesture.ChooseActionActivity;

import java.util.ArrayList;

/** The pages of a pager, in the order they were added to {@link #pages}, with their titles. */
public final class ChooseActionPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList pages = new ArrayList();
    public final ArrayList titles = new ArrayList();
    public final ChooseActionActivity activity;

    public ChooseActionPagerAdapter(FragmentManager manager) {
        // Only the page on screen is resumed; the others are held at the started state.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = null;
    }

    public ChooseActionPagerAdapter(ChooseActionActivity activity, FragmentManager manager) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
        // The chooser's pages: the apps, the launcher's functions and the apps' shortcuts.
        pages.add(new HomeListHolder());
        titles.add(activity.getString(R.string.apps));
        pages.add(new ThemeFragment());
        titles.add(activity.getString(R.string.functions));
        pages.add(new ShortcutsFragment());
        titles.add(activity.getString(R.string.shortcuts));
    }

    @Override
    public Fragment getItem(int position) {
        // The list is raw, so each item is cast back; a position past the end throws an index
        // error.
        return (Fragment) pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A page with no title gets null rather than an index error, since titles may be shorter
        // than pages.
        return position < titles.size() ? (CharSequence) titles.get(position) : null;
    }
}
