/*
 * Bundles many unrelated small jobs into one Runnable. run() switches on the byte code given at
 * construction and casts target and payload to the types that code expects, so a wrong pairing
 * fails with ClassCastException. The jobs cover trigger-URI registration once a future completes,
 * opening an overflow menu, stopping an activity by reflection, delivering images and fonts, move
 * animations, work scheduling, desktop folder renames and app bookkeeping, launcher UI refreshes,
 * API connection results, ad loading and billing failure reports. Any throwable escaping a job is
 * rethrown unchecked through rethrow. Only code 0 gets a custom toString.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;
import com.calroro.computerlauncher2.model.AppDetail;
import com.calroro.computerlauncher2.notifications.NotificationService;

import desktop.Entity.ViewItem;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;

/**
 * Runnable that performs one of several tasks, selected by {@code switching_field}.
 */
public final class MultiTaskRunnable implements Runnable {

    /**
     * Selects the job in run() and toString(). Codes 0 to 28 have their own case; any other value
     * runs the billing-failure default.
     */
    public final byte switching_field;
    /**
     * Object the job acts on; its expected type depends on switching_field.
     */
    public final Object target;
    /**
     * Data handed to the job; like target, it is cast differently in each case.
     */
    public final Object payload;

    /**
     * The argument order differs from the other constructor: the payload comes first and the code
     * last.
     */
    public MultiTaskRunnable(final Object o, final Object target, final byte b) {
        this.switching_field = b;
        this.payload = o;
        this.target = target;
    }

    /**
     * The boolean is neither stored nor read.
     */
    public MultiTaskRunnable(final byte b, final Object target, final Object payload, final boolean b2) {
        this.switching_field = b;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Job 22. Looks up the cache entry keyed by the payload string while holding the repository
     * lock. Afterwards, under the session's secondary lock, it records the entry's work item and a
     * newly created tracked task in the session's two maps, both keyed by WorkSpecs.keyOf.
     */
    private final void publishCachedState() {
        final CacheRepository repository = ((ServiceSession) this.target).holder.repository;
        final String entryId = (String) this.payload;
        final Object lock = repository.lock;
        WorkInfoItem workInfoItem;
        // Only the lookup runs under the repository lock. That lock is released before the session
        // lock is taken, so this method never holds both at once.
        synchronized (lock) {
            final CacheEntry entry = repository.findEntry(entryId);
            if (entry != null) {
                workInfoItem = entry.workInfo;
            }
            else {
                workInfoItem = null;
            }
        }
        // Nothing is published when no entry is found, when the entry has no work item, or when
        // the item's package name equals Defaults.packageName.
        if (workInfoItem != null && !ComparisonUtils.same(Defaults.packageName, workInfoItem.packageName)) {
            synchronized (((ServiceSession) this.target).secondary) {
                ((ServiceSession) this.target).workInfos.put(WorkSpecs.keyOf(workInfoItem), workInfoItem);
                final ServiceSession serviceSession = (ServiceSession) this.target;
                // The task is built from the session's executor, the limit in its CacheConfig and
                // the session itself.
                final TrackedTask task = TaskFactory.create(serviceSession.executor, workInfoItem, ((CacheConfig) serviceSession.primary).limit, serviceSession);
                ((ServiceSession) this.target).cachedTasks.put(WorkSpecs.keyOf(workInfoItem), task);
            }
            return;
        }
    }

    @Override
    public final void run() {
        // The outer try sends every throwable, checked ones included, through rethrow, so run()
        // needs no throws clause.
        try {
            // i is used only as the loop index in case 5.
            int i = 0;
            switch (this.switching_field) {
                // Job 0. Once the future for a trigger-URI registration completes, the job stores
                // the URI source and its timestamp in the settings, marks the consent controller
                // as settled and asks for the next trigger. Any failure goes to callback.onFailure
                // instead.
                case 0: {
                    final TriggerUriCallback callback = (TriggerUriCallback) this.target;
                    final PendingFuture future = (PendingFuture) this.payload;
                    // A future that already carries a failure reports it at once, without waiting.
                    if (future instanceof FailableFuture) {
                        final Throwable failure = ((FailableFuture) future).failure();
                        if (failure != null) {
                            callback.onFailure(failure);
                            return;
                        }
                    }
                    awaitResult: {
                        Throwable error;
                        try {
                            // Blocks until the future is done. An ExecutionException is unwrapped
                            // to its cause, while runtime exceptions and errors are passed on as
                            // they are; each path returns before any settings are touched.
                            StringCaseUtils.awaitResult(future);
                            break awaitResult;
                        }
                        catch (ExecutionException ex) {
                            callback.onFailure(ex.getCause());
                            return;
                        }
                        catch (RuntimeException ex) {
                            error = ex;
                        }
                        catch (Error ex) {
                            error = ex;
                        }
                        callback.onFailure(error);
                        return;
                    }
                    final ConsentController consentController = (ConsentController) callback.secondary;
                    consentController.ensureReady();
                    final DataCollectionManager manager = (DataCollectionManager) consentController.primary;
                    final TriggerUriSettings settings = manager.cachedManager;
                    DataCollectionManager.checkComponent(settings);
                    final SparseArray uriSources = settings.getUriSources();
                    final UriTriggerEvent event = (UriTriggerEvent) callback.primary;
                    // The key is event.secondary and the Long value is event.primary. put replaces
                    // any earlier value stored for the same key.
                    uriSources.put(event.secondary, event.primary);
                    final TriggerUriSettings storedSettings = manager.cachedManager;
                    DataCollectionManager.checkComponent(storedSettings);
                    // The sparse array is flattened into two parallel arrays of equal length,
                    // because a Bundle holds primitive arrays. With entries {3→100, 7→250},
                    // sources is [3, 7] and timestamps is [100, 250].
                    final int[] sources = new int[uriSources.size()];
                    final long[] timestamps = new long[uriSources.size()];
                    for (int index = 0; index < uriSources.size(); index++) {
                        sources[index] = uriSources.keyAt(index);
                        timestamps[index] = (Long) uriSources.valueAt(index);
                    }
                    final Bundle bundle = new Bundle();
                    bundle.putIntArray("uriSources", sources);
                    bundle.putLongArray("uriTimestamps", timestamps);
                    // The bundle is written through the settings fetched again from the manager,
                    // which has passed checkComponent a second time.
                    storedSettings.store.write(bundle);
                    // Reached only on success. The failure paths above return without touching
                    // pending or state and without requesting another trigger.
                    consentController.pending = false;
                    consentController.state = 1;
                    final DiagnosticsLogger logger = manager.logger;
                    DataCollectionManager.checkLogger(logger);
                    logger.info.log(event.uri, "Successfully registered trigger URI");
                    consentController.registerNextTrigger();
                    return;
                }
                // Job 1. Opens an overflow popup that was scheduled earlier, after first telling
                // the menu callback about the mode change.
                case 1: {
                    final OverflowPopup popup = (OverflowPopup) this.payload;
                    final OverflowMenuPresenter presenter = (OverflowMenuPresenter) this.target;
                    final MenuModel menu = presenter.menu;
                    if (menu != null) {
                        final MenuCallback menuCallback = menu.callback;
                        if (menuCallback != null) {
                            menuCallback.onModeChange(menu);
                        }
                    }
                    final View menuView = (View) presenter.menuView;
                    // The popup is shown only while the menu view is attached to a window, that
                    // is, while it has a window token; otherwise it is dropped.
                    if (menuView != null && menuView.getWindowToken() != null) {
                        // If tryShow fails but an anchor view exists, the popup is shown at offset
                        // 0,0 and still recorded. With no anchor, it is neither shown nor
                        // recorded.
                        if (!popup.tryShow()) {
                            if (popup.anchorView != null) {
                                popup.show(0, 0, false, false);
                                presenter.overflowPopup = popup;
                            }
                        }
                        else {
                            presenter.overflowPopup = popup;
                        }
                    }
                    // Cleared on every path, whether or not the popup was shown.
                    presenter.pendingOpenTask = null;
                    return;
                }
                // Job 2. Stops an activity through a reflected ActivityThread method, passing the
                // token in target. The variant that takes a reason string is used when it was
                // found; otherwise the two-argument variant is used.
                case 2: {
                    final Object token = this.target;
                    final Object activityThread = this.payload;
                    try {
                        final Method stopMethod = RecreationHelper.performStopWithReason;
                        if (stopMethod != null) {
                            stopMethod.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                        }
                        else {
                            RecreationHelper.performStop.invoke(activityThread, token, Boolean.FALSE);
                        }
                    }
                    catch (RuntimeException ex) {
                        // Only a plain RuntimeException whose message starts with "Unable to stop"
                        // is rethrown; other runtime exceptions are dropped silently.
                        // Method.invoke wraps exceptions thrown by the stop method in
                        // InvocationTargetException, and those reach the logging branch below.
                        final Throwable error = ex;
                        if (error.getClass() == RuntimeException.class && error.getMessage() != null
                                && error.getMessage().startsWith("Unable to stop")) {
                            throw error;
                        }
                    }
                    catch (Throwable t) {
                        Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                    }
                    return;
                }
                // Job 3. Delivers a loaded drawable to its ImageView only if the view's tag still
                // equals the request key, so a view that was reused for another key keeps what it
                // shows now.
                case 3: {
                    final ImageLoadRequest request = (ImageLoadRequest) this.target;
                    final ImageView imageView = (ImageView) request.container;
                    final String key = (String) request.key;
                    final ImageLoadLogger memoryCache = ImageLoader.memoryCache;
                    if (imageView != null && key.equals(imageView.getTag())) {
                        final Drawable drawable = (Drawable) this.payload;
                        if (drawable != null) {
                            // When the drawable has a constant state, a new mutated copy is set,
                            // so changes made to this view's drawable don't spread to other
                            // drawables sharing that state.
                            final Drawable.ConstantState constantState = drawable.getConstantState();
                            imageView.setImageDrawable(constantState != null ? constantState.newDrawable().mutate()
                                    : drawable);
                        }
                        else {
                            // A null drawable runs the request's fallback instead, if there is
                            // one.
                            final Runnable fallback = (Runnable) request.fallback;
                            if (fallback != null) {
                                fallback.run();
                            }
                        }
                    }
                    return;
                }
                // Job 4. Hands the loaded typeface to the holder's callback; with no callback, the
                // result is dropped.
                case 4: {
                    final FontCallbackHolder holder = (FontCallbackHolder) this.payload;
                    final Typeface typeface = (Typeface) this.target;
                    final TypefaceCallback typefaceCallback = (TypefaceCallback) holder.callback;
                    if (typefaceCallback != null) {
                        typefaceCallback.onTypefaceLoaded(typeface);
                    }
                    return;
                }
                // Job 5. Starts every pending move animation in one batch. Each view animates its
                // translation back to 0 over moveDuration, and its holder is added to
                // moveAnimations before the animation starts.
                case 5: {
                    final ItemMoveAnimator animator = (ItemMoveAnimator) this.target;
                    final ArrayList moves = (ArrayList) this.payload;
                    final int size = moves.size();
                    while (i < size) {
                        final Object o = moves.get(i);
                        i++;
                        final MoveInfo moveInfo = (MoveInfo) o;
                        final ItemHolder holder = moveInfo.holder;
                        final int fromX = moveInfo.fromX;
                        final int fromY = moveInfo.fromY;
                        final int toX = moveInfo.toX;
                        final int toY = moveInfo.toY;
                        final View itemView = holder.itemView;
                        // A zero delta leaves that axis alone. For example, a move from (10,40) to
                        // (10,90) gives deltaX 0 and deltaY 50, so only translationY is animated
                        // to 0.
                        final int deltaX = toX - fromX;
                        final int deltaY = toY - fromY;
                        if (deltaX != 0) {
                            itemView.animate().translationX(0.0F);
                        }
                        if (deltaY != 0) {
                            itemView.animate().translationY(0.0F);
                        }
                        // animate() returns the view's single ViewPropertyAnimator, so the
                        // translations set above and the duration and listener set below belong to
                        // one animation.
                        final ViewPropertyAnimator viewAnimator = itemView.animate();
                        animator.moveAnimations.add(holder);
                        viewAnimator.setDuration(animator.moveDuration)
                                .setListener(new MoveAnimatorListener(animator, holder, deltaX, itemView, deltaY, viewAnimator))
                                .start();
                    }
                    // The batch is emptied and removed from movesList only after all of its
                    // animations have started.
                    moves.clear();
                    animator.movesList.remove(moves);
                    return;
                }
                // Job 6. Logs the work item's id, then passes the item to the holder's scheduler.
                case 6: {
                    final WorkLogger logger = WorkLogger.get();
                    final String tag = WorkSchedulerHolder.TAG;
                    final WorkInfoItem workInfoItem = (WorkInfoItem) this.payload;
                    logger.debug(tag, "Scheduling work " + workInfoItem.id);
                    ((WorkSchedulerHolder) this.target).scheduler.schedule(workInfoItem);
                    return;
                }
                // Job 7. Delivers a queued work task's result if the task is still queued. The
                // task's gate is checked first; then the task monitor is taken before the state
                // holder's lock.
                case 7: {
                    final WorkTask workTask = (WorkTask) this.payload;
                    workTask.gate.check();
                    synchronized (workTask.monitor) {
                        synchronized ((WorkStateHolder) this.target) {
                            final TaskList tasks = ((WorkStateHolder) this.target).tasks;
                            final WorkTask queuedTask = (WorkTask) this.payload;
                            // Delivery happens only if the task is still in the holder's list,
                            // matched by a WorkQueueKey built with the main executor. A task
                            // removed in the meantime is skipped, but waiters are signalled either
                            // way.
                            if (tasks.items.contains(new WorkQueueKey(queuedTask, MainExecutor.instance))) {
                                ((WorkStateHolder) this.target).pool.release();
                                final WorkStateHolder stateHolder = (WorkStateHolder) this.target;
                                final WorkTask pendingTask = (WorkTask) this.payload;
                                try {
                                    pendingTask.deliver(stateHolder.pool, stateHolder.state);
                                }
                                catch (Throwable t) {
                                    // Any throwable from deliver is wrapped in CallbackException.
                                    // In that case neither removeTask nor signalAll runs.
                                    throw new CallbackException(t);
                                }
                                ((WorkStateHolder) this.target).removeTask((WorkTask) this.payload);
                            }
                            ((WorkStateHolder) this.target).signalAll();
                        }
                    }
                    return;
                }
                // Job 8. Renames a desktop folder using the dialog's text field, and posts a
                // result task to the UI thread. Result 0 means the name was rejected, 1 means the
                // folder and its children were renamed, and 2 means the folder's own row was not
                // found.
                case 8: {
                    final LauncherDataStore dataStore = FileExplorerApp.getInstance().getLauncherDataStore();
                    final EditText editText = (EditText) this.payload;
                    final String name = editText.getText().toString();
                    final FolderRenameDialog dialog = (FolderRenameDialog) this.target;
                    final ViewItem item = (ViewItem) dialog.item;
                    final MainActivity activity = (MainActivity) dialog.activity;
                    // Any AppFolderIcon already named like the new text under "Desktop" on the
                    // current pager page rejects the name. So do the Locked Apps and Hidden Apps
                    // names, in both their localized and English forms.
                    if (dataStore.findItems(name, activity.viewPager.getCurrentItem(), "Desktop", "AppFolderIcon").isEmpty()) {
                        final String newName = editText.getText().toString();
                        if (!newName.equals(activity.getString(R.string.locked_apps)) && !newName.equals("Locked Apps")
                                && !newName.equals(activity.getString(R.string.hidden_apps)) && !newName.equals("Hidden Apps")) {
                            final LauncherDataStore folderStore = FileExplorerApp.getInstance().getLauncherDataStore();
                            final String label = item.label;
                            final String parentFolder = item.parentFolder;
                            // The folder being renamed is found by its old label in its own parent
                            // on the current page; only the first match is renamed.
                            final List folders = folderStore.findItems(label, activity.viewPager.getCurrentItem(), parentFolder, "AppFolderIcon");
                            if (!folders.isEmpty()) {
                                final LauncherDataStore childStore = FileExplorerApp.getInstance().getLauncherDataStore();
                                final String folderLabel = item.label;
                                // Each child's parentFolder is set to the new name and saved one
                                // at a time. A failed save is logged and the loop continues, so
                                // some children may keep the old name.
                                final List children = childStore.findFolderChildren(activity.viewPager.getCurrentItem(), folderLabel);
                                for (int index = 0; index < children.size(); index++) {
                                    ((ViewItem2) children.get(index)).parentFolder = editText.getText().toString();
                                    try {
                                        FileExplorerApp.getInstance().getLauncherDataStore().update((ViewItem2) children.get(index));
                                    }
                                    catch (Exception ex) {
                                        Logger3.logError("FolderRenameDialog", ex);
                                    }
                                }
                                ((ViewItem2) folders.get(0)).label = editText.getText().toString();
                                try {
                                    FileExplorerApp.getInstance().getLauncherDataStore().update((ViewItem2) folders.get(0));
                                }
                                catch (Exception ex) {
                                    Logger3.logError("FolderRenameDialog", ex);
                                }
                                activity.runOnUiThread(new RenameResultTask(this, (byte) 1));
                                return;
                            }
                            activity.runOnUiThread(new RenameResultTask(this, (byte) 2));
                            return;
                        }
                    }
                    activity.runOnUiThread(new RenameResultTask(this, (byte) 0));
                    return;
                }
                // Job 9. Runs the wrapped task on the calling thread. When the config is enabled,
                // it first sets a StrictMode policy that kills the process on network access; the
                // policy stays on this thread for later work too.
                case 9:
                    if (((StrictModeConfig) this.target).enabled) {
                        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                    }
                    // Any throwable from the task is swallowed, and logged only when the
                    // GlideExecutor tag is loggable at level 6 (Log.ERROR), so the thread keeps
                    // running.
                    try {
                        ((Runnable) this.payload).run();
                    }
                    catch (Throwable t) {
                        if (Log.isLoggable("GlideExecutor", 6)) {
                            Log.e("GlideExecutor", "Request threw uncaught throwable", t);
                        }
                    }
                    return;
                // Job 10. Makes sure the app described by the intent extras has a row in the
                // app-info store. When no row exists, a default entry is inserted and apps are
                // reloaded; otherwise an action task is posted to the UI thread.
                case 10: {
                    final MainActivity activity = (MainActivity) this.target;
                    final Intent intent = (Intent) this.payload;
                    StartMenuLifeSectionItem appInfo;
                    // Current-user apps are looked up by package and activity (query variant 0);
                    // other users' apps by activity and user id (query variant 1).
                    if (intent.getBooleanExtra("isCurrentUser", true)) {
                        final MultiValueHolder store = FileExplorerApp.getInstance().getAppInfoStore();
                        final String pkg = intent.getStringExtra("pkg");
                        final String activityInfo = intent.getStringExtra("activity_info");
                        appInfo = (StartMenuLifeSectionItem) RoomQueryHelper.execute((AppDatabase_Impl) store.primary, true, false,
                                new LauncherItemQuery(pkg, activityInfo, (byte) 0));
                    }
                    else {
                        final MultiValueHolder store = FileExplorerApp.getInstance().getAppInfoStore();
                        final String activityInfo = intent.getStringExtra("activity_info");
                        final String userId = intent.getStringExtra("userId");
                        appInfo = (StartMenuLifeSectionItem) RoomQueryHelper.execute((AppDatabase_Impl) store.primary, true, false,
                                new LauncherItemQuery(activityInfo, userId, (byte) 1));
                    }
                    // The new entry copies the extras as they are, with color "0078d7" and an
                    // empty resourceId. An insert failure is only logged, and the reload still
                    // runs.
                    if (appInfo == null) {
                        final StartMenuLifeSectionItem[] entries = new StartMenuLifeSectionItem[1];
                        final StartMenuLifeSectionItem entry = new StartMenuLifeSectionItem();
                        final String userId = intent.getStringExtra("userId");
                        final String appName = intent.getStringExtra("name");
                        final String pkg = intent.getStringExtra("pkg");
                        final String activityInfo = intent.getStringExtra("activity_info");
                        final boolean isLocked = intent.getBooleanExtra("isLocked", false);
                        final boolean isCurrentUser = intent.getBooleanExtra("isCurrentUser", true);
                        entry.userId = userId;
                        entry.name = appName;
                        entry.packageName = pkg;
                        entry.info = activityInfo;
                        entry.isLocked = isLocked;
                        entry.isCurrentUser = isCurrentUser;
                        entry.color = "0078d7";
                        entry.resourceId = "";
                        entries[0] = entry;
                        try {
                            FileExplorerApp.getInstance().getAppInfoStore().executeAll(entries);
                        }
                        catch (Exception ex) {
                            Logger3.logError("MainActivity", ex);
                        }
                        activity.reloadApps(true, new TaggedWrapper2(this, (byte) 12));
                    }
                    else {
                        activity.runOnUiThread(new ActivityActionTask(this, (byte) 0));
                    }
                    return;
                }
                // Job 11. Cleans up after the package named by the payload. It loads the package's
                // folder items, posts a UI task carrying an AppDetail for it, then runs a
                // DatabaseOperation for the package against the recent-app, shortcut, theme and
                // app-info stores. Finally it hides the progress indicator and reloads apps.
                case 11: {
                    final LauncherDataStore dataStore = FileExplorerApp.getInstance().getLauncherDataStore();
                    final String pkg = (String) this.payload;
                    dataStore.loadFolderItems(pkg, "include_both_folders", null);
                    final AppDetail appDetail = new AppDetail();
                    appDetail.pkg = pkg;
                    final MainActivity activity = ((SystemEventReceiver) this.target).activity;
                    activity.runOnUiThread(new BackgroundTask5((byte) 10, this, appDetail, false));
                    try {
                        // Each store operation has its own try, so one failure is logged and does
                        // not stop the others.
                        RoomQueryHelper.execute((AppDatabase_Impl) FileExplorerApp.getInstance().getRecentAppStore().primary, false, true, new DatabaseOperation(pkg, (byte) 16));
                    }
                    catch (Exception ex) {
                        Logger3.logError("MainActivity", ex);
                    }
                    try {
                        RoomQueryHelper.execute((AppDatabase_Impl) FileExplorerApp.getInstance().getShortcutStore().primary, false, true, new DatabaseOperation(pkg, (byte) 7));
                    }
                    catch (Exception ex) {
                        Logger3.logError("MainActivity", ex);
                    }
                    try {
                        RoomQueryHelper.execute((AppDatabase_Impl) FileExplorerApp.getInstance().getThemeBinding().entries, false, true, new DatabaseOperation(pkg, (byte) 25));
                    }
                    catch (Exception ex) {
                        Logger3.logError("MainActivity", ex);
                    }
                    try {
                        RoomQueryHelper.execute((AppDatabase_Impl) FileExplorerApp.getInstance().getAppInfoStore().primary, false, true, new DatabaseOperation(pkg, (byte) 20));
                    }
                    catch (Exception ex) {
                        Logger3.logError("MainActivity", ex);
                    }
                    // Unlike the UI task posted above, showProgress and reloadApps are called on
                    // this thread.
                    activity.showProgress(false);
                    activity.reloadApps(true, new ControllerHolder(this, (byte) 12));
                    return;
                }
                // Job 12. Sets stream 3 (AudioManager.STREAM_MUSIC) to the seek bar's progress,
                // with flags 0, when notification policy access is granted. Without that access, a
                // UI task is posted instead; with no notification manager, nothing happens.
                case 12: {
                    final VolumeHolder volumeHolder = (VolumeHolder) this.target;
                    final MainActivity activity = (MainActivity) volumeHolder.activity;
                    try {
                        final NotificationManager notificationManager = activity.notificationManager;
                        if (notificationManager != null) {
                            if (notificationManager.isNotificationPolicyAccessGranted()) {
                                ((AudioManager) volumeHolder.audioManager).setStreamVolume(3, ((SeekBar) this.payload).getProgress(), 0);
                            }
                            else {
                                activity.runOnUiThread(new ActivityActionTask(this, (byte) 6));
                            }
                        }
                    }
                    catch (Exception ex) {
                        // Any exception shows the mobile_doesnt_allow message on the root layout.
                        StringFormatter.showMessage(activity, R.string.mobile_doesnt_allow, activity.rootLayout, 1);
                    }
                    return;
                }
                // Job 13. Replaces the activity's recent-app list with the payload and refreshes
                // the adapter if it exists. Any exception is logged rather than thrown.
                case 13: {
                    final MainActivity activity = ((MainActivityTask2) this.target).activity;
                    try {
                        activity.recentApps.clear();
                        activity.recentApps.addAll((ArrayList) this.payload);
                        final RecyclerAdapter adapter = activity.recentAppsAdapter;
                        if (adapter != null) {
                            adapter.notifyChanged();
                        }
                    }
                    catch (Exception ex) {
                        Logger3.logError("MainActivity", ex);
                    }
                    return;
                }
                // Job 14. Clears the notification count of the payload's app, matched by package
                // and class name, on every home screen view that holds it, and redraws that item.
                case 14: {
                    final ArrayList views = ((MainActivity) ((ActivityTask) this.target).activity).getHomeScreenViews();
                    final int size = views.size();
                    int index = 0;
                    while (index < size) {
                        final Object o = views.get(index);
                        index++;
                        final HomeScreenView homeScreenView = (HomeScreenView) o;
                        final ViewItem2 viewItem = (ViewItem2) this.payload;
                        final HomeItem homeItem = homeScreenView.findItem(viewItem.pkg, viewItem.className);
                        if (homeItem != null) {
                            homeItem.notificationCount = 0;
                            homeScreenView.updateItem(homeItem);
                        }
                    }
                    return;
                }
                // Job 15. Replaces the recent-app list the same way as job 13, but with no catch,
                // so any exception goes through rethrow to the caller.
                case 15: {
                    final MainActivity activity = (MainActivity) ((ResultHolder) this.target).host;
                    activity.recentApps.clear();
                    activity.recentApps.addAll((List) this.payload);
                    Log.d("displayRecentApps", "Notifying adapter to update UI");
                    activity.recentAppsAdapter.notifyChanged();
                    return;
                }
                // Job 16. Saves the hidden-app entry, then loads all hidden apps and posts the
                // list to the UI thread. The reload runs even if the save failed and was only
                // logged.
                case 16: {
                    try {
                        final FeatureHolder store = FileExplorerApp.getInstance().getHiddenAppStore();
                        final HiddenAppEntry[] entries = { (HiddenAppEntry) this.payload };
                        RoomQueryHelper.execute((AppDatabase_Impl) store.primary, false, true, new SafeWrapper(store, entries, (byte) 23));
                    }
                    catch (Exception ex) {
                        Logger3.logError("MainActivity", ex);
                    }
                    final MainActivity mainActivity = (MainActivity) this.target;
                    final boolean isRunning = MainActivity.isRunning;
                    final List hiddenApps = FileExplorerApp.getInstance().getHiddenAppStore().loadAll();
                    mainActivity.runOnUiThread(new ApplyListTask(mainActivity, hiddenApps, (byte) 0));
                    return;
                }
                // Job 17. Inserts the app entry into the theme store, then posts a UI task to the
                // item's activity whether or not the insert succeeded.
                case 17: {
                    try {
                        final ThemeBinding themeBinding = FileExplorerApp.getInstance().getThemeBinding();
                        final AppEntry[] entries = { (AppEntry) this.payload };
                        RoomQueryHelper.execute((AppDatabase_Impl) themeBinding.entries, false, true, new InsertIconsTask(themeBinding, entries, (byte) 2));
                    }
                    catch (Exception ex) {
                        Logger3.logError("MainActivity", ex);
                    }
                    ((AppItem) ((DispatchTask2) this.target).target).secondary.runOnUiThread(new DispatchTask3(this, (byte) 1));
                    return;
                }
                // Job 18. Binds the view item through the owner's listener.
                case 18:
                    ((ItemListener2) ((TimerToolOwner) this.target).secondary).bindItem((ViewItem) this.payload);
                    return;
                // Job 19. For a notification with content, processing is queued on the
                // notification worker. The service task is started only by the call that switches
                // ServiceState.started from false to true, so concurrent calls start it once.
                case 19: {
                    final NotificationService service = (NotificationService) this.target;
                    final StatusBarNotification sbn = (StatusBarNotification) this.payload;
                    final NotificationService instance = NotificationService.instance;
                    if (sbn != null && sbn.getNotification() != null) {
                        ExecutorFactory.post(NotificationService.worker, new DeferredAction3((byte) 2, service, sbn, true));
                    }
                    if (ServiceState.started.compareAndSet(false, true)) {
                        AsyncHelper.execute(new ServiceTask(service, (byte) 3));
                    }
                    return;
                }
                // Job 20. Passes target to the payload consumer.
                case 20:
                    ((Consumer3) this.payload).accept(this.target);
                    return;
                // Job 21. Runs the task, then schedules the next one from the serial queue under
                // the queue's lock. The finally block does this even if the task threw, so a
                // failing task does not stop the queue.
                case 21:
                    try {
                        ((Runnable) this.target).run();
                    }
                    finally {
                        synchronized (((SerialTaskQueue) this.payload).lock) {
                            ((SerialTaskQueue) this.payload).scheduleNext();
                        }
                    }
                    return;
                case 22:
                    // Job 22. See publishCachedState.
                    publishCachedState();
                    return;
                // Job 23. Shows the payload text as a toast with duration 0, then tells the
                // listener, if there is one.
                case 23: {
                    final ToastRequest request = (ToastRequest) this.target;
                    ToastMaker.make((Activity) request.activity, (String) this.payload, 0).show();
                    final DismissListener listener = (DismissListener) request.listener;
                    if (listener != null) {
                        listener.onMessageShown();
                    }
                    return;
                }
                // Jobs 24 to 26 each fill a MainScreenPopup with the payload list, reached through
                // three different holder types.
                case 24:
                    ((MainScreenPopup) ((PopupLoader) this.target).popup).setUpList((ArrayList) this.payload);
                    return;
                case 25:
                    ((MainScreenPopup) ((PopupTask) this.target).popup).setUpList((ArrayList) this.payload);
                    return;
                case 26:
                    ((MainScreenPopup) ((ResultHolder) this.target).host).setUpList((ArrayList) this.payload);
                    return;
                // Job 27. Handles a connection result for an API client, and does nothing if no
                // connection exists for the key. Error code 0 means success; any other code is
                // forwarded to the connection as a failure.
                case 27: {
                    final ConnectionStatus status = (ConnectionStatus) this.payload;
                    final ConnectionResultHandler handler = (ConnectionResultHandler) this.target;
                    final ApiManager apiManager = (ApiManager) handler.manager;
                    final ApiClient client = (ApiClient) handler.client;
                    final ClientConnection connection = apiManager.connections.get((ClientKey) handler.key);
                    if (connection != null) {
                        if (status.errorCode == 0) {
                            handler.connected = true;
                            if (!client.requiresSignIn()) {
                                // requiresSignIn is false in this branch, so scopes is always the
                                // empty set and no account is passed.
                                try {
                                    final Set scopes = client.requiresSignIn() ? client.scopes : Collections.EMPTY_SET;
                                    ((BaseClient) client).getRemoteService(null, scopes);
                                }
                                catch (SecurityException ex) {
                                    Log.e("GoogleApiManager", "Failed to get service from broker. ", ex);
                                    ((BaseClient) client).disconnect("Failed to get service from broker.");
                                    // A SecurityException disconnects the client and reports a
                                    // failure with status code 10.
                                    connection.onConnectionFailed(new ConnectionStatus(10, null, null), null);
                                }
                            }
                            else if (handler.connected) {
                                final AccountSource accountSource = (AccountSource) handler.accountSource;
                                if (accountSource != null) {
                                    final Set scopes = handler.scopes;
                                    ((BaseClient) client).getRemoteService(accountSource, scopes);
                                }
                            }
                        }
                        else {
                            connection.onConnectionFailed(status, null);
                        }
                    }
                    return;
                }
                // Job 28. Asks the ad service to load an ad built by mapping the context and
                // request data. A RemoteException is logged and not rethrown.
                case 28: {
                    final AdLoaderRequest request = (AdLoaderRequest) this.payload;
                    final AdRequestData requestData = (AdRequestData) this.target;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        request.service.loadAd(AdRequestMapper.map(request.context, requestData));
                    }
                    catch (RemoteException ex) {
                        AdLog.error("Failed to load ad.", ex);
                    }
                    return;
                }
                // Any code outside 0 to 28 reports a billing failure. It logs the failed status
                // with codes 24 and 9, then gives the listener that status and an empty list.
                default: {
                    final BillingClientProxy billingClient = (BillingClientProxy) this.payload;
                    final PurchaseListener listener = (PurchaseListener) this.target;
                    final BillingStatus failedStatus = BillingStatuses.failedStatus;
                    billingClient.logEvent(24, 9, failedStatus);
                    final ReadOnlyList emptyList = ReadOnlyLists.EMPTY;
                    listener.onResult(failedStatus, ListConstants.EMPTY_LIST);
                    return;
                }
            }
        }
        catch (Throwable undeclared) {
            // rethrow always throws, so this throw never executes; it only ends the path without a
            // return value.
            throw rethrow(undeclared);
        }
    }

    @Override
    public String toString() {
        // Only code 0 has a custom form: a helper named after this class whose value chain holds
        // the callback. Every other code uses the inherited toString.
        switch (this.switching_field) {
            case 0: {
                final MultiValueHolder helper = new MultiValueHolder(MultiTaskRunnable.class.getSimpleName());
                final TriggerUriCallback callback = (TriggerUriCallback) this.target;
                final FeatureHolder valueHolder = new FeatureHolder((byte) 9, false);
                ((FeatureHolder) helper.tertiary).secondary = valueHolder;
                helper.tertiary = valueHolder;
                valueHolder.primary = callback;
                return helper.toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable, checked or not, is
        // thrown without wrapping. The RuntimeException return type lets callers write throw
        // rethrow(t).
        throw (T) thrown;
    }
}
