/*
 * Hosts a single tool screen chosen by the "tool" intent extra. onCreate maps the extra to a Tool
 * constant, builds a header with a back button and title, creates the panel for that tool's
 * ordinal, and adds an ad banner below it unless the tool or the screen height rules it out. The
 * panel follows the activity's lifecycle, getting onReset on resume and onRelease on pause. Panels
 * ask for images, camera shots and documents through the methods here; each records a request code
 * in pendingRequest, and deliverResults later hands the returned Uris back to the panel under that
 * code. That code and any captured photo Uri survive recreation through the saved-instance Bundle.
 */
package com.calroro.computerlauncher2.tools;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedDispatcher;
import androidx.core.content.FileProvider;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.io.File;
import java.util.List;

import unnamed.GeometryTool;
import unnamed.BasicPanel;
import unnamed.BaseActivity;
import unnamed.ImportManager;
import unnamed.TorchToolView;
import unnamed.SpeedometerView;
import unnamed.ReceiverCompat;
import unnamed.StepCounterTool;
import unnamed.BitmapView;
import unnamed.BitmapCallback;
import unnamed.TextToolsView;
import unnamed.TimesTablesView;
import unnamed.TabScroller;
import unnamed.FractionPanel;
import unnamed.DoodleView;
import unnamed.PaletteTool;
import unnamed.SpinnerTool;
import unnamed.TriviaGame;
import unnamed.ViewState;
import unnamed.RecorderSheet;
import unnamed.ToolPanelView;
import unnamed.ShoppingList;
import unnamed.QuotesPanel;
import unnamed.TimerPanel;
import unnamed.LightSensorTool;
import unnamed.RequestCodes;
import unnamed.FlashcardPanel;
import unnamed.RiddleQuizState;
import unnamed.TaskRunner2;
import unnamed.SoundMeterView;
import unnamed.QiblaView;
import unnamed.ScalePanel;
import unnamed.ExpenseScreen;
import unnamed.TracingToolView;
import unnamed.KeyboardPanel;
import unnamed.MorseTool;
import unnamed.UnitConverterView;
import unnamed.TunerPanel;
import unnamed.SevenMinuteWorkoutView;
import unnamed.LocaleHelper;
import unnamed.ToolPanelView2;
import unnamed.EventList;
import unnamed.WorkoutTimerView;
import unnamed.CounterPanel;
import unnamed.MultiModeToolView;
import unnamed.TakePictureContract;
import unnamed.NotePanel;
import unnamed.SensorHost;
import unnamed.ComparePanel;
import unnamed.CameraSource;
import unnamed.TimeTool;
import unnamed.AdBannerLoader;
import unnamed.ImageResizePanel;
import unnamed.GallerySource;
import unnamed.StorageUsageView;
import unnamed.TypingLessonView;
import unnamed.BreathingView;
import unnamed.QrMakerView;
import unnamed.RandomToolView;
import unnamed.WorldClockTool;
import unnamed.PhotoEditor;
import unnamed.ListPanel;
import unnamed.PhotoPickContract;
import unnamed.SignalBuffer;
import unnamed.TasbihCounterView;
import unnamed.ScientificCalculatorView;
import unnamed.BannerActionListener;
import unnamed.ColorPickerModel;
import unnamed.Tool;
import unnamed.ConverterPanel;
import unnamed.SpeedPanel;
import unnamed.SessionTracker;
import unnamed.NoteEditor;
import unnamed.ResultHandler;
import unnamed.BundleCompat;
import unnamed.FormulaEditorHolder;
import unnamed.NumbersTool;
import unnamed.ToolPanel;
import unnamed.ValueFormatter;
import unnamed.PixelArtTool;
import unnamed.BatteryStatusView;
import unnamed.DisplaySettings;
import unnamed.JsonListHolder;
import unnamed.CurrencyList;
import unnamed.ColourPickerPanel;
import unnamed.DrumMachineTool;
import unnamed.ChartLegend;
import unnamed.ShapePanel;
import unnamed.BuildInfoProvider;
import unnamed.PrayerTimesView;
import unnamed.VoiceChangerView;
import unnamed.WeekPanel;
import unnamed.ChartPanel;
import unnamed.WouldYouRatherView;
import unnamed.CountdownTimer;
import unnamed.FlagQuizView;
import unnamed.PhotoPickerLauncher;
import unnamed.StatisticsView;
import unnamed.MonthsPrefsStore;
import unnamed.PianoRecorderView;
import unnamed.SleepTimerView;
import unnamed.Stoppable;
import unnamed.BitmapGridView;
import unnamed.ViewFactory2;
import unnamed.InterstitialAds;
import unnamed.PrefsHolder;
import unnamed.LoanPanel;
import unnamed.ResistorSet;

public final class ToolActivity extends BaseActivity {

    /**
     * The tool view built in onCreate. It stays null when onCreate finishes early or finds no case
     * for the ordinal, which is why the lifecycle methods and deliverResults check it for null.
     */
    public ToolPanel panel;
    /**
     * Code of the outstanding pick or document request. DEFAULT_REQUEST (0) means nothing is
     * pending, so panels must use non-zero codes for their results to reach bindItems.
     */
    public int      pendingRequest;

    /**
     * Asks for one runtime permission; requestPermission uses it only when the permission is not
     * yet granted.
     */
    public final PhotoPickerLauncher permissionLauncher;

    /**
     * Set by launchForResult: true for open-document requests and false for create-document ones.
     */
    public boolean  multiSelect;

    /**
     * Result launchers, each paired with a ResultHandler tagged 1 to 4 and its own contract.
     * documentLauncher serves both open and create requests.
     */
    public final PhotoPickerLauncher galleryLauncher;
    public final PhotoPickerLauncher cameraLauncher;
    public final PhotoPickerLauncher documentLauncher;
    public final PhotoPickerLauncher saveLauncher;

    /**
     * Uri of a captured photo. It is written to and read from the saved-instance Bundle, so it
     * outlives recreation.
     */
    public Uri photoUri;
    public boolean pendingFlag;
    /**
     * Action held while a permission request is out. A second request before the answer replaces
     * it, so only the latest action is kept.
     */
    public Runnable pendingPermissionAction;
    /* Set once the back press has started closing the tool, so a second press does nothing. */
    public boolean launched;

    /**
     * All five launchers are created as final fields here, before any lifecycle callback. Each
     * gets a ResultHandler with a distinct tag from 0 to 4, so their results can be told apart.
     */
    public ToolActivity() {
        permissionLauncher = registerLauncher(new ResultHandler(this, (byte) 0),
                new PhotoPickContract((byte) 2));
        galleryLauncher = registerLauncher(new ResultHandler(this, (byte) 1),
                new PhotoPickContract((byte) 0));
        cameraLauncher = registerLauncher(new ResultHandler(this, (byte) 2),
                new TakePictureContract());
        documentLauncher = registerLauncher(new ResultHandler(this, (byte) 3),
                new PhotoPickContract((byte) 3));
        saveLauncher = registerLauncher(new ResultHandler(this, (byte) 4),
                new PhotoPickContract((byte) 5));
    }

    /* Registers an activity-result contract with its callback; must run before onCreate. */
    public final PhotoPickerLauncher registerLauncher(ResultHandler callback, Object contract) {
        return PhotoPickerLauncher.register(this, callback, contract);
    }

    /* Lifecycle */

    @Override public final void attachBaseContext(Context base) {
        // Wraps the base context through LocaleHelper before the activity uses it, so getString
        // and getColor below go through the wrapped context.
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* restore state */
        if (savedInstanceState != null) {
            // Restores the outstanding request code, so a result delivered after recreation still
            // reaches the right panel request.
            pendingRequest = savedInstanceState.getInt(STATE_REQUEST);
            photoUri = BundleCompat.getParcelable(savedInstanceState, STATE_PHOTO, Uri.class);
        }
        final Tool tool;
        try {
            // String.valueOf turns a missing extra into the text "null", which cannot name an enum
            // constant, so valueOf throws and the activity finishes. An unknown name ends the same
            // way.
            tool = Tool.valueOf(String.valueOf(getIntent().getStringExtra(EXTRA_TOOL)));
        } catch (IllegalArgumentException e) {
            finish(); return;
        }
        // The level, compass and ruler tools lock the current orientation, so tilting the device
        // while using them does not rotate and recreate the screen.
        if (tool == Tool.LEVEL || tool == Tool.COMPASS || tool == Tool.RULER) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
        final LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setFitsSystemWindows(true);
        content.setBackgroundColor(getColor(R.color.tg_picker_background));

        // 16dp converted to pixels; here it is used only for the header's right padding.
        final int pad = ViewFactory2.dpToPx(16.0F, this);

        final LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(ViewFactory2.dpToPx(4.0F, this), ViewFactory2.dpToPx(8.0F, this), pad,
                ViewFactory2.dpToPx(8.0F, this));

        final ImageView back = new ImageView(this);
        back.setImageResource(R.drawable.tg_ic_back);
        back.setImageTintList(ColorStateList.valueOf(getColor(R.color.tg_text_primary)));
        back.setContentDescription(getString(R.string.tool_back));
        back.setPadding(ViewFactory2.dpToPx(12.0F, this), ViewFactory2.dpToPx(12.0F, this),
                ViewFactory2.dpToPx(12.0F, this), ViewFactory2.dpToPx(12.0F, this));
        final TypedValue tv = new TypedValue();
        // Resolves the theme's borderless selectable background, so the back button gets the
        // theme's touch feedback.
        getTheme().resolveAttribute(
                android.R.attr.selectableItemBackgroundBorderless, tv, true);
        back.setBackgroundResource(tv.resourceId);
        back.setOnClickListener(new BannerActionListener(this, (byte) 1));
        // Back presses go to a TaskRunner2 callback tied to this activity's lifecycle, while taps
        // on the back button go to the BannerActionListener set above.
        getOnBackPressedDispatcher().addCallback(this, new TaskRunner2((byte) 26, this, false));
        InterstitialAds.loadInterstitial(this);
        header.addView(back, new LinearLayout.LayoutParams(ViewFactory2.dpToPx(48.0F, this),
                ViewFactory2.dpToPx(48.0F, this)));

        final TextView title = ViewFactory2.createTextView(this, 20, R.color.tg_text_primary, true);
        title.setText(tool.labelRes);
        title.setPadding(ViewFactory2.dpToPx(8.0F, this), 0, 0, 0);
        header.addView(title);

        content.addView(header);

        /* The QR tool has no panel here; close before a panel is built. */
        if (tool == Tool.QR) { finish(); return; }
        /* body: one panel per tool ordinal */
        switch (tool.ordinal()) {
            // Cases key on Tool's ordinal, not on the constant, so inserting or reordering Tool
            // constants shifts which panel each tool gets. Several panel classes serve more than
            // one tool and are told apart by their byte argument.
            case 0 -> panel = new StorageUsageView(this);
            case 1 -> panel = new BatteryStatusView(this);
            case 2 -> panel = new BasicPanel(this);
            case 3 -> panel = new FractionPanel(this);
            case 4 -> panel = new LoanPanel(this);
            case 5 -> panel = new LightSensorTool(this);
            case 6 -> panel = new PaletteTool(this);
            case 7 -> panel = new TorchToolView(this);
            case 9 -> {
                // The chart tool is the only one whose panel gets an extra child, a ChartLegend,
                // added inside it.
                panel = new ChartPanel(this);
                panel.addView(new ChartLegend(this));
            }
            case 10 -> panel = new StepCounterTool(this);
            case 11 -> panel = new ListPanel(this);
            case 12 -> panel = new NotePanel(this);
            case 13 -> panel = new MonthsPrefsStore(this, (byte) 1);
            case 14 -> panel = new UnitConverterView(this);
            case 15 -> panel = new SignalBuffer(this);
            case 16 -> panel = new SensorHost(this);
            case 17 -> panel = new Stoppable(this);
            case 18 -> panel = new QrMakerView(this);
            case 19 -> panel = new CountdownTimer(this);
            case 20 -> panel = new ValueFormatter(this, (byte) 0);
            case 21 -> panel = new RandomToolView(this);
            case 22 -> panel = new WorldClockTool(this);
            case 23 -> panel = new MorseTool(this);
            case 24 -> panel = new TextToolsView(this);
            case 25 -> panel = new BreathingView(this);
            case 26 -> panel = new NoteEditor(this);
            case 27 -> panel = new ToolPanelView(this, (byte) 1);
            case 28 -> panel = new SoundMeterView(this);
            case 29 -> panel = new TunerPanel(this);
            case 30 -> panel = new ConverterPanel(this);
            case 31 -> panel = new DisplaySettings(this);
            case 32 -> panel = new ColourPickerPanel(this);
            case 33 -> panel = new SpeedometerView(this);
            case 34 -> panel = new ScientificCalculatorView(this);
            case 35 -> panel = new TimerPanel(this);
            case 36 -> panel = new CounterPanel(this);
            case 37 -> panel = new PrefsHolder(this, (byte) 1);
            case 38 -> panel = new StatisticsView(this);
            case 39 -> panel = new GeometryTool(this);
            case 40 -> panel = new NumbersTool(this);
            case 41 -> panel = new ValueFormatter(this, (byte) 1);
            case 42 -> panel = new FormulaEditorHolder(this, (byte) 0);
            case 43 -> panel = new MonthsPrefsStore(this, (byte) 0);
            case 44 -> panel = new ResistorSet(this);
            case 45 -> panel = new FormulaEditorHolder(this, (byte) 1);
            case 46 -> panel = new SessionTracker(this);
            case 47 -> panel = new PrefsHolder(this, (byte) 2);
            case 48 -> panel = new CurrencyList(this, (byte) 1);
            case 49 -> panel = new SpeedPanel(this);
            case 50 -> panel = new CurrencyList(this, (byte) 0);
            case 51 -> panel = new EventList(this);
            case 52 -> panel = new RecorderSheet(this);
            case 53 -> panel = new ImportManager(this);
            case 54 -> panel = new ScalePanel(this, (byte) 1);
            case 55 -> panel = new ShoppingList(this);
            case 56 -> panel = new ExpenseScreen(this);
            case 57 -> panel = new ScalePanel(this, (byte) 0);
            case 58 -> panel = new CurrencyList(this, (byte) 2);
            case 59 -> panel = new PrefsHolder(this, (byte) 3);
            case 60 -> panel = new JsonListHolder(this);
            case 61 -> panel = new MonthsPrefsStore(this, (byte) 2);
            case 62 -> panel = new MultiModeToolView(this, (byte) 1);
            case 63 -> panel = new WorkoutTimerView(this);
            case 64 -> panel = new SevenMinuteWorkoutView(this);
            case 65 -> panel = new ToolPanelView2(this, (byte) 0);
            case 66 -> panel = new PrayerTimesView(this);
            case 67 -> panel = new QiblaView(this);
            case 68 -> panel = new ColorPickerModel(this);
            case 69 -> panel = new TasbihCounterView(this);
            case 70 -> panel = new PrefsHolder(this, (byte) 0);
            case 71 -> panel = new PianoRecorderView(this);
            case 72 -> panel = new DrumMachineTool(this);
            case 73 -> panel = new SleepTimerView(this);
            case 74 -> panel = new VoiceChangerView(this);
            case 75 -> panel = new PhotoEditor(this);
            case 76 -> panel = new BitmapGridView(this);
            case 77 -> panel = new MultiModeToolView(this, (byte) 0);
            case 78 -> panel = new TracingToolView(this, (byte) 1);
            case 79 -> panel = new ImageResizePanel(this);
            case 80 -> panel = new BitmapView(this);
            case 81 -> panel = new DoodleView(this);
            case 82 -> panel = new ToolPanelView(this, (byte) 0);
            case 83 -> panel = new PixelArtTool(this);
            case 84 -> panel = new ComparePanel(this);
            case 85 -> panel = new KeyboardPanel(this);
            case 86 -> panel = new TabScroller(this);
            case 87 -> panel = new QuotesPanel(this);
            case 88 -> panel = new TriviaGame(this);
            case 89 -> panel = new RiddleQuizState(this);
            case 90 -> panel = new WouldYouRatherView(this);
            case 91 -> panel = new FlashcardPanel(this);
            case 92 -> panel = new TimesTablesView(this);
            case 93 -> panel = new TracingToolView(this, (byte) 0);
            case 94 -> panel = new TypingLessonView(this);
            case 95 -> panel = new FlagQuizView(this);
            case 96 -> panel = new TimeTool(this);
            case 97 -> panel = new MultiModeToolView(this, (byte) 2);
            case 98 -> panel = new ShapePanel(this);
            case 99 -> panel = new SpinnerTool(this);
            case 100 -> panel = new ToolPanelView2(this, (byte) 1);
            case 101 -> panel = new WeekPanel(this);
            // Any ordinal without a case, such as 8, is logged, and onCreate returns before
            // setContentView, leaving panel null.
            default -> { BuildInfoProvider.log(tool, "no panel for "); return; }
        }
        // Height 0 with weight 1 makes the panel take whatever vertical space the header and any
        // ad slot leave.
        content.addView(panel,
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        /* these panels get no ad banner below them */
        final int panelId = tool.ordinal();
        // Twelve ordinals are excluded, and other tools get the banner only on screens at least
        // 480dp tall. For example, ordinal 10 gets a banner on a 480dp screen but not on a 470dp
        // one.
        if (panelId != 9 && panelId != 17
                && panelId != 93 && panelId != 71
                && panelId != 72
                && panelId != 75
                && panelId != 76
                && panelId != 77
                && panelId != 81
                && panelId != 82
                && panelId != 83
                && panelId != 84
                && getResources().getConfiguration().screenHeightDp >= 480) {
            final FrameLayout adSlot = new FrameLayout(this);
            final LinearLayout.LayoutParams adLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 16dp gap separates the banner slot from the panel above it.
            adLp.topMargin = ViewFactory2.dpToPx(16.0F, this);
            content.addView(adSlot, adLp);
            AdBannerLoader.attach(this, adSlot);
        }
        // The content tree is set only once it is fully built, with the panel and any banner
        // already in place.
        setContentView(content);
    }

    @Override public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Edge-to-edge handling runs in onPostCreate, after setContentView in onCreate has
        // attached the view tree.
        LocaleHelper.applyEdgeToEdge(this);
    }

    /**
     * Each resume calls onReset on the panel. The null check covers activities whose onCreate
     * finished or returned before a panel was made.
     */
    @Override public final void onResume() { super.onResume(); if (panel != null) panel.onReset(); }

    @Override public final void onPause() {
        // The panel is released before super.onPause, the reverse of onResume, where super runs
        // first.
        if (panel != null) panel.onRelease();
        super.onPause();
    }

    @Override public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_REQUEST, pendingRequest);
        // The photo Uri is stored only when it is set.
        if (photoUri != null) outState.putParcelable(STATE_PHOTO, photoUri);
    }

    public final void pickImage(int request) {
        // Recording the code first lets deliverResults route the returned list. The state sent to
        // galleryLauncher ends with GallerySource as its media type, the default item limit and
        // BitmapCallback.DEFAULT.
        pendingRequest = request;
        final int maxItems = RequestCodes.defaultMaxItems();
        final BitmapCallback callback = BitmapCallback.DEFAULT;
        final ViewState state = new ViewState();
        state.mediaType = CameraSource.INSTANCE;
        RequestCodes.defaultMaxItems();
        state.mediaType = GallerySource.INSTANCE;
        state.maxItems = maxItems;
        state.callback = callback;
        galleryLauncher.launch(state, null);
    }

    /* A logo is picked from the gallery like any photo; the panel tells the two by the code. */
    public final void pickLogo(int request) {
        pickImage(request);
    }

    public final void pickFromCamera(int request) {
        // Builds the same state as pickImage but launches it through cameraLauncher, whose
        // contract is TakePictureContract.
        pendingRequest = request;
        final int maxItems = RequestCodes.defaultMaxItems();
        final BitmapCallback callback = BitmapCallback.DEFAULT;
        final ViewState state = new ViewState();
        state.mediaType = CameraSource.INSTANCE;
        RequestCodes.defaultMaxItems();
        state.mediaType = GallerySource.INSTANCE;
        state.maxItems = maxItems;
        state.callback = callback;
        cameraLauncher.launch(state, null);
    }

    public final Uri getFileUri(File file) {
        // The authority is the package name plus ".appfiles". FileProvider throws
        // IllegalArgumentException when the file lies outside the paths configured for that
        // authority.
        return FileProvider.getUriForFile(this, getPackageName() + ".appfiles",
                file);
    }

    public final void requestPermission(Runnable action) {
        // From API 33, posting notifications needs the POST_NOTIFICATIONS runtime permission, so
        // the action waits for that check; below 33 it runs at once.
        if (Build.VERSION.SDK_INT >= 33) {
            requestPermission(action, Manifest.permission.POST_NOTIFICATIONS);
        } else {
            action.run();
        }
    }

    public final void requestPermission(Runnable action, String permission) {
        // A granted permission runs the action right away. Otherwise the action is parked in
        // pendingPermissionAction and the permission launcher asks the user.
        if (ReceiverCompat.checkPermission(this, permission)
                == PackageManager.PERMISSION_GRANTED) {
            action.run();
        } else {
            pendingPermissionAction = action;
            permissionLauncher.launch(permission, null);
        }
    }

    public final File getAppCacheFile(String name) {
        final File dir = new File(getCacheDir(), "apps");
        // mkdirs creates cache/apps if it is missing, and its result is not checked. The returned
        // File only names the path; the file itself is not created.
        dir.mkdirs();
        return new File(dir, name);
    }

    public final void setKeepScreenOn(boolean keepOn) {
        // FLAG_KEEP_SCREEN_ON applies to this activity's window only.
        if (keepOn) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    /* Reminder work that posts notifications runs once that permission is settled. */
    public final void runTask(Runnable action) {
        // Goes through requestPermission(Runnable), so on API 33 and up the action is gated on
        // POST_NOTIFICATIONS.
        requestPermission(action);
    }

    /* Panels keep the screen on while they record, play or time something. */
    public final void setBusy(boolean busy) {
        // setBusy, setRunning, setRecording, setRecordingActive and setTimerActive all share one
        // window flag. A false from any of them clears it even while another still wants the
        // screen on: for example, setRecording(true) followed by setTimerActive(false) lets the
        // screen turn off.
        setKeepScreenOn(busy);
    }

    public final void setRunning(boolean running) {
        setKeepScreenOn(running);
    }

    public final void setRecording(boolean recording) {
        setKeepScreenOn(recording);
    }

    public final void setRecordingActive(boolean recording) {
        setKeepScreenOn(recording);
    }

    public final void setTimerActive(boolean ticking) {
        setKeepScreenOn(ticking);
    }

    public final void runAction(Runnable action) {
        // Another alias of requestPermission(Runnable).
        requestPermission(action);
    }

    public final Uri getUri(File file) {
        // Alias of getFileUri.
        return getFileUri(file);
    }

    public final void requestSaveFile(String name, int request, String mime) {
        // Alias of createDocument, taking the name first and the MIME type last.
        createDocument(name, request, mime);
    }

    public final OnBackPressedDispatcher getBackDispatcher() {
        return getOnBackPressedDispatcher();
    }

    public final void launchForResult(int request, Intent intent, boolean multi) {
        // Both fields are set before launching, so the result handler can see them. If no app can
        // handle the intent, the code is reset to DEFAULT_REQUEST so no later result is bound to
        // it, and a toast reports that no files app exists.
        pendingRequest = request;
        multiSelect = multi;
        try {
            documentLauncher.launch(intent, null);
        } catch (ActivityNotFoundException noHandler) {
            pendingRequest = DEFAULT_REQUEST;
            Toast.makeText(this, R.string.tool_no_files_app, Toast.LENGTH_SHORT).show();
        }
    }

    public final void launchOpenDocument(int request, String... mimes) {
        // Open requests pass multi as true, while createDocument passes false.
        launchForResult(request, createOpenDocumentIntent(mimes), true);
    }

    /* SAF "Save as" launcher. */
    public final void createDocument(String name, int request, String mime) {
        launchForResult(request, new Intent(Intent.ACTION_CREATE_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(mime)
                .putExtra(Intent.EXTRA_TITLE, name), false);
    }

    /* Hands a result list to the panel for the request that was pending. */
    public final void deliverResults(List<Uri> uris) {
        // The code is read and cleared before bindItems runs, so each result is delivered once,
        // and a panel that starts a new request inside bindItems keeps its new code. With no
        // panel, or with DEFAULT_REQUEST pending, the list is dropped.
        final int req = pendingRequest;
        pendingRequest = DEFAULT_REQUEST;
        if (panel != null && req != DEFAULT_REQUEST) panel.bindItems(req, uris);
    }

    public static Intent createOpenDocumentIntent(String... mimes) {
        final Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(mimes.length == 1 ? mimes[0] : "*/*");
        if (mimes.length > 1) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimes);
        }
        return intent;
    }

    /**
     * Intent extra carrying the Tool constant's name.
     */
    private static final String EXTRA_TOOL  = "tool";
    /**
     * Bundle keys for the pending request code and the captured photo Uri.
     */
    private static final String STATE_REQUEST = "request";
    private static final String STATE_PHOTO   = "photo";
    /**
     * Zero marks "no request pending" in pendingRequest and deliverResults.
     */
    public static final int DEFAULT_REQUEST = 0;
    /**
     * Holds the same value as DEFAULT_REQUEST.
     */
    public static final int requestCode = DEFAULT_REQUEST;
}
