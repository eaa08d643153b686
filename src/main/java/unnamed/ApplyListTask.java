package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies a loaded app list to {@link MainActivity}: mode 0 stores a copy of the list,
 * any other mode syncs the ranks of the shown entries or reloads them.
 */
public final class ApplyListTask implements Runnable {

    public final MainActivity activity;

    public final List list;

    public final byte mode;

    public ApplyListTask(MainActivity activity, List list, byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0 -> {
                MainActivity mainActivity = activity;
                List oList = list;
                // Copied so later changes to the given list do not alter hiddenApps.
                mainActivity.hiddenApps = new ArrayList<>(oList);
                mainActivity.refreshApps(null);
            }
            default -> {
                List oList = list;
                boolean sameOrder = true;
                int oCtr = 0;
                // The loop stops at the first entry that does not match by position.
                for (int pID = 0; pID < activity.appEntries.size() && sameOrder; pID++) {
                    AppEntry entry = (AppEntry) activity.appEntries.get(pID);
                    // Gap entries are skipped without advancing through the loaded list.
                    if (PickerAdapter.isTaskbarGap(entry)) continue;

                    AppEntry entry2 = oCtr >= oList.size() ? null : (AppEntry) oList.get(oCtr);
                    // Entries match only when package, class and label are all equal, with two
                    // nulls counting as equal.
                    sameOrder = oCtr < oList.size() &&
                            (entry.packageName == null ? entry2.packageName == null : entry.packageName.equals(entry2.packageName)) &&
                            (entry.className == null ? entry2.className == null : entry.className.equals(entry2.className)) &&
                            (entry.label == null ? entry2.label == null : entry.label.equals(entry2.label));

                    if (sameOrder)
                        entry.rank = entry2.rank;
                    // If fewer entries are shown than loaded, the count check below forces a
                    // reload; ranks copied before a mismatch are kept.
                    oCtr++;
                }
                //same order of apps, so the ranks are synced; otherwise reload
                if (!sameOrder || oCtr != oList.size()) {
                    activity.reloadApps(false);
                }
            }
        }
    }
}
