/*
 * Runs one of many small app-wide jobs chosen by the kind byte, so a single Runnable type can be
 * posted to handlers, executors or idle queues. Each kind works only through static state of other
 * classes, such as ad, analytics, refresh and notification holders. Some kinds chain: kind 4 posts
 * kind 5 to the main looper, and kind 17 hands kind 14 to Analytics.runWhenReady.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.calroro.computerlauncher2.DB.AppDatabase;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.activity.ThemesActivity;
import com.calroro.computerlauncher2.activity.ThemesNewActivity;
import com.calroro.computerlauncher2.notifications.NotificationService;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

public final class DelayedTask5 implements Runnable {
    /**
     * Selects the branch of run; any value not matched, including negatives, reaches the default
     * branch.
     */
    public final byte kind;

    /**
     * The first argument is ignored; only kind is kept.
     */
    public DelayedTask5(Object obj, byte kind) {
        this.kind = kind;
    }

    public DelayedTask5(byte kind) {
        this.kind = kind;
    }

    private final void doNothing() {
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Object fallback = null;
        int count = 0;
        switch (kind) {
            case 0:
                int receiverState = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            case 1:
                // Reads items and size while holding the dispatcher's monitor, so code
                // synchronizing on the same object cannot change them mid-walk.
                Dispatcher2 dispatcher2 = TouchForwarder.activeViews;
                synchronized (dispatcher2) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    Object[] views = dispatcher2.items;
                    int viewCount = dispatcher2.size;
                    // On API level 30 and above every view gets a kind 3 ViewTask with no
                    // comparison; below that, each view's layout-bounds flag is reset from
                    // FlagUtils and a kind 2 ViewTask is posted only when the value changed, e.g.
                    // false to true.
                    if (sdkInt >= 30) {
                        for (int index = 0; index < viewCount; index++) {
                            TouchForwarder touchForwarder = (TouchForwarder) views[index];
                            touchForwarder.post(new ViewTask(touchForwarder, (byte) 3));
                        }
                    } else {
                        while (count < viewCount) {
                            TouchForwarder touchForwarder2 = (TouchForwarder) views[count];
                            boolean showLayoutBounds = touchForwarder2.getShowLayoutBounds();
                            Class viewClass = TouchForwarder.viewClass;
                            touchForwarder2.setShowLayoutBounds(FlagUtils.layoutBoundsEnabled());
                            if (showLayoutBounds != touchForwarder2.getShowLayoutBounds()) {
                                touchForwarder2.post(new ViewTask(touchForwarder2, (byte) 2));
                            }
                            count++;
                        }
                    }
                }
                return;
            case 2:
                return;
            case 3:
                AppDatabase appDatabase = FileExplorerApp.database;
                // Restarts Looper.loop after each CannotDeliverBroadcastException and logs it, so
                // that one exception type does not end the loop. Any other RuntimeException is
                // rethrown, and a normal return from loop ends the task.
                while (true) {
                    try {
                        Looper.loop();
                        return;
                    } catch (RuntimeException e) {
                        if (!"android.app.RemoteServiceException$CannotDeliverBroadcastException".equals(e.getClass().getName())) {
                            throw e;
                        }
                        Logger3.logException("FileExplorerApp", e);
                    }
                }
            case 4:
                try {
                    // Ads are initialized only when a WebView is available; any Throwable from
                    // these steps is logged and swallowed.
                    if (DialogUtils.isWebViewAvailable(FileExplorerApp.instance)) {
                        FileExplorerApp fileExplorerApp = FileExplorerApp.instance;
                        AdsInitializer.getInstance().initialize(fileExplorerApp, null);
                        // Sets adsReady while holding the pendingAdTasks monitor, then posts kind
                        // 5 to the main looper only if that list was non-empty at that moment.
                        synchronized (FileExplorerApp.pendingAdTasks) {
                            FileExplorerApp.adsReady = true;
                            if (FileExplorerApp.pendingAdTasks.isEmpty()) {
                                return;
                            }
                        }
                        new Handler(Looper.getMainLooper()).post(new DelayedTask5((byte) 5));
                    }
                    return;
                } catch (Throwable th) {
                    Log.e("FileExplorerApp", "MobileAds initialization failed", th);
                    return;
                }
            case 5:
                AppDatabase appDatabase2 = FileExplorerApp.database;
                // Uses the message queue of the thread running this task, so the IdleTask runs
                // when that queue goes idle.
                Looper.myQueue().addIdleHandler(new IdleTask());
                return;
            case 6:
                InterstitialAds.loading = false;
                return;
            case 7:
                boolean mainActive = MainActivity.isActive;
                return;
            case 8:
                Object result;
                try {
                    LoadingFooter loadingFooter = DesignLookup.cache;
                    // Counts active notifications that are clearable and do not have bit 512 set
                    // in their flags; one whose Notification is null still counts. For example,
                    // clearable A with flags 0, clearable B with flags 512 and non-clearable C
                    // give 1.
                    if (DesignLookup.cache != null) {
                        NotificationListenerService service = NotificationService.instance;
                        // The result stays null when the cache or the listener service is missing,
                        // the array is null, or reading it throws.
                        if (service != null) {
                            try {
                                StatusBarNotification[] activeNotifications = service.getActiveNotifications();
                                if (activeNotifications != null) {
                                    int length = activeNotifications.length;
                                    int clearable = 0;
                                    for (int index = 0; index < length; index++) {
                                        StatusBarNotification statusBarNotification = activeNotifications[index];
                                        if (statusBarNotification != null && statusBarNotification.isClearable()) {
                                            Notification notification = statusBarNotification.getNotification();
                                            if (notification == null || (notification.flags & 512) == 0) {
                                                clearable++;
                                            }
                                        }
                                    }
                                    result = clearable;
                                } else {
                                    result = null;
                                }
                            } catch (Exception e) {
                                result = null;
                            }
                        } else {
                            result = null;
                        }
                    } else {
                        result = null;
                    }
                } catch (Throwable th2) {
                    result = new ResultFailure(th2);
                }
                // A Throwable becomes ResultFailure and is stored as null, so clearableCount is
                // either a count or null.
                NotificationStats.clearableCount = (Integer) (!(result instanceof ResultFailure) ? result : fallback);
                return;
            case 9:
                for (ValueSupplier2 listener : (List<ValueSupplier2>) CollectionsKt.T(NotificationStats.listeners)) {
                    listener.invoke();
                }
                return;
            case 10:
                Pair3 pair3 = RewardedAds.pendingRequest;
                // The pending request is cleared before its callback runs, so the slot is already
                // empty when the callback hears that no rewarded ad arrived. With no pending
                // request nothing happens.
                if (pair3 != null) {
                    CollectionPredicate callback = (CollectionPredicate) pair3.primary;
                    RewardedAds.pendingRequest = null;
                    Log.w("RewardedAds", "No rewarded ad in time; placing without one");
                    callback.invoke(RewardResult.UNAVAILABLE);
                    return;
                }
                return;
            case 11:
                // Clears the scheduled flag under RefreshScheduler.lock before handing off work,
                // then runs a kind 7 ContextTask in the background only when a context is stored.
                synchronized (RefreshScheduler.lock) {
                    RefreshScheduler.scheduled = false;
                }
                Context context = RefreshScheduler.context;
                if (context != null) {
                    BackgroundExecutor.execute(new ContextTask(context, (byte) 7));
                    return;
                }
                return;
            case 12:
                // Passes the generation current at run time, not at construction, to the
                // background RefreshTask.
                int generation = RefreshScheduler.generation;
                BackgroundExecutor.execute(new RefreshTask(generation));
                return;
            case 13:
                Analytics.currentScreen = "customize";
                // elapsedRealtime is monotonic since boot, so durations measured from
                // screenStartedAt ignore wall-clock changes.
                Analytics.screenStartedAt = SystemClock.elapsedRealtime();
                return;
            case 14:
                // Runs once: after ready is set, later kind 14 runs do nothing. It flushes, then
                // copies and clears pendingTasks before running them in order, so tasks added
                // while these run are not in this batch.
                if (!Analytics.ready) {
                    Analytics.ready = true;
                    Analytics.queuedAt = 0L;
                    Analytics.flush();
                    ArrayList list = new ArrayList(Analytics.pendingTasks);
                    Analytics.pendingTasks.clear();
                    int size = list.size();
                    while (count < size) {
                        ((Runnable) list.get(count)).run();
                        count++;
                    }
                    return;
                }
                return;
            case 15:
                Analytics.logEvent("pro_cancel", Analytics.bundleOf("plan", Analytics.baseParams(), Analytics.prefs().getString("", "unknown")));
                // Removes the stored checkout time after the cancel event is logged.
                Analytics.prefs().edit().remove("pro_checkout_at").apply();
                return;
            case 16:
                Analytics.flush();
                return;
            case 17:
                // Does not mark ready itself; it hands kind 14 to runWhenReady.
                Analytics.runWhenReady(new DelayedTask5((byte) 14));
                return;
            case 18:
                StateFlags stateFlags = StateFlags.INSTANCE;
                StateFlags.setEnabled(true);
                return;
            case 19:
                // Hands a kind 11 ContextTask to the background executor only when a context is
                // stored.
                Context context2 = WidgetSync.context;
                if (context2 != null) {
                    BackgroundExecutor.execute(new ContextTask(context2, (byte) 11));
                    return;
                }
                return;
            case 20:
                int themesPosition = ThemesActivity.selectedPosition;
                // Refreshes the application's theme store; the default branch does the same.
                FileExplorerApp.getInstance().getThemeStore().refresh();
                return;
            default:
                int themesNewPosition = ThemesNewActivity.selectedPosition;
                FileExplorerApp.getInstance().getThemeStore().refresh();
                return;
        }
    }
}
