/*
 * Runs one of several startup and background jobs, chosen by the action byte given at
 * construction, using the stored Context. run switches on that byte. Some jobs do all their work
 * on the spot, while others pass their results to a Handler or to another executor. Cases 0, 8 and
 * 9 store their outcome in static fields of MainScreenvm and DashboardState, and case 5 writes to
 * SharedPreferences. Errors from the setup, fetch, dashboard and calendar jobs are caught and do
 * not leave run.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.LocaleList;
import android.provider.CalendarContract;
import android.util.Log;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class StartupTask implements Runnable {
    /**
     * Picks the job. Values 0 to 15 have their own cases; every other value, negatives included,
     * goes to the toast in default.
     */
    public final byte action;
    public final Context context;

    /** Whether the launcher is loading for the first time; kept for the job that is given it. */
    public final boolean firstRun;

    /**
     * Same as the three-argument constructor with firstRun set to false.
     */
    public StartupTask(Context context, byte b) {
        this(context, false, b);
    }

    public StartupTask(Context context, boolean firstRun, byte b) {
        this.action = b;
        this.context = context;
        this.firstRun = firstRun;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.action;
        Context context = this.context;
        // Every case returns, so no case falls through into the next one.
        switch (b) {
            case 0:
                // Locale migration for API 33 and later. It is controlled by the enabled state of
                // the AndroidX AppLocalesMetadataHolderService component.
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // State 1 is COMPONENT_ENABLED_STATE_ENABLED. Any other state, including the
                    // default 0, means this block has not run to completion yet, because the block
                    // enables the component when it finishes.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        LocaleSet locales;
                        if (Build.VERSION.SDK_INT >= 33) {
                            Object systemService = null;
                            // Delegates are held through weak references; cleared references and
                            // delegates without a context are skipped.
                            ReferenceSet delegates = MainScreenvm.delegates;
                            Ssl certificate = new Ssl(delegates);
                            // Use the locale service of the first delegate that still has a context.
                            while (certificate.hasNext()) {
                                MainScreenvm delegate = (MainScreenvm) ((WeakReference) certificate.next()).get();
                                if (delegate != null) {
                                    Context delegateContext = ((MainScreenvmImpl) delegate).context;
                                    if (delegateContext != null) {
                                        // "locale" is the platform's LocaleManager service name.
                                        // The first delegate with a context supplies that service,
                                        // and the loop stops there.
                                        systemService = delegateContext.getSystemService("locale");
                                        break;
                                    }
                                }
                            }
                            if (systemService != null) {
                                LocaleList list = LocaleHelper.getApplicationLocales(systemService);
                                locales = new LocaleSet(new LocaleListWrapper(list));
                            } else {
                                // If no delegate has a context, the locales count as empty, which
                                // causes the stored tags to be applied below.
                                locales = LocaleSet.EMPTY;
                            }
                        } else {
                            locales = MainScreenvm.requestedLocales;
                            if (locales == null) {
                                locales = LocaleSet.EMPTY;
                            }
                        }
                        // Stored tags are applied only when the system has no application locales,
                        // so a locale already set there is not overwritten.
                        if (locales.impl.list.isEmpty()) {
                            String localeTags = LocaleStorage.readLocaleTags(context);
                            // This uses the task's own context rather than a delegate's, so the
                            // tags can be applied even when no delegate was found.
                            Object systemService2 = context.getSystemService("locale");
                            if (systemService2 != null) {
                                LocaleHelper.setApplicationLocales(systemService2, LocaleList.forLanguageTags(localeTags));
                            }
                        }
                        // Flag 1 is DONT_KILL_APP, so the process is not restarted. Once the
                        // component is enabled, the check above skips this block on later runs,
                        // even if no locale service was available to apply the tags.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set on every path through case 0, including older Android versions and an
                // already-enabled component.
                MainScreenvm.localesSynced = true;
                return;
            case 1:
                InterstitialAds.loadInterstitial(context);
                return;
            case 2:
                // Passes the application context, while cases 10 and 11 pass this task's context
                // as given.
                PrayerCalculator.refresh(context.getApplicationContext());
                return;
            case 3:
                try {
                    // Any Throwable from setup is logged and swallowed, and finish runs afterwards
                    // whether setup succeeded or failed.
                    MainThreadBus.setup(context);
                } catch (Throwable error2) {
                    Log.e("FirstRunSetup", "First-run setup failed", error2);
                } finally {
                    MainThreadBus.finish();
                }
                return;
            case 4:
                // The busy flag is cleared in finally, whether update returns or throws.
                AtomicBoolean atomicBoolean = FlashlightController.busy;
                try {
                    FlashlightController.update(context);
                    return;
                } finally {
                    atomicBoolean.set(false);
                }
            case 5:
                // getAndSet reads the pending milliseconds and zeroes the counter in one atomic
                // step, so time added while this runs is kept for the next run. Example: a stored
                // total of 5000 and 1200 pending give a stored total of 6200.
                long andSet = HomeTipUsage.pendingMs.getAndSet(0L);
                // Zero or negative pending time writes nothing.
                if (andSet > 0) {
                    SharedPreferences preferences = HomeTipUsage.preferences(context);
                    preferences.edit().putLong("home_tip_use_ms", preferences.getLong("home_tip_use_ms", 0L) + andSet).commit();
                    return;
                }
                return;
            case 6:
                // Loads on the thread running this task, then posts the result and the context to
                // the handler as action 26 of DispatchRunnable4.
                CacheLoader j = PendingTasks.load(context);
                PendingTasks.handler.post(new DispatchRunnable4(j, context, (byte) 26));
                return;
            case 7:
                Object fetched = null;
                try {
                    // Any Exception from fetch is dropped and null is posted instead, so the
                    // handler still runs after a failed fetch.
                    fetched = PendingTasks.fetch(context);
                } catch (Exception unused) {
                }
                PendingTasks.handler.post(new DispatchRunnable2(fetched, (byte) 19));
                return;
            case 8: {
                // The last snapshot's time and the flag are captured before refreshing, so a
                // change can be detected afterwards.
                StatusSnapshot previous = DashboardState.lastSnapshot;
                Long previousTime = previous != null ? Long.valueOf(previous.time) : null;
                Boolean previousFlag = DashboardState.flagged;
                ValuePair before = new ValuePair(previousTime, previousFlag);
                Object snapshot;
                try {
                    // Without a ServiceLocator instance the snapshot is null. A Throwable becomes
                    // a ResultFailure, which is also stored as null below.
                    if (ServiceLocator.instance != null) {
                        snapshot = ServiceClient.snapshot(context);
                    } else {
                        snapshot = null;
                    }
                } catch (Throwable e) {
                    snapshot = new ResultFailure(e);
                }
                DashboardState.lastSnapshot = (StatusSnapshot) (snapshot instanceof ResultFailure ? null : snapshot);
                Object modeResult;
                try {
                    if (ServiceLocator.instance != null) {
                        // The flag is true only when readMode returns exactly "F". A null result,
                        // a missing locator or a failure all end up as false in the assignment
                        // below.
                        modeResult = "F".equals(DeviceInfo.readMode(context));
                    } else {
                        modeResult = null;
                    }
                } catch (Throwable e) {
                    modeResult = new ResultFailure(e);
                }
                Boolean flag = (Boolean) (modeResult instanceof ResultFailure ? null : modeResult);
                DashboardState.flagged = flag != null ? flag.booleanValue() : false;
                StatusSnapshot current = DashboardState.lastSnapshot;
                Long currentTime = current != null ? Long.valueOf(current.time) : null;
                Boolean currentFlag = DashboardState.flagged;
                // The UI task is posted only when the before and after pairs are not equal.
                // Example: before (1000, false) and after (1000, true) posts it; the same time and
                // flag do not.
                if (!before.equals(new ValuePair(currentTime, currentFlag))) {
                    DashboardState.handler.post(new UiTask((byte) 9));
                }
                return;
            }
            case 9: {
                CalendarEvent event = null;
                // 0 is PERMISSION_GRANTED. Without calendar permission, nextEvent is set to null.
                if (ReceiverCompat.checkPermission(context, "android.permission.READ_CALENDAR") == 0) {
                    Object result;
                    try {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The window runs from now to now plus 86,400,000 ms (24 hours). With now
                        // at 1,000,000 it ends at 87,400,000.
                        Uri uri = CalendarContract.Instances.CONTENT_URI.buildUpon()
                                .appendPath(String.valueOf(currentTimeMillis))
                                .appendPath(String.valueOf(86400000L + currentTimeMillis)).build();
                        Cursor cursor = context.getContentResolver()
                                .query(uri, new String[]{"begin", "title", "allDay"}, null, null, "begin ASC");
                        if (cursor == null) {
                            result = null;
                        } else {
                            CalendarEvent found = null;
                            try {
                                // First event of the next day that has not started yet and is not all-day.
                                while (cursor.moveToNext()) {
                                    // Column indexes follow the projection order: 0 is begin, 1 is
                                    // title, 2 is allDay.
                                    long begin = cursor.getLong(0);
                                    boolean allDay = cursor.getInt(2) == 1;
                                    // Skips instances that overlap the window but started before
                                    // now, and skips all-day instances.
                                    if (begin >= currentTimeMillis && !allDay) {
                                        String title = cursor.getString(1);
                                        // A null title becomes an empty string.
                                        found = new CalendarEvent(begin, title == null ? "" : title);
                                        break;
                                    }
                                }
                            } catch (Throwable e) {
                                // The cursor is closed and the error is rethrown. The outer catch
                                // turns it into a ResultFailure, which leaves the event null.
                                ResourceUtils.closeFinally(cursor, e);
                                throw e;
                            }
                            // The cursor is closed here when reading succeeds, and in the catch
                            // above when it fails.
                            cursor.close();
                            result = found;
                        }
                    } catch (Throwable e) {
                        // A failed query, including a cursor error, leaves event null, the same as
                        // no match or a null cursor.
                        result = new ResultFailure(e);
                    }
                    if (!(result instanceof ResultFailure)) {
                        event = (CalendarEvent) result;
                    }
                }
                DashboardState.nextEvent = event;
                return;
            }
            case 10:
                PrayerCalculator.refresh(context);
                return;
            case 11:
                PrayerCalculator.refresh(context);
                return;
            case 12:
                // With core size 0 and keep-alive 0, the one thread ends as soon as its queue is
                // empty; case 13 runs on that thread.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>()).execute(new StartupTask(context, (byte) 13));
                return;
            case 13:
                SyncHelper.run(context, new SyncCallback((byte) 1), SyncHelper.executor, false);
                return;
            case 14:
                WeatherScheduler.refresh(context);
                return;
            case 15:
                AsyncHelper.execute(new ContextTask(context, (byte) 8));
                return;
            default:
                // Reached by any action value not listed above.
                ToastMaker.make(context, context.getString(R.string.no_bluetooth_harware), 1).show();
                return;
        }
    }
}
