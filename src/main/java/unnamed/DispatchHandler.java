/*
 * Bundles many small callback interfaces into one class: every method casts the final target
 * object to the type it expects and forwards the call there. Most constructors take a ready
 * target, while some build it: a list of constraint controllers, an HTTP client with a sized disk
 * cache, a memory cache sized from the memory class, a text helper, a view holder or a checked
 * day-name table. Only onMenuItemSelected, refreshState and dismissMenu branch on kind; the other
 * methods just cast. Callers must only invoke the methods that match the target an instance was
 * built with, or the cast throws ClassCastException.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StatFs;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.LauncherSettingsActivity;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;
import com.calroro.computerlauncher2.model.firebase.MarketObj;
import com.calroro.computerlauncher2.util.CustomViewPager;
import com.google.android.gms.ads.internal.client.hsdp.HsdpDeepLinkServiceWrapper;

import java.io.File;
import java.time.DayOfWeek;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DispatchHandler implements
        PopupListener,
        DayNameFormatter,
        PagePositionCallback,
        ChildBoundsCallback,
        InstallDiagnostics,
        PinCallback,
        FailureListener,
        Provider2,
        SqlQuery,
        OutcomeListener,
        ItemListFactory,
        CompletionListener,
        TimingListener,
        SampleConsumer,
        DatabaseFunction,
        Dispatchable,
        StateTransformer,
        EngineCallback,
        androidx.viewpager.widget.ViewPager.PageTransformer {
    /**
     * The object every method casts and delegates to; set once by each constructor and never
     * replaced.
     */
    public final Object target;
    /**
     * Tag set by every constructor: fixed values here are 1, 5, 16, 19, 22, 24 and 25, while the
     * (Object, byte) and (Context, byte) constructors take it from the caller.
     */
    public final byte kind;

    @Override
    public void applyTo(Object listener) {
        // Target must be an AdEvent, so this instance has to come from the (Object, byte)
        // constructor with one.
        AdListener2 adListener2 = (AdListener2) listener;
        adListener2.onEvent((AdEvent) DispatchHandler.this.target);
    }

    /**
     * Builds the target as a list of constraint controllers. Three TrackerControllers over the
     * charging, battery and storage trackers come first. On API 28 and later one
     * NetworkRequestController over the system ConnectivityManager is added, giving four entries.
     * Earlier versions add four controllers over the network tracker, giving seven.
     */
    public DispatchHandler(TrackerSet factory) {
        this.kind = 19;

        // getClass() serves only as a null check: a null factory throws NullPointerException here,
        // before any field is read.
        factory.getClass();
        String logTag = TrackerLog.TAG;
        NetworkStateTracker wrapper = factory.networkTracker;
        TrackerController callTypeProducer = new TrackerController(factory.chargingTracker, (byte) 0);
        TrackerController signalStrengthProducer = new TrackerController(factory.batteryTracker, (byte) 1);
        TrackerController overrideNetworkTypeProducer = new TrackerController(factory.storageTracker, (byte) 4);

        ArrayList producers = ListUtils.arrayListOf(new BaseConstraintController[]{callTypeProducer, signalStrengthProducer, overrideNetworkTypeProducer});
        if (Build.VERSION.SDK_INT >= 28) {
            Object systemService = factory.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Same null check: a missing connectivity service fails here rather than at the cast.
            systemService.getClass();
            ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
            producers.add(new NetworkRequestController(connectivityManager));
        } else {
            // Fails fast if the tracker set has no network tracker; the three controllers after it
            // reuse the same wrapper unchecked.
            TrackerController cellSignalStrengthProducer = new TrackerController(Objects.requireNonNull(wrapper), (byte) 2);
            TrackerController cellInfoListProducer = new TrackerController(wrapper, (byte) 3);
            NetworkStateController phoneStateListenerSource = new NetworkStateController(wrapper);
            NetworkChangeController connectivityManagerSource = new NetworkChangeController(wrapper);
            producers.addAll(ListUtils.listOf(new ConstraintController[]{cellSignalStrengthProducer, cellInfoListProducer, phoneStateListenerSource, connectivityManagerSource}));
        }
        this.target = producers;
    }

    /**
     * Only the listener is kept, as the target for onError, onShown and onDismissed; the service
     * wrapper is not stored.
     */
    public DispatchHandler(HsdpDeepLinkServiceWrapper serviceWrapper, RemoteEventCallback listener) {
        this.kind = 22;
        this.target = listener;
    }

    /** As a custom template ad's handler, made on the ad's first click: the ad. */
    public Object templateAd;

    public DispatchHandler(Track templateAd) {
        this.kind = 25;
        this.target = templateAd;
        // Both fields point at the same Track, so templateAd and target stay in step.
        this.templateAd = templateAd;
    }

    /**
     * Unwraps the context behind the remote ads API and hands back a ContextView wrapping it. A
     * NullPointerException or RemoteException while unwrapping is logged and leaves context null,
     * and then no view is set. A RemoteException from setWrappedView is logged too, so neither
     * remote call escapes the constructor.
     */
    public DispatchHandler(RemoteAdsApi adsApi) {
        this.kind = 24;
        this.target = adsApi;

        Context context;
        try {
            context = (Context) AdContext.unwrap(adsApi.getWrappedContext());
        } catch (NullPointerException | RemoteException e) {
            AdsLog.logErrorThrowable("", e);
            context = null;
        }

        if (context != null) {
            ContextView adContext = new ContextView(context);
            try {
                ((RemoteAdsApi) this.target).setWrappedView(new AdContext(adContext));
            } catch (RemoteException e) {
                AdsLog.logErrorThrowable("", e);
            }
        }
    }

    public DispatchHandler(CharSequence[] dayNames) {
        this.kind = 1;

        // If Logger2.fail returns, throw null raises a NullPointerException, so construction never
        // completes with a bad table.
        if (dayNames == null) {
            Logger2.fail("Cannot be null");
            throw null;
        }
        // Exactly seven names are required because formatDayName indexes this array directly by
        // day of week.
        if (dayNames.length != 7) {
            Logger2.fail("Array must contain exactly 7 elements");
            throw null;
        }
        this.target = dayNames;
    }

    /**
     * For targets that need no setup; the caller's kind picks the branch in the three methods that
     * switch on it.
     */
    public DispatchHandler(Object value, byte kind) {
        this.kind = kind;
        this.target = value;
    }

    public DispatchHandler(View view) {
        this.kind = 16;
        // On API 30 and later the view goes into an ExtendedHolder that also keeps it as extra;
        // earlier versions use a MultiTypeHolder. Both are tagged 21.
        if (Build.VERSION.SDK_INT >= 30) {
            ExtendedHolder sensorWrapper = new ExtendedHolder(view, (byte) 21);
            sensorWrapper.extra = view;
            this.target = sensorWrapper;
        } else {
            this.target = new MultiTypeHolder(view, (byte) 21);
        }
    }

    public DispatchHandler(TextView textView) {
        this.kind = 5;
        this.target = new TextHelper(textView);
    }

    /**
     * The mode doubles as kind: 12 builds an HTTP client with a disk cache, and every other mode
     * builds an in-memory cache.
     */
    public DispatchHandler(Context context, byte mode) {
        this.kind = mode;
        switch (mode) {
            case 12: {
                StringBuilder sb = ImageUtils.SHARED_BUILDER;
                File cacheDir = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
                // The mkdirs result is ignored. If StatFs then rejects the path, the
                // IllegalArgumentException is swallowed and the 5 MiB default stays.
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                long size = 5242880L;
                try {
                    StatFs statFs = new StatFs(cacheDir.getAbsolutePath());
                    // Two percent of the volume's total size, for example 64 GiB gives about 1.28
                    // GiB before clamping.
                    size = statFs.getBlockCountLong() * statFs.getBlockSizeLong() / 50;
                } catch (IllegalArgumentException ignored) {}

                // Clamps the size to between 5 MiB and 50 MiB: the 64 GiB example ends at 50 MiB,
                // while a 100 MiB volume (2 MiB) is raised to 5 MiB.
                long max = Math.max(Math.min(size, 52428800L), 5242880L);

                NetClientBuilder builder = new NetClientBuilder();
                builder.cache = new HttpDiskCache(cacheDir, max);

                this.target = new NetClient(builder);
                break;
            }
            default: {
                StringBuilder sb = ImageUtils.SHARED_BUILDER;
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                boolean largeHeap = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
                // The memory class is in megabytes; apps that request a large heap get the larger
                // class.
                int memClass = largeHeap ? am.getLargeMemoryClass() : am.getMemoryClass();
                // One seventh of the memory class in bytes. The long arithmetic keeps the product
                // from overflowing an int before the division. Example: 256 MB gives 268435456 / 7
                // = 38347922 bytes.
                int cacheSize = (int) ((memClass * 1048576L) / 7L);
                this.target = new ImageLoadLogger(cacheSize, (byte) 4);
                break;
            }
        }
    }

    /**
     * Keeps at most one desktop item hidden. Any earlier hidden item is restored first, and only
     * when isFile is true is the item at filePath hidden and remembered; a call with isFile false
     * just restores.
     */
    public void highlightItem(String filePath, boolean isFile) {
        HomeScreenView homeScreenView = (HomeScreenView) this.target;
        View previousView = homeScreenView.hiddenItemView;
        if (previousView != null) {
            previousView.setAlpha(1f);
            homeScreenView.hiddenItemView = null;
        }
        if (isFile) {
            DesktopItemView itemView = homeScreenView.findItemView(filePath);
            if (itemView != null) {
                itemView.setAlpha(0f);
                homeScreenView.hiddenItemView = itemView;
            }
        }
    }

    /**
     * Like onShown and onDismissed, this does nothing for a null target and logs a RemoteException
     * instead of throwing, so remote failures never reach the caller.
     */
    @Override
    public void onError(Bundle args) {
        RemoteEventCallback dispatcher = (RemoteEventCallback) this.target;
        if (dispatcher != null) {
            try {
                dispatcher.onError(args);
            } catch (RemoteException e) {
                AdsLog.logErrorThrowable("RemoteException in onError", e);
            }
        }
    }

    @Override
    public void onShown(Bundle args) {
        RemoteEventCallback dispatcher = (RemoteEventCallback) this.target;
        if (dispatcher != null) {
            try {
                dispatcher.onShown(args);
            } catch (RemoteException e) {
                AdsLog.logErrorThrowable("RemoteException in onShown", e);
            }
        }
    }

    @Override
    public void onDismissed(Bundle args) {
        RemoteEventCallback dispatcher = (RemoteEventCallback) this.target;
        if (dispatcher != null) {
            try {
                dispatcher.onDismissed(args);
            } catch (RemoteException e) {
                AdsLog.logErrorThrowable("RemoteException in onDismissed", e);
            }
        }
    }

    @Override
    public boolean onMenuItemSelected(ItemModel itemModel, MenuItem menuItem) {
        // Every path returns false unless the kind 0 branch finds a menu provider that handles the
        // item.
        switch (this.kind) {
            case 0: {
                // A copy of the support library's own action menu view callback, which hands a
                // selection to the toolbar's menu providers. The linked appcompat 1.3.1 keeps that
                // callback package-private and has no menu providers, and nothing in the program
                // makes this handler over an ActionMenuView or calls it as a PopupListener.
                MenuItemClickHandler currentMenuView = null;
                if (currentMenuView != null) {
                    MultiTypeHolder menuBuilder = (MultiTypeHolder) currentMenuView;
                    Iterator<MenuProviderEntry> iterator = MenuProviderEntry.providers((Toolbar) menuBuilder.value).iterator();

                    while (iterator.hasNext()) {
                        if (iterator.next().provider.handleItemSelected()) {
                            return true;
                        }
                    }
                    return false;
                }
                return false;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public void recordLatency(int eventCode, long startTimeMillis, String valueStr) {
        // The elapsed time is the current wall-clock time minus the start time; for example, a
        // start of 1000 read at 1250 records 250 ms. A jump in the clock can make it negative.
        long now = System.currentTimeMillis();
        ((EventRecorder) this.target).recordEvent(eventCode, now - startTimeMillis, null, null, valueStr);
    }

    @Override
    public Object applySchema(Object db) {
        DbCallback callback = (DbCallback) this.target;
        // Runs the target callback against the database; the null return only satisfies the
        // function signature.
        DbUtils.applyCallback((SQLiteDatabase) db, callback);
        return null;
    }

    @Override
    public void writeProfileState(StateBuilder builder) {
        // The value is rebuilt from the inside out: the entry gets the text, the entry goes into
        // the profile, and the profile goes into the outer builder. Each copyOnWrite comes right
        // before the write to that builder's instance.
        ProfileBuilder profilesHolder = builder.instance.getProfile().toBuilder();
        EntryBuilder entryBuilder = builder.instance.getProfile().getEntry().toBuilder();
        String localeStr = ((TextValue) ((ValueSource) this.target).ref.value).text;
        entryBuilder.copyOnWrite();
        entryBuilder.instance.setValue(localeStr);
        profilesHolder.copyOnWrite();
        profilesHolder.instance.setEntry(entryBuilder.build());
        builder.copyOnWrite();
        builder.instance.setProfile(profilesHolder.build());
    }

    @Override
    public void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public int getChildTop(View v) {
        // The child's decorated top minus its top margin, for example 120 − 8 = 112.
        ItemLayoutParams params = (ItemLayoutParams) v.getLayoutParams();
        int top = RecyclerView2.decoratedTop(v);
        return top - params.topMargin;
    }

    /**
     * Turns a profile install result into a log line and passes the raw code to the receiver. Code
     * 9 and unknown codes log an empty name.
     */
    @Override
    public void onResult(int resultCode, Object throwable) {
        String resultName;
        switch (resultCode) {
            case 1:
                resultName = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                resultName = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                resultName = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                resultName = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                resultName = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                resultName = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                resultName = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                resultName = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                resultName = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                resultName = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                resultName = "";
                break;
        }

        switch (resultCode) {
            // Only the not-found, IO and parse results log at error level with the throwable,
            // which must then be a Throwable or null; every other code is logged at debug level
            // and the throwable is ignored.
            case 6:
            case 7:
            case 8:
                Log.e("ProfileInstaller", resultName, (Throwable) throwable);
                break;
            default:
                Log.d("ProfileInstaller", resultName);
                break;
        }

        ((ProfileInstallReceiver) this.target).setResultCode(resultCode);
    }

    @Override
    public Object get() {
        // Asks the nested provider for a context on every call, so each get() returns a new helper
        // over the same named database and schema version.
        Context context = (Context) ((Provider2) DispatchHandler.this.target).get();
        int eventCapacity = Integer.valueOf(EventDatabaseHelper.SCHEMA_VERSION);
        return new EventDatabaseHelper(context, "com.google.android.datatransport.events", eventCapacity);
    }

    @Override
    public void onFailure(Exception exception) {
    }

    @Override
    public void scheduleRefresh() {
        FileListFragment fileListFragment = (FileListFragment) target;
        // The refresh runs 500 ms later on thisPcView, but the adapter's refreshing flag is
        // cleared at once, before the posted task runs.
        fileListFragment.thisPcView.postDelayed(new MultiTaskRunnable2(this, (byte) 10), 500L);
        fileListFragment.adapter.refreshing = false;
    }

    @Override
    public int getScrollOffset() {
        // Together with getScrollRemaining, getChildAt, getChildTop and getBottomMarginOffset,
        // this answers layout queries about a single RecyclerView2 target.
        return ((RecyclerView2) this.target).getTopPadding();
    }

    @Override
    public void onCompleted(Object result) {
        // The result must be null or a Void; only the fact of completion is reported, as true,
        // while onLoadFailed reports false to the same callback.
        Void voidResult = (Void) result;
        ((ResultHolder) this.target).callback.onFinished(true);
    }

    /** CompletionListener and PinCallback both declare it; PinCallback's is kept. */
    @Override
    public void onComplete() {
        PinCallback.super.onComplete();
    }

    @Override
    public void l(View page, float position) {
        // Just forwards to transformPage so both entry points give the same transform.
        transformPage(page, position);
    }

    /**
     * Scales the page uniformly by the pager's pageScale and shifts it horizontally in proportion
     * to its offset. Example: width 1000, scale 0.9 and position 1 give −1000 × 0.08 × 1 = −80 px,
     * while the centred page (position 0) does not move. It also forces the page visible and
     * opaque, and the checks skip setters that would change nothing.
     */
    @Override
    public void transformPage(View v, float y) {
        float scaleY = ((CustomViewPager) target).pageScale;
        v.setScaleX(scaleY);
        v.setScaleY(scaleY);
        v.setTranslationX(-v.getWidth() * (0.8f * (1f - scaleY)) * y);
        if (v.getVisibility() != View.VISIBLE) {
            v.setVisibility(View.VISIBLE);
        }
        if (v.getAlpha() != 1f) {
            v.setAlpha(1f);
        }
    }

    @Override
    public void onLoadFailed(Throwable throwable) {
        ((ResultHolder) this.target).callback.onFinished(false);
    }

    @Override
    public void recordDuration(int eventCode, long startTimeMillis) {
        // Same elapsed-time computation as recordLatency, without a value string.
        long now = System.currentTimeMillis();
        ((EventRecorder) this.target).recordTiming(eventCode, now - startTimeMillis);
    }

    @Override
    public void logEvent(long time, SampleBuffer2 buffer) {
        // Passes the time and buffer along with the outputs held in the target's secondary slot,
        // which must be a SampleOutput array.
        FlagUtils.consume(time, buffer, (SampleOutput[]) ((ObjectHolder) this.target).secondary);
    }

    @Override
    public CharSequence formatDayName(DayOfWeek day) {
        // DayOfWeek values run from 1 to 7, so Monday reads index 0 and Sunday index 6.
        return ((CharSequence[]) this.target)[day.getValue() - 1];
    }

    @Override
    public int getScrollRemaining() {
        // Target height minus bottom padding, for example 1000 − 40 = 960.
        return ((RecyclerView2) target).height - ((RecyclerView2) target).getBottomPadding();
    }

    /**
     * Makes one ItemTask per table entry, and each task gets count, table, its index, the target
     * owner and values[i]. Values must hold at least table.size entries or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public ItemSequence buildItems(int count, SpanTable table, int[] values) {
        ItemIterator builder = NullableValueSource.EMPTY_ITERATOR;
        AppUtils.checkNonNegative(4, "initialCapacity");
        Object[] array = new Object[4];
        int i = 0;
        int size = 0;
        while (i < table.size) {
            ItemTask task = new ItemTask(count, table, i, (TaskOwner) this.target, values[i]);
            int length = array.length;
            // The array starts with four slots and is copied to CapacityUtils' larger size only
            // when the next index would not fit, for example on the fifth task.
            int newSize = CapacityUtils.expandedCapacity(length, size + 1);
            if (newSize > length) {
                array = Arrays.copyOf(array, newSize);
            }
            array[size] = task;
            i++;
            size++;
        }

        // Only the first size slots are used; any spare capacity is ignored.
        return NullableValueSource.fromArray(array, size);
    }

    @Override
    public String getName() {
        // The name is the bound query's SQL text.
        return ((BoundQuery) this.target).sql;
    }

    @Override
    public void loadMarketData(Task2 ignored) {
        ThemeFragment fragment = (ThemeFragment) this.target;
        // Does nothing for an unsuccessful task. Otherwise it refreshes the view model, parses its
        // market JSON, stores the result on the fragment and derives isLoaded from it.
        if (ignored.isSuccessful()) {
            fragment.viewModel.refresh();
            String json = fragment.viewModel.getMarketJson();
            JsonParser parser = new JsonParser((byte) 2);
            try {
                // The market is stored before the control-center check, so if that check throws,
                // market is updated but isLoaded is not.
                MarketObj obj = fragment.market = (MarketObj) parser.parse(json, new JsonTypeToken<>(MarketObj.class));
                fragment.isLoaded = LauncherUtil.hasControlCenterApp(fragment.activity, obj);
            } catch (Exception ex) {
                Logger3.logException("FunctionFragment", ex);
            }
        }
    }

    @Override
    public void writeFields(SqlProgram output) {
        BoundQuery query = (BoundQuery) this.target;
        int length = query.bindingTypes.length;

        // SQLite bind indices are 1-based, so slot 0 of the binding arrays is never read. Type
        // codes: 0 skips, 1 long, 2 double, 3 string, 4 blob, 5 null, and any other code is
        // ignored.
        for (int field = 1; field < length; field++) {
            switch (query.bindingTypes[field]) {
                case 0:
                    break;
                case 1:
                    output.bindLong(field, query.longBindings[field]);
                    break;
                case 2:
                    output.bindDouble(query.doubleBindings[field], field);
                    break;
                case 3:
                    Object value3 = query.stringBindings[field];
                    // getClass() is a null check: a string or blob slot marked as set but holding
                    // null throws NullPointerException before binding.
                    value3.getClass();
                    output.bindString(field, (String) value3);
                    break;
                case 4:
                    Object value4 = query.blobBindings[field];
                    value4.getClass();
                    output.bindBlob(field, (byte[]) value4);
                    break;
                case 5:
                    output.bindNull(field);
                    break;
            }
        }
    }

    @Override
    public View getChildAt(int index) {
        return ((RecyclerView2) this.target).getChild(index);
    }

    @Override
    public void refreshState() {
        switch (this.kind) {
            case 9: {
                LauncherSettingsActivity launcherSettingsActivity = ((SettingsToggleListener2) target).settingsActivity;
                // Relabels the PIN row to the change-PIN text only when a hide-app PIN is stored
                // and the row's text view exists.
                if (!AppPrefs.getHideAppPin(launcherSettingsActivity.activityContext).isEmpty() && launcherSettingsActivity.pinTextView != null) {
                    launcherSettingsActivity.pinTextView.setText(launcherSettingsActivity.getString(R.string.change_pin));
                }
                break;
            }
            default: {
                // Reloads desktop items in the background for the page currently shown. No
                // handler is made over such a SensorHolder, so this kind never runs.
                MainActivity mainActivity = (MainActivity) ((AdSource) ((SensorHolder) target).source).owner;
                DesktopItemUtils.runInBackground(mainActivity,
                        mainActivity.desktopItems,
                        mainActivity.viewPager.getCurrentItem(),
                        new MultiTypeHolder(this, (byte) 15));
                break;
            }
        }
    }

    @Override
    public void dismissMenu(ItemModel arg0) {
        switch (this.kind) {
            case 0: {
                // As in onMenuItemSelected: appcompat 1.3.1 closes an action menu view's menu
                // itself, so there is no listener to hand on to.
                DispatchHandler listener = null;
                if (listener != null) {
                    listener.dismissMenu(arg0);
                }
                break;
            }
            default: {
                // A copy of the support library's toolbar menu callback: no handler over a Toolbar
                // is made, and appcompat 1.3.1 toolbars have no menu providers (the list is empty).
                Toolbar toolbar = (Toolbar) DispatchHandler.this.target;
                // The overflow state is null when the menu is not showing, so providers are
                // prepared then; when it is showing, PopupHost.SHOWING decides.
                PopupHost overflowMenu = toolbar.isOverflowMenuShowing() ? PopupHost.SHOWING : null;
                if (overflowMenu == null || !overflowMenu.isOverflowShowing()) {
                    Iterator<MenuProviderEntry> items = MenuProviderEntry.providers(toolbar).iterator();
                    while (items.hasNext()) {
                        MenuProviderEntry item = items.next();
                        item.provider.prepareMenu();
                    }
                }
                break;
            }
        }
    }

    @Override
    public int getBottomMarginOffset(View child) {
        ItemLayoutParams lp = (ItemLayoutParams) child.getLayoutParams();
        // Decorated bottom plus bottom margin, for example 300 + 8 = 308.
        return RecyclerView2.decoratedBottom(child) + lp.bottomMargin;
    }

    /**
     * Returns a screen-space rectangle for a desktop item, or null when the item is missing, not
     * shown, has no top compound drawable, is not attached or has zero width.
     */
    public Rect getTabBounds(String tabId) {
        HomeScreenView homeScreenView = (HomeScreenView) target;
        ConcurrentHashMap.KeySetView itemKeys = HomeScreenView.itemKeys;
        DesktopItemView tabView = homeScreenView.findItemView(tabId);
        Rect bounds = new Rect();
        if (tabView == null || !tabView.isShown()) {
            return null;
        }

        Drawable drawable = tabView.getCompoundDrawables()[1];
        if (drawable == null || !tabView.isAttachedToWindow() || tabView.getWidth() == 0) {
            return null;
        }

        int[] location = new int[2];
        tabView.getLocationOnScreen(location);

        // In full-bounds mode with a background, the whole view is used; otherwise only the top
        // drawable's area is used.
        if (tabView.fullBoundsMode && tabView.getBackground() != null) {
            int left = location[0];
            int top = location[1];
            int right = left + tabView.getWidth();
            int bottom = top + tabView.getHeight();
            bounds.set(left, top, right, bottom);
        } else {
            // Bounds of the top compound drawable, centred in the space between the compound paddings
            Rect drawableBounds = drawable.getBounds();
            int availableWidth = tabView.getWidth() - tabView.getCompoundPaddingLeft() - tabView.getCompoundPaddingRight();
            // Example: a view at screen x 100, width 200 and compound paddings of 10 leaves 180
            // pixels, so an 80-pixel drawable spans 160 to 240.
            int drawableLeft = location[0] + tabView.getCompoundPaddingLeft() + (availableWidth - drawableBounds.width()) / 2;
            int drawableTop = location[1] + tabView.getPaddingTop();
            int drawableRight = drawableLeft + drawableBounds.width();
            int drawableBottom = drawableTop + drawableBounds.height();
            bounds.set(drawableLeft, drawableTop, drawableRight, drawableBottom);
        }

        return bounds;
    }

    @Override
    public void onEngineUnavailable() {
        // Reports the missing JavaScript engine to the target listener as an error object tagged
        // 3.
        ThreadInfo threadInfo = new ThreadInfo("Cannot get Javascript Engine", (byte) 3);
        ((ResultListener3) this.target).onError(threadInfo);
    }
}
