/*
 * Implements many small callback interfaces with a single class: each instance carries two payload
 * objects and a kind code that picks what a shared method does. The callbacks cover a wide range
 * of work: folder popups on the home screen, picker results that write to text fields or
 * preferences, and icon loading for apps and APK files. Others handle trace and metadata
 * resolution, remote-config fetch and realtime connection results, and player API uploads. The
 * caller must pair each kind with the payload types its branch casts to.
 */
package unnamed;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Trace;
import android.text.SpannableString;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.AppsListActivity;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.depth.DepthSettingsActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;
import com.calroro.computerlauncher2.model.AppDetail;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FirebaseMessagingService;

import desktop.Entity.ViewItem;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

public final class BoundAction implements ImageSource, TextStyler, ValueReceiver, ResultListener, Resolver, EventReporter, SettingsController, ItemListener, ApkPathSource, ProgressListener, IconLoadListener, BoundsListener, IconCallback, ThrowingTask, NameCallback {
    // Selects which of the bound actions the shared callback methods perform
    public final byte kind;

    /**
     * Payloads whose types depend on kind. Each branch casts them directly, so pairing a kind with
     * objects of other types fails with ClassCastException when the callback runs.
     */
    public final Object first;
    public final Object second;

    /**
     * Arguments are stored in order as first and second; kind comes last.
     */
    public BoundAction(Object a, Object b, byte kind) {
        this.kind = kind;
        this.first = a;
        this.second = b;
    }

    @Override
    public void onIndexChosen(int index) {
        // Index must be within the string array or SIDE_LIMITS, or an
        // ArrayIndexOutOfBoundsException is thrown.
        switch (this.kind) {
            case 9:
                ((EditText) this.first).setText(((String[]) this.second)[index]);
                break;
            default: {
                // Default branch: takes the side length from the preset table, echoes it into the
                // text field, then persists it so the choice survives a restart.
                ImageResizePanel editText = (ImageResizePanel) this.first;
                editText.sideLength = ImageResizePanel.SIDE_LIMITS[index];
                ((EditText) this.second).setText(String.valueOf(editText.sideLength));
                editText.savePreferences();
            }
            break;
        }
    }

    @Override
    public void openFolder(ArrayList arrayList) {
        ConcurrentHashMap.KeySetView keySetView = HomeScreenView.sharedKeys;
        HomeScreenView homeScreenView = (HomeScreenView) this.first;
        String str = (String) this.second;
        DispatchHandler dispatchHandler = homeScreenView.dispatchHandler;
        Activity activity = homeScreenView.getActivity();
        // Does nothing if the activity is gone, finishing or destroyed, because the popup is
        // attached to its window.
        if (activity != null) {
            if (!activity.isFinishing()) {
                if (!activity.isDestroyed()) {
                    // An empty list opens no popup; the folder name is formatted into the toast
                    // instead.
                    if (arrayList.isEmpty()) {
                        ToastMaker.makeText(activity, activity.getString(R.string.folder_is_empty, str), 1).show();
                        return;
                    }
                    if (!homeScreenView.isHomeState()) {
                        Analytics2.logEvent("folder");
                    }
                    // Any folder already open is torn down first, so only one overlay is attached
                    // at a time.
                    DesktopChildView folderOverlayView = homeScreenView.openFolder;
                    if (folderOverlayView != null) {
                        folderOverlayView.closing = true;
                        folderOverlayView.resetDrag();
                        folderOverlayView.cancelAnimations();
                        Animator valueAnimator = folderOverlayView.backgroundAnimator;
                        if (valueAnimator != null) {
                            // Listeners are removed before cancel so the old animator's end or
                            // cancel callbacks don't act on a popup that is being destroyed.
                            valueAnimator.removeAllListeners();
                            folderOverlayView.backgroundAnimator.cancel();
                            folderOverlayView.backgroundAnimator = null;
                        }
                        folderOverlayView.animate().cancel();
                        // If the old popup had highlighted its source item, the highlight is
                        // cleared so the item doesn't stay marked.
                        if (folderOverlayView.sourceNotified) {
                            folderOverlayView.sourceNotified = false;
                            folderOverlayView.homeState.highlightItem(folderOverlayView.title, false);
                        }
                        folderOverlayView.destroy();
                    }
                    homeScreenView.clearSelection();
                    // Converts each ViewItem to a HomeItem; the list must hold only ViewItems or
                    // the cast fails.
                    ArrayList<HomeItem> itemInfoList = new ArrayList<>(arrayList.size());
                    for (int i = 0; i < arrayList.size(); i++) {
                        itemInfoList.add(HomeItem.fromViewItem((ViewItem) arrayList.get(i)));
                    }
                    MainActivity mainActivity = null;
                    DesktopChildView folderPopupView = new DesktopChildView(homeScreenView, dispatchHandler, activity, str);
                    homeScreenView.openFolder = folderPopupView;
                    ((ViewGroup) activity.getWindow().getDecorView()).addView(folderPopupView, new ViewGroup.LayoutParams(-1, -1));
                    WidgetMenuController transformAdapter = homeScreenView.widgetMenu;
                    if (transformAdapter != null) {
                        transformAdapter.customContainer = folderPopupView;
                    }
                    folderPopupView.setItems(itemInfoList);
                    folderPopupView.originRect = dispatchHandler.getTabBounds(str);
                    if (folderPopupView.activity instanceof MainActivity) {
                        mainActivity = (MainActivity) folderPopupView.activity;
                    }
                    // Theme index passed to themeColor and BlurRunnable: 1 for light mode, 2 for
                    // dark mode.
                    int i2 = 1;
                    if (DeviceUtils.isDarkMode(folderPopupView.getContext())) {
                        i2 = 2;
                    }
                    // Blur settings come only from a MainActivity host. Without them, a solid tint
                    // clamped with 245 is used and the blur gets no bitmap, scale 1, color 0 and
                    // alpha 0.
                    BlurParams blurParams = mainActivity != null ? mainActivity.getBlurParams() : null;
                    Integer num = blurParams != null ? null : Integer.valueOf(MathUtils.clamp(FileNames.themeColor(i2), 245));
                    Bitmap bitmap = blurParams != null ? blurParams.bitmap : null;
                    float f = blurParams != null ? blurParams.scale : 1.0f;
                    int i3 = blurParams != null ? blurParams.color : 0;
                    float f2 = blurParams != null ? blurParams.alpha : 0.0f;
                    View folderWindowView = folderPopupView.folderWindowView;
                    if (folderWindowView != null) {
                        folderWindowView.post(new BlurRunnable(folderWindowView, 12.0f, bitmap, f, false, i3, f2, i2, num));
                    }
                    // Background fades from 0 to 255 over 420 ms with no delay, while the window
                    // starts fully transparent and is faded in by a runnable posted after layout.
                    folderPopupView.animateBackground(0, 255, 0L, 420L, null);
                    folderWindowView.setAlpha(0.0f);
                    folderWindowView.post(new DelayedFadeIn(folderPopupView, (byte) 2));
                }
            }
        }
    }

    @Override
    public void onColorChosen(int color) {
        // Here the chosen value is used in two ways: in kind 8 it indexes the option array, and
        // otherwise it is stored as a color.
        switch (this.kind) {
            case 8:
                DepthSettingsActivity depthSettingsActivity = (DepthSettingsActivity) this.first;
                String[] strArr = (String[]) this.second;
                ThreadPoolExecutor executorService = DepthSettingsActivity.backgroundExecutor;
                // Stores the option string, then redraws the preview before rebuilding the list so
                // both show the new value.
                depthSettingsActivity.settings.value = strArr[color];
                depthSettingsActivity.refreshPreview();
                depthSettingsActivity.buildSettingsList();
                break;
            default: {
                CurrencyList currencyList = (CurrencyList) this.first;
                Runnable[] runnableArr = (Runnable[]) this.second;
                // Saves the color under "d_colour", then runs the first runnable in the array, so
                // the array must hold at least one.
                currencyList.prefs.edit().putInt("d_colour", color).apply();
                runnableArr[0].run();
            }
            break;
        }
    }

    @Override
    public void applyBounds(RectF rectF) {
        DesktopItemView desktopItemView = (DesktopItemView) this.first;
        // Reused screen-location buffer; it needs at least two slots for x and y.
        int[] iArr = (int[]) this.second;
        desktopItemView.getLocationOnScreen(iArr);
        // Bounds are in screen coordinates. For example, a 100×50 view at (20, 300) gives the rect
        // 20, 300, 120, 350.
        rectF.set(iArr[0], iArr[1], iArr[0] + desktopItemView.getWidth(), iArr[1] + desktopItemView.getHeight());
    }

    @Override
    public CharSequence styleText(TextSpanSource source) {
        TextStyler playerNameSpan = (TextStyler) this.first;
        Typeface typeface = (Typeface) this.second;
        CharSequence styledCharSequence = playerNameSpan.styleText(source);
        // A null result becomes empty text so SpannableString still has something to wrap; the
        // span then covers zero characters.
        if (styledCharSequence == null) {
            styledCharSequence = "";
        }
        SpannableString spannableString = new SpannableString(styledCharSequence);
        spannableString.setSpan(new ForegroundSpan(typeface, (byte) 0), 0, spannableString.length(), 18);
        return spannableString;
    }

    @Override
    public String getPackagePath() {
        // Resolves the URI against the storage root's path; the result may be null, which loadIcon
        // checks for.
        StorageRoot root = (StorageRoot) this.first;
        Uri uri = (Uri) this.second;
        return UriPathResolver.toPath(root.rootPath, uri);
    }

    @Override
    public void onQueryChanged(String query) {
        switch (this.kind) {
            case 27:
                ImageView clearButton = (ImageView) this.first;
                NameCallback listener = (NameCallback) this.second;
                // Clear button is hidden (gone) while the query is empty and shown otherwise,
                // before the query is passed on.
                clearButton.setVisibility(query.isEmpty() ? 8 : 0);
                listener.onQueryChanged(query);
                break;
            case 28: {
                SharedPreferences preferences = (SharedPreferences) this.first;
                String savedQueryKey = (String) this.second;
                // Stores the saved key as "prompt" and the typed text as "prompt_text" in a single
                // apply.
                preferences.edit().putString("prompt", savedQueryKey).putString("prompt_text", query).apply();
            }
            break;
            default: {
                SessionTracker logger = (SessionTracker) this.first;
                LinearLayout itemsLayout = (LinearLayout) this.second;
                // The query is kept in memory and in preferences under "query" before the list is
                // rebuilt, so the refresh sees the new value.
                logger.query = query;
                logger.prefs.edit().putString("query", query).apply();
                logger.refresh(itemsLayout);
            }
            break;
        }
    }

    @Override
    public void launchItem(IconItem item) {
        MainActivity mainActivity = (MainActivity) this.first;
        ViewItem viewItem = (ViewItem) this.second;
        boolean initialized = MainActivity.initialized;
        // Hands launching to the activity as a task carrying the view item and the chosen icon
        // item's id.
        mainActivity.runAction(new TaskRunnable6(mainActivity, viewItem, item.id, (byte) 23));
    }

    @Override
    public void clearPlaysPreference(ApiResult result) {
        final GameStateHolder provider = (GameStateHolder) this.first;
        final String key = (String) this.second;
        final SharedPreferences preferences = (SharedPreferences) provider.payload;
        // Clears the pending record unless the call failed offline. For example, a failed result
        // with source "offline" keeps it for a later send, while a successful result removes it.
        if (result.isSuccessful() || !"offline".equals(result.source)) {
            // Only removes the entry if it still matches this key, so a newer pending send stored
            // meanwhile is left alone.
            if (key.equals(preferences.getString("plays_send", ""))) {
                preferences.edit().remove("plays_send").remove("plays_send_day").apply();
            }
        }
    }

    @Override
    public Drawable loadIcon() {
        Drawable appIcon = null;
        switch (kind) {
            case 0:
                AppListAdapter adapter = (AppListAdapter) this.first;
                AppDetail appInfo = (AppDetail) this.second;
                AppsListActivity context = adapter.activity;
                try {
                    // Order for kind 0: a custom icon wins; then apps of another user profile use
                    // LauncherApps' badged icon of their first activity; otherwise the current
                    // user's icon is looked up.
                    if (CustomIconHelper.hasCustomIcon(appInfo.pkg)) {
                        appIcon = CustomIconHelper.loadCustomIcon(context, appInfo.pkg);
                    } else {
                        if (!appInfo.isCurrentUser) {
                            LauncherApps launcherApps = (LauncherApps) context.getSystemService(
                                    Context.LAUNCHER_APPS_SERVICE);
                            UserHandleWrapper userHandle = (UserHandleWrapper) adapter.userProfiles.get(appInfo.userId);
                            if (launcherApps != null && userHandle != null) {
                                List<LauncherActivityInfo> profileActivities = launcherApps.getActivityList(
                                        appInfo.pkg, userHandle.getUserHandle());
                                if (profileActivities != null && !profileActivities.isEmpty() &&
                                        profileActivities.get(0) != null) {
                                    appIcon = LauncherUtil.drawableToBitmapDrawable(context, profileActivities
                                            .get(0).getBadgedIcon(0), true);
                                }
                            }
                        } else {
                            Drawable calendarIcon;
                            // The calendar app gets a special icon when one is available;
                            // otherwise it falls through to the normal lookup.
                            if ("com.google.android.calendar".equals(appInfo.pkg)) {
                                calendarIcon = UtilityHelpers.getCalendarIcon(context, appInfo.activityInfoName);
                                if (calendarIcon != null) {
                                    return LauncherUtil.drawableToBitmapDrawable(context, calendarIcon, true);
                                }
                            }
                            PackageItemInfo info = null;
                            if (appInfo.activityInfoName != null && !appInfo.activityInfoName.isEmpty()) {
                                info = LauncherUtil.findLauncherActivity(context, appInfo.pkg, appInfo.activityInfoName);
                            }
                            // Prefers the named launcher activity's icon and falls back to the
                            // application icon when no activity matches.
                            if (info != null) {
                                return LauncherUtil.drawableToBitmapDrawable(context, info.loadIcon(context.getPackageManager()), true);
                            }
                            return LauncherUtil.drawableToBitmapDrawable(context, context.getPackageManager()
                                    .getApplicationIcon(appInfo.pkg), true);
                        }
                    }
                } catch (Exception ignored) {
                }
                break;
            default:
                ApkPathSource fileItem = (ApkPathSource) this.first;
                PackageManager packageManager = (PackageManager) this.second;
                String path = fileItem.getPackagePath();
                if (path != null) {
                    PackageInfo packageInfo = packageManager.getPackageArchiveInfo(path, 0);
                    if (packageInfo != null && packageInfo.applicationInfo != null) {
                        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                        // Pointing the source paths at the archive lets the package manager read
                        // the icon resources from the APK file, which is not installed.
                        applicationInfo.sourceDir = path;
                        applicationInfo.publicSourceDir = path;
                        appIcon = applicationInfo.loadIcon(packageManager);
                    }
                }
        }
        return appIcon;
    }

    @Override
    public Object resolveMetadata(ServiceLocator locator) {
        switch (this.kind) {
            case 2:
                String traceName = (String) this.first;
                TraceSection traceSection = (TraceSection) this.second;
                try {
                    // The section is ended in finally, so the trace stays balanced even when the
                    // delegate throws.
                    Trace.beginSection(traceName);
                    return traceSection.delegate.resolve(locator);
                } finally {
                    Trace.endSection();
                }
            default:
                String message = (String) this.first;
                Errors errors = (Errors) this.second;
                final Context context = locator.get(Context.class);
                // Stays empty when the value can't be found, and SourceInfo is still returned with
                // it.
                String data = "";
                switch (errors.kind) {
                    case 6:
                        ApplicationInfo appInfo = context.getApplicationInfo();
                        if (appInfo != null) {
                            data = String.valueOf(appInfo.targetSdkVersion);
                        }
                        break;
                    case 7:
                        ApplicationInfo appInfo1 = context.getApplicationInfo();
                        if (appInfo1 != null) {
                            data = String.valueOf(appInfo1.minSdkVersion);
                        }
                        break;
                    case 8:
                        // Form factor checks run in order, so the first match wins: tv, then
                        // watch, then auto, then embedded. A device with none of these gives an
                        // empty string.
                        if (context.getPackageManager().hasSystemFeature(
                                PackageManager.FEATURE_TELEVISION)) {
                            data = "tv";
                            break;
                        } else if (context.getPackageManager().hasSystemFeature(
                                PackageManager.FEATURE_WATCH)) {
                            data = "watch";
                            break;
                        } else if (context.getPackageManager().hasSystemFeature(
                                PackageManager.FEATURE_AUTOMOTIVE)) {
                            data = "auto";
                            break;
                        } else if (context.getPackageManager().hasSystemFeature(
                                PackageManager.FEATURE_EMBEDDED)) {
                            data = "embedded";
                            break;
                        }
                        break;
                    default:
                        // Default kind reports the installer of this app; a null installer, such
                        // as a sideloaded install, leaves the value empty.
                        String installerPackageName = context.getPackageManager()
                                .getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            data = FirebaseCommonRegistrar.a(installerPackageName);
                        }
                        break;

                }
                return new SourceInfo(message, data);
        }
    }

    @Override
    public void refreshView() {
        HomeScreenView homeScreenView = (HomeScreenView) this.first;
        Runnable runnable = (Runnable) this.second;
        // Pages are reloaded before the follow-up runnable, so the runnable sees the new layout.
        homeScreenView.reloadPages();
        runnable.run();
    }

    public void finishAction(int result, boolean success) {
        ViewItem viewItem = (ViewItem) this.first;
        BooleanCallback booleanCallback = (BooleanCallback) this.second;
        // The result is only written to the database on success, on a new thread to keep the
        // caller's thread free. The callback is told the outcome either way.
        if (success) {
            AppDatabaseDao appDatabase = FileExplorerApp.getInstance().getDao();
            int iD = (int) viewItem.mID;
            appDatabase.getClass();
            new Thread(new ExplorerTask(appDatabase, iD, result, (byte) 1)).start();
        }
        if (booleanCallback != null) {
            booleanCallback.onResult(success);
        }
    }

    public Task2 continueWith(Object value) {
        FetchLock fetchLock = (FetchLock) this.first;
        FetchRequest fetchRequest = (FetchRequest) this.second;
        Void ignored = (Void) value;
        // Stores a completed task for the request under the lock, and also returns a completed
        // task for it, so waiting callers and the chained caller both get the request.
        synchronized (fetchLock) {
            fetchLock.result = TaskCombiner.forResult(fetchRequest);
        }
        return TaskCombiner.forResult(fetchRequest);
    }

    public void onCancel() {
        Animator first = (Animator) this.first;
        AnimatorOperation second = (AnimatorOperation) this.second;
        // Ending jumps the animator to its final values rather than leaving the view
        // mid-animation.
        first.end();
        if (FragmentLogger.isLoggable(Log.VERBOSE)) {
            Log.v("FragmentManager", "Animator from operation " + second + " has been canceled.");
        }
    }

    @Override
    public Object resolve(Task2 task) {
        switch (this.kind) {
            case 4:
                ThemeIconSet configFetchHandler = (ThemeIconSet) this.first;
                Date date = (Date) this.second;
                // Records the fetch result: -1 with the fetch time on success, 2 for a
                // RetryableException, 1 for other failures. A failed task without an exception
                // writes nothing.
                if (task.isSuccessful()) {
                    ConfigStore configContainer = (ConfigStore) configFetchHandler.store;
                    synchronized (configContainer.lock) {
                        configContainer.prefs.edit().putInt("last_fetch_status", -1).putLong(
                                "last_fetch_time_in_millis", date.getTime()
                        ).apply();
                    }
                } else {
                    Exception exception = task.getException();
                    if (exception != null) {
                        if (exception instanceof RetryableException) {
                            ConfigStore configContainer2 = (ConfigStore) configFetchHandler.store;
                            synchronized (configContainer2.lock) {
                                configContainer2.prefs.edit().putInt("last_fetch_status", 2).apply();
                            }
                        } else {
                            ConfigStore configContainer3 = (ConfigStore) configFetchHandler.store;
                            synchronized (configContainer3.lock) {
                                configContainer3.prefs.edit().putInt("last_fetch_status", 1).apply();
                            }
                        }
                    }
                }
                return task;
            case 5:
                // Kind 5 delegates to the state resolver with a zero interval and the held header
                // map.
                return ((ThemeIconSet) this.first).resolveState(task, 0L, (HashMap) this.second);
            default:
                RealtimeConfigClient realtime = (RealtimeConfigClient) this.first;
                Task2 throttlingCheck = (Task2) this.second;
                InputStream in = null;
                InputStream error = null;
                Integer code = null;
                try {
                    // A failed throttling step is rethrown as an IOException so it takes the same
                    // retry path as network errors.
                    if (!throttlingCheck.isSuccessful()) {
                        throw new IOException(throttlingCheck.getException());
                    }
                    HttpURLConnection httpURLConnection = (HttpURLConnection) throttlingCheck.getResult();
                    realtime.connection = httpURLConnection;
                    Integer responseCode = realtime.connection.getResponseCode();
                    code = responseCode;
                    in = realtime.connection.getInputStream();
                    error = realtime.connection.getErrorStream();
                    // Only HTTP 200 resets the backoff and starts listening on the stream; any
                    // other code leaves state as it was.
                    if (responseCode == 200) {
                        synchronized (realtime) {
                            realtime.state = 8;
                        }
                        realtime.metadata.setBackoff(0, ConfigStore.FETCH_STATUS_KEY);
                        realtime.pending = realtime.openStream(realtime.connection);
                        realtime.pending.listen();
                    }
                } catch (IOException e) {
                    // When realtime is already active the error is only recorded as state 8;
                    // otherwise it is logged, and the finally block decides about retrying.
                    if (realtime.realtimeActive) {
                        synchronized (realtime) {
                            realtime.state = 8;
                        }
                    } else {
                        Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e);
                    }
                } finally {
                    // Streams are closed and the connecting flag cleared on every path, including
                    // after exceptions.
                    realtime.closeStreams(in, error);
                    synchronized (realtime) {
                        realtime.connecting = false;
                    }
                    // Retries only while realtime is inactive and either no response code arrived
                    // or the code is retryable; for example, an IOException before any response
                    // leaves code null and counts as retryable.
                    boolean shouldRetry = !realtime.realtimeActive && (code == null || RealtimeConfigClient.isRetryable(code));

                    if (shouldRetry) {
                        realtime.recordAttempt(new Date(System.currentTimeMillis()));
                    }

                    if (!shouldRetry && code != null && code != 200) {
                        String errorMessage = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", code);
                        // For 403 the server's error body replaces the generic message.
                        if (code == 403) {
                            errorMessage = RealtimeConfigClient.readErrorBody(realtime.connection.getErrorStream());
                        }
                        new ConfigServerException(errorMessage, code, 0);
                        realtime.onFailure();
                    } else {
                        realtime.onSuccess();
                    }
                }
                // The connection and stream are dropped after each attempt, and the attempt always
                // resolves to a completed task with a null result.
                realtime.connection = null;
                realtime.pending = null;
                return TaskCombiner.forResult(null);
        }
    }

    @Override
    public Object run() throws IOException, InvalidKeyException, NoSuchAlgorithmException, JSONException, CollageException {
        switch (this.kind) {
            case 21:
                Context context = (Context) this.first;
                JSONObject obj = (JSONObject) this.second;
                // Sends the progress JSON with PUT and reports success as Boolean.TRUE; request
                // errors propagate as the declared exceptions.
                BackgroundExecutors.request(context, "PUT", "/players/me/progress", obj);
                return Boolean.TRUE;
            default:
                byte[] bytes = (byte[]) this.first;
                Context context1 = (Context) this.second;
                // Uploads the avatar bytes as base64 under "image_base64" and converts the
                // response's "player" object, which must be present or a JSONException is thrown.
                return BackgroundExecutors.toPlayer(context1, BackgroundExecutors.request(context1, "PUT", "/players/me/avatar", new JSONObject().put("image_base64", Base64.encodeToString(bytes, 2))).getJSONObject("player"));
        }
    }

    public void onTaskDone(Task2 task) {
        ((FirebaseMessagingService) this.first).a((Intent) this.second);
    }
}
