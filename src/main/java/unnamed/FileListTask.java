/*
 * Runnable that carries one FileListFragment and a byte action code, and whose run() switches on
 * that code to do one fragment job. The jobs include scanning storage volumes for extra drives,
 * rebuilding the breadcrumb address bar and nav highlight, hiding command bar buttons until the
 * rest fit, scrolling the breadcrumbs, sizing the home grids, showing the keyboard and opening the
 * selected entry. Tasks chain through each other: action 0 posts code 29, which falls to the
 * default branch, and action 6 posts action 11 and puts actions 3, 4, 9, 10, 16 and 26 on its
 * crumbs. Apart from its two final fields the task holds no state, so everything it reads or
 * writes lives on the fragment.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.FileListEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FileListTask implements Runnable {
    /**
     * Selects the switch branch in run(); a code with no case of its own, such as the 29 posted by
     * the volume scan, runs the default branch.
     */
    public final byte action;
    public final FileListFragment fragment;

    public FileListTask(FileListFragment fragment, byte action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        File internalStorage;
        int i;
        String str;
        String title;
        int i2;
        // Both fields are copied to locals once, so the long switch below reads them without
        // touching the task again.
        byte actionType = this.action;
        FileListFragment fragment = this.fragment;
        ArrayList obj = null;
        switch (actionType) {
            case 0:
                boolean hasClip = FileListFragment.hasClip;
                // Looks for mounted secondary volumes once and publishes them as drives D: and E:
                try {
                    // Falls back to the host activity when the fragment has no context, and gives
                    // up quietly if neither is set or the fragment is not attached.
                    Context storageManager = fragment.getContext();
                    if (storageManager == null) {
                        storageManager = fragment.hostActivity;
                    }
                    if (storageManager == null) {
                        return;
                    }
                    if (!fragment.isAdded()) {
                        return;
                    }
                    Context context = storageManager.getApplicationContext();
                    // pendingPaste is set only at the end of a completed scan, so later runs
                    // return here; an early return or a caught Throwable leaves it false, so a
                    // later run scans again.
                    if (fragment.pendingPaste) {
                        return;
                    }
                    // "storage" is the Context.STORAGE_SERVICE name, so this yields the platform
                    // StorageManager.
                    StorageManager storageManager2 = (StorageManager) context.getSystemService("storage");
                    if (storageManager2 == null) {
                        return;
                    }
                    List<StorageVolume> storageVolumes = storageManager2.getStorageVolumes();
                    File[] filesDirs = context.getExternalFilesDirs(null);
                    // One volume or fewer means only primary storage exists, so the scan is
                    // skipped and only the drive refresh (code 29) is posted.
                    if (storageVolumes == null || storageVolumes.size() <= 1 || filesDirs == null) {
                        fragment.runOnUiThreadSafely(new FileListTask(fragment, (byte) 29));
                    } else {
                        for (int i3 = 0; i3 < storageVolumes.size(); i3++) {
                            StorageVolume vol = storageVolumes.get(i3);
                            if (vol != null && !vol.isPrimary() && "mounted".equals(vol.getState())) {
                                // Index 0 of getExternalFilesDirs is the primary external storage
                                // dir, so only later entries can belong to a secondary volume.
                                for (int j = 1; j < filesDirs.length; j++) {
                                    String uuid = vol.getUuid();
                                    if (uuid != null) {
                                        File file = filesDirs[j];
                                        // A files dir whose path holds the volume uuid marks the
                                        // volume as the SD card (D:); the first dir at index 1 or
                                        // above that lacks the uuid marks it as USB (E:) instead.
                                        if (file == null || !file.getAbsolutePath().contains(uuid)) {
                                            if (fragment.usbRoot == null) {
                                                // The USB root is built from the uuid, not from a
                                                // files dir path, and once set it is not replaced by
                                                // later volumes.
                                                fragment.usbRoot = new File("/mnt/media_rw/" + uuid);
                                                String desc = vol.getDescription(context);
                                                StringBuilder sb = new StringBuilder();
                                                if (desc == null) {
                                                    desc = context.getString(R.string.fm_usb_drive);
                                                }
                                                fragment.runOnUiThreadSafely(new DriveShortcut(fragment, sb.append(desc).append(" (E:)").toString(), (byte) 1));
                                                // Leaves only the inner files-dir loop; the outer
                                                // loop goes on to the next volume.
                                                break;
                                            }
                                        } else if (fragment.sdCardRoot == null) {
                                            // Example: "/storage/XXXX-XXXX/Android/data/app/files"
                                            // splits to "/storage/XXXX-XXXX" as parts[0], which
                                            // becomes the D: root.
                                            String[] parts = filesDirs[j].getAbsolutePath().split("/Android");
                                            if (parts.length > 0) {
                                                fragment.sdCardRoot = new File(parts[0]);
                                            }
                                            String desc2 = vol.getDescription(context);
                                            StringBuilder sb2 = new StringBuilder();
                                            if (desc2 == null) {
                                                desc2 = context.getString(R.string.fm_sd_card);
                                            }
                                            // The D: label is the volume description, or the
                                            // fm_sd_card string when there is none, plus " (D:)".
                                            fragment.runOnUiThreadSafely(new DriveShortcut(fragment, sb2.append(desc2).append(" (D:)").toString(), (byte) 0));
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // Posted after the loop whether or not a drive was found, so the default
                        // branch syncs drive visibility either way.
                        fragment.runOnUiThreadSafely(new FileListTask(fragment, (byte) 29));
                    }
                    fragment.pendingPaste = true;
                    return;
                } catch (Throwable th) {
                    Logger3.d("FileListFragment", th);
                    return;
                }
            case 1:
                boolean hasClip2 = FileListFragment.hasClip;
                // Codes 1 and 5 both only clear the navigating flag.
                fragment.navigating = false;
                return;
            case 2:
                boolean hasClip3 = FileListFragment.hasClip;
                fragment.updateMainActivityState();
                return;
            case 3:
                boolean hasClip4 = FileListFragment.hasClip;
                fragment.openRecycleBin();
                return;
            case 4:
                boolean hasClip5 = FileListFragment.hasClip;
                // Same steps as code 10: flag This PC, close the drawer, drop the selection, then
                // show the home list.
                fragment.showThisPc = true;
                fragment.closeDrawer();
                fragment.clearSelection();
                fragment.showHome();
                return;
            case 5:
                boolean hasClip6 = FileListFragment.hasClip;
                fragment.navigating = false;
                return;
            case 6:
                boolean hasClip7 = FileListFragment.hasClip;
                // Needs a live view tree and an attached fragment with a host activity, since it
                // builds new views below.
                if (fragment.rootView == null || fragment.breadcrumbLayout == null || !fragment.isAdded() || fragment.hostActivity == null) {
                    return;
                }
                // Crumb source in priority order: home list, FTP panel, category, current
                // directory, else the title text.
                boolean listShown = fragment.isListShown();
                if (listShown) {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(new Crumb(fragment.getString(fragment.showThisPc ? R.string.shown_this_pc : R.string.wfm_home), null));
                    obj = arrayList;
                } else {
                    View view = fragment.ftpLayout;
                    if (view != null && view.getVisibility() == View.VISIBLE) {
                        ArrayList arrayList2 = new ArrayList();
                        arrayList2.add(new Crumb(fragment.getString(R.string.ftp), null));
                        obj = arrayList2;
                    } else {
                        if (fragment.category != null) {
                            ArrayList arrayList3 = new ArrayList();
                            // A category view shows This PC (clicking runs code 10) followed by
                            // the category title, which has no action.
                            arrayList3.add(new Crumb(fragment.getString(R.string.shown_this_pc), new FileListTask(fragment, (byte) 10)));
                            arrayList3.add(new Crumb(fragment.getString(fragment.category.title), null));
                            obj = arrayList3;
                        } else {
                            File file2 = fragment.currentDir;
                            if (file2 != null) {
                                ArrayList arrayList4 = new ArrayList();
                                String absolutePath = file2.getAbsolutePath();
                                String absolutePath2 = DialogUtils.getRecycleBinDir().getAbsolutePath();
                                // Paths under the recycle bin are anchored at the bin dir, so only
                                // the segments below it become further crumbs.
                                if (FileListFragment.isPathWithin(absolutePath, absolutePath2)) {
                                    arrayList4.add(new Crumb(fragment.getString(R.string.shown_recycle_bin), new FileListTask(fragment, (byte) 3)));
                                    str = absolutePath2;
                                } else {
                                    arrayList4.add(new Crumb(fragment.getString(R.string.shown_this_pc), new FileListTask(fragment, (byte) 4)));
                                    Object[] obj2 = null;
                                    ArrayList arrayList5 = new ArrayList();
                                    // Each candidate holds {root path, label, task}; three aliases
                                    // of internal storage share the C: label and code 9, while D:
                                    // and E: take their labels from the drive views' current text.
                                    String localDiskC = fragment.getString(R.string.local_disk_c);
                                    FileListTask openDiskC = new FileListTask(fragment, (byte) 9);
                                    arrayList5.add(new Object[]{fragment.getStorageProvider().getRootDir().getAbsolutePath(), localDiskC, openDiskC});
                                    arrayList5.add(new Object[]{"/sdcard", localDiskC, openDiskC});
                                    arrayList5.add(new Object[]{Environment.getExternalStorageDirectory().getAbsolutePath(), localDiskC, openDiskC});
                                    File file3 = fragment.sdCardRoot;
                                    if (file3 != null) {
                                        arrayList5.add(new Object[]{file3.getAbsolutePath(), fragment.driveDView.getText().toString(), new FileListTask(fragment, (byte) 16)});
                                    }
                                    File internal3 = fragment.usbRoot;
                                    if (internal3 != null) {
                                        arrayList5.add(new Object[]{internal3.getAbsolutePath(), fragment.driveEView.getText().toString(), new FileListTask(fragment, (byte) 26)});
                                    }
                                    // Pick the longest drive root that contains the current path
                                    Iterator it = arrayList5.iterator();
                                    while (it.hasNext()) {
                                        Object[] objArr = (Object[]) it.next();
                                        String str2 = (String) objArr[0];
                                        // Of all roots that isPathWithin accepts, the longest
                                        // wins. Example: with sdCardRoot "/storage/XXXX-XXXX" and
                                        // current dir "/storage/XXXX-XXXX/Music/a", only that root
                                        // matches, so the D: crumb is added.
                                        if (FileListFragment.isPathWithin(absolutePath, str2) && (obj2 == null || str2.length() > ((String) obj2[0]).length())) {
                                            obj2 = objArr;
                                        }
                                    }
                                    if (obj2 != null) {
                                        arrayList4.add(new Crumb((String) obj2[1], (Runnable) obj2[2]));
                                        str = (String) obj2[0];
                                    } else {
                                        // No matching root leaves str empty, so the walk below
                                        // starts at "/" and turns the whole path into crumbs.
                                        str = "";
                                    }
                                }
                                internalStorage = new File(str.isEmpty() ? "/" : str);
                                // Continuing the example: the rest "/Music/a" splits into "",
                                // "Music" and "a"; the empty piece is skipped, giving crumbs for
                                // ".../Music" and ".../Music/a".
                                for (String seg : absolutePath.substring(Math.min(str.length(), absolutePath.length())).split("/")) {
                                    if (!seg.isEmpty()) {
                                        internalStorage = new File(internalStorage, seg);
                                        // Each segment crumb gets an IconLoadTask2 with code 4
                                        // aimed at the path built so far, not at the full current
                                        // dir.
                                        arrayList4.add(new Crumb(seg, new IconLoadTask2(fragment, internalStorage, (byte) 4)));
                                    }
                                }
                                obj = arrayList4;
                            } else {
                                ArrayList arrayList6 = new ArrayList();
                                // Fallback when nothing else applies: one crumb with the title
                                // text and no action.
                                arrayList6.add(new Crumb(fragment.titleText.getText().toString(), null));
                                obj = arrayList6;
                            }
                        }
                    }
                }
                Drawable titleIcon = fragment.titleImage.getDrawable();
                // The PC icon is used on the This PC list and for categories; otherwise a fresh
                // mutable copy of the title icon is used, so tinting it cannot change the title
                // image.
                if ((listShown && fragment.showThisPc) || fragment.category != null) {
                    fragment.addressIcon.setImageResource(R.drawable.ic_fmg_pc);
                } else if (titleIcon != null && titleIcon.getConstantState() != null) {
                    fragment.addressIcon.setImageDrawable(titleIcon.getConstantState().newDrawable(fragment.getResources()).mutate());
                }
                // Every crumb adds a chevron and then a label, so children alternate chevron and
                // label and the chevrons sit at even indexes, which code 11 depends on.
                fragment.breadcrumbLayout.removeAllViews();
                for (int i4 = 0; i4 < obj.size(); i4++) {
                    Crumb item = (Crumb) obj.get(i4);
                    boolean z = i4 == obj.size() - 1;
                    ImageView iconView = new ImageView(fragment.hostActivity);
                    iconView.setImageResource(R.drawable.ic_wfm_chevron_right);
                    iconView.setImageTintList(ColorStateList.valueOf(fragment.hostActivity.getColor(R.color.pch_fm_text_secondary)));
                    fragment.breadcrumbLayout.addView(iconView, new LinearLayout.LayoutParams(fragment.dp(16.0f), fragment.dp(16.0f)));
                    TextView textView = new TextView(fragment.hostActivity);
                    textView.setText(item.label);
                    textView.setSingleLine(true);
                    textView.setMaxWidth(fragment.dp(200.0f));
                    textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    textView.setGravity(17);
                    textView.setTextSize(16.0f);
                    textView.setTextColor(fragment.hostActivity.getColor(R.color.pch_fm_text));
                    textView.setBackgroundResource(R.drawable.bg_wfm_crumb);
                    textView.setPadding(fragment.dp(6.0f), 0, fragment.dp(6.0f), 0);
                    // The last crumb always gets the CrumbClickListener; earlier crumbs are
                    // clickable only when they carry an action.
                    if (z) {
                        textView.setOnClickListener(new CrumbClickListener(fragment, (byte) 3));
                    } else if (item.action != null) {
                        textView.setOnClickListener(new ButtonClickListener(fragment, item, (byte) 12));
                    }
                    // -2 is WRAP_CONTENT, so each label is as wide as its text up to the 200dp max
                    // set above.
                    LinearLayout.LayoutParams lpParams = new LinearLayout.LayoutParams(-2, fragment.dp(34.0f));
                    lpParams.setMargins(fragment.dp(1.0f), 0, fragment.dp(1.0f), 0);
                    fragment.breadcrumbLayout.addView(textView, lpParams);
                }
                // Clears the right padding a previous code 11 run may have added, so the measured
                // width reflects only the crumbs.
                fragment.breadcrumbLayout.setPadding(0, 0, 0, 0);
                // Posted rather than run now, so code 11 reads widths after the new crumbs are
                // laid out.
                fragment.breadcrumbScroll.post(new FileListTask(fragment, (byte) 11));
                // Up is disabled on the home or This PC list, which has no parent.
                FileListFragment.setViewEnabled(fragment.upButton, !listShown);
                // Key of the navigation entry to highlight
                if (fragment.isListShown()) {
                    title = fragment.showThisPc ? "this_pc" : "home";
                } else if (fragment.ftpLayout != null && fragment.ftpLayout.getVisibility() == View.VISIBLE) {
                    title = "ftp";
                } else if (fragment.currentDir == null || fragment.category != null) {
                    title = "";
                } else if (fragment.isInRecycleBin()) {
                    title = "Recycle Bin";
                } else {
                    // Rewrites the external storage prefix to "/sdcard" so the path can be
                    // compared with the library dirs. Example: if that dir is
                    // "/storage/emulated/0", then "/storage/emulated/0/Music/x" becomes
                    // "/sdcard/Music/x".
                    String targetPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    String re = fragment.currentDir.getAbsolutePath();
                    if (FileListFragment.isPathWithin(re, targetPath)) {
                        re = "/sdcard" + re.substring(targetPath.length());
                    }
                    String[] titles = {"Documents", "Downloads", "Music", "Pictures", "Videos"};
                    // The two arrays line up by index and the first match wins; the Videos key is
                    // matched against the DCIM dir.
                    File[] dirs = {DialogUtils.getSdcardDocumentsDir(), DialogUtils.getDownloadsDir(), DialogUtils.getMusicDir(), DialogUtils.getPicturesDir(), new File("/sdcard/" + Environment.DIRECTORY_DCIM)};
                    title = "";
                    for (int i4 = 0; i4 < titles.length; i4++) {
                        if (FileListFragment.isPathWithin(re, dirs[i4].getAbsolutePath())) {
                            title = titles[i4];
                            break;
                        }
                    }
                    if (title.isEmpty()) {
                        // Drive checks use the real current dir path, not the "/sdcard" form; D:
                        // is tried before E:, and C: is the default.
                        if (fragment.sdCardRoot != null && FileListFragment.isPathWithin(fragment.currentDir.getAbsolutePath(), fragment.sdCardRoot.getAbsolutePath())) {
                            title = "drive_d";
                        } else {
                            title = (fragment.usbRoot == null || !FileListFragment.isPathWithin(fragment.currentDir.getAbsolutePath(), fragment.usbRoot.getAbsolutePath())) ? "drive_c" : "drive_e";
                        }
                    }
                }
                // Exactly the nav rows whose key equals the computed title are activated; an empty
                // title clears them all.
                for (Map.Entry navE : (Set<Map.Entry>) fragment.navRows.entrySet()) {
                    ((TextView) navE.getValue()).setActivated(((String) navE.getKey()).equals(title));
                }
                if (listShown) {
                    // Drives are refreshed only when the home list is on screen, where the drive
                    // tiles appear.
                    fragment.updateDrives();
                }
                fragment.updateCommandBar();
                return;
            case 7:
                boolean hasClip8 = FileListFragment.hasClip;
                // Hides command bar buttons one by one until the rest fit
                ArrayList<Integer> fieldHiddenIds = fragment.hiddenIds;
                // Emptied on every run, so it lists only the ids hidden by this pass; buttons
                // hidden earlier are not shown again here.
                fieldHiddenIds.clear();
                View view2 = fragment.commandBar;
                // Needs a visible, already laid out command bar; a width of 0 means no layout yet,
                // and the method then returns with the list empty.
                if (view2 != null && view2.getVisibility() == View.VISIBLE && fragment.commandBar.getWidth() != 0) {
                    int[] items = {R.id.cmd_view, R.id.cmd_sort, R.id.cmd_share, R.id.cmd_rename, R.id.cmd_delete, R.id.cmd_copy, R.id.cmd_cut, R.id.cmd_paste};
                    int count = 0;
                    // Space for buttons is the bar width minus its left and right padding.
                    int maxWidth = (fragment.commandBar.getWidth() - fragment.commandBar.getPaddingLeft()) - fragment.commandBar.getPaddingRight();
                    int itemIdx = 0;
                    while (true) {
                        int totalWidth = 0;
                        for (int k = 0; k < fragment.commandBar.getChildCount(); k++) {
                            View child = fragment.commandBar.getChildAt(k);
                            if (child.getVisibility() != View.GONE) {
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                                // Weighted children stretch into leftover space, so they are left
                                // out of the total.
                                if (!(params.weight > 0.0f)) {
                                    int widthToMeasure = params.width;
                                    // A TextView without a fixed width is sized from its paddings,
                                    // its measured text width and each compound drawable's bounds
                                    // plus the drawable padding.
                                    if (widthToMeasure <= 0 && (child instanceof TextView)) {
                                        TextView tv = (TextView) child;
                                        String text = tv.getText().toString();
                                        int measuredWidth = tv.getPaddingStart();
                                        Paint paint = tv.getPaint();
                                        int measuredWidth2 = (int) Math.ceil(paint.measureText(text));
                                        int measuredWidth3 = measuredWidth + measuredWidth2 + tv.getPaddingEnd();
                                        Drawable[] drawables = tv.getCompoundDrawablesRelative();
                                        int widthWithDrawables = measuredWidth3;
                                        for (Drawable d2 : drawables) {
                                            if (d2 != null) {
                                                int drawableWidth = d2.getBounds().width();
                                                int compoundDrawablePadding = tv.getCompoundDrawablePadding();
                                                widthWithDrawables = widthWithDrawables + drawableWidth + compoundDrawablePadding;
                                            }
                                        }
                                        widthToMeasure = widthWithDrawables;
                                    } else if (widthToMeasure <= 0) {
                                        // Any other view without a fixed width uses its current
                                        // laid-out width.
                                        widthToMeasure = child.getWidth();
                                    }
                                    totalWidth += widthToMeasure + params.leftMargin + params.rightMargin;
                                }
                            }
                        }
                        // Stops once the total fits or all 8 ids have been tried. Example: 400px
                        // free and 460px used; hiding cmd_view at 70px leaves 390px, so the loop
                        // ends.
                        if (totalWidth <= maxWidth || itemIdx >= items.length) {
                            // The divider next to view and sort stays only while either of them is
                            // visible; 0 and 8 are VISIBLE and GONE.
                            if (fragment.rootView.findViewById(R.id.cmd_sort).getVisibility() == View.VISIBLE || fragment.rootView.findViewById(R.id.cmd_view).getVisibility() == View.VISIBLE) {
                                count = 1;
                            }
                            View findViewById = fragment.rootView.findViewById(R.id.cmd_div2);
                            if (count != 0) {
                                i2 = 0;
                            } else {
                                i2 = 8;
                            }
                            findViewById.setVisibility(i2);
                            return;
                        }
                        // Buttons are hidden in the array order, view first and paste last, and
                        // only those that were visible are recorded.
                        View findViewById2 = fragment.rootView.findViewById(items[itemIdx]);
                        if (findViewById2.getVisibility() == View.VISIBLE) {
                            findViewById2.setVisibility(8);
                            fieldHiddenIds.add(Integer.valueOf(findViewById2.getId()));
                        }
                        itemIdx++;
                    }
                } else {
                    return;
                }
            case 8:
                boolean hasClip9 = FileListFragment.hasClip;
                // Code 8 fires the start-server button's own click handler.
                fragment.startServerButton.performClick();
                return;
            case 9:
                boolean hasClip10 = FileListFragment.hasClip;
                fragment.openLocalDiskC();
                return;
            case 10:
                boolean hasClip11 = FileListFragment.hasClip;
                fragment.showThisPc = true;
                fragment.closeDrawer();
                fragment.clearSelection();
                fragment.showHome();
                return;
            case 11:
                boolean hasClip12 = FileListFragment.hasClip;
                if (fragment.breadcrumbLayout == null || fragment.breadcrumbScroll == null) {
                    return;
                }
                int viewportWidth = fragment.breadcrumbScroll.getWidth();
                // Example: viewport 300, row 500 gives an overflow of 200; a row that fits scrolls
                // back to the start.
                int overflow = fragment.breadcrumbLayout.getWidth() - viewportWidth;
                if (overflow <= 0) {
                    fragment.breadcrumbScroll.scrollTo(0, 0);
                    return;
                }
                // Chevrons sit at even indexes; align the first one past the overflow with the right edge
                for (int i5 = 0; i5 < fragment.breadcrumbLayout.getChildCount(); i5 += 2) {
                    int left = fragment.breadcrumbLayout.getChildAt(i5).getLeft();
                    // With chevrons at left 0, 120 and 250, the first at or past 200 is 250;
                    // padding of 50 widens the row to 550, so the largest scroll becomes 250,
                    // exactly that chevron's left.
                    if (left >= overflow) {
                        fragment.breadcrumbLayout.setPadding(0, 0, left - overflow, 0);
                        // The chosen offset goes to a posted BaseWatcher so the scroll happens
                        // after the new padding is laid out.
                        fragment.breadcrumbScroll.post(new BaseWatcher(fragment, left, (byte) 8));
                        return;
                    }
                }
                // No chevron reaches the overflow, so the view simply scrolls to its right end.
                fragment.breadcrumbScroll.fullScroll(View.FOCUS_RIGHT);
                return;
            case 12:
                boolean hasClip13 = FileListFragment.hasClip;
                // The keyboard is asked for only when the fragment is attached and the search
                // field actually took focus.
                if (!fragment.isAdded() || !fragment.searchField.requestFocus()) {
                    return;
                }
                InputMethodManager imm = (InputMethodManager) fragment.hostActivity.getSystemService("input_method");
                if (imm == null) {
                    return;
                }
                imm.showSoftInput(fragment.searchField, 1);
                return;
            case 13:
                boolean hasClip14 = FileListFragment.hasClip;
                fragment.deleteOperation();
                return;
            case 14:
                boolean hasClip15 = FileListFragment.hasClip;
                fragment.postDelayedRefresh();
                return;
            case 15:
                boolean hasClip16 = FileListFragment.hasClip;
                fragment.cutOperation();
                return;
            case 16:
                boolean hasClip17 = FileListFragment.hasClip;
                fragment.openLocalDiskD();
                return;
            case 17:
                boolean hasClip18 = FileListFragment.hasClip;
                fragment.copySelected();
                return;
            case 18:
                boolean hasClip19 = FileListFragment.hasClip;
                fragment.renameSelected();
                return;
            case 19:
                boolean hasClip20 = FileListFragment.hasClip;
                fragment.shareSelected();
                return;
            case 20:
                boolean hasClip21 = FileListFragment.hasClip;
                // Codes 20, 21 and 22 pass 0, 1 and 3 to runAction together with the adapter's
                // allSelected flag.
                fragment.runAction(0, fragment.adapter.allSelected);
                return;
            case 21:
                boolean hasClip22 = FileListFragment.hasClip;
                fragment.runAction(1, fragment.adapter.allSelected);
                return;
            case 22:
                boolean hasClip23 = FileListFragment.hasClip;
                fragment.runAction(3, fragment.adapter.allSelected);
                return;
            case 23:
                boolean hasClip24 = FileListFragment.hasClip;
                // The host activity must be a MainActivity, as its selectedEntry decides whether
                // anything is opened.
                fragment.updateSelectionTarget();
                if (!(((MainActivity) fragment.hostActivity).selectedEntry == null)) {
                    try {
                        // A failed dismiss is logged so the entry still opens.
                        fragment.progressDialog.dismiss();
                    } catch (Exception e2) {
                        Logger3.d("FileListFragment", e2);
                    }
                    fragment.selectionActive = Boolean.FALSE;
                    // The copy is taken before exitSelection, and it is the copy that the opening
                    // thread gets.
                    FileListEntry copy = ((MainActivity) fragment.hostActivity).selectedEntry.copy();
                    fragment.exitSelection();
                    if (copy != null) {
                        // File-backed entries open with mode 0; others are resolved from their
                        // document uri to a path, which may be null, and open with mode 1.
                        if (copy.getFile() != null) {
                            File fileData = copy.getFile();
                            // Opening runs on a new thread, so run() returns at once.
                            new Thread(new EntryOpenTask(fragment, copy, fileData, (byte) 0)).start();
                        } else {
                            Uri uri = ((DocumentFileWrapper) copy.getDocumentFile()).uri;
                            String resolveSafPath = UriPathResolver.resolvePath(fragment.hostActivity, uri);
                            File filePath = null;
                            if (resolveSafPath != null) {
                                filePath = new File(resolveSafPath);
                            }
                            new Thread(new EntryOpenTask(fragment, copy, filePath, (byte) 1)).start();
                        }
                    }
                }
                return;
            case 24:
                boolean hasClip25 = FileListFragment.hasClip;
                // Codes 24 and 25 switch the list mode off and on.
                fragment.setListMode(false);
                return;
            case 25:
                boolean hasClip26 = FileListFragment.hasClip;
                fragment.setListMode(true);
                return;
            case 26:
                boolean hasClip27 = FileListFragment.hasClip;
                fragment.openLocalDiskE();
                return;
            case 27:
                boolean hasClip28 = FileListFragment.hasClip;
                fragment.postDelayedRefresh();
                return;
            case 28:
                boolean hasClip29 = FileListFragment.hasClip;
                if (fragment.contentFrame != null && fragment.quickAccessGrid != null && fragment.isAdded()) {
                    // Width in dp is pixels over density; a width of 0, before layout, changes
                    // nothing.
                    float containerWidthDp = ((float) fragment.contentFrame.getWidth()) / fragment.getResources().getDisplayMetrics().density;
                    if (!(containerWidthDp <= 0.0f)) {
                        // Quick access columns are (width - 24) / 104 clamped to 3..6. Example:
                        // 400dp gives 376 / 104 = 3, and 700dp gives 676 / 104 = 6.
                        int quickCols = Math.max(3, Math.min(6, (int) ((containerWidthDp - 24.0f) / 104.0f)));
                        // At 560dp or wider the drives grid uses 2 columns and categories 4;
                        // narrower widths use 1 and 2.
                        int driveCols = containerWidthDp >= 560.0f ? 2 : 1;
                        if (containerWidthDp >= 560.0f) {
                            i = 4;
                        } else {
                            i = 2;
                        }
                        FileListFragment.setGridColumnCountKeepChildren(fragment.quickAccessGrid, quickCols);
                        FileListFragment.setGridColumnCountKeepChildren(fragment.drivesGrid, driveCols);
                        FileListFragment.setGridColumnCountKeepChildren(fragment.categoriesGrid, i);
                        return;
                    }
                    return;
                }
                return;
            default:
                boolean hasClip30 = FileListFragment.hasClip;
                Activity activity = fragment.hostActivity;
                // Nothing is touched once the activity is finishing or destroyed or the fragment
                // is detached.
                if (activity == null || activity.isFinishing() || fragment.hostActivity.isDestroyed() || !fragment.isAdded()) {
                    return;
                }
                View view4 = fragment.driveDView;
                if (view4 != null) {
                    // Drive D shows only when the volume scan found an SD card root, drive E only
                    // when it found a USB root.
                    if (fragment.sdCardRoot == null) {
                        i2 = 8;
                    } else {
                        i2 = 0;
                    }
                    view4.setVisibility(i2);
                }
                View view5 = fragment.driveEView;
                if (view5 != null) {
                    if (fragment.usbRoot != null) {
                        i2 = 0;
                    } else {
                        i2 = 8;
                    }
                    view5.setVisibility(i2);
                }
                // After the drive tiles are updated, a refresh is scheduled.
                fragment.updateDrives();
                fragment.scheduleRefresh();
                return;
        }
    }
}
