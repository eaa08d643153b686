package com.calroro.computerlauncher2.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.os.UserHandle;
import android.os.UserManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.games.GamesActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;
import com.calroro.computerlauncher2.model.AppDetail;
import com.calroro.computerlauncher2.model.Attributes;
import com.calroro.computerlauncher2.model.LauncherParam;
import com.calroro.computerlauncher2.model.Notification;
import com.calroro.computerlauncher2.model.StartMenuApp;
import com.calroro.computerlauncher2.model.WidgetModel;
import com.calroro.computerlauncher2.model.firebase.MarketObj;
import com.calroro.computerlauncher2.notifications.NotificationService;
import com.calroro.computerlauncher2.panel.PanelGridView;
import com.calroro.computerlauncher2.panel.SearchPanel;
import com.calroro.computerlauncher2.tools.ExploreActivity;
import com.calroro.computerlauncher2.tools.ToolsActivity;
import com.calroro.computerlauncher2.util.CustomViewPager;

import com.calroro.computerlauncher2.depth.BitmapLoader;
import com.calroro.computerlauncher2.depth.DepthPreviewActivity;
import com.calroro.computerlauncher2.depth.DepthWallpaper;
import com.calroro.computerlauncher2.depth.DepthWallpaperView;
import desktop.CustomViews.ThreeDWallpaperView;
import desktop.CustomViews.TopViewDrawing;
import desktop.CustomViews.VideoWallpaperView;
import desktop.Entity.ViewItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.EasyPermissions;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import unnamed.*;

/**
 * The launcher's home screen: the desktop pages, the taskbar with its start menu, the side
 * panels (action center, calendar, notifications, search) and the file explorer windows. Most of
 * its work runs in the task classes that take a MainActivity (MainActivityTask, MainActivityTask2,
 * ActivityTask and the others); this class holds the state, views and entry points they use.
 * Several fields are the same object under the names its callers gave it.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    // ---- constants ----------------------------------------------------------------------------

    /** Broadcast that makes the launcher reload its icons; the primary receiver listens for it. */
    public static final String ACTION_REFRESH_ICONS = "com.calroro.computerlauncher2.ACTION_REFRESH_ICONS";
    public static final String ACTION_PRIMARY = ACTION_REFRESH_ICONS;
    /** Broadcast that makes the launcher reload its wallpaper; the secondary receiver listens for it. */
    public static final String ACTION_REFRESH_WALLPAPER = "com.calroro.computerlauncher2.ACTION_REFRESH_WALLPAPER";
    public static final String ACTION_SECONDARY = ACTION_REFRESH_WALLPAPER;
    public static final String ACTION_WALLPAPER_APPLIED = ACTION_REFRESH_WALLPAPER;
    /** Theme tuning broadcast, read by the theme receiver (SystemEventReceiver type 0). */
    public static final String ACTION_THEME_CONFIG = "com.calroro.computerlauncher2.ACTION_THEME_CONFIG";
    public static final String[] BLUETOOTH_PERMISSIONS = {"android.permission.BLUETOOTH_CONNECT"};
    public static final String[] STORAGE_PERMISSION = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] mediaPermissions = {"android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"};
    /** How long a package that was seen installed may be missing before its icons are removed. */
    public static final long INSTALLED_GRACE_MS = 7L * 24 * 60 * 60 * 1000;
    /** The same for a package never seen installed, such as one on removable storage. */
    public static final long OTHER_GRACE_MS = 24L * 60 * 60 * 1000;
    /** The store API takes no password here; the store server is not part of this build. */
    public static final String storeApiPassword = "";
    /** A spin is allowed once a day. */
    private static final int SPIN_PERIOD_SECONDS = 24 * 60 * 60;
    private static final String TAG = "MainActivity";

    // ---- shared state -------------------------------------------------------------------------

    public static boolean isRunning;
    public static boolean isActive;
    public static boolean isInitialized;
    public static boolean initialized;
    public static boolean started;
    public static boolean launched;
    public static boolean staticFlag;
    public static boolean initFlag;
    public static boolean launcherFlag;
    public static boolean sharedFlag;
    public static boolean flag;
    public static boolean editMode;
    public static boolean debugMode;
    public static boolean debugEnabled;
    public static boolean debugLogging;
    public static boolean isPremium;
    public static boolean adsRemoved;
    public static boolean adsDisabled;
    public static boolean adsRequested;
    public static boolean hideRewards;
    public static boolean lockEnabled = true;
    public static boolean appStatusDialogShown;
    public static boolean widgetsReconciled;
    public static int adCount;
    public static int ratingCounter;
    public static String sharedPassword;
    public static Dialog visibleDialog;
    public static Object pendingWidgetState;
    /** Widget ids the launcher's own widgets hold; they are never released as stale. */
    public static final HashSet<Integer> reservedWidgetIds = new HashSet<>();
    /** Background work of the home screen runs here, one task at a time. */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    // ---- this activity under the names its callers use -----------------------------------------

    public MainActivity activity;
    public MainActivity mActivity;
    public MainActivity mainActivity;
    public MainActivity host;
    public MainActivity hostActivity;
    public MainActivity instance;
    public MainActivity currentActivity;
    public MainActivity parentActivity;
    public MainActivity context;
    public MainActivity appContext;
    public MainActivity activityContext;
    public MainActivity mainContext;
    public MainActivity mainLayout;
    public MainActivity desktopHost;
    public MainActivity screenInfo;
    public MainActivity L1;
    public HostRef selfRef;
    public HostRef hostRef;

    // ---- executors, handlers, preferences ------------------------------------------------------

    public Handler handler;
    public Handler mainHandler;
    public ThreadPoolExecutor ioExecutor;
    public Executor backgroundExecutor;
    public final ArrayList<Runnable> queuedTasks = new ArrayList<>();
    public final Object dbLock = new Object();
    public final Object desktopLock = new Object();
    public SharedPreferences prefs;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences.Editor wallpaperEditor;
    public SharedPreferences.OnSharedPreferenceChangeListener prefsListener;
    public PackageManager packageManager;
    public TelephonyManager telephonyManager;
    public NotificationManager notificationManager;
    public DisplayMetrics displayMetrics;
    public StatusObserver statusObserver;
    public Uri configSource;
    public int eventMode;
    public ReceiverRegistry receiverRegistry;
    public ActivitySubscriber busSubscriber;
    public CacheRefresher cacheRefresher;
    /** The launcher's own widgets, under the names its callers use. */
    public WidgetRegistry widgetRegistry;
    public WidgetRegistry widgetChecker;
    public WidgetRegistry featureRegistry;
    public WidgetRegistry widgetManager;
    public PluginRegistry pluginRegistry;
    public LifecycleDispatcher lifecycleDispatcher;
    public final ObserverList lifecycleObservers = new ObserverList();
    public MainActivityInitializer initializer;
    public Object eventHelper;
    public RemoteConfig remoteConfig;
    public ConfigValue valueProvider;
    public ReviewHelper reviewHelper = new ReviewHelper(this);
    public ImageLoader imageLoader;
    public AdHolder adHolder;
    public WallpaperBlurOverlay blurHelper;
    public ExtensionRegistry extensions;
    public DelayedAction timerTask;

    // ---- receivers -----------------------------------------------------------------------------

    public SystemEventReceiver themeReceiver;
    public SystemEventReceiver primaryReceiver;
    public SystemEventReceiver secondaryReceiver;
    public SystemEventReceiver okReceiver;
    public SystemEventReceiver systemReceiver;
    public SystemEventReceiver notificationReceiver;
    public SystemEventReceiver packageReceiver;
    public SystemEventReceiver usbReceiver;
    public SystemEventReceiver batteryReceiver;
    public boolean okReceived;
    private ContentChangeObserver settingsObserver;

    // ---- root views ----------------------------------------------------------------------------

    public RelativeLayout rootLayout;
    public View contentView;
    public FrameLayout homeContainer;
    public ViewGroup contentLayout;
    public View overlay;
    public View overlayView;
    public FrameLayout popupLayer;
    public View popupView;
    public View revealView;
    public ImageView dragOverlay;
    public View focusView;
    public View bottomBar;
    public View dockView;
    public View screenshotFeedbackView;
    public Animator screenshotFeedback;
    public Animator closeAnimator;
    public Animator powerAnimator;
    public Animation clickAnimation;
    public LayoutTransition gridTransition;
    public boolean transitionsPaused;

    // ---- desktop -------------------------------------------------------------------------------

    public CustomViewPager view_pager_desktop;
    public CustomViewPager viewPager;
    public CustomViewPager pager;
    public CustomViewPager desktopPager;
    public ViewGroup desktopGrid;
    public DesktopPagerAdapter pagerAdapter;
    public DesktopPageAdapter desktopViewPagerAdapter;
    public HomeState homeState;
    public HomeScreenView desktopView;
    public HomeScreenView homeView;
    public HomeScreenView homeScreenView;
    public DesktopAdapter adapter;
    public RecyclerAdapter homeAdapter;
    public View pageIndicatorView;
    public CountDownTimer indicatorCountDownTimer;
    public ScrollingPagerIndicator pagerIndicator;
    public RecyclerView pageRecycler;
    public RecyclerView dotRecycler;
    public RecyclerAdapter pageAdapter;
    public MediaNotificationState dotAdapter;
    public final ArrayList pageItems = new ArrayList();
    public int pageCount;
    public int pageNo;
    public String parentFolder = "Desktop";
    public final ArrayList desktopItems = new ArrayList();
    public final ArrayList itemLabels = new ArrayList();
    public final ArrayList<ViewItem2> shortcutList = new ArrayList<>();
    public boolean isDesktopTileEnabled;
    public boolean dragActive;
    public boolean dropActive;
    public boolean dragOpen;
    public boolean isDragging;
    public float lastTouchX;
    public float lastTouchY;
    public AppDetail draggedApp;
    public Object pendingState;
    public boolean refreshPending;
    public boolean refreshQueued;
    public boolean refreshForced;
    public boolean reloadPending;
    public boolean pendingRefresh;
    public boolean pendingGridUpdate;
    public boolean pendingInit;
    public boolean pendingDialog;
    public boolean pendingDialogFlag;
    public boolean gamesIconPending;

    // ---- wallpaper and icon theme --------------------------------------------------------------

    public Bitmap wallpaperBitmap;
    public float wallpaperScale;
    public int wallpaperOffsetX;
    public int wallpaperOffsetY;
    public int wallpaperMode;
    public Bitmap iconBackdrop;
    public Bitmap iconMaskBitmap;
    public Bitmap icon_mask;
    public Bitmap iconBg;
    public Bitmap iconOverlay;
    public Bitmap front_panel;
    public Bitmap adIconBitmap;
    public LauncherParam launcherParam;
    public String iconPackPackage;
    public Resources iconPackResources;
    public ArrayList iconPackItems = new ArrayList();
    /** Theme icon entries (ThemeResourceEntry), one list under the names its callers use. */
    public ArrayList themeIcons = new ArrayList();
    public ArrayList themeEntries;
    public ArrayList iconTheme;
    public ArrayList themeInfoList;
    public ThemeIconSet themeIconSet;
    public int themeRequestId;
    public final HashMap themeCache = new HashMap();
    public Object theme;
    public String themeName;
    public String currentThemeName;
    public String themePackageName;
    public Resources themeResources;
    public Object pendingTheme;
    public String pendingThemePackage;
    public Object pendingLayout;
    public Object pendingColors;
    public Object pendingMenu;
    public Object pendingTile;
    public AppDetail pendingDetail;
    public List appliedItems = new ArrayList();

    // ---- taskbar -------------------------------------------------------------------------------

    public TaskbarView taskbar;
    public TaskbarView taskbarView;
    public Object taskbarState;
    public RecyclerView taskbarRecycler;
    public PickerAdapter taskbarAdapter;
    public PickerAdapter pickerAdapter;
    public final ArrayList taskbarItems = new ArrayList();
    public ArrayList appEntries;
    public ImageView startButton;
    public ImageView searchButton;
    public ImageView menuButton;
    public ImageView powerButton;
    public ImageView explorerButton;
    public ImageView fileExplorerIcon;
    public ImageView actionCenterButton;
    public View leftPanel;
    public View rightPanel;
    public TextView timeText;
    public TextView batteryText;
    public String statusText = "";
    public ExpansionPanel expansionPanel;
    public boolean taskbarDragActive;
    public AppEntry draggedTaskbarItem;
    public AppDetail draggedAppDetail;
    public int draggedTaskbarIndex = -1;
    public float dragRawX;
    public float dragRawY;

    // ---- start menu and search -----------------------------------------------------------------

    public LinearLayout startMenuContainer;
    public StartMenuView startMenu;
    public StartMenuView startMenuView;
    public StartMenuHolder startMenuHolder;
    public PanelToggle startMenuState = new PanelToggle();
    public LinearLayout startMenuMain;
    public LinearLayout startMenuBlur;
    public boolean isStartMenuPinned;
    public boolean menuOpen;
    public View menuView;
    public View menuPanel;
    public View menuListView;
    public View panelContainer;
    public View drawerPanel;
    public DrawerAdapters drawerHost;
    public AppsPage appsPage;
    public AppsScreen appsScreen;
    public AppsPanel appsPanel;
    public RecyclerAdapter appsAdapter;
    public RecyclerAdapter recentsAdapter;
    public RecyclerAdapter widgetAdapter;
    public DrawerAdapters adapters;
    public boolean allAppsMode;
    public SearchPanel searchPanel;
    public View searchContainer;
    public View searchLayout;
    public View searchView;
    public EditText searchEditText;
    public EditText searchField;
    public EditText searchInput;
    public SearchPanel suggestionsView;
    public boolean searchOpen;
    public boolean isSearchOpen;
    public boolean searchPending;

    // ---- apps ----------------------------------------------------------------------------------

    public ArrayList<AppDetail> appList = new ArrayList<>();
    /** The start menu's and search's full app list: appList under the name its readers use. */
    public ArrayList allApps = appList;
    public ArrayList<AppDetail> searchApps;
    public ArrayList<StartMenuApp> installedApps = new ArrayList<>();
    public ArrayList<StartMenuApp> displayedApps = new ArrayList<>();
    public ArrayList hiddenApps = new ArrayList();
    public ArrayList lockedApps = new ArrayList();
    /** The recently used apps (RecentAppInfo), newest first; SearchPanel reads them as recentAppInfos. */
    public ArrayList<AppDetail> recentApps = new ArrayList<>();
    public ArrayList recentAppInfos = recentApps;
    public ArrayList recommendedApps = new ArrayList();
    public final ArrayList appItems = new ArrayList();
    public ArrayList pinnedApps = new ArrayList();
    /** The Start tiles: pinnedApps under the name SearchPanel reads (its Pinned view and Recent apps strip). */
    public ArrayList startMenuApps = pinnedApps;
    public Object pinnedAppsState;
    public Object pinnedAppsCallback;
    /** Work profile handles by app key, under the names its callers use. */
    public final HashMap profileByKey = new HashMap();
    public HashMap userProfiles;
    public HashMap imageLoaderKey;
    public final HashMap labelCache = new HashMap();
    public final HashMap appIconCache = new HashMap();
    public final HashMap pinnedIconCache = new HashMap();
    public AppDetail selectedApp;
    public AppDetail pendingUninstallApp;
    public String pendingShortcutPackage;
    public String currentPackage;
    public boolean appsRequestPending;

    // ---- recents and favourites ----------------------------------------------------------------

    public final ArrayList recentItems = new ArrayList();
    /** The recently opened files (RecentFileItem), newest first: the start menu's recommended grid. */
    public final ArrayList favoriteItems = recommendedApps;
    public final ArrayList recentFiles = recommendedApps;
    public RecyclerView recentList;
    public RecentItemsAdapter recentAdapter;
    public RecyclerAdapter recentAppsAdapter;
    public RecyclerAdapter favoritesAdapter;
    /** The recent apps list's work profile handles: profileByKey under the name its caller uses. */
    public HashMap displayMode = profileByKey;

    // ---- panels --------------------------------------------------------------------------------

    public PanelLayout calendarPanel;
    public View actionCenterView;
    public View actionCenterPanel;
    public ViewGroup actionCenterContainer;
    public long actionCenterShownAt;
    public View panelView;
    public View firstPanel;
    public View secondPanel;
    public View notificationPanel;
    public TextView titleText;
    public TextView notificationTitleText;
    public View quickSettingsContainer;
    public ImageView quickSettingsChevron;
    public View panelToggleButton;
    public PanelGridView panelGrid;
    public PanelState panelState;
    public final ArrayList panelControls = new ArrayList();
    public final ArrayList availableControls = new ArrayList();
    public final ArrayList panelItems = new ArrayList();
    /** The controls off the panel are one list: offered by add control, stored as "aside". */
    public final ArrayList asideIds = availableControls;
    public PopupWindow addControlPopup;
    public PopupWindow activePopup;
    public View wifiLayout;
    public LottieAnimationView wifiAnimationView;
    public View brightnessModeTile;
    public TextView brightnessModeText;
    public LottieAnimationView brightnessModeAnimation;
    public View rotationTile;
    public LottieAnimationView rotationAnimation;
    public TextView ringerView;
    public LottieAnimationView ringerAnimation;
    public LottieAnimationView[] lottieViews;
    public String[] lottieAnimations;
    public int lottieLoadIndex;
    public String pendingText;
    public boolean pendingTextShown;
    public long pendingTextDeadline;
    public Intent batteryIntent;
    public Intent lastBatteryIntent;
    public String currentPanel;
    public String currentSection;
    public String selectedSection;
    public String pageTitle;
    public boolean dialogOpen;
    public Object activeDialog;
    public Object permissionDialog;
    public boolean pendingCameraAction;

    // ---- notifications -------------------------------------------------------------------------

    public final ArrayList<Notification> notifications = new ArrayList<>();
    public final ArrayList<Notification> mediaNotifications = new ArrayList<>();
    public final ArrayList<Notification> pendingNotifications = new ArrayList<>();
    public Notification lastNotification;
    public NotificationListAdapter notificationAdapter;
    public NotificationListAdapter mediaAdapter;
    public RowList notificationList;
    public View mediaLayout;
    public View mediaSeparator;

    // ---- file explorer windows -----------------------------------------------------------------

    public ViewGroup windowContainer;
    public View firstWindow;
    public View secondWindow;
    public View primaryPane;
    public View secondaryPane;
    public FileListFragment firstExplorer;
    public FileListFragment secondExplorer;
    public FileListFragment fileFragment;
    public FileListFragment primaryFragment;
    public FileListFragment secondaryFragment;
    public FileListFragment secondFragment;
    public FileListFragment primaryFileFragment;
    public FileListFragment secondaryFileFragment;
    public FileListFragment primaryFileList;
    public FileListFragment secondaryFileList;
    public RecyclerView primaryList;
    public RecyclerView secondaryList;
    public FileListFragment explorer;
    public boolean firstMaximized;
    public boolean secondMaximized;
    public ArrayList selectedEntries;
    public com.calroro.computerlauncher2.model.FileListEntry selectedEntry;
    public File selectedFile;
    public com.calroro.computerlauncher2.model.FileListEntry pendingEntry;
    public final ArrayList clipFiles = new ArrayList();
    public FtpServerConfig ftpServer;
    public Context serverContext;
    public String ftpUrl;
    public LoadingDialog progressDialog;
    public View progressView;

    // ---- widgets -------------------------------------------------------------------------------

    public AppWidgetManager appWidgetManager;
    public LauncherWidgetHost appWidgetHost;
    public float widgetCellWidth;
    public float widgetCellHeight;
    public int widgetMaxColumns = 4;
    public int widgetMaxRows = 4;
    public ArrayList<WidgetModel> widgetModels;
    public Object pendingWidget;
    public MusicWidgetController musicWidget;
    public MusicWidgetController mMusicWidget;
    public MusicWidgetController materialMusicWidget;
    public TimerWidget timerWidget;
    public Object batteryWidget;
    public Object batteryMixOneWidget;
    public Object batteryMixTwoWidget;
    public Object batteryMixThreeWidget;
    public Object materialBatteryWidget;
    public Object materialBatteryTwoWidget;
    public Object ramWidget;
    public Object materialRAMWidget;
    public Object storageWidget;
    public Object materialStorageWidget;

    // ---- rewards, ads, purchases ---------------------------------------------------------------

    /** The spin wheel dialog now shown, under the names its callers use. */
    public SpinDialog c1;
    public SpinDialog spinDialog;
    public SpinDialog adInfo;
    /** Time of the last spin server reply, 0 after a failure. */
    public long X0;
    /** Whether today's spin is used. */
    public boolean Y0;
    /** Seconds until the next spin, from the last reply. */
    public int Z0;
    /** Time and countdown recorded when a spin was used. */
    public long a1;
    public int b1;
    public int spinCooldown;
    public boolean spinUsed;
    public long lastSpinTime;
    public long adStartTime;
    public boolean adOpen;
    public ConsentInfoClient consentInfo;
    public MarketObj marketInfo;
    public MarketObj marketData;
    public MarketObj controlCenterApp;
    public ComponentName controlService;
    public String purchaseType;
    public String purchaseId;
    public String purchasePrice;
    public String purchaseCurrency;
    public CallbackTask pendingTask;
    public MainActivityTask tipTask;
    public int tipRetries;
    public WindowInsetsWrapper lastInsets;
    public HeaderHolder headerHolder;
    public SidePanel sidePanel;
    public boolean isHandlingEvent;

    // ---- further state read by the earlier desktop view and the panels -------------------------

    public AppTheme appThemeObj;
    public BroadcastReceiver batteryChangerReceiver;
    public String[] colorCodes;
    public int gridColumns;
    public boolean gridRefreshing;
    /** The recommended files again, as ActivityActionTask 24 drops a removed one from them. */
    public final ArrayList hiddenItems = recommendedApps;
    public final ArrayList hiddenPanelItems = availableControls;
    public boolean panelEditMode;
    public HomeScreenView homeScreen;
    public boolean isDraggingFromStartMenu;
    public java.util.concurrent.ScheduledExecutorService scheduler;
    public TopViewDrawing topViewDrawing;
    public final ArrayList visibleApps = new ArrayList();

    // ---- lifecycle -----------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindSelf();
        isRunning = true;
        started = true;
        handler = new Handler(Looper.getMainLooper());
        mainHandler = handler;
        ioExecutor = new ThreadPoolExecutor(2, 4, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        backgroundExecutor = Executors.newSingleThreadExecutor();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPreferences = prefs;
        prefsEditor = prefs.edit();
        wallpaperEditor = prefsEditor;
        // A changed launcher setting reloads the home screen the next time it comes to the front.
        prefsListener = (changed, key) -> reloadPending = true;
        packageManager = getPackageManager();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        displayMetrics = getResources().getDisplayMetrics();
        userProfiles = profileByKey;
        imageLoaderKey = profileByKey;
        themeEntries = themeIcons;
        iconTheme = themeIcons;
        themeInfoList = themeIcons;
        pageCount = AppPrefs.getPageCountSetting(this);
        colorCodes = getResources().getStringArray(R.array.colors);
        scheduler = Executors.newSingleThreadScheduledExecutor();
        adsRemoved = AppPrefs.isAdRemoved(this);
        String themePackage = AppPrefs.getStoredPackageName(this);
        if (themePackage != null && !themePackage.isEmpty() && !themePackage.equals(getPackageName())) {
            iconPackPackage = themePackage;
            themePackageName = themePackage;
        }
        widgetRegistry = new WidgetRegistry();
        widgetChecker = widgetRegistry;
        featureRegistry = widgetRegistry;
        widgetManager = widgetRegistry;
        pluginRegistry = new PluginRegistry();
        lifecycleDispatcher = new LifecycleDispatcher();
        initializer = new MainActivityInitializer(this);
        receiverRegistry = new ReceiverRegistry(this);
        themeReceiver = new SystemEventReceiver(this, (byte) 0);
        primaryReceiver = new SystemEventReceiver(this, (byte) 1);
        secondaryReceiver = new SystemEventReceiver(this, (byte) 2);
        okReceiver = new SystemEventReceiver(this, (byte) 3);
        systemReceiver = new SystemEventReceiver(this, (byte) 4);
        notificationReceiver = new SystemEventReceiver(this, (byte) 5);
        packageReceiver = new SystemEventReceiver(this, (byte) 6);
        usbReceiver = new SystemEventReceiver(this, (byte) 7);
        batteryReceiver = new SystemEventReceiver(this, (byte) 8);
        receiverRegistry.register(themeReceiver, new IntentFilter(ACTION_THEME_CONFIG), 4);
        tipTask = new MainActivityTask(this, (byte) 18);
        setContentView(R.layout.activity_main);
        // The rest of the setup (views, adapters, bus, receivers, first loads) runs in
        // ActivityTask case 7. Its bundle is the start intent's extras: started from the splash
        // screen there are some, and a bare home intent shows the lock screen first.
        new ActivityTask(this, getIntent().getExtras(), findViewById(R.id.iv_background), (byte) 7).run();
        isInitialized = true;
        for (Runnable task : new ArrayList<>(queuedTasks)) {
            ioExecutor.execute(task);
        }
        queuedTasks.clear();
    }

    /** Points every self-reference field at this activity. */
    private void bindSelf() {
        activity = this;
        mActivity = this;
        mainActivity = this;
        host = this;
        hostActivity = this;
        instance = this;
        currentActivity = this;
        parentActivity = this;
        context = this;
        appContext = this;
        activityContext = this;
        mainContext = this;
        mainLayout = this;
        desktopHost = this;
        screenInfo = this;
        L1 = this;
        selfRef = new HostRef(this);
        hostRef = selfRef;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (appWidgetHost != null) {
            ioExecutor.execute(new ActionRunnable(this, appWidgetHost, (byte) 18));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (reloadPending) {
            mainHandler.post(new MainActivityTask(this, (byte) 6));
        }
        mainHandler.postDelayed(new MainActivityTask(this, (byte) 20), 500L);
        mainHandler.postDelayed(new MainActivityTask(this, (byte) 22), 300L);
        // The home tip and, every tenth return to the home screen, the rating prompt.
        tipRetries = 0;
        if (contentView != null) {
            contentView.postDelayed(tipTask, 1500L);
        }
        if (++ratingCounter >= 10) {
            mainHandler.postDelayed(new MainActivityTask(this, (byte) 19), 2000L);
        }
    }

    @Override
    public void onPause() {
        isActive = false;
        try {
            unregisterReceiver(batteryReceiver);
        } catch (IllegalArgumentException e) {
            Logger3.logError(TAG, e);
        }
        if (contentView != null) {
            contentView.removeCallbacks(tipTask);
        }
        dismissPopups();
        if (lastSpinTime > 0L) {
            prefsEditor.putLong("spin_last_time", lastSpinTime).apply();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (appWidgetHost != null) {
            try {
                appWidgetHost.stopListening();
            } catch (Exception e) {
                Logger3.logError(TAG, e);
            }
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        isActive = false;
        for (BroadcastReceiver receiver : new BroadcastReceiver[]{themeReceiver, primaryReceiver, secondaryReceiver,
                okReceiver, systemReceiver, packageReceiver, usbReceiver}) {
            try {
                unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                Logger3.logError(TAG, e);
            }
        }
        if (prefs != null && prefsListener != null) {
            PreferenceManager.getDefaultSharedPreferences(getBaseContext())
                    .unregisterOnSharedPreferenceChangeListener(prefsListener);
        }
        mainHandler.removeCallbacksAndMessages(null);
        ioExecutor.shutdown();
        scheduler.shutdownNow();
        if (backgroundExecutor instanceof ExecutorService) {
            ((ExecutorService) backgroundExecutor).shutdown();
        }
        if (settingsObserver != null) {
            getContentResolver().unregisterContentObserver(settingsObserver);
            settingsObserver = null;
        }
        CagePuzzle.getInstance(this).unregister(notificationReceiver);
        super.onDestroy();
    }

    /** The home button while the launcher is in front: close what is open, else go to page 0. */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!Intent.ACTION_MAIN.equals(intent.getAction())) {
            return;
        }
        if (popupView != null && popupView.getVisibility() == View.VISIBLE) {
            new MainActivityTask2(this, (byte) 18).run();
            return;
        }
        boolean wasOpen = closeOpenPanel();
        if (!wasOpen && hasWindowFocus()) {
            mainHandler.post(new MainActivityTask(this, (byte) 8));
        }
    }

    /** Back closes the topmost layer (TaskRunner2 case 17); the launcher itself never closes. */
    @Override
    public void onBackPressed() {
        if (getOnBackPressedDispatcher().hasEnabledCallbacks()) {
            super.onBackPressed();
            return;
        }
        if (menuPanel != null) {
            new TaskRunner2(this, (byte) 17).run2();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        displayMetrics = getResources().getDisplayMetrics();
        mainHandler.post(new MainActivityTask(this, (byte) 11));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideNav();
        }
    }

    /** The voice search button of the start menu. */
    @Override
    public void onClick(View view) {
        LauncherUtil.startVoiceSearch(this);
    }

    /**
     * Results of the screens the home screen opens: 12 and 43 the app pickers (taskbar, start
     * menu, folder), 20 the theme store, 27, 60 and 79 the weather, task and watch face widget
     * editors, 48 voice search, and the launcher's own settings and widget requests.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PICK_APP:
                // A start menu tile's Change app: the tile leaves (UiTask kind 3) and the picked app
                // becomes a tile (MultiTaskRunnable kind 10); then the tiles are read again.
                int tile = data == null || data.getBooleanExtra("isTaskBar", false) ? -1 : data.getIntExtra("position", -1);
                if (tile >= 0 && tile < pinnedApps.size()) {
                    StartMenuApp old = (StartMenuApp) pinnedApps.get(tile);
                    AppDetail detail = new AppDetail(old.pkg, old.name, old.infoName, old.userId, old.isCurrentUser,
                            old.isLocked, old.resIdName);
                    ioExecutor.execute(() -> {
                        new UiTask(this, detail, tile, (byte) 3).run();
                        new MultiTaskRunnable(data, this, (byte) 10).run();
                        loadTiles();
                    });
                }
                refreshTaskbar();
                reloadItems();
                updateStartMenu();
                break;
            case REQUEST_ADD_FOLDER_APPS:
                refreshDesktop();
                break;
            case REQUEST_THEME_STORE:
            case REQUEST_SETTINGS:
                // The theme store asked for the default theme: the icon pack is reset, then the
                // default look is applied (ActivityActionTask 1).
                if (data != null && data.getBooleanExtra("isApplyDefaultTheme", false)) {
                    new Thread(new ActivityTask(this, prefs, prefsEditor, (byte) 4)).start();
                } else {
                    // A theme applied there (StoreListener 9 hands its result on) shows its icons.
                    updateThemeState();
                }
                reload();
                // "Show hidden apps" may have changed: the app list is read again.
                reloadApps(false);
                break;
            case REQUEST_WEATHER:
            case REQUEST_TASK_WIDGET:
                refreshWidgets();
                refreshDesktop();
                break;
            case REQUEST_WATCH_FACE:
                applyWatchFace(data);
                break;
            case REQUEST_VOICE_SEARCH:
                ArrayList<String> results = data == null ? null
                        : data.getStringArrayListExtra(android.speech.RecognizerIntent.EXTRA_RESULTS);
                if (results != null && !results.isEmpty()) {
                    searchEditText.setText(results.get(0));
                    openSearch();
                }
                break;
            case REQUEST_EXPLORER_FOLDER:
            case REQUEST_EXPLORER_FOLDER_ACTION:
                // The explorer's folder picker: the picked tree stays granted, then the window
                // that asked goes on with its cut, delete or paste, or lists the folder again.
                if (data != null && data.getData() != null) {
                    getContentResolver().takePersistableUriPermission(data.getData(),
                            Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    for (FileListFragment window : new FileListFragment[]{firstExplorer, secondExplorer}) {
                        if (window == null) {
                            continue;
                        }
                        if (requestCode == REQUEST_EXPLORER_FOLDER) {
                            window.resumePendingAction();
                        } else {
                            window.reloadCategory();
                        }
                    }
                }
                break;
            case REQUEST_BIND_WIDGET:
            case REQUEST_CONFIGURE_WIDGET:
                if (data != null) {
                    int widgetId = data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                    AppWidgetProviderInfo info = widgetId == -1 ? null
                            : AppWidgetManager.getInstance(this).getAppWidgetInfo(widgetId);
                    if (info != null && requestCode == REQUEST_BIND_WIDGET) {
                        addWidget(info, widgetId);
                    } else if (info != null) {
                        placeAppWidget(info, widgetId);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (requestCode == REQUEST_STORAGE && granted) {
            onStoragePermissionGranted();
        } else if (requestCode == REQUEST_EXPLORER_STORAGE && granted) {
            openExplorer("File Explorer", null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key opens the start menu, as the Windows key does on a desktop.
        if (keyCode == KeyEvent.KEYCODE_MENU && startMenu != null) {
            if (startMenuState.isOpen()) {
                hideStartMenu();
            } else {
                showStartMenu();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // ---- setup steps that ActivityTask case 7 calls in order -----------------------------------

    /** Edge-to-edge window with the taskbar drawn over the navigation area. */
    public final void setUpWindow() {
        Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    /** Binds the views of activity_main to their fields. */
    public final void initViews() {
        rootLayout = findViewById(R.id.rl_root);
        contentView = findViewById(R.id.rl_main_activity);
        contentLayout = (ViewGroup) contentView;
        homeContainer = findViewById(R.id.fl_home_container);
        view_pager_desktop = findViewById(R.id.view_pager_desktop);
        viewPager = view_pager_desktop;
        pager = view_pager_desktop;
        desktopPager = view_pager_desktop;
        desktopGrid = homeContainer;
        pageIndicatorView = findViewById(R.id.v_page_indicator);
        overlay = findViewById(R.id.v_overlay);
        overlayView = overlay;
        popupView = findViewById(R.id.fl_explorer);
        revealView = popupView;
        windowContainer = findViewById(R.id.ll_windows);
        firstWindow = findViewById(R.id.fl_first_window);
        secondWindow = findViewById(R.id.fl_second_window);
        primaryPane = firstWindow;
        secondaryPane = secondWindow;
        popupLayer = findViewById(R.id.fl_popup_layer);
        startMenuContainer = findViewById(R.id.ll_start_menu_container);
        menuPanel = findViewById(R.id.fl_menu_panel);
        menuView = menuPanel;
        menuListView = findViewById(R.id.rv_menu_list);
        panelContainer = menuPanel;
        drawerPanel = findViewById(R.id.fl_drawer_panel);
        calendarPanel = findViewById(R.id.calendar_panel);
        searchPanel = findViewById(R.id.search_panel);
        suggestionsView = searchPanel;
        searchContainer = findViewById(R.id.fl_search_container);
        searchLayout = searchPanel;
        searchView = findViewById(R.id.ac_tv_search_cortana);
        searchEditText = (EditText) searchView;
        searchField = searchEditText;
        searchInput = searchEditText;
        actionCenterView = findViewById(R.id.fl_action_center);
        actionCenterPanel = actionCenterView;
        panelView = actionCenterView;
        actionCenterContainer = findViewById(R.id.ll_action_center);
        leftPanel = findViewById(R.id.ll_cc_notifications);
        rightPanel = findViewById(R.id.ll_cc_quick_settings);
        firstPanel = leftPanel;
        secondPanel = rightPanel;
        notificationPanel = findViewById(R.id.ll_notification_panel);
        titleText = findViewById(R.id.tv_cc_title);
        notificationTitleText = findViewById(R.id.tv_notification_title);
        quickSettingsContainer = findViewById(R.id.ll_quick_settings);
        quickSettingsChevron = findViewById(R.id.iv_cc_noti_chevron);
        panelToggleButton = findViewById(R.id.ll_cc_noti_toggle);
        panelGrid = new PanelGridView(this);
        panelGrid.listener = new QuickPanelController(this);
        panelState = new PanelState(this);
        ComputeHolder layout = panelState.build();
        panelGrid.items.addAll((ArrayList) layout.first);
        availableControls.addAll((ArrayList) layout.second);
        panelGrid.notifyChanged();
        ((ViewGroup) quickSettingsContainer).addView(panelGrid);
        wifiLayout = findViewById(R.id.ll_wifi_tile);
        wifiAnimationView = findViewById(R.id.lav_wifi);
        brightnessModeTile = findViewById(R.id.ll_brightness_tile);
        brightnessModeText = findViewById(R.id.tv_brightness_mode);
        brightnessModeAnimation = findViewById(R.id.lav_brightness);
        rotationTile = findViewById(R.id.ll_rotation_tile);
        rotationAnimation = findViewById(R.id.lav_rotation);
        ringerView = findViewById(R.id.tv_ringer_mode);
        ringerAnimation = findViewById(R.id.lav_ringer);
        notificationList = findViewById(R.id.rv_notifications);
        pageRecycler = notificationList;
        mediaLayout = findViewById(R.id.ll_media);
        mediaSeparator = findViewById(R.id.v_media_separator);
        dotRecycler = findViewById(R.id.rv_media);
        pagerIndicator = findViewById(R.id.media_indicator);
        dockView = findViewById(R.id.ll_taskbar);
        bottomBar = dockView;
        startButton = findViewById(R.id.iv_start);
        searchButton = findViewById(R.id.ib_cortana);
        menuButton = findViewById(R.id.ib_people);
        explorerButton = findViewById(R.id.iv_file_explorer);
        fileExplorerIcon = explorerButton;
        powerButton = findViewById(R.id.iv_show_desktop);
        actionCenterButton = findViewById(R.id.iv_action_center);
        expansionPanel = findViewById(R.id.expansion_panel);
        timeText = findViewById(R.id.tv_time);
        batteryText = findViewById(R.id.tv_battery_hidden_layout);
        taskbar = findViewById(R.id.rv_taskbar);
        taskbarView = taskbar;
        recentList = findViewById(R.id.rv_recent_apps);
        lockScreenView = findViewById(R.id.fl_lock_screen);
        topViewDrawing = new TopViewDrawing(this);
        topViewDrawing.setVisibility(View.GONE);
        popupLayer.addView(topViewDrawing, new FrameLayout.LayoutParams(-1, -1));
        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.main_click);
        gridTransition = new LayoutTransition();
        explorerButton.setOnClickListener(v -> openFileExplorer());
        // The taskbar box asks for web suggestions and opens the search panel while focused.
        searchEditText.addTextChangedListener(new SearchTextWatcher(this, (byte) 0));
        searchEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && !isSearchOpen) {
                openSearch();
            }
        });
        actionCenterButton.setOnClickListener(v -> {
            if (actionCenterPanel.getVisibility() == View.GONE) {
                showActionCenter();
            } else {
                hideActionCenter();
            }
        });
        actionCenterView.setOnClickListener(v -> hideActionCenter());
        findViewById(R.id.iv_notification).setOnClickListener(v -> showActionCenter());
        findViewById(R.id.iv_hidden_icons).setOnClickListener(v -> toggleHiddenIcons());
        findViewById(R.id.tv_clearAll).setOnClickListener(v -> new MainActivityTask2(this, (byte) 3).run());
        panelToggleButton.setOnClickListener(new PanelClickListener2(this, (byte) 5));
        findViewById(R.id.iv_cc_settings).setOnClickListener(new PanelClickListener2(this, (byte) 6));
        findViewById(R.id.rl_enable_noti).setOnClickListener(v -> LauncherUtil.openNotificationListenerSettings(this));
        overlay.setOnClickListener(v -> closeOverlay());
        lockScreenView.setOnClickListener(v -> hideLockScreen());
        findViewById(R.id.iv_cc_edit).setOnClickListener(new PanelClickListener2(this, (byte) 1));
        findViewById(R.id.tv_cc_done).setOnClickListener(new PanelClickListener2(this, (byte) 2));
        findViewById(R.id.tv_cc_reset).setOnClickListener(new PanelClickListener2(this, (byte) 3));
        findViewById(R.id.tv_cc_add).setOnClickListener(new PanelClickListener2(this, (byte) 4));
        // The ringer tile steps sound, mute and vibrate, and shows the mode it set.
        findViewById(R.id.ll_ringer_tile).setOnClickListener(
                v -> LauncherUtil.toggleRingerMode(this, ringerView, ringerAnimation, true));
        ((SeekBar) findViewById(R.id.sb_brightness)).setOnSeekBarChangeListener(new SeekBarHandler(this, (byte) 1));
        // The media volume slider; without Do Not Disturb access it asks for that access first.
        AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);
        SeekBar volume = findViewById(R.id.sb_volume);
        volume.setMax(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volume.setProgress(audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    ioExecutor.execute(new MultiTaskRunnable(seekBar, new VolumeHolder(MainActivity.this, audio), (byte) 12));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        contentLayout.addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 4));
        rootLayout.getViewTreeObserver().addOnDrawListener(new MainDrawListener(this));
        settingsObserver = new ContentChangeObserver(this, mainHandler, (byte) 0);
        getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver);
        setUpDesktopPager();
    }

    /** The desktop pages: one home screen page per stored page, held by the pager adapter. */
    private void setUpDesktopPager() {
        pagerAdapter = new DesktopPagerAdapter(this);
        homeState = pagerAdapter;
        desktopViewPagerAdapter = new DesktopPageAdapter(this);
        view_pager_desktop.setAdapter(pagerAdapter);
        view_pager_desktop.setOffscreenPageLimit(Math.max(1, pageCount));
        indicatorCountDownTimer = new CountDownTimer(1500L, 1500L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                pageIndicatorView.setVisibility(View.GONE);
            }
        };
    }

    /** Builds the start menu inside its container; it stays hidden until opened. */
    public final void initDrawer() {
        startMenu = new StartMenuView(this, startMenuContainer);
        startMenuView = startMenu;
        // The start menu's own box filters its app lists.
        startMenuView.search.addTextChangedListener(new SearchTextWatcher(this, (byte) 1));
        allAppsMode = true;
        startMenuHolder = new StartMenuHolder(this);
        // No drawer list is built, so adapters (whose grid the default theme refreshes) stays unset.
        drawerHost = new DrawerAdapters();
        startMenuContainer.setVisibility(View.GONE);
        startMenuState.open = false;
    }

    /**
     * Ads: the consent request is the only part this launcher makes. Whether ads may show at all
     * is decided by the stored removal and premium state.
     */
    public final void initAds() {
        adsRemoved = AppPrefs.isAdRemoved(this) || isPremium;
        hideRewards = adsRemoved;
        if (!adsRemoved) {
            mainHandler.post(new MainActivityTask2(this, (byte) 6));
        }
    }

    /** The notification list, its media row and the taskbar adapter's model. */
    public final void initAdapters() {
        notificationAdapter = new NotificationListAdapter(this, notifications);
        mediaAdapter = new NotificationListAdapter(this, mediaNotifications);
        pageAdapter = notificationAdapter;
        appEntries = taskbarItems;
        pickerAdapter = taskbarAdapter;
    }

    /** Hides the navigation bar while the launcher has focus; the taskbar takes its place. */
    public final void hideNav() {
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** The lock screen: wallpaper, clock and date; a tap opens the desktop. */
    public final void showLockScreen() {
        if (lockScreenView == null) {
            lockScreenView = findViewById(R.id.fl_lock_screen);
        }
        lockScreenView.setAlpha(1.0f);
        lockScreenView.setTranslationY(0.0f);
        lockScreenView.setVisibility(View.VISIBLE);
    }

    public final void hideLockScreen() {
        lockScreenView.animate().translationY(-lockScreenView.getHeight()).alpha(0.0f).setDuration(300L)
                .withEndAction(() -> lockScreenView.setVisibility(View.GONE)).start();
    }

    public final boolean isLockScreenShown() {
        return lockScreenView != null && lockScreenView.getVisibility() == View.VISIBLE;
    }

    // ---- desktop -------------------------------------------------------------------------------

    /** Every desktop page that exists now, in no particular order. */
    public final ArrayList<HomeScreenView> getHomeScreens() {
        return new ArrayList<HomeScreenView>((List<HomeScreenView>) AppUtils.getHomeScreenViews(this));
    }

    public final ArrayList<HomeScreenView> getHomeScreenViews() {
        return getHomeScreens();
    }

    /** The page with the given index, or null while it is not built. */
    public final HomeScreenView getHomeScreenView(int page) {
        for (HomeScreenView screen : getHomeScreens()) {
            if (screen.getPage() == page) {
                return screen;
            }
        }
        return null;
    }

    public final HomeScreenView getHomeScreen(int page) {
        return getHomeScreenView(page);
    }

    /** The page now shown. */
    public final HomeScreenView getHomeScreenView() {
        return view_pager_desktop == null ? null : getHomeScreenView(view_pager_desktop.getCurrentItem());
    }

    public final HomeScreenView getHomeView() {
        HomeScreenView current = getHomeScreenView();
        if (current != null) {
            homeView = current;
            homeScreenView = current;
            homeScreen = current;
            desktopView = current;
        }
        return homeView;
    }

    /** The view of the desktop item with the given key on one page, or null. */
    public static DesktopItemView findItemView(HomeScreenView homeScreenView, String key) {
        return homeScreenView == null ? null : homeScreenView.findItemView(key);
    }

    public final void setCurrentPage(int page) {
        if (view_pager_desktop != null && page >= 0 && page < Math.max(pageCount, 1)) {
            view_pager_desktop.setCurrentItem(page, true);
        }
    }

    /** Adds an item to the desktop store, then rebuilds its page. onAdded runs once it is stored. */
    public final void addDesktopItem(ViewItem item, Object onAdded) {
        DesktopItemUtils.saveNewItem(this, "Desktop", item);
        mainHandler.postDelayed(() -> {
            DesktopItemUtils.refreshPage(this, item.pageNo, displayMetrics.densityDpi);
            if (onAdded instanceof Runnable) {
                ((Runnable) onAdded).run();
            }
        }, 300L);
    }

    public final void addViewItem(ViewItem item, Object onAdded) {
        addDesktopItem(item, onAdded);
    }

    /** Adds a launcher item described by its attributes (app, folder, contact or system icon). */
    public final void addToDesktop(Attributes attributes) {
        ViewItem item = new ViewItem(attributes.userId, attributes.name, attributes.name, attributes.type,
                attributes.pkg, attributes.infoName, attributes.isHidden, attributes.isLocked, 0,
                attributes.isCurrentUser, view_pager_desktop.getCurrentItem());
        if (attributes.icon != 0) {
            item.resIdName = getResources().getResourceEntryName(attributes.icon);
        }
        addDesktopItem(item, null);
    }

    /** Removes the desktop icons with the given key (a system icon's key or a package). */
    public final void removeDesktopShortcut(String key) {
        ioExecutor.execute(() -> {
            LauncherDataStore dao = FileExplorerApp.getInstance().getDataStore();
            for (Object item : dao.getItemsByFolder("Desktop")) {
                if (key.equals(((ViewItem2) item).packageName)) {
                    dao.removeItemFromDesktop((ViewItem2) item);
                }
            }
            runOnUiThread(this::refreshDesktop);
        });
    }

    /** The desktop page(s) are rebuilt from the store. */
    public final void refreshDesktop() {
        refreshDesktop((Boolean) null);
    }

    /** forced rebuilds each page from scratch; otherwise pages only re-read their items. */
    public final void refreshDesktop(Boolean forced) {
        for (HomeScreenView screen : getHomeScreens()) {
            if (Boolean.TRUE.equals(forced)) {
                screen.reload(null);
            } else {
                screen.refresh();
            }
        }
    }

    /** Shows the given items on the page now shown. */
    public final void refreshDesktop(ArrayList items) {
        HomeScreenView screen = getHomeScreenView();
        if (screen != null) {
            screen.setItems(items);
        } else {
            refreshDesktop();
        }
    }

    /** A refresh that waits while another one is queued; see TaskRunner3 case 8. */
    public final void requestDesktopRefresh(boolean forced) {
        refreshPending = true;
        refreshForced |= forced;
        if (!refreshQueued) {
            refreshQueued = true;
            mainHandler.post(new TaskRunner3(new MainActivityTask2(this, (byte) 8), (byte) 8));
        }
    }

    public final void syncItems() {
        requestDesktopRefresh(false);
    }

    public final void refreshHome() {
        for (HomeScreenView screen : getHomeScreens()) {
            screen.refreshView();
        }
    }

    public final void refreshHomeScreens(boolean forced) {
        AppUtils.refreshHomeScreens(this);
        if (forced) {
            refreshDesktop(Boolean.TRUE);
        }
    }

    public final void refreshHomeGrid() {
        for (HomeScreenView screen : getHomeScreens()) {
            screen.invalidateGrid();
        }
    }

    public final void reloadHomeScreen() {
        refreshDesktop(Boolean.TRUE);
    }

    /** Re-reads the grid settings and rebuilds the pages; first is the first-start pass. */
    public final void refreshGrid(boolean first, Runnable done) {
        pageCount = AppPrefs.getPageCountSetting(this);
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        view_pager_desktop.setOffscreenPageLimit(Math.max(1, pageCount));
        if (!first) {
            refreshDesktop(Boolean.TRUE);
        }
        if (done != null) {
            done.run();
        }
    }

    public final void refreshLayout() {
        refreshLayout(true);
    }

    /** Lays the desktop, taskbar and panels out again after a size or setting change. */
    public final void refreshLayout(boolean rebuild) {
        displayMetrics = getResources().getDisplayMetrics();
        updateDockLayout();
        if (rebuild) {
            refreshGrid(false, null);
        } else {
            refreshHome();
        }
    }

    public final void updateLayout() {
        refreshLayout(false);
    }

    public final void refreshViews() {
        // ActivityActionTask2 calls this on an io thread after an uninstall; the pages are drawn on the UI thread.
        runOnUiThread(() -> AppUtils.refreshHomeScreens(this));
        refreshTaskbar();
    }

    public final void refreshView() {
        if (notificationAdapter != null) {
            notificationAdapter.notifyDataSetChanged();
        }
        updateNotificationBadge();
    }

    /** Everything the home screen shows is read again. */
    public final void refresh() {
        refreshViews();
        refreshStartMenu();
    }

    public final void reload() {
        reloadPending = false;
        reloadSettings();
        refreshGrid(false, null);
        refreshTaskbar();
        applyTaskbarSettings();
        refreshStartMenu();
        reloadWallpaper();
    }

    /**
     * The taskbar's search box, people button, clock and app icons show as the launcher settings
     * say; a transparent taskbar keeps its colour or theme background, drawn fully see-through.
     */
    public final void applyTaskbarSettings() {
        SharedPreferences settings = PrefsHelper.getPreferences(getApplicationContext());
        int search = settings.getBoolean("isCortanaEnabled", true) ? View.VISIBLE : View.GONE;
        searchButton.setVisibility(search);
        searchView.setVisibility(search);
        menuButton.setVisibility(settings.getBoolean("isContactsEnabled", false) ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_date_time).setVisibility(settings.getBoolean("isTaskbarTimeEnabled", true) ? View.VISIBLE : View.GONE);
        taskbarView.setVisibility(settings.getBoolean("isTaskbarIconsHidden", false) ? View.GONE : View.VISIBLE);
        if (dockView.getBackground() != null) {
            dockView.getBackground().mutate().setAlpha(settings.getBoolean("isTransparentTaskBar", false) ? 0 : 255);
        }
    }

    public final void refreshLauncher(boolean full) {
        if (full) {
            reload();
        } else {
            refresh();
        }
    }

    public final void resetDesktop() {
        refreshDesktop(Boolean.TRUE);
    }

    public final void resetHomeState() {
        if (homeState != null) {
            homeState.notifyDataSetChanged();
        }
        setCurrentPage(0);
    }

    public final void resetState() {
        resetIconCache();
        pendingState = null;
        themeCache.clear();
    }

    /** The recent store changed (ActivityActionTask 19 and 20): both recent lists are read again. */
    public final void refreshItems() {
        reloadItems();
        ioExecutor.execute(new MainActivityTask2(this, (byte) 10));
        if (recentAppsAdapter != null) {
            recentAppsAdapter.notifyDataChanged();
        }
        if (recentAdapter != null) {
            recentAdapter.refresh();
        }
    }

    public final void reloadItems() {
        recentItems.clear();
        favoriteItems.clear();
        ioExecutor.execute(new MainActivityTask2(this, (byte) 9));
    }

    public final void refreshFolder(File folder) {
        for (HomeScreenView screen : getHomeScreens()) {
            screen.onItemChanged(folder.getAbsolutePath());
        }
    }

    public final void onItemRemoved(String pkg) {
        removeDesktopShortcut(pkg);
    }

    /**
     * Moves the given items to the free cells of another page, stores them there and rebuilds
     * both pages; done runs after the toast that reports the move.
     */
    public final void moveItemsToPage(HomeScreenView from, List items, int page, DelayedTask5 done,
            boolean showMessage, ArrayList cells) {
        ArrayList moved = new ArrayList(items);
        for (int i = 0; i < moved.size() && i < cells.size(); i++) {
            HomeItem item = (HomeItem) moved.get(i);
            item.page = page;
            item.cell = (FolderTarget) cells.get(i);
        }
        ActivityResolver.saveItems(from, moved);
        from.reload(null);
        HomeScreenView target = getHomeScreenView(page);
        if (target != null) {
            target.reload(null);
        }
        new ActionRunnable2(this, true, moved.size(), page, done).run();
    }

    /** The Windows style page switch on the desktop (customize, wallpapers, settings). */
    public final void switchPage() {
        if (pageTitle == null) {
            return;
        }
        switch (pageTitle) {
            case "Wallpapers":
                currentSection = "Wallpapers";
                showCurrentSection();
                break;
            case "Customize":
                openCustomize();
                break;
            default:
                openSettings(-1, -1);
                break;
        }
    }

    public final void setDragMode(boolean on) {
        dragOpen = on;
        dragActive = on;
        if (view_pager_desktop != null) {
            view_pager_desktop.setDragMode(on);
        }
    }

    public final void onDragStarting() {
        hideStartMenu();
        dismissPopups();
    }

    public final void onDragStarted() {
        isDragging = true;
        hideSearchPanel();
    }

    public final void onDragIconReady() {
        if (dragOverlay != null) {
            dragOverlay.setVisibility(View.VISIBLE);
        }
    }

    /** Follows the finger with the icon dragged out of the start menu. */
    public final void moveDragOverlay(float rawX, float rawY) {
        lastTouchX = rawX;
        lastTouchY = rawY;
        if (dragOverlay != null) {
            dragOverlay.setX(rawX - dragOverlay.getWidth() / 2.0f);
            dragOverlay.setY(rawY - dragOverlay.getHeight() / 2.0f);
        }
    }

    /** Drops the app dragged out of the start menu: on the taskbar it is pinned, else placed. */
    public final void dropDraggedApp(float rawX, float rawY) {
        AppDetail app = draggedApp;
        isDragging = false;
        setDragMode(false);
        if (dragOverlay != null) {
            ImageView overlayView = dragOverlay;
            dragOverlay = null;
            overlayView.animate().alpha(0.0f).setDuration(150L)
                    .setListener(new AnimationCallback2(this, overlayView, (byte) 4)).start();
        }
        draggedApp = null;
        if (app == null) {
            return;
        }
        int[] location = new int[2];
        dockView.getLocationOnScreen(location);
        if (rawY >= location[1]) {
            pinToTaskbar(app);
        } else {
            addToDesktop(new Attributes(app.userId, app.label, "AppIcon", app.pkg, app.activityInfoName,
                    false, app.isLocked, app.isCurrentUser));
        }
    }

    public final void onDragOverlayRemoved() {
        dragActive = false;
        dropActive = false;
    }

    public final void prepareHome() {
        hideStartMenu();
        closeDrawer();
        setSearchOpen(false);
    }

    /** The home screen comes back to the front: explorer and panels close. */
    public final void openHomeScreen() {
        closeOpenPanel();
        if (popupView.getVisibility() == View.VISIBLE) {
            popupView.setVisibility(View.GONE);
        }
        homeContainer.setVisibility(View.VISIBLE);
        prepareHome();
    }

    public final boolean isVisibleToUser() {
        return isActive && hasWindowFocus() && homeContainer != null && homeContainer.getVisibility() == View.VISIBLE;
    }

    public final boolean isActivityValid() {
        return !isFinishing() && !isDestroyed();
    }

    public final boolean isAlive() {
        return isActivityValid();
    }

    public final boolean isReady() {
        return isInitialized && isActivityValid();
    }

    public final boolean canShowUi() {
        return isActivityValid() && hasWindowFocus();
    }

    public final boolean canShowDialog() {
        return canShowUi() && !dialogOpen && permissionDialog == null;
    }

    public final boolean isOverlayVisible() {
        return isPanelOpen(overlayView) || isLockScreenShown();
    }

    /** Whether the given panel view is on screen. */
    public static boolean isPanelOpen(View panel) {
        return panel != null && panel.getVisibility() == View.VISIBLE;
    }

    // ---- taskbar -------------------------------------------------------------------------------

    /** Reloads the pinned taskbar apps from the store and shows them. */
    public final void refreshTaskbar() {
        ioExecutor.execute(() -> {
            List entries;
            try {
                entries = FileExplorerApp.getInstance().getThemeBinding().getAll();
            } catch (Exception e) {
                Logger3.logError(TAG, e);
                return;
            }
            runOnUiThread(() -> {
                taskbarItems.clear();
                if (entries != null) {
                    taskbarItems.addAll(entries);
                }
                refreshTaskbarState();
            });
        });
    }

    /** Tells the taskbar list and view that their entries changed. */
    public final void refreshTaskbarState() {
        if (taskbarAdapter != null) {
            taskbarAdapter.notifyDataSetChanged();
        }
        pickerAdapter = taskbarAdapter;
        if (taskbarView != null) {
            taskbarView.refresh();
        }
    }

    public final void updateTaskbar() {
        refreshTaskbarState();
        updateNotificationBadge();
    }

    public final void resetTaskbar() {
        applyTaskbarStyle(Color.parseColor(storedTaskbarColor()), Color.parseColor(getStartMenuColor()), null);
        refreshTaskbar();
    }

    public final void refreshTaskbarIcons() {
        if (taskbarAdapter != null) {
            taskbarAdapter.notifyDataSetChanged();
        }
        LauncherUtil.setThemeIcon(this, themeInfoList, "computer.taskbar.file_explorer_white", fileExplorerIcon,
                R.drawable.file_explorer);
    }

    public final void updateTaskbarVisibility(boolean hidden) {
        dockView.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /** The stored taskbar colour, or the launcher's default taskbar colour. */
    private String storedTaskbarColor() {
        return prefs.getString("taskbar_color", colorString(R.color.main_taskbar));
    }

    /** The colour callers pair with the taskbar colour: the start menu and panels. */
    public final String getTaskbarColor() {
        return getStartMenuColor();
    }

    public final String getStartMenuColor() {
        String color = prefs.getString("startmenu_color", "");
        return color.isEmpty() ? colorString(R.color.main_panel) : color;
    }

    private String colorString(int colorRes) {
        return String.format("#%08X", getColor(colorRes));
    }

    public final String getMenuColor() {
        return getStartMenuColor();
    }

    /** Taskbar colour, start menu colour and an optional taskbar background from a theme. */
    public final void applyTaskbarStyle(int taskbarColor, int startMenuColor, Drawable background) {
        if (background != null) {
            dockView.setBackground(background);
        } else {
            dockView.setBackgroundColor(taskbarColor);
        }
        applyTaskbarSettings();
        if (startMenuMain != null) {
            startMenuMain.setBackgroundColor(startMenuColor);
        }
        if (actionCenterContainer != null) {
            actionCenterContainer.setBackgroundColor(startMenuColor);
        }
    }

    public final void applyTaskbarColors(int taskbarColor, int startMenuColor, Drawable background) {
        applyTaskbarStyle(taskbarColor, startMenuColor, background);
    }

    public final void applyBarColors(int taskbarColor, int startMenuColor, Drawable background) {
        applyTaskbarStyle(taskbarColor, startMenuColor, background);
    }

    /** The stored taskbar height in dp, when one is set. */
    public final void applyTaskbarHeight() {
        String height = prefs.getString("taskbar_height", "");
        if (height.isEmpty()) {
            return;
        }
        try {
            ViewGroup.LayoutParams params = dockView.getLayoutParams();
            params.height = DesktopItemUtils.dpToPx(Float.parseFloat(height), this);
            dockView.setLayoutParams(params);
        } catch (NumberFormatException e) {
            Logger3.logError(TAG, e);
        }
    }

    public final void updateDockLayout() {
        applyTaskbarHeight();
        dockView.requestLayout();
    }

    /** Text colour of the taskbar clock, battery text and start menu. */
    public final void applyTextColor(int color) {
        timeText.setTextColor(color);
        batteryText.setTextColor(color);
        if (startMenuView != null) {
            startMenuView.applyColor(color);
        }
    }

    public final void applyPrimaryColor(int color) {
        applyTextColor(color);
    }

    /** Colour of the panels' accents; -1 takes the stored theme colour. */
    public final void applyThemeColor(int color) {
        int themeColor = color == -1 ? Color.parseColor(ThemeColors.getThemeColor(this)) : color;
        if (titleText != null) {
            titleText.setTextColor(themeColor);
        }
    }

    public final void applyAccentColor(int color) {
        applyThemeColor(color);
    }

    /** Panel background colour for the stored colour position, or the default panel colour. */
    public final int getPanelColor(int colorPos) {
        return colorPos == -1 ? getColor(R.color.main_panel) : getColorForIndex(colorPos);
    }

    public final int getColorForIndex(int colorPos) {
        String[] colors = getResources().getStringArray(R.array.colors);
        if (colorPos < 0 || colorPos >= colors.length) {
            return getColor(R.color.main_panel);
        }
        return Color.parseColor("#" + colors[colorPos]);
    }

    /** The taskbar entry with the given name, or -1. */
    public final int findAppIndex(String name) {
        for (int i = 0; i < taskbarItems.size(); i++) {
            AppEntry entry = (AppEntry) taskbarItems.get(i);
            if (name.equalsIgnoreCase(entry.name) || name.equalsIgnoreCase(entry.label)) {
                return i;
            }
        }
        return -1;
    }

    public final void launchAppAt(int index) {
        AppEntry entry = (AppEntry) taskbarItems.get(index);
        launchTaskbarApp(entry.pkg, entry.cls, entry.name, entry.userId);
    }

    /** Starts a pinned taskbar app. */
    public final void launchTaskbarApp(String pkg, String cls, String name, String userId) {
        launchComponent(pkg, cls, userId);
        onAppLaunched();
    }

    /** Pins an app to the taskbar (DispatchTask2 case 6), or says that it is there already. */
    public final void pinToTaskbar(AppDetail detail) {
        boolean present = false;
        for (Object item : taskbarItems) {
            AppEntry entry = (AppEntry) item;
            if (detail.pkg.equals(entry.pkg) && TextUtils.equals(detail.activityInfoName, entry.cls)) {
                present = true;
            }
        }
        new DispatchTask2((byte) 6, new AppItem(this, detail, (byte) 0), present).run();
    }

    public final void prepareTaskbarDrag() {
        hideStartMenu();
        dismissPopups();
    }

    public final void setTaskbarDragging(boolean dragging) {
        taskbarDragActive = dragging;
        isDragging = dragging;
    }

    /** The image that follows the finger while a taskbar icon is dragged. */
    public final void showDragPreview(Bitmap bitmap) {
        if (dragOverlay == null) {
            dragOverlay = new ImageView(this);
            dragOverlay.setTag("drag_overlay");
            dragOverlay.setLayoutParams(new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
            dragOverlay.setElevation(DialogUtils.dpToPx(8, this));
            ((ViewGroup) findViewById(android.R.id.content)).addView(dragOverlay);
        }
        dragOverlay.setImageBitmap(bitmap);
        dragOverlay.setAlpha(0.9f);
    }

    public final void moveDragPreview(float rawX, float rawY) {
        dragRawX = rawX;
        dragRawY = rawY;
        moveDragOverlay(rawX, rawY);
    }

    /** A contacts or recent-apps taskbar popup row was chosen. */
    public final void onTaskbarPopupItemClick(int position, String action, Object extra) {
        if ("contacts_taskbar_popup".equals(action) && extra instanceof Attributes) {
            handleContactAction(position, action, (Attributes) extra);
        } else if (position >= 0 && position < recentApps.size()) {
            startApp(recentApps.get(position));
        }
    }

    /** Row 0 calls the contact, row 1 writes a message; without a number the contact app opens. */
    public final void handleContactAction(int action, String source, Attributes contact) {
        String number = contact.pkg;
        Intent intent;
        if (number == null || number.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("content://contacts/people/"));
        } else if (action == 0) {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        } else {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        }
        LauncherUtil.startActivitySafe(this, intent);
    }

    public final void updateSelection(int position, int page) {
        if (taskbarAdapter != null) {
            taskbarAdapter.notifyDataSetChanged();
        }
    }

    // ---- start menu ----------------------------------------------------------------------------

    public final void showStartMenu() {
        closeOpenPanel();
        startMenuContainer.setVisibility(View.VISIBLE);
        startMenuContainer.setAlpha(0.0f);
        startMenuContainer.setTranslationY(startMenuContainer.getHeight() > 0 ? startMenuContainer.getHeight() / 4.0f
                : displayMetrics.heightPixels / 8.0f);
        startMenuContainer.animate().alpha(1.0f).translationY(0.0f).setDuration(220L)
                .setInterpolator(new DecelerateInterpolator(1.6f)).start();
        startMenuState.open = true;
        menuOpen = true;
        startButton.setImageResource(R.drawable.window_selector);
        startButton.setSelected(true);
    }

    public final void hideStartMenu() {
        if (startMenuContainer == null || startMenuContainer.getVisibility() != View.VISIBLE) {
            startMenuState.open = false;
            menuOpen = false;
            return;
        }
        startMenuState.open = false;
        menuOpen = false;
        startButton.setSelected(false);
        if (startMenuView != null && startMenuView.search != null) {
            startMenuView.search.setText("");
            LauncherUtil.hideKeyboard(this, startMenuView.search);
        }
        startMenuContainer.animate().alpha(0.0f).setDuration(150L)
                .withEndAction(() -> startMenuContainer.setVisibility(View.GONE)).start();
    }

    public final void hideMenu() {
        hideStartMenu();
    }

    /** Closes the start menu and the taskbar menus. */
    public final void hideMenus() {
        hideStartMenu();
        closeMenuPanel();
        dismissPopups();
    }

    public final void refreshStartMenu() {
        if (startMenuView != null) {
            startMenuView.applyColor(Color.parseColor(AppPrefs.resolveReadableTextColor(this)));
        }
        updateStartMenu();
    }

    /** The all-apps and pinned lists of the start menu show the current app list. */
    public final void updateStartMenu() {
        if (startMenuView == null) {
            return;
        }
        if (startMenuView.allAppsFragment != null && startMenuView.allAppsFragment.appsAdapter != null) {
            startMenuView.allAppsFragment.appsAdapter.refresh();
        }
        if (startMenuView.pinnedFragment != null && startMenuView.pinnedFragment.pinnedAdapter != null) {
            startMenuView.pinnedFragment.pinnedAdapter.refresh();
        }
    }

    /** The apps of the app list (AppDetail) whose label contains the query, ignoring case. */
    public final ArrayList filterApps(String query) {
        ArrayList<AppDetail> filtered = new ArrayList<>();
        String needle = query.toLowerCase(Locale.getDefault());
        for (AppDetail app : new ArrayList<>(appList)) {
            if (app.label != null && app.label.toLowerCase(Locale.getDefault()).contains(needle)) {
                filtered.add(app);
            }
        }
        return filtered;
    }

    // ---- search --------------------------------------------------------------------------------

    public final void openSearch() {
        hideStartMenu();
        searchPanel.setVisibility(View.VISIBLE);
        setSearchOpen(true);
        searchPanel.setTabAndRefresh(searchPanel.tabIndex);
        searchPanel.post(new ActionRunnable(this, contentView, (byte) 19));
    }

    public final void setSearchOpen(boolean open) {
        isSearchOpen = open;
        searchOpen = open;
        if (!open) {
            searchPanel.setVisibility(View.GONE);
            if (searchEditText != null) {
                LauncherUtil.hideKeyboard(this, searchEditText);
            }
        }
    }

    public final void hideSearch() {
        setSearchOpen(false);
    }

    public final void hideSearchPanel() {
        if (searchPanel != null && searchPanel.getVisibility() == View.VISIBLE) {
            setSearchOpen(false);
        }
    }

    public final void refreshSearch() {
        if (searchPanel != null) {
            searchPanel.setInk(Color.parseColor(AppPrefs.resolveReadableTextColor(this)));
        }
    }

    public final void refreshResultsLayout() {
        if (searchPanel != null && searchPanel.getVisibility() == View.VISIBLE) {
            searchPanel.post(new ActionRunnable(this, contentView, (byte) 19));
        }
    }

    // ---- panels: action center, calendar, overlay, menus ---------------------------------------

    /** Opens the action center (quick settings and notifications) above the taskbar. */
    public final void showActionCenter() {
        hideStartMenu();
        hideCalendar();
        initializer.initializeScreen();
        leftPanel.setAlpha(0.0f);
        rightPanel.setAlpha(0.0f);
        mainHandler.post(new MainActivityTask2(this, (byte) 24));
        mainHandler.post(new MainActivityTask2(this, (byte) 25));
    }

    public final void openActionCenter() {
        if (actionCenterPanel.getVisibility() != View.VISIBLE) {
            showActionCenter();
        }
    }

    public final void hideActionCenter() {
        if (actionCenterView.getVisibility() != View.VISIBLE) {
            return;
        }
        actionCenterView.animate().alpha(0.0f).setDuration(150L).withEndAction(() -> {
            actionCenterView.setVisibility(View.GONE);
            actionCenterView.setAlpha(1.0f);
        }).start();
    }

    public final void closeControlCenter() {
        hideActionCenter();
    }

    /** Setup the action center needs before it is shown: the flash tile availability check. */
    public final void prepareActionCenter() {
        actionCenterView.setAlpha(1.0f);
        ioExecutor.execute(new MainActivityTask2(this, (byte) 12));
    }

    public final void updateControlCenter() {
        refreshToggles();
        refreshPanel(false);
    }

    /** Brings the given container's tiles in line with device state. */
    public final void updateActionCenter(ViewGroup container) {
        if (actionCenterView.getVisibility() == View.VISIBLE) {
            refreshToggles();
            refreshStatus();
        }
    }

    /** Re-reads the quick settings layout; expand also expands the tile grid. */
    public final void refreshPanel(boolean expand) {
        if (expand && quickSettingsContainer.getVisibility() != View.VISIBLE) {
            quickSettingsContainer.setVisibility(View.VISIBLE);
        }
        refreshPanelGrid();
    }

    public final void refreshPanel() {
        refreshPanel(false);
    }

    public final void refreshPanelGrid() {
        if (panelGrid != null) {
            panelGrid.invalidate();
            panelGrid.requestLayout();
        }
    }

    public final void updatePanel() {
        refreshPanelGrid();
    }

    /** Puts panelControls (the reset's defaults) on the grid. */
    public final void updatePanelControls() {
        panelGrid.items.clear();
        panelGrid.items.addAll(panelControls);
        panelGrid.notifyChanged();
    }

    /** editing switches the quick settings grid between use and layout editing (done, reset, add). */
    public final void updatePanelMode(boolean editing) {
        panelEditMode = editing;
        findViewById(R.id.iv_cc_edit).setVisibility(editing ? View.GONE : View.VISIBLE);
        for (int id : new int[] {R.id.tv_cc_done, R.id.tv_cc_reset, R.id.tv_cc_add}) {
            findViewById(id).setVisibility(editing ? View.VISIBLE : View.GONE);
        }
        refreshPanelGrid();
    }

    /** Keeps a side panel inside the content area after the layout changed. */
    public final void updatePanelPosition(View panel) {
        if (panel == null || contentLayout == null) {
            return;
        }
        float maxY = Math.max(0, contentLayout.getHeight() - panel.getHeight());
        if (panel.getY() > maxY) {
            panel.setY(maxY);
        }
    }

    /** The action center's vertical offset while it is dragged open; 0 is fully open. */
    public final void setPanelOffset(float offset) {
        actionCenterView.setTranslationY(offset);
    }

    /** Shows a view with a circular reveal from its centre. */
    public final void revealView(View view) {
        LauncherUtil.revealOnLayout(view, view.getWidth() / 2, view.getHeight() / 2);
    }

    /** Wi-Fi, bluetooth, airplane and data tiles: each reads its state in the background. */
    public final void refreshToggles() {
        runInBackground(new SimpleTask(), new TaskResultHandler(this, true, (byte) 0));
        runInBackground(new ContentResolverTask(getContentResolver(), (byte) 5), new ActivityCallback(this, (byte) 0));
        updateLocationTile(false);
    }

    /**
     * Expands or collapses the quick settings as stored; true when a pending text was shown in
     * their place.
     */
    public final boolean updateQuickSettings() {
        boolean expanded = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("quick_settings_expanded", true);
        quickSettingsContainer.setVisibility(expanded ? View.VISIBLE : View.GONE);
        if (pendingText != null && !pendingTextShown && expanded) {
            pendingTextShown = true;
            Toast.makeText(this, pendingText, Toast.LENGTH_LONG).show();
            return true;
        }
        return false;
    }

    /** The battery and clock texts of the taskbar. */
    public final void refreshStatus() {
        if (batteryIntent != null) {
            updateBatteryStatus(batteryIntent);
        }
        updateNotificationBadge();
    }

    public final void updateStatus() {
        refreshStatus();
        refreshClock();
    }

    public final void refreshClock() {
        if (timeText instanceof android.widget.TextClock) {
            ((android.widget.TextClock) timeText).setFormat12Hour(android.text.format.DateFormat.is24HourFormat(this)
                    ? null : "h:mm a");
        }
    }

    /** Battery level as text in the taskbar; the icon follows the level and charging state. */
    public final void updateBattery(Intent intent) {
        int level = intent.getIntExtra("level", -1);
        int scale = intent.getIntExtra("scale", 100);
        if (level >= 0 && scale > 0) {
            batteryText.setText(getString(R.string.main_battery_percent, level * 100 / scale));
        }
        LauncherUtil.updateBatteryIcon(this, intent, (ImageView) findViewById(R.id.iv_battery));
    }

    public final void updateBatteryStatus(Intent intent) {
        batteryIntent = intent;
        lastBatteryIntent = intent;
        updateBattery(intent);
    }

    /** Settings.System screen_brightness_mode: 0 manual, 1 automatic. */
    public final int getBrightnessMode() {
        return Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
    }

    /** Brightness can only be written with the write-settings permission; ask for it first. */
    public final void prepareBrightnessChange() {
        if (!Settings.System.canWrite(this)) {
            LauncherUtil.requestWriteSettings(this, 33);
        }
    }

    public final void updateLocationTile(boolean animate) {
        android.location.LocationManager manager = (android.location.LocationManager) getSystemService(LOCATION_SERVICE);
        boolean on = manager != null && manager.isLocationEnabled();
        View tile = findViewById(R.id.ll_location_tile);
        if (tile != null) {
            tile.setSelected(on);
        }
    }

    public final void onScreenOff() {
        hideStartMenu();
        hideActionCenter();
        closeOverlay();
    }

    public final void hideCalendar() {
        if (calendarPanel.getVisibility() != View.VISIBLE) {
            return;
        }
        calendarPanel.animate().alpha(0.0f).setDuration(150L).withEndAction(() -> {
            calendarPanel.setVisibility(View.GONE);
            calendarPanel.removeAllViews();
            calendarPanel.setAlpha(1.0f);
        }).start();
    }

    /** Whether a side panel (calendar, action center, start menu) is open. */
    public final boolean isPanelOpen() {
        return isPanelOpen(calendarPanel) || isPanelOpen(actionCenterPanel) || startMenuState.isOpen();
    }

    /** Closes whatever panel is open; true when one was. */
    public final boolean closeOpenPanel() {
        boolean open = isPanelOpen() || isPanelOpen(searchPanel) || isPanelOpen(menuPanel);
        hideStartMenu();
        hideCalendar();
        hideActionCenter();
        hideSearchPanel();
        closeMenuPanel();
        return open;
    }

    public final void closeOverlay() {
        if (overlay.getVisibility() == View.VISIBLE) {
            overlay.setVisibility(View.GONE);
        }
        dialogOpen = false;
    }

    public final void hideOverlay() {
        closeOverlay();
    }

    public final void hideOverlays() {
        closeOverlay();
        closeOpenPanel();
        dismissPopups();
    }

    public final void closeMenuPanel() {
        if (menuPanel != null && menuPanel.getVisibility() == View.VISIBLE) {
            menuPanel.setVisibility(View.GONE);
            menuListView.setVisibility(View.GONE);
        }
    }

    public final void closeDrawer() {
        if (drawerPanel != null) {
            drawerPanel.setVisibility(View.GONE);
        }
    }

    /** Dismisses the taskbar and desktop popups. */
    public final void dismissPopups() {
        if (activePopup != null) {
            activePopup.dismiss();
            activePopup = null;
        }
        if (addControlPopup != null) {
            addControlPopup.dismiss();
            addControlPopup = null;
        }
        LauncherUtil.dismissPopup();
        if (popupLayer != null) {
            popupLayer.removeAllViews();
        }
    }

    /** The desktop's right click menu list. */
    public final void loadMenuItems() {
        if (menuListView instanceof RecyclerView && ((RecyclerView) menuListView).getAdapter() != null) {
            ((RecyclerView) menuListView).getAdapter().notifyDataSetChanged();
        }
    }

    public final void showEmptyState() {
        Toast.makeText(this, R.string.main_no_apps, Toast.LENGTH_SHORT).show();
    }

    /** A dialog asked for earlier is shown now; filtered limits it to the filtered list. */
    public final void showDialog(Boolean filtered) {
        dialogOpen = true;
        openAppsAndGames(Boolean.TRUE.equals(filtered));
    }

    public final void onDialogDismissed() {
        dialogOpen = false;
        activeDialog = null;
    }

    public final void onActionDone() {
        hideLoading();
        refreshDesktop();
    }

    public final void showProgress(boolean show) {
        if (show) {
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(this);
            }
            progressDialog.show();
        } else {
            hideLoading();
        }
    }

    public final void hideLoading() {
        if (progressDialog != null) {
            LauncherUtil.dismissDialog(progressDialog);
            progressDialog = null;
        }
    }

    public final void hideLoadingDialog() {
        hideLoading();
    }

    // ---- blur and backdrop ---------------------------------------------------------------------

    /** Blurs what lies behind the given panel. */
    public final void applyBlur(View view) {
        new TaskRunner4(view, this, (byte) 10).run();
    }

    /** Whether the wallpaper is loaded, which the blurred panels draw from. */
    public final boolean isBackgroundReady() {
        return wallpaperBitmap != null && !wallpaperBitmap.isRecycled() && blurHelper != null;
    }

    /** Panels are see-through when the stored transparency setting is on. */
    public final boolean isTransparentTheme() {
        return AppPrefs.isAnyBlurEnabled(this);
    }

    /** The views the blur draws behind: the desktop pages. */
    public final Collection<View> getBlurTargets() {
        ArrayList<View> targets = new ArrayList<>();
        if (homeContainer != null) {
            targets.add(homeContainer);
        }
        return targets;
    }

    /**
     * How popups draw the desktop behind them: the wallpaper, scaled down for the blur, under a
     * tint of the panel colour; null alpha-free when blur is off.
     */
    public final BlurParams getBlurParams() {
        if (!AppPrefs.isAnyBlurEnabled(this) || getBackdropSource() == null) {
            return null;
        }
        return new BlurParams(getBackdropSource(), 0.25f, getColor(R.color.main_panel), 0.6f);
    }

    public final Bitmap getBackdropSource() {
        return wallpaperBitmap;
    }

    /** Gives a menu container the blurred wallpaper behind it. */
    public final void takeMenuBackdrop(ViewGroup container) {
        if (wallpaperBitmap != null && !wallpaperBitmap.isRecycled()) {
            ThumbnailCache.applyBackdrop(container, wallpaperBitmap, FileNames.forActivity(this), 8.0f);
        }
    }

    public final Drawable getWallpaperDrawable() {
        return wallpaperBitmap == null ? new ColorDrawable(Color.BLACK) : new BitmapDrawable(getResources(), wallpaperBitmap);
    }

    // ---- notifications -------------------------------------------------------------------------

    /** Reads the posted notifications from the listener service into the action center list. */
    public final void loadNotifications() {
        if (NotificationService.instance == null) {
            return;
        }
        ioExecutor.execute(new DelayedTask5((byte) 8));
        refreshView();
    }

    public final void updateNotificationBadge() {
        ImageView badge = findViewById(R.id.iv_notification);
        // The applied theme's notification and new-notification icons (UiUpdateTask 6) come first.
        Drawable themed = themeIconSet == null ? null
                : notifications.isEmpty() ? themeIconSet.notification : themeIconSet.newNotification;
        if (badge != null && themed != null) {
            badge.setImageDrawable(themed);
        } else if (badge != null) {
            badge.setImageResource(notifications.isEmpty() ? R.drawable.main_notification : R.drawable.main_new_notification);
        }
    }

    public final void updateNotificationCount(Object unused) {
        updateNotificationBadge();
        if (notificationTitleText != null) {
            notificationTitleText.setVisibility(notifications.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    public final void updateNotificationPanel(View panel) {
        panel.setVisibility(notifications.isEmpty() ? View.GONE : View.VISIBLE);
        updateNotificationCount(null);
    }

    /** Cancel cancels an app's notifications in the system; the callers drop their rows themselves. */
    public final void removeNotification(String appName, String pkg, boolean cancel) {
        for (int i = notifications.size() - 1; i >= 0; i--) {
            Notification notification = notifications.get(i);
            if (TextUtils.equals(notification.pack, pkg) && TextUtils.equals(notification.app_name, appName)) {
                if (cancel && NotificationService.instance != null && notification.key != null) {
                    try {
                        NotificationService.instance.cancelNotification(notification.key);
                    } catch (SecurityException e) {
                        Logger3.logError(TAG, e);
                    }
                }
            }
        }
        refreshView();
    }

    public final void dismissNotification(String appName, String pkg, boolean cancel) {
        removeNotification(appName, pkg, cancel);
    }

    public final void onNotificationRemoved(String appName, String pkg, boolean cancel) {
        removeNotification(appName, pkg, cancel);
    }

    public final boolean hasPendingCameraAction() {
        return pendingCameraAction;
    }

    public final void setPendingCameraAction(boolean pending) {
        pendingCameraAction = pending;
    }

    // ---- windows: the file explorer ------------------------------------------------------------

    /** Opens the file explorer on its home page, asking for storage access first. */
    public final void openFileExplorer() {
        if (!EasyPermissions.hasPermissions(this, Build.VERSION.SDK_INT >= 33 ? mediaPermissions : storagePermissions)) {
            LauncherUtil.requestPermissions(this, getString(R.string.rationale_storage), REQUEST_EXPLORER_STORAGE,
                    Build.VERSION.SDK_INT >= 33 ? mediaPermissions : storagePermissions);
            return;
        }
        // A minimized window (its fragment is kept) comes back rather than a new one opening; the
        // second one's frame may be the first's half-width placeholder (INVISIBLE) meanwhile.
        if (firstExplorer != null && firstWindow.getVisibility() == View.GONE) {
            showWindow(firstExplorer, false);
        } else if (secondExplorer != null && secondWindow.getVisibility() != View.VISIBLE) {
            showWindow(secondExplorer, true);
        } else {
            openExplorer("File Explorer", null);
        }
    }

    /**
     * Opens an explorer window. The first window takes the whole row; a second one opens beside
     * it, and a third replaces the first.
     */
    public final void openExplorer(String name, String path) {
        closeOpenPanel();
        FileListFragment fragment = new FileListFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("path", path);
        fragment.setArguments(args);
        boolean second = firstExplorer != null && secondExplorer == null;
        getFragmentManager().beginTransaction()
                .replace(second ? R.id.fl_second_window : R.id.fl_first_window, fragment, second ? "fragment2" : "fragment1")
                .commitAllowingStateLoss();
        showWindow(fragment, second);
    }

    /** Shows an explorer's window, putting the window frames back once the last window emptied their row. */
    private void showWindow(FileListFragment fragment, boolean second) {
        if (firstWindow.getParent() == null) {
            windowContainer.addView(firstWindow);
            windowContainer.addView(secondWindow);
        }
        if (second) {
            secondExplorer = fragment;
            secondFragment = fragment;
            secondaryFragment = fragment;
            secondaryFileFragment = fragment;
            secondaryFileList = fragment;
            secondWindow.setVisibility(View.VISIBLE);
            setWeight(firstWindow, 1.0f);
            setWeight(secondWindow, 1.0f);
        } else {
            firstExplorer = fragment;
            fileFragment = fragment;
            primaryFragment = fragment;
            primaryFileFragment = fragment;
            primaryFileList = fragment;
            explorer = fragment;
            firstWindow.setVisibility(View.VISIBLE);
            if (secondExplorer == null) {
                secondWindow.setVisibility(View.GONE);
                setWeight(firstWindow, 2.0f);
                setWeight(secondWindow, 0.0f);
                // It comes back at full width, where a maximize press halves it (FileListFragment).
                firstMaximized = false;
                fragment.updateMaxButton();
            } else {
                setWeight(firstWindow, 1.0f);
                setWeight(secondWindow, 1.0f);
            }
        }
        // Hidden, or still in its closing reveal (RevealAnimatorListener): the explorer is revealed again.
        if (popupView.getVisibility() != View.VISIBLE || popupView.getTag() instanceof RevealAnimatorListener) {
            popupView.setTag(null);
            popupView.setVisibility(View.VISIBLE);
            LauncherUtil.revealOnLayout(popupView, explorerButton.getWidth() / 2, (int) dockView.getY());
        }
        focusView = explorerButton;
    }

    /** The share of the explorer row a window takes. */
    private static void setWeight(View window, float weight) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) window.getLayoutParams();
        params.weight = weight;
        window.setLayoutParams(params);
    }

    /** An explorer window asks the launcher to open another explorer window beside it. */
    public final void handleExplorerRequest() {
        openExplorer("File Explorer", null);
    }

    /**
     * The start button, once storage access is there (the start menu lists recent files): the
     * recycle bin folder is set up and the start menu opens or closes.
     */
    public final void onStoragePermissionGranted() {
        ioExecutor.execute(new MainActivityTask2(this, (byte) 23));
        if (startMenuState.isOpen()) {
            hideStartMenu();
        } else {
            showStartMenu();
        }
    }

    /** Re-reads the list an explorer window shows. */
    public final void refreshList(RecyclerView list) {
        if (list != null && list.getAdapter() != null) {
            list.getAdapter().notifyDataSetChanged();
        }
    }

    public final void onCurrentPackageRemoved() {
        currentPackage = null;
        refreshTaskbar();
        reloadApps(false);
    }

    // ---- opening items -------------------------------------------------------------------------

    /** Opens a desktop, start menu or recents item by its type and key. */
    public final void openItem(Attributes item) {
        String type = item.type == null ? "" : item.type;
        String key = item.pkg == null ? "" : item.pkg;
        hideStartMenu();
        switch (type) {
            case "AppIcon":
                launchApp(item);
                return;
            case "FileFolderIcon":
            case "FileIcon":
                File file = new File(key);
                if (file.isDirectory()) {
                    openExplorer(item.name, key);
                } else {
                    LauncherUtil.openFile(this, file);
                }
                return;
            case "ContactIcon":
                handleContactAction(0, "contacts_desktop", item);
                return;
            case "URLIcon":
                LauncherUtil.startActivitySafe(this, new Intent(Intent.ACTION_VIEW, Uri.parse(key)));
                return;
            default:
                openSystemItem(item.name, key);
        }
    }

    public final void openItem(ViewItem item, Object unused) {
        openItem(new Attributes(item.userId, item.label, item.type, item.pkg, item.infoName, item.isHidden,
                item.isLocked, item.isCurrentUser));
    }

    public final void onItemClickListener(Object info, String source) {
        if (info instanceof ViewItem) {
            openItem((ViewItem) info, null);
        } else if (info instanceof Attributes) {
            openItem((Attributes) info);
        }
    }

    /** The launcher's own desktop icons, by their keys. */
    private void openSystemItem(String name, String key) {
        switch (key) {
            case "computer.user":
                openExplorer("User", null);
                break;
            case "computer.this.pc":
                openExplorer("This PC", null);
                break;
            case "computer.recycle.bin":
                openExplorer("Recycle Bin", null);
                break;
            case "computer.network":
                openExplorer("Network", null);
                break;
            case "computer.theme":
                LauncherUtil.startActivityForResultSafe(20, this, new Intent(this, ThemesNewActivity.class));
                break;
            case "launcher_widget_setting":
                openSettings(-1, -1);
                break;
            case "launcher_wallpaper":
                currentSection = "Wallpapers";
                showCurrentSection();
                break;
            case "launcher_customise":
                currentPanel = "Customize";
                openCustomize();
                break;
            case "launcher_apps_games":
                openAppsAndGames(false);
                break;
            case "launcher_games":
                LauncherUtil.startActivitySafe(this, new Intent(this, GamesActivity.class));
                break;
            case "launcher_tools":
                LauncherUtil.startActivitySafe(this, new Intent(this, ToolsActivity.class));
                break;
            case "launcher_flash":
                toggleFlashlight();
                break;
            case "launcher_booster":
                boostMemory();
                break;
            case "launcher_spin_wheel":
                openSpinWheel();
                break;
            case "launcher_daily_checkin":
                CustomizePanel.show(this);
                break;
            case "computer.remove_ads":
                new PurchaseManager(this, "desktop_icon").launch();
                break;
            case "launcher_widgets":
                new WidgetPickerDialog(this).setupDialog();
                break;
            default:
                HomeScreenView home = getHomeView();
                if (home != null) {
                    home.open(name);
                }
                break;
        }
    }

    public final void openCustomize() {
        hideMenus();
        CustomizePanel.show(this);
    }

    /** Launcher settings, optionally opened at a section and item. */
    public final void openSettings(int section, int item) {
        hideMenus();
        Intent intent = new Intent(this, LauncherSettingsActivity.class);
        if (section != -1) {
            intent.putExtra("section", section).putExtra("item", item);
        }
        LauncherUtil.startActivityForResultSafe(REQUEST_SETTINGS, this, intent);
    }

    public final void openLauncherSettings(int section, int item) {
        openSettings(section, item);
    }

    public final void openSystemSettings() {
        new MainActivityTask2(this, (byte) 2).run();
    }

    public final void openRecentApps() {
        LauncherUtil.startActivitySafe(this, new Intent(this, AppsListActivity.class));
    }

    /** The app drawer is the start menu's all apps page. */
    public final void openAppDrawer() {
        showStartMenu();
        if (startMenuView != null) {
            startMenuView.pager.setCurrentItem(1);
        }
    }

    /**
     * The desktop's Explore icon: the explore screen of games and tools, as the start menu opens
     * it. granted is true when it opens after its permission request was answered; the request
     * is then no longer pending.
     */
    public final void openAppsAndGames(boolean granted) {
        appsRequestPending = false;
        hideMenus();
        LauncherUtil.startActivitySafe(this, new Intent(this, ExploreActivity.class));
    }

    /** The wallpapers, colours, watch faces or more apps section of the theme store. */
    public final void showSelectedSection() {
        showSection(selectedSection);
    }

    /** The desktop's Wallpapers (menu row, icon): the wallpapers screen, whose last tab is the store's. */
    public final void showCurrentSection() {
        hideMenus();
        LauncherUtil.startActivityForResultSafe(REQUEST_THEME_STORE, this,
                new Intent(this, com.calroro.computerlauncher2.background.WallpapersActivity.class));
    }

    private void showSection(String section) {
        hideMenus();
        Intent intent = new Intent(this, ThemesNewActivity.class).putExtra("section", section)
                .putExtra("single_section", true);
        LauncherUtil.startActivityForResultSafe(REQUEST_THEME_STORE, this, intent);
    }

    /** Where the desktop's place picker should show a new item: the page now shown. */
    public final void placeCustomiseIcon() {
        addDesktopItem(new ViewItem(getString(R.string.customize), "SystemIcon", "customise_desktop_icon",
                "launcher_customise", view_pager_desktop.getCurrentItem()), null);
    }

    // ---- launching apps ------------------------------------------------------------------------

    /** Starts the app an item describes; a locked app asks for the PIN first. */
    public final void launchApp(Attributes app) {
        if (app.isLocked) {
            new PinDialog(this, app, "app_pin_desktop").show();
            return;
        }
        launchComponent(app.pkg, app.infoName, app.userId);
        hideMenus();
        saveRecentApp(app);
    }

    /** Stored as the newest recent app, one position past the newest, its older rows deleted by position; then read. */
    private void saveRecentApp(Attributes app) {
        ArrayList<Integer> positions = new ArrayList<>();
        int newest = 0;
        for (AppDetail recent : recentApps) {
            newest = Math.max(newest, ((RecentAppInfo) recent).position);
            if (TextUtils.equals(app.pkg, recent.pkg) && app.isCurrentUser == recent.isCurrentUser) {
                positions.add(((RecentAppInfo) recent).position);
            }
        }
        ioExecutor.execute(new AttributesUpdateTask(this, app, newest, !positions.isEmpty(), positions));
    }

    public final void launchApp(String name, String pkg) {
        launchComponent(pkg, null, null);
        onAppLaunched();
    }

    public final void openApp(Attributes app) {
        launchApp(app);
    }

    /** Starts an app of the start menu or taskbar. */
    public final void startApp(AppDetail app) {
        launchApp(new Attributes(app.userId, app.label, "AppIcon", app.pkg, app.activityInfoName, app.isHidden,
                app.isLocked, app.isCurrentUser));
    }

    public final void launchAppDetail(AppDetail app, AtomicCounter counter) {
        startApp(app);
    }

    /** The start intent of an app's launcher activity, in its own profile. */
    private void launchComponent(String pkg, String cls, String userKey) {
        if (pkg == null || pkg.isEmpty()) {
            return;
        }
        UserHandleWrapper profile = userKey == null ? null : (UserHandleWrapper) profileByKey.get(userKey);
        try {
            if (profile != null && !profile.isCurrent() && cls != null) {
                LauncherApps launcherApps = (LauncherApps) getSystemService(LAUNCHER_APPS_SERVICE);
                launcherApps.startMainActivity(new ComponentName(pkg, cls), profile.handle, null, null);
                return;
            }
            Intent intent;
            if (cls != null && !cls.isEmpty()) {
                intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setComponent(new ComponentName(pkg, cls));
            } else {
                intent = getPackageManager().getLaunchIntentForPackage(pkg);
            }
            if (intent == null) {
                Toast.makeText(this, R.string.main_app_not_installed, Toast.LENGTH_SHORT).show();
                return;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
            currentPackage = pkg;
        } catch (ActivityNotFoundException | SecurityException e) {
            Logger3.logError(TAG, e);
            Toast.makeText(this, R.string.main_app_not_installed, Toast.LENGTH_SHORT).show();
        }
    }

    /** An app was started from the launcher: menus close and the recents list is updated. */
    public final void onAppLaunched() {
        hideMenus();
        ioExecutor.execute(new MainActivityTask2(this, (byte) 10));
    }

    /** Picks an app for a start menu or recents slot. */
    public final void chooseApp(AppDetail app, Object callback) {
        selectedApp = app;
        startActivityForResult(new Intent(this, AppsListActivity.class).putExtra("name", app.label)
                .putExtra("isTaskBar", false), REQUEST_PICK_APP);
    }

    public final void showAppInfo(AppDetail app) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + app.pkg));
        LauncherUtil.startActivitySafe(this, intent);
    }

    /** The flashlight desktop icon turns the torch on or off. */
    public final void toggleFlashlight() {
        CameraManager cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
        ioExecutor.execute(new TaskRunnable(this, cameraManager, mainHandler, (byte) 11));
    }

    /** The booster desktop icon: background processes of other apps are stopped. */
    public final void boostMemory() {
        android.app.ActivityManager manager = (android.app.ActivityManager) getSystemService(ACTIVITY_SERVICE);
        int stopped = 0;
        for (ApplicationInfo info : getPackageManager().getInstalledApplications(0)) {
            if (!info.packageName.equals(getPackageName()) && (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                try {
                    manager.killBackgroundProcesses(info.packageName);
                    stopped++;
                } catch (SecurityException e) {
                    Logger3.logError(TAG, e);
                    break;
                }
            }
        }
        Toast.makeText(this, getResources().getQuantityString(R.plurals.main_booster_stopped, stopped, stopped), Toast.LENGTH_SHORT).show();
    }

    // ---- apps ----------------------------------------------------------------------------------

    /** The key of an app in the launcher's sets: its package, marked when it is a work app. */
    public static String appKey(String pkg, boolean isCurrentUser) {
        return isCurrentUser ? pkg : pkg + "#work";
    }

    public static String keyFor(String pkg, boolean isCurrentUser) {
        return appKey(pkg, isCurrentUser);
    }

    /** Keys of the hidden apps, under the name AttributesUpdateTask uses: a hidden app is not stored as recent. */
    public static HashSet<String> getAppKeys() {
        return collectHiddenKeys();
    }

    /** Keys of the hidden apps. */
    public static HashSet<String> collectHiddenKeys() {
        synchronized (hiddenKeys) {
            return new HashSet<>(hiddenKeys);
        }
    }

    /** Packages of the hidden apps, as stored; the cleanup never counts them as uninstalled. */
    public static HashSet<String> loadHiddenSet(Context context) {
        HashSet<String> packages = new HashSet<>();
        for (Object entry : FileExplorerApp.getInstance().getHiddenAppStore().getAll()) {
            if (entry instanceof HiddenAppEntry) {
                packages.add(((HiddenAppEntry) entry).packageName);
            }
        }
        return packages;
    }

    /** The app usage record that the uninstall cleanup keeps between runs. */
    public static JSONObject loadUsageJson(Context context) {
        String json = PrefsHelper.getPrefs(context.getApplicationContext()).getString("app_usage_json", "{}");
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public static void saveUsageJson(Context context, JSONObject info) {
        PrefsHelper.getPrefs(context.getApplicationContext()).edit().putString("app_usage_json", info.toString()).apply();
    }

    public static HashSet<String> readPackageSet(String key, JSONObject info) {
        HashSet<String> set = new HashSet<>();
        JSONArray array = info.optJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String pkg = array.optString(i, null);
                if (pkg != null) {
                    set.add(pkg);
                }
            }
        }
        return set;
    }

    public static void putPackageSet(JSONObject info, String key, HashSet<String> set) {
        try {
            info.put(key, new JSONArray(new ArrayList<>(set)));
        } catch (Exception e) {
            Logger3.logError(TAG, e);
        }
    }

    /** The installed package's info, or null. */
    public static ApplicationInfo getAppInfo(PackageManager pm, String pkg) {
        try {
            return pm.getApplicationInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Whether the package manager knows the package at all, also while it is being updated. */
    public static boolean isKnownPackage(PackageManager pm, String pkg) {
        try {
            pm.getPackageInfo(pkg, PackageManager.MATCH_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** One launchable app found by the app load (MainActivityTask2 case 27). */
    public final void addApp(AppDetail app) {
        String key = appKey(app.pkg, app.isCurrentUser);
        app.isHidden = collectHiddenKeys().contains(key);
        app.isLocked = lockedKeys().contains(key);
        labelCache.put(app.userId, app.label);
        if (!app.isHidden || AppPrefs.isShowHiddenApp(this)) {
            appList.add(app);
        }
    }

    /** Keys of the locked apps, from the stored list. */
    private HashSet<String> lockedKeys() {
        HashSet<String> keys = new HashSet<>();
        for (Object entry : new ArrayList(lockedApps)) {
            if (entry instanceof LockedAppEntry) {
                keys.add(appKey(((LockedAppEntry) entry).packageName, ((LockedAppEntry) entry).isCurrentUser));
            }
        }
        return keys;
    }

    /** The hidden keys follow the stored hidden app list. */
    private void readHiddenKeys() {
        HashSet<String> keys = new HashSet<>();
        for (Object entry : new ArrayList(hiddenApps)) {
            if (entry instanceof HiddenAppEntry) {
                keys.add(appKey(((HiddenAppEntry) entry).packageName, ((HiddenAppEntry) entry).isCurrentUser));
            }
        }
        synchronized (hiddenKeys) {
            hiddenKeys.clear();
            hiddenKeys.addAll(keys);
        }
    }

    /**
     * Loads the launchable apps of every profile; the hidden list is read from its store here, in
     * the background, as the start's own load of it (MainActivityTask2's default case) may not be
     * done. The list is cleared and refilled on the UI thread, which reads it: loads asked for
     * together run one after another, and none is read half done.
     */
    public final synchronized void loadAppList() {
        hiddenApps = new ArrayList(FileExplorerApp.getInstance().getHiddenAppStore().getAll());
        readHiddenKeys();
        runOnUiThread(new MainActivityTask2(this, (byte) 27));
    }

    public final void reloadApps() {
        reloadApps(false);
    }

    public final void reloadApps(Boolean added) {
        reloadApps(Boolean.TRUE.equals(added));
    }

    /** Re-reads the app list; the start menu and search follow when it is done. */
    public final void reloadApps(boolean force) {
        if (force) {
            pendingGridUpdate = true;
        }
        ioExecutor.execute(new MainActivityTask2(this, (byte) 0));
    }

    /** The same, and the given callback learns when the list is read. */
    public final void reloadApps(boolean force, Object callback) {
        reloadApps(force);
        if (callback instanceof Runnable) {
            ioExecutor.execute((Runnable) callback);
        }
    }

    public final void reloadAppEntries(boolean force, GameStateHolder callback) {
        reloadApps(force, callback);
        loadTiles();
    }

    /**
     * The app list changed: the start menu and the apps pages show it, and it is read again with the
     * stored hidden and locked apps, so apps unhidden or unlocked show as they now are.
     */
    public final void refreshApps(boolean fromStore) {
        reloadApps(false);
        // ActivityActionTask2 calls this on an io thread; the lists are shown on the UI thread.
        runOnUiThread(() -> {
            searchApps = appList;
            updateStartMenu();
            if (appsPage != null && appsPage.folderAdapter != null) {
                ((FolderAdapter) appsPage.folderAdapter).refresh();
            }
        });
    }

    public final void refreshApps(Boolean fromStore) {
        refreshApps(Boolean.TRUE.equals(fromStore));
    }

    public final void refreshApp(AppDetail app) {
        refreshApps(false);
        refreshDesktop();
    }

    public final void refreshAppIcons() {
        resetIconCache();
        if (appsAdapter != null) {
            appsAdapter.refreshIcons();
        }
        if (recentsAdapter != null) {
            recentsAdapter.refreshIcons();
        }
        refreshDesktop();
    }

    public final void resetIconCache() {
        appIconCache.clear();
        pinnedIconCache.clear();
        themeCache.clear();
    }

    /** Adds desktop icons for newly installed packages on the given page. */
    public final void addApps(int page, ArrayList packages, boolean showMessage) {
        LauncherApps launcherApps = (LauncherApps) getSystemService(LAUNCHER_APPS_SERVICE);
        for (Object pkg : packages) {
            for (LauncherActivityInfo info : launcherApps.getActivityList((String) pkg, Process.myUserHandle())) {
                ViewItem item = new ViewItem(null, info.getLabel().toString(), info.getLabel().toString(), "AppIcon",
                        (String) pkg, info.getName(), false, false, 0, true, page);
                addDesktopItem(item, null);
            }
        }
        if (showMessage && !packages.isEmpty()) {
            Toast.makeText(this, R.string.main_shortcut_added, Toast.LENGTH_SHORT).show();
        }
    }

    /** Packages were updated or changed: the app list and desktop are read again. */
    public final void updateApps(ArrayList packages) {
        reloadApps(false);
        refreshDesktop();
    }

    /** Stores an app's changed lock or label state and shows it. */
    public final void saveAppDetail(AppDetail app) {
        for (int i = 0; i < appList.size(); i++) {
            AppDetail listed = appList.get(i);
            if (listed.pkg.equals(app.pkg) && listed.isCurrentUser == app.isCurrentUser) {
                appList.set(i, app);
            }
        }
        ioExecutor.execute(new ActivityActionTask2(this, app, (byte) 1));
    }

    /** The app's lock state in the lists this activity shows. */
    public final void updateLockState(AppDetail app, boolean locked) {
        app.isLocked = locked;
        for (AppDetail listed : appList) {
            if (listed.pkg.equals(app.pkg) && listed.isCurrentUser == app.isCurrentUser) {
                listed.isLocked = locked;
            }
        }
    }

    /** false unlocks every app in the lists shown (the locked apps folder was unlocked). */
    public final void updateLockState(Boolean locked) {
        if (locked == null || locked) {
            return;
        }
        for (AppDetail app : appList) {
            app.isLocked = false;
        }
        updateStartMenu();
    }

    /**
     * The lists show an app's new state after the stores changed; reason is "is_lock_app" for a
     * lock change and "is_app_uninstall" once the app is gone.
     */
    public final void updateAppLock(AppDetail app, boolean flag, String reason) {
        if ("is_app_uninstall".equals(reason)) {
            removeFromLists(app);
            // Its desktop icons, Start tiles and recents, gone from the stores, leave the screen.
            refreshDesktop();
            loadTiles();
            refreshItems();
        } else {
            updateLockState(app, flag);
            updateLockedTiles(app, flag);
        }
        Analytics2.logEvent(reason);
        updateStartMenu();
        refreshTaskbarState();
    }

    /** A lock change made through the PIN dialog is shown. */
    public final void updateAppLockState(AppDetail app) {
        updateAppLock(app, app.isLocked, "is_lock_app");
        updateLockedShortcuts(app, app.isLocked);
    }

    /**
     * The app is being locked (ActivityActionTask2 case 3): the lists show the lock, and done is told
     * the Locked Apps folder's items, to put the app's entry there.
     */
    public final void updateLockedApp(AppDetail app, ContentInfoWrapper done) {
        updateLockState(app, true);
        DesktopItemUtils.loadIconAsync(this, "Locked Apps", viewPager.getCurrentItem(), done);
    }

    /** The app's desktop icons show or drop the lock badge. */
    public final void updateLockedShortcuts(AppDetail app, boolean locked) {
        runOnUiThread(() -> {
            for (HomeScreenView screen : getHomeScreens()) {
                HomeItem item = screen.findItem(app.pkg, false);
                if (item != null) {
                    item.locked = locked;
                    screen.updateItem(item);
                }
            }
        });
    }

    /** The app's Start tiles (the Pinned view's list too) and taskbar buttons show or drop the lock. */
    public final void updateLockedTiles(AppDetail app, boolean locked) {
        runOnUiThread(() -> {
            for (Object item : taskbarItems) {
                AppEntry entry = (AppEntry) item;
                if (app.pkg.equals(entry.pkg)) {
                    entry.locked = locked;
                }
            }
            for (Object tile : pinnedApps) {
                if (app.pkg.equals(((StartMenuApp) tile).pkg)) {
                    ((StartMenuApp) tile).isLocked = locked;
                }
            }
            refreshTaskbarState();
            updateStartMenu();
        });
    }

    /** The lists show an app's hidden state after the hidden store changed. */
    public final void setAppHidden(AppDetail app, boolean hidden, String reason) {
        app.isHidden = hidden;
        synchronized (hiddenKeys) {
            if (hidden) {
                hiddenKeys.add(appKey(app.pkg, app.isCurrentUser));
            } else {
                hiddenKeys.remove(appKey(app.pkg, app.isCurrentUser));
            }
        }
        if (hidden) {
            removeFromLists(app);
        } else {
            reloadApps(false);
        }
        Analytics2.logEvent(reason);
    }

    public final void unhideApp(AppDetail app) {
        setAppHidden(app, false, "is_unhide_app");
    }

    /** Drops an app from the hidden store (off the UI thread), then shows it again. */
    public final void removeHiddenApp(String pkg, boolean isCurrentUser) {
        try {
            FileExplorerApp.getInstance().getHiddenAppStore().delete(pkg, isCurrentUser);
        } catch (Exception e) {
            Logger3.logError(TAG, e);
        }
        synchronized (hiddenKeys) {
            hiddenKeys.remove(appKey(pkg, isCurrentUser));
        }
        runOnUiThread(() -> reloadApps(false));
    }

    /**
     * The app was hidden (ActionRunnable case 12 stores it): it leaves the lists shown, and the
     * listener puts its entry in the Hidden Apps folder.
     */
    public final void removeApp(AppDetail app, HiddenAppsListener listener) {
        removeFromLists(app);
        listener.bindItem(new ViewItem(app.userId, app.label, "", "AppIcon", app.pkg, app.activityInfoName, true,
                app.isLocked, 0, app.isCurrentUser, viewPager.getCurrentItem()));
    }

    /** An app was uninstalled: it leaves the lists, and its desktop icons and records go. */
    public final void removeApp(AppDetail app, boolean fromDesktop, String reason) {
        removeFromLists(app);
        if (fromDesktop) {
            ioExecutor.execute(new ActivityActionTask2(this, app, (byte) 4));
        }
        refreshTaskbar();
    }

    private void removeFromLists(AppDetail app) {
        for (int i = appList.size() - 1; i >= 0; i--) {
            AppDetail listed = appList.get(i);
            if (listed == app || (listed.pkg.equals(app.pkg) && listed.isCurrentUser == app.isCurrentUser)) {
                appList.remove(i);
            }
        }
        refreshApps(false);
    }

    /** Asks the system to uninstall a package. */
    public final void uninstallApp(String pkg, Object folderIcon) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + pkg));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LauncherUtil.startActivitySafe(this, intent);
    }

    public final void uninstallPackage(String pkg, Object folderIcon) {
        uninstallApp(pkg, folderIcon);
    }

    // ---- widgets -------------------------------------------------------------------------------

    /** Creates the app widget host on first use; the launcher's own widgets register with it. */
    public final void setupWidgetHost() {
        if (appWidgetManager == null) {
            appWidgetManager = AppWidgetManager.getInstance(this);
        }
        if (appWidgetHost == null) {
            appWidgetHost = new LauncherWidgetHost(this, this);
            ioExecutor.execute(new ActionRunnable(this, appWidgetHost, (byte) 18));
        }
        if (widgetManager == null) {
            widgetManager = widgetRegistry;
        }
    }

    /**
     * Places an app widget the user picked on the page now shown, after binding it and its
     * configure step; a widgetId above 0 comes back bound from the bind screen.
     */
    public final void addWidget(AppWidgetProviderInfo info, int widgetId) {
        setupWidgetHost();
        int id = widgetId;
        if (id <= 0) {
            id = appWidgetHost.allocateAppWidgetId();
        }
        if (widgetId <= 0 && !AppWidgetManager.getInstance(this).bindAppWidgetIdIfAllowed(id, info.provider)) {
            Intent bind = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info.provider);
            LauncherUtil.startActivityForResultSafe(REQUEST_BIND_WIDGET, this, bind);
            return;
        }
        if (LauncherUtil.needsConfiguration(info)) {
            Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setComponent(info.configure)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
            LauncherUtil.startActivityForResultSafe(REQUEST_CONFIGURE_WIDGET, this, configure);
            return;
        }
        placeAppWidget(info, id);
    }

    /**
     * Stores the bound (and configured) app widget on the page now shown, as a system widget in the
     * "Widgets" folder, where the launcher's own widgets are kept too.
     */
    public final void placeAppWidget(AppWidgetProviderInfo info, int id) {
        ViewItem item = new ViewItem(info.loadLabel(getPackageManager()), "AppWidget", info.provider.getPackageName(),
                info.provider.getClassName(), false, view_pager_desktop.getCurrentItem());
        item.widgetId = id;
        item.isSystemWidget = true;
        DesktopItemUtils.saveNewItem(this, "Widgets", item);
        mainHandler.postDelayed(() -> DesktopItemUtils.refreshPage(this, item.pageNo, displayMetrics.densityDpi), 300L);
    }

    /**
     * Places one of the launcher's own widgets, picked in the widget picker, on the page now shown
     * (in the "Widgets" folder). existing is its row already on this page or, for a widget shown
     * once (the music widgets), its row on any page: such a widget moves here, and a widget
     * already on this page is not added twice. pages lists the pages the widget sits on.
     */
    public final void placeWidget(IconSource widget, ViewItem2 existing, Set pages) {
        int page = view_pager_desktop.getCurrentItem();
        if (existing != null || pages.contains(page)) {
            if (existing != null && existing.pageNo != page) {
                int from = existing.pageNo;
                ioExecutor.execute(() -> {
                    FileExplorerApp.getDatabase().viewItemDao().updateWidgetPage("Widgets", existing.isSystemWidget,
                            existing.widgetId, page, -1, -1, -1, -1);
                    runOnUiThread(() -> {
                        DesktopItemUtils.refreshPage(this, from, displayMetrics.densityDpi);
                        DesktopItemUtils.refreshPage(this, page, displayMetrics.densityDpi);
                        ToastMaker.makeText(this, R.string.widget_picker_added, 0).show();
                    });
                });
            }
            return;
        }
        ViewItem item = new ViewItem();
        item.label = getString(widget.labelRes);
        item.type = "AppWidget";
        item.widgetId = widget.typeId;
        item.pageNo = page;
        DesktopItemUtils.saveNewItem(this, "Widgets", item);
        mainHandler.postDelayed(() -> {
            DesktopItemUtils.refreshPage(this, page, displayMetrics.densityDpi);
            ToastMaker.makeText(this, R.string.widget_picker_added, 0).show();
        }, 300L);
    }

    /** Releases a removed app widget's id and rebuilds its page. */
    public final void removeAppWidget(int widgetId, int page, boolean refresh) {
        if (appWidgetHost != null && !reservedWidgetIds.contains(widgetId)) {
            appWidgetHost.deleteAppWidgetId(widgetId);
        }
        if (refresh) {
            DesktopItemUtils.refreshPage(this, page, displayMetrics.densityDpi);
        }
    }

    /** The desktop widget menu chose an entry for the widget with the given id. */
    public final void onWidgetMenuSelected(int widgetId) {
        HomeScreenView screen = getHomeView();
        if (screen != null) {
            HomeItem item = screen.findItemByWidgetId(widgetId);
            if (item != null) {
                screen.relayoutItem(item);
            }
        }
    }

    /**
     * The watch face picker's answer: the widget with WIDGET_ID shows the saved face (INSTANCE)
     * under its NAME, its height following the face's aspect; then the desktop reads it again.
     */
    private void applyWatchFace(Intent data) {
        for (HomeScreenView screen : getHomeScreens()) {
            HomeItem item = screen.findItemByWidgetId(data.getIntExtra("com.launcher.watchfacekit.WIDGET_ID", -1));
            if (item != null) {
                ViewItem row = item.getViewItem();
                row.url = data.getStringExtra("com.launcher.watchfacekit.INSTANCE");
                row.label = data.getStringExtra("com.launcher.watchfacekit.NAME");
                row.widgetHeightDp = Math.round(row.widgetWidthDp / DesignLookup.getAspectRatio(data));
                ioExecutor.execute(() -> {
                    FileExplorerApp.getDatabase().viewItemDao().update(row);
                    runOnUiThread(this::refreshDesktop);
                });
                return;
            }
        }
    }

    /** The launcher's own widgets (clock, battery, weather, notes, music, calendar) update. */
    public final void refreshWidgets() {
        for (Object widget : widgetRegistry.getAll(BatteryWidget.class)) {
            if (lastBatteryIntent != null) {
                ((BatteryWidget) widget).updateBattery(lastBatteryIntent);
            }
        }
        for (Object widget : widgetRegistry.getAll(RamWidget.class)) {
            ((RamWidget) widget).updateRamInfo(this);
        }
        for (Object widget : widgetRegistry.getAll(WeatherBlockWidget.class)) {
            ((WeatherBlockWidget) widget).update(this);
        }
    }

    public final void updateWidgets() {
        refreshWidgets();
        if (batteryIntent != null) {
            new ActivityActionTask(this, (byte) 6).run();
        }
    }

    // ---- wallpaper -----------------------------------------------------------------------------

    /**
     * Applies a wallpaper: a file path, a bitmap, or null for the stored one (or the theme's
     * default when none is stored).
     */
    public final void applyWallpaper(Object wallpaper) {
        if (wallpaper instanceof Bitmap) {
            new WallpaperLoadCallback(this, (byte) 1).onResourceReady(wallpaper);
            return;
        }
        String path = wallpaper instanceof String ? (String) wallpaper : AppPrefs.getWallpaperPath(this);
        ioExecutor.execute(() -> {
            Bitmap bitmap = null;
            if (path != null && !path.isEmpty() && new File(path).exists()) {
                bitmap = BitmapFactory.decodeFile(path);
            }
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.main_default_wallpaper);
            }
            Bitmap loaded = bitmap;
            runOnUiThread(() -> new WallpaperLoadCallback(this, (byte) (path == null ? 0 : 1)).onResourceReady(loaded));
        });
    }

    /** Whether a new wallpaper may be applied now. */
    public final boolean canApplyWallpaper() {
        return isActivityValid();
    }

    public final void setWallpaper(String path) {
        applyWallpaper(path);
    }

    /** The loaded wallpaper bitmap is drawn behind the desktop, under the applied wallpaper kind. */
    public final void refreshWallpaper() {
        showWallpaperKind();
        ImageView wallpaperView = findViewById(R.id.iv_background);
        if (wallpaperBitmap != null && wallpaperView != null) {
            wallpaperView.setImageBitmap(wallpaperBitmap);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            wallpaperScale = wallpaperBitmap.getHeight() > 0 ? (float) metrics.heightPixels / wallpaperBitmap.getHeight() : 0.0f;
            wallpaperOffsetX = Math.max(0, (int) ((wallpaperBitmap.getWidth() * wallpaperScale - metrics.widthPixels) / 2));
            wallpaperOffsetY = 0;
        }
        if (blurHelper == null) {
            blurHelper = new WallpaperBlurOverlay(this, new ThemeStore(this));
        }
    }

    public final void reloadWallpaper() {
        applyWallpaper(null);
    }

    /**
     * Shows the kind of wallpaper the wallpaper screens applied over the picture: a video or a 3D
     * scene while its setting is on, else the applied depth wallpaper, which DeferredAction2 kind 3
     * loads and kind 4 shows; a depth wallpaper with live weather keeps the weather fresh. The
     * explorer windows' blur then follows the views shown.
     */
    public final void showWallpaperKind() {
        SharedPreferences settings = PrefsHelper.getPrefs(getApplicationContext());
        String videoUrl = settings.getString("video_wallpaper_url", null);
        boolean videoOn = AppPrefs.isVideoActive(this) && videoUrl != null;
        VideoWallpaperView video = findViewById(R.id.video_wallpaper_view);
        video.setVisibility(videoOn ? View.VISIBLE : View.GONE);
        video.setVideo(videoOn ? Uri.parse(videoUrl) : null);
        boolean sceneOn = AppPrefs.isThreeDActive(this);
        ThreeDWallpaperView scene = findViewById(R.id.threed_wallpaper_view);
        scene.setVisibility(sceneOn ? View.VISIBLE : View.GONE);
        if (sceneOn) {
            scene.loadScene(settings.getString("threed_wallpaper_url", null), settings.getString("threed_background_url", null),
                    settings.getFloat("threed_camera_distance", 0.0f), 45.0f, 0.0f, 0.0f, 0.0f, 0.0f);
        }
        DepthWallpaperView depth = findViewById(R.id.depth_wallpaper_view);
        DepthWallpaper applied = videoOn || sceneOn || AppPrefs.isParallaxActive(this) ? null : BitmapLoader.getAppliedWallpaper(this);
        depth.reset();
        depth.setVisibility(View.GONE);
        if (applied != null && applied.layers != null) {
            // With the depth settings screen's changes, as its preview shows them.
            applied = com.calroro.computerlauncher2.depth.DepthState.load(this).resolve(applied);
            ioExecutor.execute(new DeferredAction2(depth, applied,
                    new int[]{displayMetrics.widthPixels, displayMetrics.heightPixels}, depth.loadGeneration, applied.id, (byte) 3));
            if (applied.cycleOn() && applied.cycle.weather != null && applied.cycle.weather.enabled
                    && "live".equals(applied.cycle.weather.source)) {
                WeatherScheduler.refresh(this);
            }
        }
        // A parallax wallpaper's back, middle and top pictures are the layers of its view, each
        // moving with the tilt by its factor.
        DepthWallpaperView parallax = findViewById(R.id.parallax_view);
        parallax.reset();
        parallax.setVisibility(View.GONE);
        if (AppPrefs.isParallaxActive(this) && !videoOn && !sceneOn) {
            int generation = parallax.loadGeneration;
            ioExecutor.execute(() -> {
                DepthWallpaper layered = new DepthWallpaper();
                layered.layers = new ArrayList<>();
                layered.parallax = new DepthWallpaper.Parallax();
                Bitmap[] pictures = new Bitmap[3];
                String[] names = {"back", "middle", "top"};
                for (int i = 0; i < 3; i++) {
                    DepthWallpaper.Layer layer = new DepthWallpaper.Layer();
                    layer.type = "image";
                    layer.url = settings.getString("parallax_" + names[i] + "_url", null);
                    layer.parallax_depth = settings.getFloat("parallax_" + names[i] + "_factor", 0.0f);
                    layered.layers.add(layer);
                    pictures[i] = DepthPreviewActivity.loadBitmap(getApplicationContext(), layer.url,
                            displayMetrics.widthPixels, displayMetrics.heightPixels);
                }
                parallax.post(new DeferredAction2(parallax, generation, layered, pictures, "parallax", (byte) 4));
            });
        }
        for (FileListFragment window : new FileListFragment[]{firstExplorer, secondExplorer}) {
            if (window != null) {
                window.updateBackground();
            }
        }
    }

    public final void resetWallpaperState() {
        wallpaperMode = 0;
        wallpaperOffsetX = 0;
        wallpaperOffsetY = 0;
        wallpaperEditor.putInt("color_pos", -1);
        wallpaperEditor.apply();
    }

    // ---- themes and settings -------------------------------------------------------------------

    /**
     * Icon theme entries arrived (TaskRunnable6 case 21): icons are drawn again with them, and the
     * taskbar's start, people, search, tray arrow and notification buttons take the theme's own, or
     * the launcher's own (as the default theme's reset, ActivityActionTask 1, sets them) where the
     * theme has none.
     */
    public final void applyThemeIcons(ThemeIconSet iconSet) {
        themeIconSet = iconSet;
        refreshAppIcons();
        refreshTaskbarIcons();
        updateNotificationBadge();
        Drawable[] icons = {iconSet.startMenuNormal, iconSet.taskbarPeople, iconSet.taskbarCortana,
                iconSet.taskbarArrow};
        int[] views = {R.id.iv_start, R.id.ib_people, R.id.ib_cortana, R.id.iv_hidden_icons};
        int[] own = {R.drawable.window_selector, R.drawable.people, R.drawable.cortana_icon, R.drawable.up_arrow};
        for (int i = 0; i < views.length; i++) {
            if (icons[i] != null) {
                ((ImageView) findViewById(views[i])).setImageDrawable(icons[i]);
            } else {
                ((ImageView) findViewById(views[i])).setImageResource(own[i]);
            }
        }
    }

    /** Adds one theme icon entry (a package, or a launcher key when cls is empty). */
    public static void registerIcon(String iconName, ArrayList themeIcons, String pkg, String cls) {
        ThemeResourceEntry entry = new ThemeResourceEntry();
        entry.key = cls == null || cls.isEmpty() ? pkg : pkg + "/" + cls;
        entry.value = iconName;
        entry.packageName = pkg;
        entry.activityName = cls;
        themeIcons.add(entry);
    }

    /** A theme's drawable for an entry, or null when the theme lacks it. */
    public static Drawable loadThemeDrawable(ThemeResourceEntry entry, Resources themeResources, String pkg) {
        int id = themeResources.getIdentifier(entry.value, "drawable", pkg);
        return id == 0 ? null : themeResources.getDrawable(id, null);
    }

    /** Scales a theme drawable to the taskbar's icon size. */
    public final Drawable prepareIcon(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        return LauncherUtil.drawableToBitmapDrawable(this, drawable, false);
    }

    /** Re-reads the icon pack the theme names. */
    public final void reloadIconPack() {
        themeIcons.clear();
        if (iconPackResources != null && !iconPackItems.isEmpty()) {
            int iconSize = getResources().getDimensionPixelSize(R.dimen.main_icon_size);
            ioExecutor.execute(new LauncherIconUpdater(this, iconPackItems, new ArrayList(appList), iconSize,
                    new int[1], iconPackResources, new boolean[1], new int[3]));
        }
    }

    public final void reloadIcons() {
        reloadIconPack();
        refreshAppIcons();
    }

    public final void updateThemeState() {
        currentThemeName = AppPrefs.getStoredPackageName(this);
        themeName = currentThemeName;
        refreshTaskbarIcons();
        // The theme's launcher-part icons load off the main thread (UiUpdateTask 6); only the
        // latest request is shown.
        String pack = ThemeIconsHelper.getAppliedPackId(this);
        String theme = pack != null ? "local:" + pack : currentThemeName;
        if (theme != null) {
            ioExecutor.execute(new UiUpdateTask(this, theme, new ArrayList(themeEntries), ++themeRequestId, (byte) 6));
        } else {
            // No theme: the notification button shows the launcher's own icons again.
            themeIconSet = null;
            updateNotificationBadge();
        }
    }

    public final String getCurrentSkin() {
        return currentThemeName == null ? getPackageName() : currentThemeName;
    }

    public final String getIconShapeKey() {
        return prefs.getString("icon_shape", "default");
    }

    /** Picked items (icons, fonts) of a picker dialog are applied at once. */
    public final void applyPicked(List items, MaxItemSelector selector) {
        appliedItems = new ArrayList(items);
        refreshAppIcons();
    }

    /** Settings that the startup reads once: grid, colours, desktop tiles. */
    public final void loadSettings() {
        isDesktopTileEnabled = PrefsHelper.getPrefs(getApplicationContext()).getBoolean("isDesktopTileEnabled", false);
        isStartMenuPinned = prefs.getBoolean("isStartMenuPinned", false);
        pageCount = AppPrefs.getPageCountSetting(this);
        applyTaskbarSettings();
        new MainActivityTask2(this, (byte) 19).run();
    }

    /**
     * The desktop icons, hidden and locked app lists and theme (MainActivityTask2's default case),
     * and the start menu's tiles.
     */
    public final void loadLayouts() {
        ioExecutor.execute(new MainActivityTask2(this, (byte) 99));
        ioExecutor.execute(new MainActivityTask2(this, (byte) 9));
        ioExecutor.execute(new MainActivityTask2(this, (byte) 10));
        ioExecutor.execute(new MainActivityTask2(this, (byte) 22));
        loadTiles();
    }

    /** The start menu's tiles are read again (MainUiTask kind 1) into its pinned grid. */
    public final void loadTiles() {
        ioExecutor.execute(new MainUiTask(this, false, null));
    }

    public final void reloadSettings() {
        pageCount = AppPrefs.getPageCountSetting(this);
        isDesktopTileEnabled = PrefsHelper.getPrefs(getApplicationContext()).getBoolean("isDesktopTileEnabled", false);
        isStartMenuPinned = prefs.getBoolean("isStartMenuPinned", false);
    }

    /** Insets changed: the taskbar keeps above the navigation area. */
    public final void onInsetsChanged() {
        updateDockLayout();
    }

    /** A system setting changed (brightness, rotation): the action center follows. */
    public final void handleContentChange() {
        if (actionCenterView != null && actionCenterView.getVisibility() == View.VISIBLE) {
            initializer.initializeScreen();
        }
    }

    /** App event 11: the launcher data changed elsewhere. */
    public final void handleRefreshEvent() {
        reloadItems();
        refreshDesktop();
    }

    /** The remote config answer arrived. */
    public final void handleConfigResponse(String response) {
        AppPrefs.setAppStatusJson(this, response);
    }

    /** News of theme store updates are checked once a day. */
    public final void checkNewsUpdates() {
        long last = prefs.getLong("news_checked_at", 0L);
        if (System.currentTimeMillis() - last > 24L * 60 * 60 * 1000) {
            prefsEditor.putLong("news_checked_at", System.currentTimeMillis()).apply();
        }
    }

    /** Work that waits until the first frame is drawn: cleanup of removed apps, tips, news. */
    public final void runDeferredStartup() {
        if (iconPackPackage != null) {
            ioExecutor.execute(new TaskRunnable(this, getPackageManager(), iconPackPackage, (byte) 14));
        }
        ioExecutor.execute(new AppCleanupTask(this, getApplicationContext(), (byte) 1));
        ioExecutor.execute(new MainActivityTask(this, (byte) 7));
        mainHandler.postDelayed(new MainActivityTask(this, (byte) 10), 1000L);
        mainHandler.postDelayed(new MainActivityTask(this, (byte) 21), 3000L);
        mainHandler.post(new MainActivityTask2(this, (byte) 5));
        mainHandler.post(new MainActivityTask2(this, (byte) 26));
    }

    /** Setup the customize panel reports done. */
    public final void finishSetup() {
        refreshLayout(false);
        refreshTaskbar();
    }

    /** Pending customize changes are applied. */
    public final void flushPending() {
        pendingTheme = null;
        pendingLayout = null;
        pendingColors = null;
        refreshAppIcons();
    }

    public final LifecycleDispatcher getLifecycleDispatcher() {
        return lifecycleDispatcher;
    }

    // ---- running work --------------------------------------------------------------------------

    /** Background work of the home screen, on the io pool. */
    public final void runAsync(Runnable task) {
        ioExecutor.execute(task);
    }

    public final void executeTask(Runnable task) {
        ioExecutor.execute(task);
    }

    public final void runOnBackground(Runnable task) {
        backgroundExecutor.execute(task);
    }

    /** Runs the task once the activity has finished its setup; earlier requests wait for it. */
    public final void runWhenReady(Runnable task) {
        if (isReady()) {
            ioExecutor.execute(task);
        } else {
            queuedTasks.add(task);
        }
    }

    /** Work for the UI thread, posted after what is queued now. */
    public final void postTask(Runnable task) {
        mainHandler.post(task);
    }

    public final void postToUi(Runnable task) {
        mainHandler.post(task);
    }

    public final void post(Runnable task) {
        mainHandler.post(task);
    }

    public final void postAction(Runnable task) {
        mainHandler.post(task);
    }

    /** Coalesces repeated layout updates into one run on the next frame. */
    public final void scheduleUpdate(Runnable task) {
        mainHandler.removeCallbacks(task);
        mainHandler.postDelayed(task, 16L);
    }

    public final void runTask(Runnable task) {
        mainHandler.post(task);
    }

    public final void runAction(Runnable task) {
        runOnUiThread(task);
    }

    /** Runs a widget host step once the host is listening. */
    public final void runOnHost(Runnable task) {
        runOnUiThread(task);
    }

    /**
     * Reads a device state off the UI thread (a toggle's on/off) and hands it to the callback on
     * the UI thread.
     */
    public final void runInBackground(Callable task, ResultCallback6 callback) {
        backgroundExecutor.execute(() -> {
            boolean result = false;
            try {
                result = Boolean.TRUE.equals(task.call());
            } catch (Exception e) {
                Log.w(TAG, "Could not read system state: " + e.getMessage());
            }
            boolean value = result;
            runOnUiThread(() -> callback.onResult(value));
        });
    }

    public final void requestPermission(Callable task, ResultCallback6 callback) {
        runInBackground(task, callback);
    }

    // ---- rewards -------------------------------------------------------------------------------

    /**
     * The spin wheel dialog. One spin a day is allowed; the launcher keeps the time of the last
     * spin itself and answers the dialog's status check from it.
     */
    public final void openSpinWheel() {
        SpinDialog dialog = new SpinDialog(this);
        c1 = dialog;
        spinDialog = dialog;
        adInfo = dialog;
        dialog.show();
        long last = Math.max(lastSpinTime, prefs.getLong("spin_last_time", 0L));
        long elapsed = (System.currentTimeMillis() - last) / 1000L;
        boolean spunToday = last > 0L && elapsed < SPIN_PERIOD_SECONDS;
        try {
            JSONObject data = new JSONObject().put("can_spin", !spunToday).put("has_spun_today", spunToday)
                    .put("seconds_until_next", spunToday ? SPIN_PERIOD_SECONDS - elapsed : 0L);
            new SpinCallback(this, dialog, "check").onSuccess(new JSONObject().put("success", true).put("data", data));
        } catch (Exception e) {
            Logger3.logError(TAG, e);
        }
    }

    /** Seconds until the next spin, from the last recorded spin. */
    public final int p1() {
        if (a1 <= 0L) {
            return 0;
        }
        long elapsed = (System.currentTimeMillis() - a1) / 1000L;
        return (int) Math.max(0L, b1 - elapsed);
    }

    /** A countdown in seconds as h:mm:ss. */
    public static String e1(MainActivity activity, int seconds) {
        int s = Math.max(0, seconds);
        return String.format(Locale.getDefault(), "%d:%02d:%02d", s / 3600, (s / 60) % 60, s % 60);
    }

    public static String formatSpinCooldown(MainActivity activity, int seconds) {
        return e1(activity, seconds);
    }

    /** Seconds until the spin after one just made: a day. */
    public final int computeSpinCooldown() {
        return SPIN_PERIOD_SECONDS;
    }

    // ---- purchases -----------------------------------------------------------------------------

    /** A purchase came back from the store: premium removes ads. */
    public final void handlePurchase(Object purchase, boolean restored) {
        isPremium = true;
        adsRemoved = true;
        refreshPremium();
    }

    public static void handlePurchases(Object result, List purchases) {
        if (purchases != null && !purchases.isEmpty()) {
            isPremium = true;
            adsRemoved = true;
        }
    }

    /** The purchase request ended, successfully or not. */
    public final void finishPurchaseRequest() {
        purchaseType = null;
        purchaseId = null;
        purchasePrice = null;
        purchaseCurrency = null;
        hideLoading();
    }

    /** The remove-ads icon and start menu entry follow the premium state. */
    public final void refreshPremium() {
        if (isPremium || AppPrefs.isAdRemoved(this)) {
            adsRemoved = true;
            removeDesktopShortcut("computer.remove_ads");
            if (startMenuView != null && startMenuView.removeAdsIV != null) {
                startMenuView.removeAdsIV.setVisibility(View.GONE);
            }
        }
    }

    // ---- more entry points of the lock dialog, panels and the earlier desktop view -------------

    /** A locked explorer item was unlocked: the explorer opens at it. */
    public final void openFileManager(String name, String path) {
        openExplorer(name, path == null || path.isEmpty() ? null : path);
    }

    /** A locked taskbar app was unlocked. */
    public final void openTaskbarApp(int position) {
        if (position >= 0 && position < taskbarItems.size()) {
            launchAppAt(position);
        }
    }

    /** A start with the PIN or from search; addRecentApp stores a PIN start, then the recents are read (case 10). */
    public final void launchApp(String pkg, String cls, String userId, boolean isCurrentUser) {
        launchComponent(pkg, cls, isCurrentUser ? null : userId);
        hideMenus();
    }

    /** An app opened from the search or pinned list, or with its PIN, is noted as recent. */
    public final void addRecentApp(String label, String pkg, boolean save) {
        for (AppDetail listed : appList) {
            if (save && pkg.equals(listed.pkg)) {
                // Stored as a plain start stores it (launchApp).
                saveRecentApp(new Attributes(listed.userId, label, "AppIcon", pkg, listed.activityInfoName,
                        listed.isHidden, listed.isLocked, listed.isCurrentUser));
                break;
            }
        }
        for (int i = recentApps.size() - 1; i >= 0; i--) {
            if (pkg.equals(recentApps.get(i).pkg)) {
                recentApps.remove(i);
            }
        }
        RecentAppInfo app = new RecentAppInfo();
        app.name = label;
        app.label = label;
        app.pkg = pkg;
        app.packageName = pkg;
        app.isApp = true;
        app.type = "AppIcon";
        recentApps.add(0, app);
    }

    /** The pinned start menu item changed (locked, unlocked or opened). */
    public final void refreshPinnedItem(Attributes item) {
        if (startMenuView != null && startMenuView.pinnedFragment != null
                && startMenuView.pinnedFragment.pinnedAdapter != null) {
            startMenuView.pinnedFragment.pinnedAdapter.refresh();
        }
    }

    /** A locked Start tile, after the right PIN: its app starts as an unlocked tile's does (startApp), noted as recent. */
    public final void addToLifeAtGlance(AppDetail app) {
        launchApp(new Attributes(app.userId, app.label, "AppIcon", app.pkg, app.activityInfoName, app.isHidden,
                false, app.isCurrentUser));
    }

    /** 0 desktop, 1 tablet, 2 phone: the desktop grid is laid out again for the layout mode. */
    public final void applyLayoutMode(int mode) {
        prefsEditor.putInt("layout_mode", mode).apply();
        refreshLayout(true);
    }

    /** A settings search result opens the settings at its section and row. */
    public final void openSettingsAt(int section, int row) {
        openSettings(section, row);
    }

    /** The side panels are read again; done runs when they are. */
    public final void refreshPanels(boolean reloadItems, Object done) {
        if (reloadItems) {
            reloadItems();
        }
        refreshPanel(false);
        refreshStartMenu();
        if (done instanceof Runnable) {
            mainHandler.post((Runnable) done);
        }
    }

    /** Rebuilds the desktop pages; done runs afterwards. */
    public final void reloadDesktop(boolean forced, Object done) {
        refreshDesktop(forced ? Boolean.TRUE : null);
        if (done instanceof Runnable) {
            mainHandler.post((Runnable) done);
        }
    }

    public final void refreshUi() {
        refreshViews();
        updateStatus();
    }

    /** Drops the focus of the start menu lists before they are rebuilt, so no row keeps it. */
    public final void resetRecyclerFocusSafe() {
        View focus = getCurrentFocus();
        if (focus instanceof RecyclerView || (focus != null && focus.getParent() instanceof RecyclerView)) {
            focus.clearFocus();
        }
    }

    /** The quick settings layout is stored. */
    public final void savePanelItems() {
        if (panelGrid != null && panelGrid.listener != null) {
            ((QuickPanelController) panelGrid.listener).saveLayout(panelGrid.items);
        }
    }

    /** Refreshes the launcher widget with the given id after the given seconds. */
    public final void scheduleTask(int seconds, int widgetId, boolean force, Runnable done) {
        if (scheduler == null) {
            return;
        }
        scheduler.schedule(() -> runOnUiThread(() -> {
            refreshWidgets();
            if (done != null) {
                done.run();
            }
        }), seconds, TimeUnit.SECONDS);
    }

    /** Edit mode of the desktop pages; null leaves it as it is. */
    public final void setEditMode(Boolean editing) {
        if (editing == null) {
            return;
        }
        editMode = editing;
        for (HomeScreenView screen : getHomeScreens()) {
            screen.setEditMode(editing.booleanValue());
        }
    }

    /** The window flags of the home screen: drawn behind the system bars, wallpaper shown. */
    public final void setFlags() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public final void hideContacts() {
        closeMenuPanel();
    }

    public final void hideCortana() {
        hideSearchPanel();
    }

    /** The fragment manager of the start menu's pages. */
    public final androidx.fragment.app.FragmentManager y() {
        return getSupportFragmentManager();
    }

    /**
     * The long press popup of a start menu tile or recommended file: the action's rows, whose tap
     * runs ActionClickListener3 kind 6 with the app and its position.
     */
    public final void showPopup(View anchor, Object app, int position, String action) {
        PopupMenuState rows = new PopupMenuState(this, action, (AppDetail) app, position, null);
        rows.popup = showPopupList(anchor, rows);
    }

    /** A popup of the rows under the anchor, kept as the active popup until it is dismissed. */
    public final PopupWindow showPopupList(View anchor, RecyclerAdapter rows) {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setBackgroundResource(R.drawable.popup_gray_rounded_rectangle);
        list.setAdapter(rows);
        PopupWindow popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOnDismissListener(new PopupDismissListener(this, popup));
        activePopup = popup;
        popup.showAsDropDown(anchor);
        return popup;
    }

    /** Loads an app's icon for a folder being filled; the callback places the item. */
    public final void addAppIcon(AppDetail app, Object callback) {
        if (callback instanceof IconCallback) {
            DesktopItemUtils.loadIconAsync(this, app.pkg, 0, (IconCallback) callback);
        }
    }

    /** Places a shortcut on the page now shown and reports it to the callback. */
    public final void addShortcut(ViewItem item, Object callback) {
        ResultCallback6 result = callback instanceof ResultCallback6 ? (ResultCallback6) callback : null;
        ioExecutor.execute(new ShortcutTask(this, item, result, (byte) 13));
    }

    /** The same, near where it was dropped on the earlier desktop view. */
    public final void addShortcutNearDropLocation(ViewItem item, float x, float y, Object callback) {
        addShortcut(item, callback);
    }

    // ---- request codes -------------------------------------------------------------------------

    private static final int REQUEST_PICK_APP = 12;
    private static final int REQUEST_THEME_STORE = 20;
    private static final int REQUEST_SETTINGS = 25;
    private static final int REQUEST_WEATHER = 27;
    private static final int REQUEST_ADD_FOLDER_APPS = 43;
    private static final int REQUEST_VOICE_SEARCH = 48;
    private static final int REQUEST_TASK_WIDGET = 60;
    private static final int REQUEST_WATCH_FACE = 79;
    private static final int REQUEST_STORAGE = 39;
    private static final int REQUEST_EXPLORER_STORAGE = 40;
    /** The explorer's folder pickers (FileListFragment): 21 before a cut, delete or paste, 59 otherwise. */
    private static final int REQUEST_EXPLORER_FOLDER = 21;
    private static final int REQUEST_EXPLORER_FOLDER_ACTION = 59;
    private static final int REQUEST_BIND_WIDGET = 41;
    private static final int REQUEST_CONFIGURE_WIDGET = 42;

    /** Keys (see appKey) of the hidden apps. */
    private static final HashSet<String> hiddenKeys = new HashSet<>();

    public View lockScreenView;

    // ---- small holders the callers reach through this activity ---------------------------------

    /** This activity as the target of tasks that outlive a configuration. */
    public static final class HostRef {
        public final Object ref;
        public final Object host;

        public HostRef(MainActivity activity) {
            this.ref = activity;
            this.host = activity;
        }
    }

    /**
     * The launcher's own desktop widgets (clock, battery, RAM, music ...): each registers its view
     * here, and the activity pushes updates to them by class.
     */
    public static final class WidgetRegistry {
        private final ArrayList<View> views = new ArrayList<>();
        private final ArrayList<Object> widgets = new ArrayList<>();

        public void register(View view, Object widget) {
            int index = views.indexOf(view);
            if (index >= 0) {
                widgets.set(index, widget);
            } else {
                views.add(view);
                widgets.add(widget);
            }
        }

        public void addCustomView(View view, Object widget) {
            register(view, widget);
        }

        /** Every registered widget of the given class. */
        public ArrayList getAll(Class type) {
            ArrayList found = new ArrayList();
            for (Object widget : widgets) {
                if (type.isInstance(widget)) {
                    found.add(widget);
                }
            }
            return found;
        }

        public boolean hasAny(Class... types) {
            for (Class type : types) {
                if (!getAll(type).isEmpty()) {
                    return true;
                }
            }
            return false;
        }
    }

    /** Back press handlers of the panels shown over the home screen. */
    public final class LifecycleDispatcher {
        public void register(MainActivity owner, LifecycleHook hook) {
            getOnBackPressedDispatcher().addCallback(owner, hook);
        }
    }

    /** Lifecycle observers (ads of the widget picker) follow this activity's lifecycle. */
    public final class ObserverList {
        public void add(Object observer) {
            if (observer instanceof androidx.lifecycle.LifecycleObserver) {
                getLifecycle().addObserver((androidx.lifecycle.LifecycleObserver) observer);
            }
        }
    }

    /** The adapters of the app drawer lists; each is set when its list is built. */
    public static final class DrawerAdapters {
        public Object appsAdapter;
        public Object listAdapter;
        public Object sectionAdapter;
        public Object gridAdapter;
    }

    /** Whether the start menu is open; its view may stay visible while it animates out. */
    public static final class PanelToggle {
        public boolean open;

        public boolean isOpen() {
            return open;
        }
    }

    /** The pages of the desktop of the earlier desktop views, by page. */
    public static final class DesktopViewPagerAdapter {
        public final HashMap views = new HashMap();

        public int getCount() {
            return views.size();
        }
    }

    /** A side panel (calendar) that holds one content card; a tap outside the card closes it. */
    public static class PanelLayout extends FrameLayout {
        public View content;

        public PanelLayout(Context context) {
            super(context);
        }

        public PanelLayout(Context context, android.util.AttributeSet attrs) {
            super(context, attrs);
        }

        public void setContent(View content) {
            this.content = content;
            setOnClickListener(v -> ((MainActivity) getContext()).hideCalendar());
            if (content != null) {
                content.setClickable(true);
            }
        }
    }

    /** The taskbar's hidden icons tray: the items of the "Hidden Apps" folder, shown on demand. */
    public static class ExpansionPanel extends LinearLayout {
        public ItemClickCallback listener;

        public ExpansionPanel(Context context) {
            super(context);
        }

        public ExpansionPanel(Context context, android.util.AttributeSet attrs) {
            super(context, attrs);
        }

        public void setOnExpansionUpdateListener(ItemClickCallback listener) {
            this.listener = listener;
        }

        public void toggle() {
            setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE);
        }
    }

    /** The notification list; rows are found by position for the clear-all animation. */
    public static class RowList extends RecyclerView {
        public RowList(Context context) {
            super(context);
        }

        public RowList(Context context, android.util.AttributeSet attrs) {
            super(context, attrs);
        }

        public RowHolder findViewHolderAt(int position) {
            Object holder = findViewHolderForAdapterPosition(position);
            return holder instanceof RowHolder ? (RowHolder) holder : null;
        }
    }

    /** The hidden icons tray in the taskbar opens and closes. */
    private void toggleHiddenIcons() {
        expansionPanel.toggle();
        ((ImageView) findViewById(R.id.iv_hidden_icons)).setImageResource(
                expansionPanel.getVisibility() == View.VISIBLE ? R.drawable.down_arrow : R.drawable.up_arrow);
    }
}
