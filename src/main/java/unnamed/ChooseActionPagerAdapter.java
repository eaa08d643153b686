package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calroro.computerlauncher2.activity.gesture.ChooseActionActivity;

import java.util.ArrayList;

/** The pages of a pager, in the order they were added to {@link #pages}, with their titles. */
public final class ChooseActionPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList pages = new ArrayList();
    public final ArrayList titles = new ArrayList();
    public final ChooseActionActivity activity;

    public ChooseActionPagerAdapter(FragmentManager manager) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = null;
    }

    public ChooseActionPagerAdapter(ChooseActionActivity activity, FragmentManager manager) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < titles.size() ? (CharSequence) titles.get(position) : null;
    }
}
