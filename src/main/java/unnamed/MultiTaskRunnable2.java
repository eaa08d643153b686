/*
 * Bundles deferred launcher jobs into one Runnable: recycle-bin and file operations, desktop item
 * and folder removal, countdowns and frame loops, list refreshes and app unlocking. Each branch
 * casts target to the type it needs. Several kinds chain (5 to 4, 16 to 15, 12 to 11): a database
 * branch wraps this instance in a new one and sends it to the UI thread, and that one reaches back
 * through the wrapper to the first target. Kinds 2, 14, 20, 23 and 24 re-post the same instance
 * until their stop test holds.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.LauncherSettingsActivity;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.activity.gesture.GestureSettings;
import com.calroro.computerlauncher2.model.FileListEntry;
import com.calroro.computerlauncher2.tools.ToolActivity;

import desktop.Entity.ViewItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Runs one of several deferred actions; {@code kind} selects the action and
 * {@code target} holds the object it works on.
 */
public final class MultiTaskRunnable2 implements Runnable {
    /**
     * A value outside 0 to 28 falls to the default branch.
     */
    public final byte kind;
    /**
     * Its runtime type must match what the chosen branch casts it to, or a ClassCastException is
     * thrown.
     */
    public final Object target;

    public MultiTaskRunnable2(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Runs LauncherItemQuery kinds 5 and 6 on the "recycle_bin" "rec_empty" entry
                // through RoomQueryHelper. It then reloads the bin folder in the MainActivity held
                // by the TaggedHolder and queues ViewTask kind 29 on the UI thread.
                RoomQueryHelper.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().viewItemDao().database, false, true,
                        new LauncherItemQuery("recycle_bin", "rec_empty", (byte) 5));
                RoomQueryHelper.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().viewItemDao().database, false, true,
                        new LauncherItemQuery("recycle_bin", "rec_empty", (byte) 6));
                TaggedHolder taggedHolder = (TaggedHolder) ((HomeController) this.target).target;
                ((MainActivity) taggedHolder.primary).refreshFolder(LauncherUtil.getRecycleBinDir());
                ((MainActivity) taggedHolder.primary).runOnUiThread(new ViewTask(this, (byte) 29));
                return;
            case 1:
                ((Activity) ((TaggedWrapper) ((HomeController) this.target).target).target).finish();
                return;
            case 2:
                ToolPanelView2 toolPanelView2 = (ToolPanelView2) this.target;
                SharedPreferences sharedPreferences = toolPanelView2.prefs;
                // Polls only while suppressChanges is set and the countdown is not negative; once
                // either fails, this runnable stops without rescheduling.
                if (toolPanelView2.suppressChanges && toolPanelView2.getRemainingSeconds() >= 0) {
                    if (toolPanelView2.getRemainingSeconds() == 0) {
                        // At zero the session ends. "start" is reset to 0, the count read for
                        // today's day number is stored one higher (3 becomes 4), the tool activity
                        // is marked not running, storage is resized to 784 by 260, and
                        // DismissAction kind 27 is posted after 280 ms.
                        int day = NumberPickerDialog.toDayNumber(LocalDate.now());
                        sharedPreferences.edit().putLong("start", 0L).putInt(FileNames.concat(day, "d"), sharedPreferences.getInt("d" + day, 0) + 1).apply();
                        ((ToolActivity) toolPanelView2.getContext()).setRunning(false);
                        ((SizeAdjuster) toolPanelView2.storage).resize(784, 260);
                        toolPanelView2.postDelayed(new DismissAction(this, (byte) 27), 280L);
                        toolPanelView2.refreshView();
                        Toast.makeText(toolPanelView2.getContext(), R.string.ap_eye_done, 0).show();
                        return;
                    }
                    // Above zero it checks again every 200 ms.
                    toolPanelView2.postDelayed(this, 200L);
                    return;
                }
                return;
            case 3:
                FadeAnimator fadeAnimator = (FadeAnimator) this.target;
                ValueAnimator valueAnimator = fadeAnimator.animator;
                byte state = fadeAnimator.state;
                // In state 1 the running animation is cancelled first, and state 2 goes straight
                // to the fade. Any other state returns with no change.
                if (state != 1) {
                    if (state != 2) {
                        return;
                    }
                } else {
                    valueAnimator.cancel();
                }
                fadeAnimator.state = 3;
                // The fade starts from the last animated value, so an animator at 0.6 runs from
                // 0.6 to 0 over 500 ms rather than restarting from a fixed value. State 3 marks
                // this fade.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500L);
                valueAnimator.start();
                return;
            case 4:
                ((ItemRemoveDialog) ((MultiTaskRunnable2) this.target).target).adapter.notifyChanged();
                return;
            case 5:
                ViewItemDao viewItemDao = FileExplorerApp.getDatabase().viewItemDao();
                ItemRemoveDialog itemRemoveDialog = (ItemRemoveDialog) this.target;
                // The row is removed through the DAO on the calling thread. The dialog's in-memory
                // item then becomes an empty slot (type "AppEmpty", null icon), and kind 4
                // notifies the adapter on the UI thread.
                viewItemDao.removeItem(itemRemoveDialog.item);
                ViewItem viewItem = itemRemoveDialog.item;
                viewItem.type = "AppEmpty";
                viewItem.icon = null;
                itemRemoveDialog.activity.runOnUiThread(new MultiTaskRunnable2(this, (byte) 4));
                return;
            case 6:
                TaskRunner4 taskRunner4 = (TaskRunner4) this.target;
                FileListFragment fileListFragment = (FileListFragment) taskRunner4.first;
                // With nothing selected, a toast asks for a selection and nothing is zipped.
                if (fileListFragment.collectedEntries.isEmpty()) {
                    ToastMaker.fromResource(fileListFragment.hostActivity, R.string.fm_select_to_compress, 0).show();
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                // The name is "Zipped-", the local time as fourteen digits in yyyyMMddHHmmss form,
                // then ".zip", so two runs within the same second produce the same name.
                String zipName = StringFormatter.join("Zipped-", new SimpleDateFormat("yyyyMMddHHmmss").format(calendar.getTime()), ".zip");
                // The zip is made from collectedEntries inside currentDir. The listing is then
                // reloaded, and selection mode is switched off in both adapter and fragment before
                // the adapter is notified.
                new ZipTask(fileListFragment, fileListFragment.collectedEntries, zipName).execute(new File[]{fileListFragment.currentDir});
                fileListFragment.loadDirectory(fileListFragment.currentDir, null);
                FileListAdapter fileListAdapter = fileListFragment.adapter;
                fileListAdapter.selectionMode = false;
                fileListFragment.selectionActive = Boolean.FALSE;
                fileListAdapter.notifyDataSetChanged();
                return;
            case 7:
                EntryOpenTask entryOpenTask = (EntryOpenTask) this.target;
                FileListFragment fileListFragment2 = entryOpenTask.fragment;
                try {
                    // A failure while dismissing the progress dialog is logged and swallowed, so
                    // the entry is still opened.
                    LauncherUtil.dismissDialog(fileListFragment2.progressDialog);
                } catch (Exception e) {
                    Logger3.logError("FileListFragment", e);
                }
                FileListEntry fileListEntry = entryOpenTask.entry;
                NumberUtil.openEntry(fileListFragment2.hostActivity, fileListEntry);
                return;
            case 8:
                EntryOpenTask entryOpenTask2 = (EntryOpenTask) this.target;
                FileListFragment fileListFragment3 = entryOpenTask2.fragment;
                try {
                    // Same steps as kind 7: dismiss the dialog, log any failure, open the entry.
                    LauncherUtil.dismissDialog(fileListFragment3.progressDialog);
                } catch (Exception e2) {
                    Logger3.logError("FileListFragment", e2);
                }
                FileListEntry fileListEntry2 = entryOpenTask2.entry;
                NumberUtil.openEntry(fileListFragment3.hostActivity, fileListEntry2);
                return;
            case 9:
                FileListFragment fileListFragment4 = (FileListFragment) ((DeleteCallback) this.target).target;
                // Deletes the selection one file per run. The file from getClipFile is taken
                // before entry 0 is removed, then FileDeleteTask starts with deleteCallback. An
                // empty list reloads the category and shows a long toast; a null list does
                // nothing.
                ArrayList clipFiles = ((MainActivity) fileListFragment4.hostActivity).selectedEntries;
                if (clipFiles != null) {
                    if (!clipFiles.isEmpty()) {
                        File[] fileArr = {fileListFragment4.getClipFile()};
                        ((MainActivity) fileListFragment4.hostActivity).selectedEntries.remove(0);
                        new FileDeleteTask(fileListFragment4, fileListFragment4.deleteCallback).execute(fileArr);
                        return;
                    }
                    fileListFragment4.reloadCategory();
                    ToastMaker.fromResource(fileListFragment4.hostActivity, R.string.fm_files_deleted, 1).show();
                    return;
                }
                return;
            case 10:
                FileListFragment fileListFragment5 = (FileListFragment) ((UiCallback) this.target).target;
                ArrayList clipFiles2 = ((MainActivity) fileListFragment5.hostActivity).selectedEntries;
                if (clipFiles2 != null) {
                    if (!clipFiles2.isEmpty()) {
                        File clipFile = fileListFragment5.getClipFile();
                        ((MainActivity) fileListFragment5.hostActivity).selectedEntries.remove(0);
                        // Cut puts the file on the clipboard with mode 1 and copy with mode 0.
                        // PasteTask reads that mode back and pastes into currentDir, one file per
                        // run as in kind 9.
                        if (fileListFragment5.isCut) {
                            LauncherUtil.setClipboard(clipFile, 1);
                        } else {
                            LauncherUtil.setClipboard(clipFile, 0);
                        }
                        new PasteTask(fileListFragment5, LauncherUtil.getClipboardMode(), fileListFragment5.uiCallback).execute(new File[]{fileListFragment5.currentDir});
                        return;
                    }
                    // The reload and toast run only while the fragment is added, because getString
                    // needs an attached fragment. The message text depends on isCut.
                    if (fileListFragment5.isAdded()) {
                        fileListFragment5.reloadCategory();
                        if (fileListFragment5.isCut) {
                            ToastMaker.fromText(fileListFragment5.hostActivity, fileListFragment5.getString(R.string.move_complete), 1).show();
                            return;
                        } else {
                            ToastMaker.fromText(fileListFragment5.hostActivity, fileListFragment5.getString(R.string.copy_complete), 1).show();
                            return;
                        }
                    }
                    return;
                }
                return;
            case 11:
                RecycleCallback sensorHolder = (RecycleCallback) ((MultiTaskRunnable2) this.target).target;
                // The bin holds files now: its desktop icon shows full (DispatchTask2 kind 5, off
                // the main thread as it writes the rows; the holder only hands on the activity).
                new Thread(new DispatchTask2((byte) 5, new ActivityHolder((MainActivity) ((FileListFragment) sensorHolder.target).hostActivity, (byte) 5), false)).start();
                // The reload and toast need the fragment still added, and the toast is skipped
                // while selection mode is active.
                if (((FileListFragment) sensorHolder.target).isAdded()) {
                    FileListFragment fileListFragment6 = (FileListFragment) sensorHolder.target;
                    fileListFragment6.reloadCategory();
                    if (((FileListFragment) sensorHolder.target).selectionActive) {
                        return;
                    }
                    ToastMaker.fromResource(((FileListFragment) sensorHolder.target).hostActivity, R.string.fm_files_moved_to_bin, 0).show();
                    return;
                }
                return;
            case 12:
                // Moves the selection into the bin one file per run, cutting it (clipboard mode 1)
                // and pasting into recycleBinDir with recycleCallback. When the list is empty,
                // kind 11 is posted on thisPcView after 500 ms; a null list does nothing.
                FileListFragment fileListFragment7 = (FileListFragment) ((RecycleCallback) this.target).target;
                ArrayList clipFiles3 = ((MainActivity) fileListFragment7.hostActivity).selectedEntries;
                if (clipFiles3 != null) {
                    if (!clipFiles3.isEmpty()) {
                        File clipFile2 = fileListFragment7.getClipFile();
                        ((MainActivity) fileListFragment7.hostActivity).selectedEntries.remove(0);
                        // An entry named ".Recycle Bin" or "Recycle Bin", or one with no path, is
                        // never moved into the bin. The delete callback is called directly instead.
                        if (clipFile2 == null || clipFile2.getName().equals(".Recycle Bin") || clipFile2.getName().equals("Recycle Bin")) {
                            fileListFragment7.recycleCallback.onComplete();
                            return;
                        } else {
                            LauncherUtil.setClipboard(clipFile2, 1);
                            new PasteTask(fileListFragment7, LauncherUtil.getClipboardMode(), fileListFragment7.recycleCallback).execute(new File[]{fileListFragment7.recycleBinDir});
                            return;
                        }
                    }
                    fileListFragment7.thisPcView.postDelayed(new MultiTaskRunnable2(this, (byte) 11), 500L);
                    return;
                }
                return;
            case 13:
                ActivityTask activityTask = (ActivityTask) this.target;
                FileListFragment fileListFragment8 = (FileListFragment) activityTask.third;
                MainActivity host = (MainActivity) fileListFragment8.hostActivity;
                // The favourites reread is only queued on ioExecutor, so launchFile below does not
                // wait for it.
                host.hideLoading();
                // The start menu's recent files are read again with the one just stored.
                host.favoriteItems.clear();
                host.ioExecutor.execute(new MainActivityTask2(host, (byte) 11));
                fileListFragment8.launchFile((File) activityTask.second);
                return;
            case 14:
                FlagQuizView flagQuizView = (FlagQuizView) this.target;
                // Milliseconds left, scaled to progress as ms times 1000 over 60000 and clamped at
                // 0. 30000 ms left sets 500, and an overdue timer sets 0. The bar may be absent.
                long currentTimeMillis = flagQuizView.endAt - System.currentTimeMillis();
                ProgressBar progressBar = flagQuizView.timerBar;
                if (progressBar != null) {
                    progressBar.setProgress((int) Math.max(0L, (currentTimeMillis * 1000) / 60000));
                }
                // While time remains it runs again every 100 ms. At the end, finishGame runs only
                // if picked is negative; otherwise the loop just stops.
                if (currentTimeMillis > 0) {
                    flagQuizView.handler.postDelayed(this, 100L);
                    return;
                } else {
                    if (flagQuizView.picked < 0) {
                        flagQuizView.finishGame();
                        return;
                    }
                    return;
                }
            case 15:
                ((FolderRemoveDialog) ((MultiTaskRunnable2) this.target).target).adapter.notifyChanged();
                return;
            case 16:
                ViewItemDao viewItemDao2 = FileExplorerApp.getDatabase().viewItemDao();
                FolderRemoveDialog folderRemoveDialog = (FolderRemoveDialog) this.target;
                ViewItem viewItem2 = folderRemoveDialog.item;
                String label = viewItem2.label;
                String parentFolder = viewItem2.parentFolder;
                int pageNo = viewItem2.pageNo;
                // Finds items by the folder's label, page number and parent folder with
                // "AppFolderIcon". Each found item whose parent is "Desktop" becomes an empty slot
                // (type "AppEmpty", icon "") and is updated, with failures logged; all others are
                // deleted.
                List folderItems = viewItemDao2.findItems(label, pageNo, parentFolder, "AppFolderIcon");
                for (int i3 = 0; i3 < folderItems.size(); i3++) {
                    if (((ViewItem2) folderItems.get(i3)).parentFolder.equals("Desktop")) {
                        ((ViewItem2) folderItems.get(i3)).type = "AppEmpty";
                        ((ViewItem2) folderItems.get(i3)).icon = "";
                        try {
                            viewItemDao2.updateItem((ViewItem2) folderItems.get(i3));
                        } catch (Exception e3) {
                            Logger3.logError("ViewItemDAO", e3);
                        }
                    } else {
                        viewItemDao2.deleteItem((ViewItem2) folderItems.get(i3));
                    }
                }
                // ViewItemTask kind 5 then runs for the label and page. The in-memory item is
                // emptied, and kind 15 refreshes the list on the UI thread only when the dialog
                // has an adapter.
                RoomQueryHelper.execute((AppDatabase_Impl) viewItemDao2.database, false, true, new ViewItemTask(label, pageNo, (byte) 5));
                viewItem2.type = "AppEmpty";
                viewItem2.icon = null;
                if (folderRemoveDialog.adapter != null) {
                    folderRemoveDialog.activity.runOnUiThread(new MultiTaskRunnable2(this, (byte) 15));
                }
                return;
            case 17:
                BaseFragment baseFragment = (BaseFragment) this.target;
                // The refresh is skipped until the fragment's content view exists.
                if (baseFragment.contentView != null) {
                    baseFragment.refresh();
                    return;
                }
                return;
            case 18:
                ((FragmentLogger) this.target).update(true);
                return;
            case 19:
                ActionHolder activityHolder = (ActionHolder) ((BackgroundTask5) this.target).owner;
                // -1 is Activity.RESULT_OK. It is set before finish so the caller receives it.
                activityHolder.activity.setResult(-1);
                activityHolder.activity.finish();
                return;
            case 20:
                BaseGameView baseGameView = (BaseGameView) this.target;
                // The loop runs only while running and visible; once either is false it is not
                // re-posted and stops.
                if (baseGameView.running && baseGameView.visible) {
                    long nanoTime = System.nanoTime();
                    // Elapsed seconds, capped at 0.1 so a long pause adds at most 0.1 s. A 30 ms
                    // frame adds 0.03: three 1/120 s steps run (0.025), and 0.005 carries over to
                    // the next frame.
                    float min = Math.min(0.1f, ((float) (nanoTime - baseGameView.lastFrameNanos)) / 1.0E9f);
                    baseGameView.lastFrameNanos = nanoTime;
                    baseGameView.accumulator = min + baseGameView.accumulator;
                    // fixed 1/120 s steps, at most 6 per frame; the backlog is dropped when the cap is hit
                    int steps = 0;
                    for (; baseGameView.accumulator >= 0.008333334f && steps < 6 && baseGameView.running; steps++) {
                        baseGameView.step();
                        baseGameView.accumulator -= 0.008333334f;
                    }
                    // A capped 0.1 s frame runs six steps (0.05 s), and the other 0.05 s is
                    // discarded rather than carried.
                    if (steps == 6) {
                        baseGameView.accumulator = 0.0f;
                    }
                    baseGameView.invalidate();
                    baseGameView.postOnAnimation(this);
                }
                return;
            case 21:
                GestureSettings gestureSettings = ((GestureSettingsTask) this.target).settings;
                gestureSettings.loadGestures();
                LinearLayout linearLayout = (LinearLayout) gestureSettings.findViewById(R.id.adContainer);
                // With no pass, ads enabled and not ad-free, the container is set to GONE (8) only
                // when a second isAdFree call is still false, and it keeps its children. In every
                // other case it is set to GONE and its children are removed.
                if (!PassUtils.hasPass(gestureSettings.activity) && AppPrefs.showAds(gestureSettings.activity) && !AppPrefs.isAdFree(gestureSettings.activity)) {
                    if (!AppPrefs.isAdFree(gestureSettings.activity)) {
                        linearLayout.setVisibility(8);
                    }
                } else {
                    linearLayout.setVisibility(8);
                    linearLayout.removeAllViews();
                }
                RecyclerView recyclerView = (RecyclerView) gestureSettings.findViewById(R.id.rv_gestures);
                // Rows get a fixed size, a vertical LinearLayoutManager and a DividerDecoration.
                // The new adapter is stored on the settings screen, where kind 22 notifies it
                // later.
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(gestureSettings.activity));
                recyclerView.addItemDecoration(new DividerDecoration(gestureSettings.activity));
                gestureSettings.adapter = new MediaNotificationState(gestureSettings.activity);
                recyclerView.setAdapter(gestureSettings.adapter);
                return;
            case 22:
                GestureSettings gestureSettings2 = ((GestureSettingsTask) this.target).settings;
                gestureSettings2.loadGestures();
                // The adapter stays null until the list has been set up as in kind 21; until then
                // only the gesture reload happens.
                RecyclerAdapter recyclerAdapter = gestureSettings2.adapter;
                if (recyclerAdapter != null) {
                    recyclerAdapter.notifyChanged();
                    return;
                }
                return;
            case 23:
                PreviewAnimator previewAnimator = (PreviewAnimator) this.target;
                if (previewAnimator.autoPlay && previewAnimator.pages != null) {
                    // Cycles through five pages, so index 4 wraps to 0. Each step re-posts after
                    // 1700 ms until autoPlay is off or pages is null.
                    previewAnimator.showPage((previewAnimator.currentIndex + 1) % 5, true);
                    previewAnimator.handler.postDelayed(this, 1700L);
                    return;
                }
                return;
            case 24:
                DragScrollHelper dragScrollHelper = (DragScrollHelper) this.target;
                ItemTouchHelper.Callback alertDialog2 = dragScrollHelper.callback;
                if (dragScrollHelper.selected != null) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    long scrollStart = dragScrollHelper.scrollStartTime;
                    // Long.MIN_VALUE marks that no auto-scroll is under way, which gives an
                    // elapsed time of 0. Otherwise elapsed is the milliseconds since scrolling
                    // began, passed to interpolateOutOfBoundsScroll below.
                    long elapsed = scrollStart != Long.MIN_VALUE ? currentTimeMillis2 - scrollStart : 0L;
                    RecyclerView.LayoutManager layoutManager = dragScrollHelper.recyclerView.getLayoutManager();
                    Rect rect = dragScrollHelper.tmpRect;
                    // The decoration rect is created once and reused on later frames.
                    if (rect == null) {
                        rect = new Rect();
                        dragScrollHelper.tmpRect = rect;
                    }
                    View view = dragScrollHelper.selected.itemView;
                    layoutManager.calculateItemDecorationsForChild(view, rect);
                    int scrollX;
                    // Dragging left (dx < 0) keeps a negative overflow when the item's left edge,
                    // less decoration and padding, is past the start. For example, startX 10 and
                    // dx -25 give -15. Dragging right uses how far the right edge passes the inner
                    // right bound, and in any other case the overflow is 0.
                    if (layoutManager.canScrollHorizontally()) {
                        int currentX = (int) (dragScrollHelper.startX + dragScrollHelper.dx);
                        scrollX = currentX - dragScrollHelper.tmpRect.left - dragScrollHelper.recyclerView.getPaddingLeft();
                        float dx = dragScrollHelper.dx;
                        if (!(dx < 0.0f) || scrollX >= 0) {
                            if (!(dx > 0.0f)) {
                                scrollX = 0;
                            } else {
                                scrollX = dragScrollHelper.selected.itemView.getWidth() + currentX + dragScrollHelper.tmpRect.right
                                        - (dragScrollHelper.recyclerView.getWidth() - dragScrollHelper.recyclerView.getPaddingRight());
                                if (scrollX <= 0) {
                                    scrollX = 0;
                                }
                            }
                        }
                    } else {
                        scrollX = 0;
                    }
                    int scrollY = 0;
                    // Vertical overflow is found the same way from startY, dy, the top and bottom
                    // decorations and padding.
                    if (layoutManager.canScrollVertically()) {
                        int currentY = (int) (dragScrollHelper.startY + dragScrollHelper.dy);
                        int overflowY = currentY - dragScrollHelper.tmpRect.top - dragScrollHelper.recyclerView.getPaddingTop();
                        float dy = dragScrollHelper.dy;
                        if (!(dy < 0.0f) || overflowY >= 0) {
                            if (dy > 0.0f) {
                                overflowY = dragScrollHelper.selected.itemView.getHeight() + currentY + dragScrollHelper.tmpRect.bottom
                                        - (dragScrollHelper.recyclerView.getHeight() - dragScrollHelper.recyclerView.getPaddingBottom());
                                if (overflowY > 0) {
                                    scrollY = overflowY;
                                }
                            }
                        } else {
                            scrollY = overflowY;
                        }
                    }
                    // Each nonzero raw overflow goes through the callback's
                    // interpolateOutOfBoundsScroll, with item size, view size and elapsed time, to
                    // get this frame's scroll step.
                    if (scrollX != 0) {
                        RecyclerView recyclerView3 = dragScrollHelper.recyclerView;
                        int width = dragScrollHelper.selected.itemView.getWidth();
                        scrollX = alertDialog2.interpolateOutOfBoundsScroll(recyclerView3, width, scrollX,
                                dragScrollHelper.recyclerView.getWidth(), elapsed);
                    }
                    if (scrollY != 0) {
                        RecyclerView recyclerView4 = dragScrollHelper.recyclerView;
                        int height = dragScrollHelper.selected.itemView.getHeight();
                        scrollY = alertDialog2.interpolateOutOfBoundsScroll(recyclerView4, height, scrollY,
                                dragScrollHelper.recyclerView.getHeight(), elapsed);
                    }
                    // With nothing to scroll, the start time is cleared. Otherwise the start time
                    // is kept from the first scrolling frame, the list scrolls, and
                    // moveIfNecessary is called on the dragged holder. This runnable is then
                    // re-posted for the next animation frame, after scrollRunnable is removed from
                    // the queue.
                    if (scrollX == 0 && scrollY == 0) {
                        dragScrollHelper.scrollStartTime = Long.MIN_VALUE;
                    } else {
                        if (dragScrollHelper.scrollStartTime == Long.MIN_VALUE) {
                            dragScrollHelper.scrollStartTime = currentTimeMillis2;
                        }
                        dragScrollHelper.recyclerView.scrollBy(scrollX, scrollY);
                        RecyclerView.ViewHolder recyclerHolder = dragScrollHelper.selected;
                        if (recyclerHolder != null) {
                            dragScrollHelper.moveIfNecessary(recyclerHolder);
                        }
                        dragScrollHelper.recyclerView.removeCallbacks(dragScrollHelper.scrollRunnable);
                        View view2 = dragScrollHelper.recyclerView;
                        view2.postOnAnimation(this);
                    }
                }
                return;
            case 25:
                LauncherSettingsActivity launcherSettingsActivity = (LauncherSettingsActivity) ((ContentInfoWrapper) this.target).target;
                AdManager.load(launcherSettingsActivity, new AdLoadCallback(launcherSettingsActivity, true), new ControllerHolder(launcherSettingsActivity, (byte) 10));
                return;
            case 26:
                ObservableValue observableValue = (ObservableValue) this.target;
                Object pending;
                // The pending value is read and reset to NOT_SET in one locked step, so a value
                // posted concurrently is either taken by this run or left for a later one.
                // setValue runs outside the lock.
                synchronized (observableValue.lock) {
                    pending = observableValue.pendingValue;
                    observableValue.pendingValue = ObservableValue.NOT_SET;
                }
                observableValue.setValue(pending);
                return;
            case 27:
                // The target chain is ControllerHolder, then MultiTaskRunnable2, then
                // ColorPickerDialog, whose context must be the MainActivity. Edit mode ends, the
                // home screen reloads, and the pinned apps and taskbar refresh, with each link
                // null-checked.
                MultiTaskRunnable2 multiTaskRunnable2 = (MultiTaskRunnable2) ((ControllerHolder) this.target).target;
                ColorPickerDialog colorPickerDialog = (ColorPickerDialog) multiTaskRunnable2.target;
                ((MainActivity) (colorPickerDialog.context)).setEditMode(Boolean.FALSE);
                ((MainActivity) (colorPickerDialog.context)).homeScreen.reload(null);
                StartMenuView startMenuView = ((MainActivity) (colorPickerDialog.context)).startMenu;
                if (startMenuView != null) {
                    PinnedAppsFragment pinnedAppsFragment = startMenuView.pinnedFragment;
                    if (pinnedAppsFragment != null) {
                        RecyclerAdapter recyclerAdapter2 = pinnedAppsFragment.pinnedAdapter;
                        if (recyclerAdapter2 != null) {
                            recyclerAdapter2.notifyChanged();
                        }
                    }
                }
                TaskbarView taskbarView = ((MainActivity) (colorPickerDialog.context)).taskbar;
                if (taskbarView != null) {
                    taskbarView.refresh();
                    return;
                }
                return;
            case 28:
                // Five queries run through RoomQueryHelper on the databases of the view item,
                // locked app, shortcut, hidden app and widget DAOs before the in-memory lists are
                // rebuilt.
                RoomQueryHelper.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().viewItemDao().database, false, true, new ViewItemQuery((byte) 20));
                RoomQueryHelper.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().lockedAppDao().database, false, true, new LockedAppQuery((byte) 2));
                RoomQueryHelper.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().shortcutDao().database, false, true, new DbQueryAction((byte) 12));
                RoomQueryHelper.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().hiddenAppDao().primary, false, true, new HiddenAppQuery((byte) 6));
                RoomQueryHelper.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().widgetDao().database, false, true, new DbQueryAction((byte) 1));
                ColorPickerDialog colorPickerDialog2 = (ColorPickerDialog) this.target;
                ArrayList lockedApps = ((MainActivity) (colorPickerDialog2.context)).lockedApps;
                // The loop walks the old lockedApps list, calling setLocked with false for each
                // package and its user flag. Only afterwards is the list replaced by the rows now
                // read from lockedAppDao.
                int size = lockedApps.size();
                int index = 0;
                while (index < size) {
                    Object entry = lockedApps.get(index);
                    index++;
                    LockedAppEntry lockedAppEntry = (LockedAppEntry) entry;
                    DesktopItemUtils.setLocked(lockedAppEntry.packageName, lockedAppEntry.isCurrentUser, false);
                }
                ((MainActivity) (colorPickerDialog2.context)).lockedApps = new ArrayList<>(FileExplorerApp.getDatabase().lockedAppDao().getAll());
                ((MainActivity) (colorPickerDialog2.context)).hiddenApps.clear();
                ((MainActivity) (colorPickerDialog2.context)).hiddenApps.addAll(FileExplorerApp.getDatabase().hiddenAppDao().getAll());
                // The PIN dialog runs this on a thread of its own: the lists are shown on the UI thread.
                MainActivity unlocked = (MainActivity) colorPickerDialog2.context;
                unlocked.runOnUiThread(() -> {
                    unlocked.refreshApps(false);
                    // The Start tiles and taskbar buttons are read again, unlocked as setLocked stored them.
                    unlocked.loadTiles();
                    unlocked.refreshTaskbar();
                    unlocked.reloadDesktop(true, new ControllerHolder(this, (byte) 11));
                });
                return;
            default:
                // The target wraps a MultiTaskRunnable whose target is the MainActivity. Pinned
                // apps and the taskbar are refreshed as at the end of kind 27.
                MultiTaskRunnable multiTaskRunnable = (MultiTaskRunnable) ((TaggedWrapper2) this.target).target;
                StartMenuView startMenuView2 = ((MainActivity) multiTaskRunnable.target).startMenu;
                if (startMenuView2 != null) {
                    PinnedAppsFragment pinnedAppsFragment2 = startMenuView2.pinnedFragment;
                    if (pinnedAppsFragment2 != null) {
                        RecyclerAdapter recyclerAdapter3 = pinnedAppsFragment2.pinnedAdapter;
                        if (recyclerAdapter3 != null) {
                            recyclerAdapter3.notifyChanged();
                        }
                    }
                }
                TaskbarView taskbarView2 = ((MainActivity) multiTaskRunnable.target).taskbar;
                if (taskbarView2 != null) {
                    taskbarView2.refresh();
                    return;
                }
                return;
        }
    }
}
