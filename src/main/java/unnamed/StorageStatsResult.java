/*
 * Applies one finished storage load to the file list fragment. run first clears the fragment's
 * loading flag. Only while the fragment is added and its drive grid exists does it bind the drive
 * cards by grid position and, when media was counted, record the update time and fill the category
 * count labels. Whatever happened there, it then starts a load that was requested while this one
 * ran.
 */
package unnamed;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

/**
 * Shows gathered storage figures on the explorer's home page: each {total, available} pair fills
 * its drive card (C:, then D: and E: when present), and when media was counted, the category rows
 * get their counts (-1, a category that cannot be read, shows none). A load asked for meanwhile
 * starts next.
 */
public final class StorageStatsResult implements Runnable {
    public final FileListFragment fragment;
    public final long[] deviceStats;
    public final long[] sdStats;
    public final File sdRoot;
    public final long[] usbStats;
    public final File usbRoot;
    public final boolean countedMedia;
    public final EnumMap<FileCategory, Integer> counts;

    public StorageStatsResult(FileListFragment fragment, long[] deviceStats, long[] sdStats, File sdRoot,
                              long[] usbStats, File usbRoot, boolean countedMedia,
                              EnumMap<FileCategory, Integer> counts) {
        this.fragment = fragment;
        this.deviceStats = deviceStats;
        this.sdStats = sdStats;
        this.sdRoot = sdRoot;
        this.usbStats = usbStats;
        this.usbRoot = usbRoot;
        this.countedMedia = countedMedia;
        this.counts = counts;
    }

    @Override
    public final void run() {
        // Cleared first, even when the fragment is no longer added, so the loading state never
        // stays set after a result arrives.
        fragment.storageLoading = false;
        GridLayout drives = fragment.drivesGrid;
        if (fragment.isAdded() && drives != null) {
            bind(drives, 0, deviceStats);
            if (sdRoot != null) {
                bind(drives, 1, sdStats);
            }
            if (usbRoot != null) {
                // The USB card is taken as the grid's last child. With C:, D: and E: it is index
                // 2; with only C: and E: it is index 1.
                bind(drives, drives.getChildCount() - 1, usbStats);
            }
            if (countedMedia) {
                // The update time is recorded only when media counts came with this result.
                fragment.lastStorageUpdate = System.currentTimeMillis();
                for (Map.Entry<FileCategory, Integer> entry : counts.entrySet()) {
                    TextView view = (TextView) fragment.categoryCounts.get(entry.getKey());
                    int count = entry.getValue();
                    if (view != null) {
                        // The plural form is picked from count. A negative count clears the label
                        // instead of showing a number.
                        view.setText(count < 0 ? "" : fragment.getResources()
                                .getQuantityString(R.plurals.wfm_items, count, new Object[]{count}));
                    }
                }
            }
        }
        // Checked outside the added test, so a pending reload still starts after the fragment is
        // gone.
        if (fragment.storageReloadPending) {
            fragment.storageReloadPending = false;
            fragment.loadStorageInfo();
        }
    }

    private void bind(GridLayout drives, int index, long[] stats) {
        // An index outside the grid or a null stats array skips the card. For example, an empty
        // grid gives the USB index -1, and nothing is bound.
        View card = index >= 0 && index < drives.getChildCount() ? drives.getChildAt(index) : null;
        if (card != null && stats != null) {
            fragment.bindDriveUsage(card, stats[0], stats[1]);
        }
    }
}
