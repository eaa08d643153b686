/*
 * Runs one of many unrelated jobs from a single Runnable, picked by the byte kind set at
 * construction, with the job's inputs held in three untyped slots: first, second and third. run()
 * switches on kind, and each case casts the slots to the types it needs. A task therefore works
 * only when its constructor filled the slots the way its kind expects; otherwise it fails with
 * ClassCastException. Many cases do repository or database work on whatever thread runs the task,
 * then post a follow-up task built around this same instance to an activity's UI thread or a
 * Handler. Kind 7 builds the launcher's main screen through setUpMainActivity, and kinds 10 and 20
 * pick a branch from the runtime type of third.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.activity.gesture.ChooseActionActivity;
import com.calroro.computerlauncher2.model.AppDetail;
import com.calroro.computerlauncher2.model.Attributes;
import com.calroro.computerlauncher2.model.XMLParserObj;

import desktop.Entity.ViewItem;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.android.AndroidComponentsImpl;
import org.json.JSONException;
import org.json.JSONObject;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

// One runnable shared by many tasks; kind selects which task run() performs.
public final class ActivityTask implements Runnable {
    /**
     * Selects the branch run() takes and is final, so one instance always does the same job.
     * Values 0 through 28 have their own cases; any other value reaches the default
     * message-acknowledging branch.
     */
    public final byte kind;
    /**
     * Untyped input slots. Each case casts them to the types it expects, so slots that don't match
     * the kind fail with ClassCastException when the task runs.
     */
    public Object first;
    public Object second;
    /**
     * Usually the activity, fragment or owner object that the case posts its follow-up work to.
     * Cases 10 and 20 test its runtime type to choose a branch.
     */
    public Object third;
    /** Case 5 hands its activity (third) and palette (second) on under these names. */
    public Object activity;
    public Object paletteManager;

    /**
     * General form: the kind plus the three slots, stored in first, second, third order.
     */
    public ActivityTask(byte kind, Object first, Object second, Object third, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /** Kind 20 made by a closed file explorer: the activity (third) re-reads its desktop. */
    public ActivityTask(MainActivity activity, byte kind) {
        this.kind = kind;
        this.third = activity;
    }

    /** Kind 10 made by a theme's detail screen: its loading view shows while the preview loads. */
    public ActivityTask(com.calroro.computerlauncher2.activity.ThemeDetailActivity activity, byte kind) {
        this.kind = kind;
        this.third = activity;
    }

    /**
     * Same as the general form, but with the owner object given first and the kind given last.
     */
    public ActivityTask(Object third, Object first, Object second, byte kind) {
        this.kind = kind;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 12 with all slots empty. Case 12 reads first as the callable, second as the consumer
     * and third as the Handler, so these public fields have to be set before the task runs.
     */
    public ActivityTask() {
        this.kind = 12;
    }

    /**
     * Page-text form of kind 20. The WebView goes in second and the reader in third; first is a
     * JsTextCallback built around this task, the request, the view and flag. Because third is not
     * a MainActivity, run() takes the JavaScript branch.
     */
    public ActivityTask(PageTextReader reader, PageTextRequest request, WebView view, boolean flag) {
        this.kind = 20;
        this.second = view;
        this.third = reader;
        this.first = new JsTextCallback(this, request, view, flag);
    }

    @Override
    public final void run() {
        Bundle bundle = null;
        Integer productId = null;
        // Reused by several cases: it holds case 12's callable result, case 19's restored bundle,
        // and the default case's marker that a product id was found.
        Object result = null;
        // Case 1 uses this 1 as its success value.
        int i = 1;
        // Shared counter. Cases 3 and 15 walk their lists with it starting from 0, and case 21
        // reads it, still 0, as its false value.
        int index = 0;
        switch (this.kind) {
            case 0:
                {
                    // The action repository is fetched, stored on the activity and loaded before
                    // UI task 14 is posted, so that task finds activity.actionRepo already filled.
                    ChooseActionActivity activity = (ChooseActionActivity) this.third;
                    (activity.actionRepo = FileExplorerApp.getInstance().getActionRepo()).load();
                    activity.runOnUiThread(new ViewTask(this, (byte) 14));
                    return;
                }
            case 1:
                {
                    // Delivers a finished response for a request. A request canceled before
                    // delivery is closed with the marker canceled-at-delivery and nothing else
                    // happens, not even the follow-up runnable in third.
                    NetworkRequest request = (NetworkRequest) this.first;
                    if (request.isCanceled()) {
                        request.finish("canceled-at-delivery");
                    } else {
                        Holder holder = (Holder) this.second;
                        RequestError error = (RequestError) holder.handle;
                        // holder.handle carries the error. When it is null, success is 1 and the
                        // response in holder.source is delivered; otherwise success is 0 and the
                        // error goes to the request's listener.
                        int success = error != null ? 0 : i;
                        if (success != 0) {
                            request.deliverResponse(holder.source);
                        } else {
                            ErrorListener errorListener;
                            // The listener is read under request.lock and called outside it; a
                            // null listener skips the call.
                            synchronized (request.lock) {
                                errorListener = request.listener;
                            }
                            if (errorListener != null) {
                                errorListener.deliverError(error);
                            }
                        }
                        // A flagged holder marks the response as intermediate and leaves the
                        // request open for a later one. An unflagged holder finishes the request
                        // with the marker done.
                        if (((Holder) this.second).flag) {
                            request.markIntermediate("intermediate-response");
                        } else {
                            request.finish("done");
                        }
                        // The optional follow-up runnable runs only after the request has been
                        // marked, whether the delivery was a success or an error.
                        Runnable runnable = (Runnable) this.third;
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                    return;
                }
            case 2:
                {
                    // Records one recent file. The item in first is written through the DAO's
                    // database as a one-element array, and the fragment in third gets refresh task
                    // 13 on its UI thread after the write is issued.
                    RecentFilesDao dao = FileExplorerApp.getInstance().getHomeCallback();
                    RecentFileItem[] items = {(RecentFileItem) this.first};
                    RoomQueryHelper.runQuery((AppDatabase_Impl) dao.database, false, true, new DaoWriteAction(dao, items, (byte) 19));
                    FileListFragment fragment = (FileListFragment) this.third;
                    MultiTaskRunnable2 refresh = new MultiTaskRunnable2(this, (byte) 13);
                    fragment.runOnUiThreadSafely(refresh);
                    return;
                }
            case 3:
                {
                    // Adds apps to a desktop folder. first holds AppDetail entries, second the
                    // parent folder name and third the activity; index moves past each entry
                    // before that entry is processed.
                    String parentFolder = (String) this.second;
                    MainActivity mainActivity = (MainActivity) this.third;
                    ArrayList details = (ArrayList) this.first;
                    int size = details.size();
                    nextDetail:
                    while (index < size) {
                        Object next = details.get(index);
                        index++;
                        AppDetail appDetail = (AppDetail) next;
                        // System packages become SystemIcon items on the pager's current page and
                        // are saved straight away, with no duplicate check.
                        if (PackageUtils.isSystemPackage(appDetail.pkg)) {
                            String label = appDetail.label;
                            String pkg = appDetail.pkg;
                            int currentItem = mainActivity.desktopPager.getCurrentItem();
                            ViewItem item = new ViewItem(label, "SystemIcon", "", pkg, currentItem);
                            DesktopItemUtils.saveNewItem(mainActivity.context, parentFolder, item);
                            continue;
                        }
                        // Other apps are matched against existing AppIcon items with the same
                        // label in the folder, and any match with the same isCurrentUser flag
                        // skips the app. Example: a personal Camera already present (isCurrentUser
                        // true) does not block a work-profile Camera whose flag is false.
                        List queryItems = FileExplorerApp.getInstance().getEntityRepo().queryItems(appDetail.label, -1, parentFolder, "AppIcon");
                        if (!queryItems.isEmpty()) {
                            for (ViewItem2 existing : (List<ViewItem2>) queryItems) {
                                if (existing.label.equals(appDetail.label) && existing.isCurrentUser == appDetail.isCurrentUser) {
                                    continue nextDetail;
                                }
                            }
                        }
                        // Apps with no match are added through the activity, with click callback
                        // 12 attached.
                        mainActivity.addAppIcon(appDetail, new ClickCallback(this, (byte) 12));
                    }
                    return;
                }
            case 4:
                {
                    // Resets applied theming. Cleanup actions run on the app, widget and entity
                    // databases, the theme repository is cleared, the theme icons helper is
                    // prepared, and the applied_local_icon_pack_id preference is removed.
                    MainActivity mainActivity = (MainActivity) this.third;
                    try {
                        RoomQueryHelper.runQuery((AppDatabase_Impl) FileExplorerApp.getInstance().getAppRepo().database, false, true, new DbQueryAction((byte) 29));
                        RoomQueryHelper.runQuery((AppDatabase_Impl) FileExplorerApp.getInstance().getWidgetRepo().database, false, true, new DbQueryAction((byte) 26));
                        FileExplorerApp.getInstance().getThemeRepo().clear();
                        Context context = mainActivity.context;
                        ThemeIconsHelper.prepare();
                        context.getSharedPreferences("theme_prefs", 0).edit().remove("applied_local_icon_pack_id").apply();
                        RoomQueryHelper.runQuery((AppDatabase_Impl) FileExplorerApp.getInstance().getEntityRepo().database, false, true, new ClearPackIconsAction((byte) 22));
                        // UI action 1 is posted last. An exception from any earlier step ends the
                        // case silently, and the UI action is then not posted.
                        mainActivity.runOnUiThread(new ActivityActionTask(this, (byte) 1));
                    } catch (Exception e) {
                    }
                    return;
                }
            case 5:
                {
                    // Updates desktop items from a palette: first is the item list, second the
                    // palette and third the activity. The activity and palette are also kept in
                    // the named fields before the loop.
                    List list = (List) this.first;
                    this.activity = this.third;
                    this.paletteManager = this.second;
                    for (int position = 0; position < list.size(); position++) {
                        ((ViewItem2) list.get(position)).notiCount++;
                        ViewItem2 viewItem2 = (ViewItem2) list.get(position);
                        Palette palette = (Palette) this.second;
                        Target target = Target.d;
                        Swatch swatch = (Swatch) palette.b.get(target);
                        // The color is swatch.d from the palette entry under Target.d, or -65536
                        // when the palette holds no swatch for that target.
                        viewItem2.iconColor = swatch != null ? swatch.d : -65536;
                        try {
                            // A failed update is logged, and the loop still posts this item's UI
                            // task and moves on to the next item.
                            FileExplorerApp.getInstance().getEntityRepo().updateItem((ViewItem2) list.get(position));
                        } catch (Exception e) {
                            Logger3.logError("MainActivity", e);
                        }
                        // Each item gets its own UI task 11 carrying the updated item, posted in
                        // list order.
                        ViewItem2 updated = (ViewItem2) list.get(position);
                        ((MainActivity) this.third).runOnUiThread(new TaskRunner4((byte) 11, this, updated, false));
                    }
                    return;
                }
            case 6:
                {
                    MainActivity mainActivity = (MainActivity) this.third;
                    String hostAddress = ((InetAddress) this.first).getHostAddress();
                    mainActivity.ftpUrl = "ftp://" + hostAddress + ":9999";
                    mainActivity.runOnUiThread(new ActivityActionTask(this, (byte) 4));
                    return;
                }
            case 7:
                setUpMainActivity();
                return;
            case 8:
                {
                    // first holds the result of a lookup for this shortcut. A non-empty list means
                    // the shortcut already exists, and only a short toast is shown.
                    boolean empty = ((List) this.first).isEmpty();
                    MainActivity mainActivity = (MainActivity) this.third;
                    MainActivity context = mainActivity.context;
                    if (!empty) {
                        ToastMaker.makeText(context, R.string.Shortcut_already_present, 0).show();
                    } else {
                        // The new item goes on the pager's current page. It takes its name, type,
                        // info name and package from the Attributes in second, with contacts_icon
                        // as its resource name.
                        int currentItem = context.desktopPager.getCurrentItem();
                        Attributes attributes = (Attributes) this.second;
                        String name = attributes.name;
                        String type = attributes.type;
                        String infoName = attributes.infoName;
                        String pkg = attributes.pkg;
                        mainActivity.addViewItem(new ViewItem(currentItem, name, type, "contacts_icon", infoName, pkg), null);
                    }
                    return;
                }
            case 9:
                {
                    MainActivity mainActivity = (MainActivity) this.third;
                    // All installed-app rows are loaded on this thread and stored on the activity
                    // before UI task 5 is posted.
                    mainActivity.installedApps = FileExplorerApp.getInstance().getAppRepo().loadAll();
                    mainActivity.runOnUiThread(new DispatchTask3(this, (byte) 5));
                    return;
                }
            case 10:
                {
                    // When the theme detail screen made this task, only its loading view is shown
                    // (0 is View.VISIBLE) and nothing else runs.
                    if (this.third instanceof com.calroro.computerlauncher2.activity.ThemeDetailActivity) {
                        ((com.calroro.computerlauncher2.activity.ThemeDetailActivity) this.third).loadingView.setVisibility(0);
                        return;
                    }
                    MainActivity mainActivity = (MainActivity) this.third;
                    // Otherwise the case records a launched app from the intent extras pkg,
                    // activity_info, name, userId, isLocked and isCurrentUser.
                    LauncherRepository launcherRepo = FileExplorerApp.getInstance().getLauncherRepo();
                    Intent intent = (Intent) this.first;
                    String pkg = intent.getStringExtra("pkg");
                    String activityInfo = intent.getStringExtra("activity_info");
                    // The first lookup is by package and activity. A hit means the app is already
                    // recorded, so only UI task 7 is posted and nothing is written.
                    if ((AppEntry) RoomQueryHelper.runQuery((AppDatabase_Impl) launcherRepo.database, true, false, new LauncherItemQuery(pkg, activityInfo, (byte) 2))
                            == null) {
                        LauncherRepository nameRepo = FileExplorerApp.getInstance().getLauncherRepo();
                        String stringExtra = intent.getStringExtra("name");
                        // With no match by package and activity, an entry with the same name is
                        // looked up. An app whose package or activity changed therefore updates
                        // its existing row instead of adding another.
                        AppEntry appEntry = (AppEntry) RoomQueryHelper.runQuery((AppDatabase_Impl) nameRepo.database, true, false, new DatabaseOperation(stringExtra, (byte) 23));
                        if (appEntry != null) {
                            appEntry.userId = intent.getStringExtra("userId");
                            String string = (String) this.second;
                            // second, when set, overrides the name. The other fields always come
                            // from the intent, with isLocked defaulting to false and isCurrentUser
                            // to true.
                            if (string != null) {
                                appEntry.name = string;
                            }
                            appEntry.pkg = intent.getStringExtra("pkg");
                            appEntry.activityInfo = intent.getStringExtra("activity_info");
                            appEntry.locked = intent.getBooleanExtra("isLocked", false);
                            appEntry.currentUser = intent.getBooleanExtra("isCurrentUser", true);
                            try {
                                LauncherRepository writeRepo = FileExplorerApp.getInstance().getLauncherRepo();
                                RoomQueryHelper.runQuery((AppDatabase_Impl) writeRepo.database, false, true, new LauncherWriteAction(writeRepo, appEntry, (byte) 1));
                            } catch (Exception e) {
                                Logger3.logError("MainActivity", e);
                            }
                        } else {
                            // With no entry by name either, a new entry is built from the same
                            // extras and inserted as a one-element array.
                            AppEntry[] entries = new AppEntry[1];
                            (entries[0] = new AppEntry())
                                    .init(intent.getStringExtra("userId"), intent.getStringExtra("name"),
                                    intent.getStringExtra("pkg"), intent.getStringExtra("activity_info"),
                                    intent.getBooleanExtra("isLocked", false),
                                    intent.getBooleanExtra("isCurrentUser", true));
                            try {
                                LauncherRepository writeRepo = FileExplorerApp.getInstance().getLauncherRepo();
                                RoomQueryHelper.runQuery((AppDatabase_Impl) writeRepo.database, false, true, new LauncherWriteAction(writeRepo, entries, (byte) 2));
                            } catch (Exception e) {
                                Logger3.logError("MainActivity", e);
                            }
                        }
                        // reloadApps(false) runs after either write, including a write that failed
                        // and was only logged.
                        mainActivity.reloadApps(false);
                    } else {
                        mainActivity.runOnUiThread(new DispatchTask3(this, (byte) 7));
                    }
                    return;
                }
            case 11:
                {
                    Object[] formatArgs = new Object[1];
                    CrashReportQueue queue = (CrashReportQueue) this.third;
                    CrashReport report = (CrashReport) this.first;
                    // Sends the report first, then resets the dropped-report counter and waits
                    // before the next report may go out.
                    queue.sendReport(report, (ReportCompletion) this.second);
                    queue.onDemandCounter.droppedCount.set(0);
                    // The wait is 60000 ms divided by the rate, times base raised to the
                    // multiplier, capped at 3,600,000 ms. Example: rate 10, base 2 and multiplier
                    // 3 give 6000 × 8 = 48000 ms, logged as 48.00 s; multiplier 10 would give
                    // 6,144,000 ms, which the cap cuts to one hour.
                    double baseDelay = 60000.0 / queue.ratePerMinute;
                    double delay = Math.min(3.6E06, Math.pow(queue.base, queue.getDelayMultiplier()) * baseDelay);
                    StringBuilder builder = new StringBuilder("Delay for: ");
                    Locale locale = Locale.US;
                    formatArgs[0] = delay / 1000.0;
                    String message = builder.append(String.format(locale, "%.2f", formatArgs)).append(" s for report: ").append(report.reportId)
                            .toString();
                    // The message is written only when the FirebaseCrashlytics tag is loggable at
                    // debug level (3).
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", message, null);
                    }
                    try {
                        // The sleep blocks the thread running this task; an interrupt ends it
                        // early and is not reported.
                        Thread.sleep((long) delay);
                    } catch (InterruptedException e) {
                    }
                    return;
                }
            case 12:
                {
                    try {
                        // Computes the result on this thread. If call throws, the exception is
                        // dropped and null is handed on instead.
                        result = ((ResultCallable) this.first).call();
                    } catch (Exception e) {
                    }
                    // The consumer gets the result through task 20 posted to the Handler in third,
                    // so the result is used on that Handler's thread.
                    ResultConsumer consumer = (ResultConsumer) this.second;
                    ((Handler) this.third).post(new MultiTaskRunnable(consumer, result, (byte) 20));
                    return;
                }
            case 13:
                {
                    ToolPresenter toolPresenter = (ToolPresenter) this.first;
                    try {
                        // The block is launched in the presenter's context plus the background
                        // dispatcher, carrying the request, presenter and callback.
                        TaskContext taskContext = toolPresenter.context.plus(TaskDispatchers.BACKGROUND);
                        ToolRequest request = (ToolRequest) this.second;
                        ToolCallback callback = (ToolCallback) this.third;
                        CoroutineLauncher.launch(taskContext, new TaskBlock(request, toolPresenter, callback, null, (byte) 11));
                    } catch (Throwable th) {
                        // Anything thrown while casting the slots, building the context or
                        // launching goes to the presenter's onError instead of out of run().
                        toolPresenter.onError(th);
                    }
                    return;
                }
            case 14:
                {
                    ScrollingPagerIndicator indicator = (ScrollingPagerIndicator) this.third;
                    indicator.Q = -1;
                    indicator.b(this.first, (PagerListener) this.second);
                    return;
                }
            case 15:
                {
                    // Stores new desktop items. Each ViewItem in first is copied field by field
                    // into a fresh ViewItem2 row, which is then inserted.
                    ArrayList arrayList = (ArrayList) this.first;
                    for (; index < arrayList.size(); index++) {
                        ViewItem viewItem = (ViewItem) arrayList.get(index);
                        // ensureItemColor runs on the source item before any of its fields are
                        // read.
                        DesktopItemUtils.ensureItemColor(viewItem);
                        ViewItem2 viewItem2 = new ViewItem2();
                        viewItem2.userId = viewItem.userId;
                        viewItem2.xL = viewItem.xL;
                        viewItem2.yL = viewItem.yL;
                        viewItem2.xP = viewItem.xP;
                        viewItem2.yP = viewItem.yP;
                        viewItem2.pkg = viewItem.pkg;
                        viewItem2.label = viewItem.label;
                        viewItem2.rename = viewItem.rename;
                        viewItem2.type = viewItem.type;
                        viewItem2.useMask = viewItem.useMask;
                        viewItem2.widgetId = viewItem.widgetId;
                        viewItem2.widgetWidthDp = viewItem.widgetWidthDp;
                        viewItem2.widgetHeightDp = viewItem.widgetHeightDp;
                        viewItem2.parentFolder = viewItem.parentFolder;
                        viewItem2.useTheme = viewItem.useTheme;
                        viewItem2.themePackage = viewItem.themePackage;
                        viewItem2.themeResIdName = viewItem.themeResIdName;
                        viewItem2.url = viewItem.url;
                        viewItem2.resIdName = viewItem.resIdName;
                        viewItem2.time = viewItem.time;
                        viewItem2.infoName = viewItem.infoName;
                        viewItem2.notiCount = viewItem.noti_count;
                        viewItem2.folderIconIndex = viewItem.folderIconIndex;
                        viewItem2.isHidden = viewItem.isHidden;
                        viewItem2.isLocked = viewItem.isLocked;
                        viewItem2.isSystemWidget = viewItem.isSystemWidget;
                        viewItem2.isCurrentUser = viewItem.isCurrentUser;
                        viewItem2.spanX = viewItem.spanX;
                        viewItem2.spanY = viewItem.spanY;
                        viewItem2.pageNo = viewItem.pageNo;
                        viewItem2.isResizeEnabled = viewItem.isResizeEnabled;
                        try {
                            // The id returned by insertItem is written back into the source item's
                            // mID. If the insert throws, mID keeps its old value, the error is
                            // logged and the next item is tried.
                            viewItem.mID = FileExplorerApp.getInstance().getEntityRepo().insertItem(viewItem2);
                        } catch (Exception e) {
                            Logger3.logError("Utils", e);
                        }
                    }
                    // Task 19 goes to the activity in second only after every item has been tried.
                    DesktopItemUtils.runOnUiThread((Activity) this.second, new TaskRunnable2(this, (byte) 19));
                    return;
                }
            case 16:
                {
                    // Parses the ad config carried in the payload holder, using the context in
                    // first, and passes the listener in third to execute.
                    AdConfig config = ((PayloadHolder) this.second).config;
                    ConfigListener listener = (ConfigListener) this.third;
                    Context context = (Context) this.first;
                    new ParseResult(context, config, (byte) 0).execute(listener);
                    return;
                }
            case 17:
                {
                    ServiceClient client = (ServiceClient) this.first;
                    Format format = (Format) this.second;
                    ResultListener listener = (ResultListener) this.third;
                    // Opens a transaction on the client's event dispatcher and posts event code
                    // 1017 within it, with the format and listener bundled into the event.
                    EventDispatcher eventDispatcher = ((ComponentHolder) client.host).component.eventDispatcher;
                    Transaction transaction = eventDispatcher.begin();
                    eventDispatcher.post(transaction, 1017, new DispatchEvent(transaction, format, listener));
                    return;
                }
            case 18:
                {
                    HttpRequest httpRequest = (HttpRequest) this.first;
                    synchronized (httpRequest.requestLock) {
                    }
                    // Same delivery pattern as kind 1 for HttpRequest: holder.handle is the error
                    // (null means success) and holder.source is the response. No cancellation
                    // check is made here.
                    Holder holder = (Holder) this.second;
                    ResponseError error = (ResponseError) holder.handle;
                    if (error == null) {
                        httpRequest.deliverResponse(holder.source);
                    } else {
                        ResponseHandler responseHandler;
                        synchronized (httpRequest.requestLock) {
                            // The handler is read under requestLock and called outside it.
                            responseHandler = httpRequest.responseHandler;
                        }
                        responseHandler.handle(error);
                    }
                    // A flagged holder keeps the request open as intermediate; otherwise the
                    // request is marked done. Only then does the optional runnable in third run.
                    if (holder.flag) {
                        httpRequest.markIntermediate("intermediate-response");
                    } else {
                        httpRequest.markDone("done");
                    }
                    Runnable runnable = (Runnable) this.third;
                    if (runnable != null) {
                        runnable.run();
                    }
                    return;
                }
            case 19:
                {
                    BundleSaver bundleSaver = (BundleSaver) this.first;
                    FlagFactory flagFactory = (FlagFactory) this.third;
                    // The host state counts the lifecycle steps to replay. State 1 restores state only,
                    // 2 adds onStart, 3 adds onResume and 4 adds onPause. Example: level 3 calls
                    // restoreState, onStart and onResume. restoreState receives null when there is
                    // no saved bundle or no entry under the key in second.
                    if (flagFactory.state > 0) {
                        Bundle savedState = (Bundle) flagFactory.savedState;
                        if (savedState != null) {
                            bundle = savedState.getBundle((String) this.second);
                            result = bundle;
                        }
                        bundleSaver.restoreState(bundle);
                    }
                    if (flagFactory.state >= 2) {
                        bundleSaver.onStart();
                    }
                    if (flagFactory.state >= 3) {
                        bundleSaver.onResume();
                    }
                    if (flagFactory.state >= 4) {
                        bundleSaver.onPause();
                    }
                    return;
                }
            case 20:
                {
                    // From a closed file explorer, which may have changed files the desktop shows.
                    if (this.third instanceof MainActivity) {
                        ((MainActivity) this.third).requestDesktopRefresh(false);
                        return;
                    }
                    // Reached by page-text tasks, where third is a PageTextReader rather than an
                    // activity.
                    JsTextCallback callback = (JsTextCallback) this.first;
                    WebView webView = (WebView) this.second;
                    // With JavaScript turned off, nothing is evaluated and the callback is never
                    // called.
                    if (webView.getSettings().getJavaScriptEnabled()) {
                        try {
                            // The script returns an object whose text property holds the body's
                            // innerText. evaluateJavascript passes that result to the callback as
                            // a JSON string.
                            webView.evaluateJavascript("(function() { return  {text:document.body.innerText}})();", callback);
                        } catch (Throwable th) {
                            // If evaluation cannot start, the callback is still answered, with an
                            // empty string.
                            callback.onReceiveValue("");
                        }
                    }
                    return;
                }
            case 21:
                {
                    // Builds a query payload whose extras record whether the WebView in the params
                    // accepts third-party cookies, then loads it for the callback in third.
                    ConsentParams params = (ConsentParams) this.first;
                    Bundle extras = (Bundle) this.second;
                    QueryCallback callback = (QueryCallback) this.third;
                    Context context = params.context;
                    CookieManager manager = CookieSettings.getCookieManager();
                    // Without a cookie manager the flag is false, because index is still 0 here.
                    extras.putBoolean("accept_3p_cookie",
                            manager != null ? manager.acceptThirdPartyCookies(params.webView) : index != 0);
                    PayloadBuilder builder = new PayloadBuilder((byte) 1).addExtras(extras);
                    QueryLoader.load(context, new PayloadHolder(builder), callback);
                    return;
                }
            case 22:
                {
                    // Runs a named action against a set of handlers: first is the action name and
                    // second its arguments as JSON text. An empty name is logged and ends the
                    // case.
                    String str = (String) this.first;
                    if (TextUtils.isEmpty(str)) {
                        Log.d("UserMessagingPlatform", "Error on action: empty action name");
                        return;
                    }
                    String str2 = (String) this.second;
                    // Names are lowercased before use, so Close and close are the same action.
                    String toLowerCase = str.toLowerCase();
                    JSONObject jSONObject;
                    // Empty or null arguments give an empty object. Unparsable arguments are
                    // logged and end the case before any handler is tried. Example: name Close
                    // with arguments "" runs close with {}.
                    if (TextUtils.isEmpty(str2)) {
                        jSONObject = new JSONObject();
                    } else {
                        try {
                            jSONObject = new JSONObject(str2);
                        } catch (JSONException e) {
                            Log.d("UserMessagingPlatform", "Action[" + toLowerCase + "]: failed to parse args: " + str2);
                            return;
                        }
                    }
                    ActionHandler[] actionHandlerArr = (ActionHandler[]) this.third;
                    Log.d("UserMessagingPlatform", "Action[" + toLowerCase + "]: " + jSONObject.toString());
                    // Handlers are tried in array order. Each runs on its own executor while this
                    // thread blocks on get(). The first handler that returns true ends the loop;
                    // false, an interrupt or a failure moves on to the next.
                    for (ActionHandler actionHandler : actionHandlerArr) {
                        FutureTask futureTask = new FutureTask<>(new ActionTask(actionHandler, toLowerCase, jSONObject, (byte) 5));
                        actionHandler.getExecutor().execute(futureTask);
                        try {
                            if ((Boolean) futureTask.get()) {
                                return;
                            }
                        } catch (InterruptedException e) {
                            Log.d("UserMessagingPlatform", "Thread interrupted for Action[" + toLowerCase + "]: ", e);
                        } catch (ExecutionException e) {
                            Log.d("UserMessagingPlatform", StringFormatter.format("Failed to run Action[", toLowerCase, "]: "), e.getCause());
                        }
                    }
                    return;
                }
            case 23:
                {
                    // Logs an error record with what set to first and extra set to second. When
                    // the holder has no sink, nothing is logged.
                    ReportSink reportSink = ((ReportHolder) this.third).sink;
                    if (reportSink != null) {
                        reportSink.log("error", "what", (String) this.first, "extra", (String) this.second);
                    }
                    return;
                }
            // Forwards directly to the evaluator, with the script text in second and the result
            // callback in third.
            case 24:
                ((WebEvaluator) this.first).evaluate((String) this.second, (ValueCallback) this.third);
                return;
            case 25:
                {
                    TimingHolder timingHolder = (TimingHolder) this.first;
                    Context context = (Context) this.second;
                    VersionInfo versionInfo = (VersionInfo) this.third;
                    AppContext appContext = AppContext.INSTANCE;
                    // Times the WebView preparation using elapsedRealtime, which keeps counting
                    // through deep sleep.
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    appContext.webViews.prepare(context, versionInfo.kind);
                    FlagKey startupFlag = Flags.LOG_WEBVIEW_STARTUP;
                    FlagStore flagStore = FlagStore.INSTANCE;
                    // A report with the elapsed milliseconds goes out only when the startup
                    // logging flag is set. Example: a 120 ms preparation reports webview_startup_l
                    // as "120".
                    if (flagStore.values.get(startupFlag)) {
                        long elapsed = SystemClock.elapsedRealtime() - elapsedRealtime;
                        ParseResult report = timingHolder.reporters.create();
                        report.put("action", "webview_startup_l");
                        // The builder is sized to the number of digits in elapsed, which is three
                        // for 120.
                        int length = String.valueOf(elapsed).length();
                        report.put("webview_startup_l", new StringBuilder(length).append(elapsed).toString());
                        report.submit();
                    }
                    FlagKey postStartupFlag = Flags.RUN_POST_STARTUP;
                    // The post-startup task has its own flag, separate from the logging flag, and
                    // runs on the default background executor.
                    if (flagStore.values.get(postStartupFlag)) {
                        BackgroundExecutors.DEFAULT.execute(new PostStartupTask(timingHolder, (byte) 3));
                    }
                    return;
                }
            // Kinds 26 to 28 only pass their three slots on to a single call.
            case 26:
                ClickHelper.dispatchOpen((ClickHelper) this.first, (ClickCallback) this.second, (ClickResult) this.third);
                return;
            case 27:
                ClickHelper.dispatchLoad((ClickHelper) this.first, (ItemState) this.second, (ResultListener4) this.third);
                return;
            case 28:
                ((PersistentSession) this.first).start((String) this.second, (ConfigReader) this.third, null, null);
                return;
            default:
                {
                    // Acknowledges a received message. The id is read from google.message_id,
                    // falling back to message_id.
                    IntentParcel intentParcel = (IntentParcel) this.second;
                    Intent intent = intentParcel.intent;
                    String stringExtra = intent.getStringExtra("google.message_id");
                    MessageTask task;
                    // With neither id present, the task is an already completed one with a null
                    // result, and no request is sent.
                    if (TextUtils.isEmpty(stringExtra == null ? intent.getStringExtra("message_id") : stringExtra)) {
                        task = TaskUtils.completed(null);
                    } else {
                        Bundle data = new Bundle();
                        Intent messageIntent = intentParcel.intent;
                        String messageId = messageIntent.getStringExtra("google.message_id");
                        data.putString("google.message_id",
                                messageId == null ? messageIntent.getStringExtra("message_id") : messageId);
                        Intent productIntent = intentParcel.intent;
                        // The product id is added only when the intent carries one, and result
                        // marks that case. getIntExtra falls back to 0 if the extra is not an int.
                        if (productIntent.hasExtra("google.product_id")) {
                            productId = productIntent.getIntExtra("google.product_id", 0);
                            result = productId;
                        }
                        if (result != null) {
                            data.putInt("google.product_id", productId);
                        }
                        Context context = (Context) this.first;
                        // The request also states that message handling is supported.
                        data.putBoolean("supports_message_handled", true);
                        TaskRegistry registry = TaskRegistry.getInstance(context);
                        int requestId;
                        // The request id is read and incremented under the registry's lock, so
                        // concurrent calls through here get distinct ids.
                        synchronized (registry) {
                            requestId = registry.nextRequestId++;
                        }
                        task = registry.send(new TaskRequest(requestId, 2, data, (byte) 0));
                    }
                    // The latch in third is wrapped in a completion listener attached with
                    // DirectExecutor.INSTANCE. In the no-id case the task is already complete when
                    // the listener is attached.
                    CountDownLatch latch = (CountDownLatch) this.third;
                    task.addOnCompleteListener(DirectExecutor.INSTANCE, new HostHandler(latch));
                    return;
                }
        }
    }

    /**
     * Builds the main launcher screen in a fixed order: window, icon pack, views, ads and
     * adapters, event bus registration, taskbar style, page lists and click listeners, then
     * background loading and broadcast receivers. Nothing at all happens when the activity is
     * already finishing or destroyed.
     */
    private final void setUpMainActivity() {
        MainActivity mainActivity = (MainActivity) this.third;
        if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
            BaseBundle arguments = (Bundle) this.first;
            // Without arguments the lock screen is shown
            if (arguments != null ? arguments.getBoolean("showScreenLock", false) : true) {
                mainActivity.showLockScreen();
            }
            mainActivity.setUpWindow();
            // When an icon pack package is set, its resources are loaded before reloadIconPack. If
            // the package cannot be found, the error is logged and the rest of setup continues
            // without the icon pack.
            if (mainActivity.iconPackPackage != null) {
                try {
                    mainActivity.iconPackResources = mainActivity.getPackageManager().getResourcesForApplication(mainActivity.iconPackPackage);
                    // Only the second parsed icon pack entry is checked. When its pkgName contains
                    // icon_size_factor, that whole string is stored as launcher params; a list
                    // with fewer than two entries skips this step.
                    if (!mainActivity.iconPackItems.isEmpty() && mainActivity.iconPackItems.size() > 1
                            && ((XMLParserObj) mainActivity.iconPackItems.get(1)).pkgName != null
                            && !((XMLParserObj) mainActivity.iconPackItems.get(1)).pkgName.isEmpty()
                            && ((XMLParserObj) mainActivity.iconPackItems.get(1)).pkgName.contains("icon_size_factor")) {
                        AppPrefs.setLauncherParams(mainActivity.context, ((XMLParserObj) mainActivity.iconPackItems.get(1)).pkgName);
                    }
                    mainActivity.reloadIconPack();
                } catch (Exception e) {
                    Logger3.logError("MainActivity", e);
                }
            }
            // The start menu text color setting is parsed before initViews and applied to the
            // views right after it.
            int textColor = Color.parseColor(AppPrefs.getStartMenuTextColorSetting(mainActivity.context));
            mainActivity.initViews();
            mainActivity.applyTextColor(textColor);
            mainActivity.initDrawer();
            // adCount is static on MainActivity. It is reloaded from prefs, with 0 when absent,
            // before initAds runs.
            MainActivity.adCount = mainActivity.prefs.getInt("adCount", 0);
            mainActivity.initAds();
            mainActivity.initAdapters();
            MainThreadBus.init(mainActivity.context);
            Context baseContext = mainActivity.getBaseContext();
            // The activity's preferences listener is registered on the default preferences of the
            // base context.
            PreferenceManager.getDefaultSharedPreferences(baseContext)
                    .registerOnSharedPreferenceChangeListener(mainActivity.prefsListener);
            TaskRunner3 pendingTask = new TaskRunner3(this, (byte) 7);
            // Queue the task until the bus is ready, otherwise post it right away
            enqueue:
            {
                // The ready check and the add to the pending list share one lock on
                // MainThreadBus.class. The post to the bus handler happens outside that lock, once
                // the bus is ready.
                synchronized (MainThreadBus.class) {
                    if (!MainThreadBus.ready) {
                        MainThreadBus.pending.add(pendingTask);
                        break enqueue;
                    }
                }
                MainThreadBus.handler.post(pendingTask);
            }
            // A new subscriber wrapping the activity is kept on it and then registered with the
            // event bus below.
            mainActivity.busSubscriber = new ActivitySubscriber(mainActivity);
            EventBus eventBus = EventBus.b();
            ActivitySubscriber subscriber = mainActivity.busSubscriber;
            // Registers the subscriber: finds its @Subscribe methods and subscribes each one
            if (AndroidDependencies.isSdkAvailable()) {
                try {
                    if (false) {
                        throw (ClassNotFoundException) null;
                    }
                    AndroidComponentsImpl components = AndroidComponentsImpl.c;
                } catch (ClassNotFoundException e) {
                    RuntimeErrors.raise("It looks like you are using EventBus on Android, make sure to add the \"eventbus\" Android library to your dependencies.");
                    return;
                }
            }
            Class subscriberClass = subscriber.getClass();
            // Subscriber methods are cached in this map per class, so the reflective search below
            // is skipped for a class that was found before.
            ConcurrentHashMap methodCache = SubscriberMethodFinder.a;
            List subscriberMethods = (List) methodCache.get(subscriberClass);
            if (subscriberMethods == null) {
                // Search states are reused from a pool of four slots. The first filled slot is
                // taken and set to null under the pool's lock, so no other thread can take the
                // same state.
                MethodSearchState[] pool = SubscriberMethodFinder.b;
                MethodSearchState state;
                takeFromPool:
                {
                    synchronized (pool) {
                        for (int i = 0; i < 4; i++) {
                            MethodSearchState[] states = SubscriberMethodFinder.b;
                            state = states[i];
                            if (state != null) {
                                states[i] = null;
                                break takeFromPool;
                            }
                        }
                    }
                    // When all four slots are empty, a fresh state is built with empty collections
                    // and a 128-character key builder.
                    state = new MethodSearchState();
                    state.methods = new ArrayList<>();
                    state.methodsByEventType = new HashMap<>();
                    state.classesByMethodKey = new HashMap<>();
                    state.methodKeyBuilder = new StringBuilder(128);
                }
                // The walk starts at the subscriber's own class, with superclass skipping turned
                // off.
                state.currentClass = subscriberClass;
                state.skipSuperClasses = false;
                while (true) {
                    Class clazz = (Class) state.currentClass;
                    if (clazz == null) {
                        break;
                    }
                    Method[] declaredMethods;
                    try {
                        // getDeclaredMethods can throw, for example when a signature names a class
                        // that cannot be loaded. getMethods is then tried, and a LinkageError from
                        // it becomes an EventBusException naming the class.
                        declaredMethods = clazz.getDeclaredMethods();
                    } catch (Throwable e) {
                        try {
                            declaredMethods = ((Class) state.currentClass).getMethods();
                        } catch (LinkageError linkageError) {
                            String message = "Could not inspect methods of ".concat(((Class) state.currentClass).getName())
                                    .concat(". Please make this class visible to EventBus annotation processor to avoid reflection.");
                            throw new EventBusException(message, linkageError);
                        }
                        // getMethods already returns inherited public methods, so after this
                        // fallback the superclasses are not walked.
                        state.skipSuperClasses = true;
                    }
                    int length = declaredMethods.length;
                    for (int i = 0; i < length; i++) {
                        Method method = declaredMethods[i];
                        int modifiers = method.getModifiers();
                        // Public, and not static, abstract, bridge or synthetic
                        if ((modifiers & 1) != 0 && (modifiers & 0x1448) == 0) {
                            Class[] parameterTypes = method.getParameterTypes();
                            // Only methods with exactly one parameter and the @Subscribe
                            // annotation count, and that parameter's type is the event type.
                            if (parameterTypes.length == 1) {
                                Subscribe annotation = method.getAnnotation(Subscribe.class);
                                if (annotation != null) {
                                    Class eventType = parameterTypes[0];
                                    HashMap methodsByEventType = (HashMap) state.methodsByEventType;
                                    // A second method for the same event type triggers checkAdd,
                                    // first for the earlier method and then for the new one. The
                                    // state's checkAdd decides which methods are accepted.
                                    Object previous = methodsByEventType.put(eventType, method);
                                    boolean added;
                                    if (previous == null) {
                                        added = true;
                                    } else {
                                        if (previous instanceof Method) {
                                            if (!state.checkAdd((Method) previous, eventType)) {
                                                IllegalStates.raise();
                                                return;
                                            }
                                            // After the first duplicate, the map holds the state
                                            // itself instead of a Method. Later methods for that
                                            // type therefore skip the re-check and go straight to
                                            // checkAdd.
                                            methodsByEventType.put(eventType, state);
                                        }
                                        // Only accepted methods become SubscriberMethod entries,
                                        // each carrying the annotation's thread mode, priority and
                                        // sticky flag.
                                        added = state.checkAdd(method, eventType);
                                    }
                                    if (added) {
                                        ThreadMode mode = annotation.threadMode();
                                        ((ArrayList) state.methods)
                                                .add(new SubscriberMethod(method, eventType, mode, annotation.priority(),
                                                annotation.sticky()));
                                    }
                                }
                            }
                        }
                    }
                    if (state.skipSuperClasses) {
                        state.currentClass = null;
                        continue;
                    }
                    Class superclass = ((Class) state.currentClass).getSuperclass();
                    state.currentClass = superclass;
                    String name = superclass.getName();
                    // The walk climbs superclasses until it reaches one whose name starts with
                    // java., javax., android. or androidx. Example: a subscriber extending Object
                    // stops after its own class, because java.lang.Object matches.
                    if (!name.startsWith("java.") && !name.startsWith("javax.") && !name.startsWith("android.")
                            && !name.startsWith("androidx.")) {
                        continue;
                    }
                    state.currentClass = null;
                }
                // The found methods are copied out before the state is cleared and put back into
                // the first empty pool slot. When all four slots are full, the state is dropped.
                ArrayList found = new ArrayList<>((ArrayList) state.methods);
                subscriberMethods = found;
                ((ArrayList) state.methods).clear();
                ((HashMap) state.methodsByEventType).clear();
                ((HashMap) state.classesByMethodKey).clear();
                ((StringBuilder) state.methodKeyBuilder).setLength(0);
                state.currentClass = null;
                state.skipSuperClasses = false;
                synchronized (SubscriberMethodFinder.b) {
                    for (int i = 0; i < 4; i++) {
                        MethodSearchState[] states = SubscriberMethodFinder.b;
                        if (states[i] == null) {
                            states[i] = state;
                            break;
                        }
                    }
                }
                // A subscriber with no qualifying method raises an error after its state has
                // already gone back to the pool, and nothing is cached for it.
                if (found.isEmpty()) {
                    throw new EventBusException("Subscriber " + subscriberClass
                            + " and its super classes have no public methods with the @Subscribe annotation");
                }
                methodCache.put(subscriberClass, subscriberMethods);
            }
            // Each found method is passed to the bus together with the subscriber while the bus
            // itself is locked, so the whole set is added in one block.
            synchronized (eventBus) {
                for (SubscriberMethod subscriberMethod : (List<SubscriberMethod>) subscriberMethods) {
                    eventBus.i(subscriber, subscriberMethod);
                }
            }
            // After registration, the telephony service is fetched and a status observer is built
            // on a main-looper Handler from the activity's config source and event mode.
            mainActivity.telephonyManager = (TelephonyManager) mainActivity.getSystemService("phone");
            mainActivity.statusObserver = new StatusObserver(mainActivity.context, new Handler(Looper.getMainLooper()),
                    mainActivity.configSource, mainActivity.eventMode);
            mainActivity.refreshTaskbar();
            // taskbar_drawable_id holds a resource id as text. Example: "" or "0" skips the
            // drawable branch and falls through to the color-only branch, which needs both
            // taskbar_color and startmenu_color to be non-empty.
            String string = mainActivity.prefs.getString("taskbar_drawable_id", "");
            if (!string.isEmpty() && Integer.parseInt(string) > 0) {
                PackageManager packageManager = mainActivity.getPackageManager();
                try {
                    // The drawable comes from the resources of the stored package and is applied
                    // with the taskbar color (DefaultColors.TASKBAR when unset) and the start menu
                    // color. Any failure is logged and no style is applied.
                    Resources resourcesForApplication = packageManager.getResourcesForApplication(AppPrefs.getStoredPackageName(mainActivity.context));
                    int taskbarColor = Color.parseColor(mainActivity.prefs.getString("taskbar_color", DefaultColors.TASKBAR));
                    int startMenuColor = Color.parseColor(mainActivity.getStartMenuColor());
                    int drawableId = Integer.parseInt(string);
                    mainActivity.applyTaskbarStyle(taskbarColor, startMenuColor, resourcesForApplication.getDrawable(drawableId, null));
                } catch (Exception e) {
                    Logger3.logError("MainActivity", e);
                }
            } else if (!mainActivity.prefs.getString("taskbar_color", "").isEmpty()
                    && !mainActivity.prefs.getString("startmenu_color", "").isEmpty()) {
                mainActivity.applyTaskbarStyle(Color.parseColor(mainActivity.prefs.getString("taskbar_color", DefaultColors.TASKBAR)),
                        Color.parseColor(mainActivity.getStartMenuColor()), null);
            }
            // A stored taskbar_height, if there is one, is applied after the style.
            if (!mainActivity.prefs.getString("taskbar_height", "").isEmpty()) {
                mainActivity.applyTaskbarHeight();
            }
            // The grid is refreshed before the page list gets its adapter, layout animation and
            // vertical layout manager.
            mainActivity.refreshGrid(true, null);
            mainActivity.pageRecycler.setAdapter(mainActivity.pageAdapter);
            Interpolators.applyLayoutAnimation(mainActivity.pageRecycler, R.anim.w11_layout_anim_list);
            mainActivity.pageRecycler.setLayoutManager(new LinearLayoutManager(mainActivity.context));
            RecyclerView pageRecycler = mainActivity.pageRecycler;
            // One controller serves as both the child-attach listener and the source of the edge
            // effect factory, so the page list's spring edges share its state.
            SpringEdgeController springController = new SpringEdgeController(pageRecycler);
            pageRecycler.addOnChildAttachStateChangeListener(springController);
            pageRecycler.setEdgeEffectFactory(new SpringEdgeEffectFactory(springController));
            mainActivity.dotAdapter = new MediaNotificationState(mainActivity.context, mainActivity.pageItems);
            mainActivity.dotRecycler.setAdapter(mainActivity.dotAdapter);
            mainActivity.dotRecycler.setHasFixedSize(true);
            ScrollingPagerIndicator pagerIndicator = mainActivity.pagerIndicator;
            RecyclerView dotRecycler = mainActivity.dotRecycler;
            pagerIndicator.b(dotRecycler, new PagerListener());
            // Swipes on the page list go through the swipe callback to page move handler 13.
            SwipeCallback swipeCallback = new SwipeCallback(new PageMoveHandler(this, (byte) 13));
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
            // Attaching moves the helper off any earlier list and reads the swipe escape
            // velocities and the touch slop from the page list's resources and context.
            itemTouchHelper.attachToRecyclerView(mainActivity.pageRecycler);
            // Action 11 runs 2000 ms later on the main handler.
            mainActivity.mainHandler.postDelayed(new ActivityActionTask(this, (byte) 11), 2000L);
            // Each tappable area gets an ActionClickListener2 with its own code: 0 for start, 1
            // for the ImageView in second, 2 for date-time, 3 and 4 for the left and right panels,
            // and 5 to 7 for search, menu and power.
            mainActivity.findViewById(R.id.ll_date_time).setOnClickListener(new ActionClickListener2(this, (byte) 2));
            mainActivity.findViewById(R.id.ll_date_time).setOnLongClickListener(new DateSettingsLongClickListener(this));
            mainActivity.leftPanel.setOnClickListener(new ActionClickListener2(this, (byte) 3));
            mainActivity.rightPanel.setOnClickListener(new ActionClickListener2(this, (byte) 4));
            mainActivity.searchButton.setOnClickListener(new ActionClickListener2(this, (byte) 5));
            mainActivity.menuButton.setOnClickListener(new ActionClickListener2(this, (byte) 6));
            mainActivity.powerButton.setOnClickListener(new ActionClickListener2(this, (byte) 7));
            mainActivity.startButton.setOnClickListener(new ActionClickListener2(this, (byte) 0));
            ((ImageView) this.second).setOnClickListener(new ActionClickListener2(this, (byte) 1));
            ThreadPoolExecutor ioExecutor = mainActivity.ioExecutor;
            // Checked again before the background work. If the activity is finishing by now,
            // loading, the taskbar list, receiver registration and the panel listener are all
            // skipped, but the idle task at the end is still added.
            if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                // Task 12 is submitted to the io executor under the tag MainActivity, and
                // queuedTasks is then cleared.
                MainActivityTask firstTask = new MainActivityTask(mainActivity, (byte) 12);
                ioExecutor.execute(new TaggedRunnable(firstTask, "MainActivity"));
                mainActivity.queuedTasks.clear();
                // The first-load answer is read once here and reused below for the branch and for
                // the final delayed action. The grid refresh check asks AppPrefs again.
                boolean loadingFirstTime = AppPrefs.isAppLoadingFirstTime(mainActivity.context);
                mainActivity.runAsync(new StartupTask(mainActivity, loadingFirstTime, (byte) 0));
                // A first load runs task 13 in the background. Later loads instead start the
                // recycle bin thread and, one time only, migrate gesture settings.
                if (loadingFirstTime) {
                    try {
                        mainActivity.runAsync(new MainActivityTask(mainActivity, (byte) 13));
                    } catch (Exception e) {
                        Logger3.logError("MainActivity", e);
                    }
                } else {
                    // Sets up the recycle bin folder, on its own thread as it works on storage.
                    new Thread(new MainActivityTask2(mainActivity, (byte) 23)).start();
                    // isUpdatedGestureSettings is set to true before task 14 is queued, so the
                    // migration is queued on one start only. Example: the next start finds true
                    // and skips it.
                    if (!PrefsUtil.getBoolean(mainActivity.context, "isUpdatedGestureSettings", false)) {
                        SharedPreferences.Editor edit = PrefsHelper.getPrefs(mainActivity.context.getApplicationContext()).edit();
                        edit.putBoolean("isUpdatedGestureSettings", true);
                        edit.apply();
                        MainActivityTask gestureTask = new MainActivityTask(mainActivity, (byte) 14);
                        ioExecutor.execute(new TaggedRunnable(gestureTask, "MainActivity"));
                    }
                }
                mainActivity.runAsync(new MainActivityAction(mainActivity, (byte) 7));
                // With applyTheme set, task 15 runs 1000 ms later.
                if (mainActivity.prefs.getBoolean("applyTheme", false)) {
                    mainActivity.mainHandler.postDelayed(new MainActivityTask(mainActivity, (byte) 15), 1000L);
                }
                mainActivity.loadSettings();
                mainActivity.loadLayouts();
                // Exceptions from reloadApps are dropped, so the taskbar list and receivers below
                // still get set up.
                try {
                    mainActivity.reloadApps(false);
                } catch (Exception e) {
                }
                mainActivity.taskbarRecycler = (RecyclerView) mainActivity.findViewById(R.id.rv_taskbar);
                mainActivity.taskbarAdapter = new PickerAdapter(mainActivity.context, mainActivity.taskbarItems);
                mainActivity.taskbarRecycler.setHasFixedSize(true);
                // Orientation 0 with no reversal gives the taskbar a single horizontal row.
                mainActivity.taskbarRecycler.setLayoutManager(new LinearLayoutManager(mainActivity.context, 0, false));
                mainActivity.taskbarRecycler.addItemDecoration(new SpacingDecoration(mainActivity.context, R.dimen.small_margin));
                mainActivity.taskbarRecycler.setAdapter(mainActivity.taskbarAdapter);
                mainActivity.refreshTaskbarState();
                // Task 16 runs 5000 ms later on the main handler.
                mainActivity.mainHandler.postDelayed(new MainActivityTask(mainActivity, (byte) 16), 5000L);
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.intent.action.AIRPLANE_MODE");
                intentFilter.addAction("android.location.PROVIDERS_CHANGED");
                intentFilter.addAction("android.net.wifi.RSSI_CHANGED");
                intentFilter.addAction("android.net.wifi.STATE_CHANGE");
                intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
                intentFilter.addAction("android.intent.action.SCREEN_OFF");
                IntentFilter packageFilter = new IntentFilter();
                packageFilter.addAction("android.intent.action.PACKAGE_ADDED");
                packageFilter.addAction("android.intent.action.PACKAGE_REMOVED");
                // Package broadcasts carry a package: data URI, so without this data scheme the
                // added and removed actions would never match.
                packageFilter.addDataScheme("package");
                IntentFilter notificationFilter = new IntentFilter();
                // The action ends with the app's package name, which makes it specific to this
                // app.
                notificationFilter.addAction("from_notification_service" + mainActivity.getPackageName());
                IntentFilter usbFilter = new IntentFilter("com.android.USB_PERMISSION");
                usbFilter.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");
                usbFilter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
                ReceiverRegistry receiverRegistry = mainActivity.receiverRegistry;
                // Receivers are registered through the registry with a flag argument: 4 for most
                // of them and 2 for the package and ok receivers.
                receiverRegistry.register(mainActivity.usbReceiver, usbFilter, 4);
                // The notification receiver's registration is guarded on its own, so a failure
                // there is logged and the remaining receivers still register.
                try {
                    CagePuzzle.getInstance(mainActivity.context).register(mainActivity.notificationReceiver, notificationFilter);
                } catch (Exception e) {
                    Logger3.logError("MainActivity", e);
                }
                receiverRegistry.register(mainActivity.packageReceiver, packageFilter, 2);
                receiverRegistry.register(mainActivity.systemReceiver, intentFilter, 4);
                receiverRegistry.register(mainActivity.okReceiver, new IntentFilter("xxx.yyy.zzz.ok"), 2);
                IntentFilter primaryFilter = new IntentFilter(MainActivity.ACTION_PRIMARY);
                receiverRegistry.register(mainActivity.primaryReceiver, primaryFilter, 4);
                IntentFilter secondaryFilter = new IntentFilter(MainActivity.ACTION_SECONDARY);
                receiverRegistry.register(mainActivity.secondaryReceiver, secondaryFilter, 4);
                CacheRefresher cacheRefresher = mainActivity.cacheRefresher;
                // Stage-end work for the cache refresher runs in the background, and only when a
                // refresher exists.
                if (cacheRefresher != null) {
                    ExecutorFactory.runBackground(new StageEndTask(cacheRefresher, (byte) 0));
                }
                // Widgets are refreshed only when the widget checker reports at least one of the
                // six listed widget classes.
                if (mainActivity.widgetChecker.hasAny(ClockWidget.class, BatteryWidget.class, WeatherWidget.class, NotesWidget.class, MusicWidget.class, CalendarWidget.class)) {
                    mainActivity.refreshWidgets();
                }
                mainActivity.expansionPanel.setOnExpansionUpdateListener(new HiddenAppsListener(mainActivity));
                // A one-time grid refresh. When refresh_grid_on_start_v4 is still true (its
                // default) and this is not a first load, the flag is cleared, a grid refresh is
                // requested, refreshPending is set and task 17 runs on the io executor. The next
                // start finds false and skips all of this.
                if (PrefsUtil.getBoolean(mainActivity.context, "refresh_grid_on_start_v4", true) && !AppPrefs.isAppLoadingFirstTime(mainActivity.context)) {
                    SharedPreferences.Editor edit = PrefsHelper.getPrefs(mainActivity.context.getApplicationContext()).edit();
                    edit.putBoolean("refresh_grid_on_start_v4", false);
                    edit.apply();
                    AppPrefs.setRefreshGrid(mainActivity.context, true);
                    mainActivity.refreshPending = true;
                    ExecutorFactory.runOn(ioExecutor, new MainActivityTask2(mainActivity, (byte) 17));
                } else if (AppPrefs.isAppLoadingFirstTime(mainActivity.context)) {
                    SharedPreferences.Editor edit2 = PrefsHelper.getPrefs(mainActivity.context.getApplicationContext()).edit();
                    edit2.putBoolean("refresh_grid_on_start_v4", false);
                    edit2.apply();
                }
                // isAppLoadingFirstTime1 is set to false at this point, whichever branch ran
                // above.
                SharedPreferences.Editor edit3 = PrefsHelper.getPrefs(mainActivity.context.getApplicationContext()).edit();
                edit3.putBoolean("isAppLoadingFirstTime1", false);
                edit3.apply();
                // Action 8 is delayed 4000 ms and is posted only on starts that are not a first
                // load.
                if (!loadingFirstTime) {
                    mainActivity.mainHandler.postDelayed(new MainActivityAction(mainActivity, (byte) 8), 4000L);
                }
            }
            // The idle handler is added to the calling thread's message queue and runs when that
            // queue next has no pending messages.
            Looper.myQueue().addIdleHandler(new PanelIdleTask(this, (byte) 3));
        }
    }
}
