/*
 * Packs a deferred action into a Runnable. The constructor stores a byte kind and two operands,
 * and run switches on kind, casts target and arg to the types that branch expects and performs
 * that one action. Kinds 0 to 28 have their own cases, and any other value goes to the default
 * branch. Kind 28 relies on that: after saving a bitmap it posts a new task of kind 29 to the UI
 * thread. Several branches change static state of other classes, such as PendingTasks, or schedule
 * further work through handlers, animators and callbacks.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.DB.AppDatabase;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.ImageViewerActivity;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.games.GameActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;
import com.calroro.computerlauncher2.model.FileListEntry;
import com.calroro.computerlauncher2.tools.ExploreActivity;
import com.calroro.computerlauncher2.tools.ToolsActivity;

import desktop.CustomViews.TopViewDrawing;
import desktop.Entity.MenuItem;
import desktop.Entity.ViewItem;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

/**
 * Runs one of several deferred actions; {@code kind} selects the action and
 * {@code target} / {@code arg} carry its two operands.
 */
public final class IconLoadTask2 implements java.lang.Runnable {
    
    /**
     * This selects the branch of run; the operand types each branch expects are fixed by that
     * branch's casts.
     */
    public final byte kind;
    /**
     * This is the first operand, cast in run to the type the selected branch needs.
     */
    public final java.lang.Object target;
    public final java.lang.Object arg;
    
    /**
     * Nothing here checks that the operands match kind; a mismatch only shows up as a
     * ClassCastException when run executes.
     */
    public IconLoadTask2(java.lang.Object pTarget, java.lang.Object pArg, byte pb) {
        super();
        this.kind = pb;
        this.target = pTarget;
        this.arg = pArg;
    }
    
    /**
     * This always builds a database-import task of kind 3. The first parameter is not stored;
     * target becomes the second argument.
     */
    public IconLoadTask2(FileExplorerApp pApp, FileExplorerApp pFileExplorerApp, AppDatabase pAppDatabase) {
        super();
        this.kind = 3;
        this.target = pFileExplorerApp;
        this.arg = pAppDatabase;
    }

    @Override
    public final void run() {
        // This holds the outcome of the torch toggle in kind 8; other branches do not use it.
        boolean setTorchMode;
        // This counter starts at 0 and is used by the last loop of kind 11 and by the queue loop
        // of kind 26.
        int i = 0;
        switch (this.kind) {
            case 0: {
                DoodleView doodleview = (DoodleView) this.target;
                // The new bitmap is stored before refresh, so the canvas view redraws with it.
                doodleview.canvasBitmap = (Bitmap) this.arg;
                doodleview.canvasView.refresh();
                return;
            }
            case 1: {
                ExploreActivity exploreActivity = (ExploreActivity) this.target;
                AppCategory appCategory = (AppCategory) this.arg;
                int i2 = ExploreActivity.defaultIndex;
                // The category travels as its enum name() under the "category" extra, so the
                // receiving activity must map that string back.
                exploreActivity.startActivity(new Intent(exploreActivity, ToolsActivity.class).putExtra("category", appCategory.name()));
                return;
            }
            case 2: {
                // The whole action is handed to AppMetrics.schedule with the context and runnable
                // as given.
                AppMetrics.schedule((Context) this.target, (Runnable) this.arg);
                return;
            }
            case 3: {
                Context context = (FileExplorerApp) this.target;
                AppDatabase appDatabase = (AppDatabase) this.arg;
                AppDatabase appDatabase2 = FileExplorerApp.cachedManager;
                try {
                    // This opens the old Application.db with flags 1, which is
                    // SQLiteDatabase.OPEN_READONLY. If the file cannot be opened, openDatabase
                    // throws, the outer catch logs it, and no import runs.
                    SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(context.getDatabasePath("Application.db").getAbsolutePath(), null, 1);
                    try {
                        Log.d("FileExplorerApp", "Starting database migration...");
                        // The imports run one after another from the old database into
                        // appDatabase. A throw from any of them skips the rest and also skips
                        // deleting the old file.
                        LauncherUtil.importGestureData(openDatabase, appDatabase);
                        LauncherUtil.importHiddenApps(openDatabase, appDatabase);
                        LauncherUtil.importLockedApps(openDatabase, appDatabase);
                        LauncherUtil.importRecentApps(openDatabase, appDatabase);
                        LauncherUtil.importStartMenuSections(openDatabase, appDatabase);
                        LauncherUtil.importStartMenuApps(openDatabase, appDatabase);
                        LauncherUtil.importTaskBarApps(openDatabase, appDatabase);
                        LauncherUtil.importThemeAppIcons(openDatabase, appDatabase);
                        LauncherUtil.importThemeInfo(openDatabase, appDatabase);
                        LauncherUtil.importViewItems(openDatabase, appDatabase);
                        Log.d("FileExplorerApp", "Migration completed successfully.");
                        // The old file is deleted only after every import has returned normally;
                        // the result of delete is only logged.
                        File file = new File(context.getDatabasePath("Application.db").getAbsolutePath());
                        if (file.exists()) {
                            Log.d("FileExplorerApp", "Old database deleted: " + file.delete());
                        }
                    } catch (Throwable th) {
                        // On any failure the old database is closed before the throwable is
                        // rethrown. A failure while closing is attached as a suppressed exception
                        // so the first cause is kept.
                        if (openDatabase != null) {
                            try {
                                openDatabase.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                        }
                        throw th;
                    }
                    // This closes the database on the success path; the failure path closed it in
                    // the catch above.
                    openDatabase.close();
                } catch (Exception e) {
                    Log.e("FileExplorerApp", "Error during migration: " + e.getMessage(), e);
                }
                return;
            }
            case 4: {
                FileListFragment fileListFragment = (FileListFragment) this.target;
                File file2 = (File) this.arg;
                boolean z = FileListFragment.hasClip;
                // The file operand is handed to the fragment as the directory to open.
                fileListFragment.openDirectoryPath(file2);
                return;
            }
            case 5: {
                WeakReference weakReference = (WeakReference) this.target;
                WeakReference weakReference2 = (WeakReference) this.arg;
                boolean z2 = FileListFragment.hasClip;
                // Both operands are weak references, so the fragment or container may already be
                // collected. get() then returns null and the branch does nothing.
                FileListFragment fileListFragment2 = (FileListFragment) weakReference.get();
                LinearLayout linearLayout = (LinearLayout) weakReference2.get();
                // A banner loads only when the fragment is attached and has a view, has no ad yet,
                // ads have not been removed and the container's context has no pass.
                if (fileListFragment2 != null && linearLayout != null && fileListFragment2.isAdded() && fileListFragment2.getView() != null && fileListFragment2.adView == null && !MainActivity.adsRemoved && !PassUtils.hasPass(linearLayout.getContext())) {
                    // The pending init callback is cleared before loading, so it is not kept for a
                    // later call.
                    fileListFragment2.adInitCallback = null;
                    fileListFragment2.loadBannerAd(linearLayout);
                }
                return;
            }
            case 6: {
                FileListFragment fileListFragment3 = (FileListFragment) this.target;
                FileListEntry fileListEntry = (FileListEntry) this.arg;
                boolean z3 = FileListFragment.hasClip;
                // Selection mode ends first. Then a document file takes precedence over a plain
                // file, and if the entry has neither, nothing opens.
                fileListFragment3.exitSelection();
                if (fileListEntry.getDocumentFile() != null) {
                    fileListFragment3.openDocument(fileListEntry.getDocumentFile());
                } else if (fileListEntry.getFile() != null) {
                    fileListFragment3.openFile(fileListEntry.getFile());
                }
                return;
            }
            case 7: {
                FileListFragment fileListFragment4 = (FileListFragment) this.target;
                FileCategory fileEntrySort = (FileCategory) this.arg;
                boolean z4 = FileListFragment.hasClip;
                // The category operand is passed to the fragment unchanged.
                fileListFragment4.openCategory(fileEntrySort);
                return;
            }
            case 8: {
                Context context2 = (Context) this.target;
                TorchCallback torchCallback = (TorchCallback) this.arg;
                ExecutorService executorService = FlashlightController.executor;
                // init runs before cameraId is read below, so that static field reflects the
                // current context.
                FlashlightController.init(context2);
                // The string "camera" is Context.CAMERA_SERVICE; the instanceof check turns any
                // other result into null.
                Object systemService = context2.getSystemService("camera");
                CameraManager cameraManager = systemService instanceof CameraManager ? (CameraManager) systemService : null;
                String str = FlashlightController.cameraId;
                // If there is no camera manager or no camera id, this is treated the same as a
                // failed toggle.
                if (cameraManager == null || str == null) {
                    setTorchMode = false;
                } else {
                    Object result;
                    try {
                        // This asks for the opposite of the last known torch state held in
                        // FlashlightController.torchOn.
                        cameraManager.setTorchMode(str, !FlashlightController.torchOn);
                        result = Boolean.TRUE;
                    } catch (Throwable th) {
                        // Any throwable from setTorchMode is wrapped as a failure value instead of
                        // leaving run.
                        result = new ResultFailure(th);
                    }
                    Throwable th3 = ResultUtils.exceptionOrNull(result);
                    // A wrapped failure is logged and mapped to false, so result is always a
                    // Boolean by the cast below.
                    if (th3 != null) {
                        Log.w("FlashlightController", "Torch toggle failed", th3);
                        result = Boolean.FALSE;
                    }
                    setTorchMode = ((Boolean) result).booleanValue();
                }
                // A successful toggle ends the task quietly; the callback is notified only on
                // failure.
                if (setTorchMode) {
                    return;
                }
                // The failure notice goes through the main handler, so the callback runs on that
                // handler's thread rather than this one.
                FlashlightController.mainHandler.getValue().post(new DispatchRunnable2(torchCallback, (byte) 0));
                return;
            }
            case 9: {
                ChooseActionAdapter chooseActionAdapter = (ChooseActionAdapter) this.target;
                Exception exc = (Exception) this.arg;
                // The adapter's context must be an Activity, or this cast throws.
                Activity activity = (Activity) chooseActionAdapter.context;
                // The exception's message is formatted into the font_download_failed string, which
                // may be null if the exception has no message.
                String string = activity.getString(R.string.font_download_failed, new Object[]{exc.getMessage()});
                ToastMaker.makeText(activity, string, 0).show();
                return;
            }
            case 10: {
                GameActivity gameActivity = (GameActivity) this.target;
                String str2 = (String) this.arg;
                int i3 = GameActivity.NO_FLAG;
                // The level name is passed straight through the game view's engine to its level
                // manager.
                gameActivity.gameView.engine.levelManager.loadLevel(str2);
                return;
            }
            case 11: {
                AutoRollToggle autoRollToggle = (AutoRollToggle) this.target;
                File file3 = (File) this.arg;
                // This continues only if the sound folder already exists or can be created;
                // otherwise it logs once and the games get no sounds.
                if (file3.isDirectory() || file3.mkdirs()) {
                    // Cached files that AudioFileFilter accepts are deleted first. listFiles
                    // returns null on an I/O error, in which case this step is skipped.
                    File[] listFiles = file3.listFiles(new AudioFileFilter((byte) 5));
                    if (listFiles != null) {
                        int length = listFiles.length;
                        int i4 = 0;
                        while (i4 < length) {
                            File file4 = listFiles[i4];
                            i4++;
                            // A file that cannot be deleted is only logged and does not stop
                            // loading.
                            if (!file4.delete()) {
                                Log.w("GameSounds", "could not remove " + file4.getName());
                            }
                        }
                    }
                    // This builds the load order with preferred effects first, then every other
                    // SoundEffect in declaration order, with no duplicates. For example, preferred
                    // [B] with values [A, B, C] gives [B, A, C].
                    ArrayList arrayList = new ArrayList(Arrays.asList(autoRollToggle.preferredEffects));
                    SoundEffect[] values = SoundEffect.values();
                    int length2 = values.length;
                    int i5 = 0;
                    while (i5 < length2) {
                        SoundEffect soundEffect = values[i5];
                        i5++;
                        if (!arrayList.contains(soundEffect)) {
                            arrayList.add(soundEffect);
                        }
                    }
                    int size = arrayList.size();
                    for (int i6 = 0; i6 < size; i6++) {
                        SoundEffect soundEffect2 = (SoundEffect) arrayList.get(i6);
                        // A null result means the effect has no raw resources; such effects are
                        // synthesized in the second pass below.
                        int[] resIds = AutoRollToggle.rawResources(soundEffect2);
                        if (resIds != null) {
                            // Each load runs under the toggle's lock and first checks released.
                            // Once released is set, the whole task returns and no more sounds are
                            // loaded into the pool.
                            synchronized (autoRollToggle) {
                                if (autoRollToggle.released) {
                                    return;
                                }
                                int[] iArr = new int[resIds.length];
                                for (int i7 = 0; i7 < resIds.length; i7++) {
                                    // Every resource id of the effect is loaded with priority 1.
                                    // The ids are stored under the effect's ordinal, so soundIds
                                    // must have one slot per SoundEffect.
                                    iArr[i7] = autoRollToggle.soundPool.load(autoRollToggle.context, resIds[i7], 1);
                                }
                                autoRollToggle.soundIds[soundEffect2.ordinal()] = iArr;
                            }
                        }
                    }
                    // In the second pass, i starts at 0 because no branch before this one has
                    // changed it.
                    SoundEffect[] values2 = SoundEffect.values();
                    int length3 = values2.length;
                    while (i < length3) {
                        SoundEffect soundEffect3 = values2[i];
                        i++;
                        if (AutoRollToggle.rawResources(soundEffect3) == null) {
                            // The file name is "v2_" plus the lower-cased enum name plus ".wav".
                            // Locale.ROOT keeps the lower-casing the same on every device locale,
                            // so a constant X_Y maps to v2_x_y.wav.
                            File file5 = new File(file3, "v2_" + soundEffect3.name().toLowerCase(Locale.ROOT) + ".wav");
                            try {
                                // A missing or zero-length file is synthesized again; an existing
                                // non-empty file is reused as it is.
                                if (!file5.isFile() || file5.length() == 0) {
                                    AutoRollToggle.writeWav(file5, AutoRollToggle.synthesize(soundEffect3));
                                }
                            } catch (IOException e2) {
                                Log.w("GameSounds", "could not make sound " + soundEffect3 + ": " + e2.getMessage());
                                // If writing fails, that effect is skipped and keeps no sound ids,
                                // while the remaining effects continue.
                                continue;
                            }
                            synchronized (autoRollToggle) {
                                if (autoRollToggle.released) {
                                    return;
                                }
                                // A synthesized effect always gets a one-element id array, loaded
                                // from the file path with priority 1.
                                autoRollToggle.soundIds[soundEffect3.ordinal()] = new int[]{autoRollToggle.soundPool.load(file5.getPath(), 1)};
                            }
                        }
                    }
                    return;
                }
                Log.w("GameSounds", "no cache folder for the sounds; the games stay silent");
                return;
            }
            case 12: {
                TabScroller tabScroller = (TabScroller) this.target;
                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) this.arg;
                // This scrolls so the selected tab sits one 72dp slot from the left edge, clamped
                // at 0. For example, with 144px per slot and selectedIndex 3, the scroll is
                // 3*144-144 = 288. Index 0 gives -144, which is clamped to 0.
                horizontalScrollView.smoothScrollTo(Math.max(0, (tabScroller.selectedIndex * tabScroller.dpToPx(72.0f)) - tabScroller.dpToPx(72.0f)), 0);
                return;
            }
            case 13: {
                ((ToolPresenter) this.target).openTool((ToolItem) this.arg);
                return;
            }
            case 14: {
                SensorHost sensorHost = (SensorHost) this.target;
                TextView textView = (TextView) this.arg;
                // The given text view is set to the vibration-ask status string through the sensor
                // host.
                sensorHost.setStatus(R.string.tool_hw_vibration_ask, textView);
                return;
            }
            case 15: {
                CustomizePanel customizePanel = (CustomizePanel) this.target;
                ImageView imageView = (ImageView) this.arg;
                // The view is removed first and its drawable detached, so the ImageView no longer
                // holds the bitmap when it is recycled.
                customizePanel.rootLayout.removeView(imageView);
                Drawable drawable = imageView.getDrawable();
                imageView.setImageDrawable(null);
                if (drawable instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                    if (bitmapDrawable.getBitmap() != null) {
                        // Only a BitmapDrawable with a non-null bitmap gets recycled; any other
                        // drawable is left alone.
                        bitmapDrawable.getBitmap().recycle();
                        return;
                    }
                    return;
                }
                return;
            }
            case 16: {
                DragController dragController = (DragController) this.target;
                DesktopItemView desktopItemView = (DesktopItemView) this.arg;
                // Any running animator is cancelled first, so at most one hover animation is
                // attached to dragController at a time.
                dragController.cancelAnimator();
                // The hover animation only runs while system animations are enabled.
                if (desktopItemView == dragController.hoverView && Settings.Global.getFloat(dragController.homeScreen.getContext().getContentResolver(), "animator_duration_scale", 1.0f) > 0.0f) {
                    // The current translationY is captured as the baseline that the bounce
                    // listener offsets from.
                    float translationY = desktopItemView.getTranslationY();
                    dragController.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                    // Each cycle lasts 560ms, and repeat count -1 is ValueAnimator.INFINITE, so
                    // the bounce runs until cancelled.
                    dragController.animator.setDuration(560);
                    dragController.animator.setRepeatCount(-1);
                    dragController.animator.setInterpolator(new LinearInterpolator());
                    dragController.animator.addUpdateListener(new HoverBounceListener(dragController, desktopItemView, translationY));
                    dragController.animator.start();
                    return;
                }
                return;
            }
            case 17: {
                boolean useComputerLabel;
                ContextMenuClickListener contextMenuClickListener = (ContextMenuClickListener) this.target;
                ViewItem viewItem = (ViewItem) this.arg;
                // The listener stores the item first, so its click handler works on this item.
                contextMenuClickListener.item = viewItem;
                Context context3 = (MainActivity) contextMenuClickListener.activity;
                // The computer label may be null; the text below then falls back to the item's own
                // label.
                String computerLabel = EnglishKeysUtils.getComputerLabel(context3, viewItem.pkg);
                // The fixed English names and the localized names of This PC and Recycle Bin all
                // count as a match, so the computer label is chosen whatever language the item was
                // saved in.
                if ("This PC".equals(viewItem.label) || "Recycle Bin".equals(viewItem.label) || context3.getString(R.string.this_pc).equals(viewItem.label) || context3.getString(R.string.recycle_bin).equals(viewItem.label)) {
                    useComputerLabel = true;
                } else if ("computer.remove_ads".equals(viewItem.pkg)) {
                    String str3 = viewItem.rename;
                    // The remove-ads item uses the computer label only while it has no custom
                    // rename, meaning null or empty.
                    useComputerLabel = str3 == null || str3.isEmpty();
                } else {
                    useComputerLabel = false;
                }
                contextMenuClickListener.labelView.setText(computerLabel == null || !useComputerLabel ? viewItem.label : computerLabel);
                ArrayList arrayList2 = new ArrayList();
                // This is the number of menu entries. It defaults to 2 (Open, Remove), and each
                // special item raises it to match the length of its icon and label arrays.
                int i8 = 2;
                int[] icons;
                String[] labels;
                // The checks run in order and the first match wins, so an item that matched two
                // would get the Recycle Bin menu.
                if (contextMenuClickListener.matchesItem(R.string.recycle_bin, "computer.recycle.bin")) {
                    icons = new int[]{R.drawable.folder_icon, R.drawable.remove, R.drawable.recycle_bin, R.drawable.properties_active};
                    labels = new String[]{context3.getString(R.string.open), context3.getString(R.string.remove), context3.getString(R.string.empty_recycle_bin), context3.getString(R.string.properties)};
                    i8 = 4;
                } else if (contextMenuClickListener.matchesItem(R.string.this_pc, "computer.this.pc")) {
                    icons = new int[]{R.drawable.folder_icon, R.drawable.remove, R.drawable.properties_active};
                    labels = new String[]{context3.getString(R.string.open), context3.getString(R.string.remove), context3.getString(R.string.properties)};
                    i8 = 3;
                } else if (contextMenuClickListener.matchesItem(R.string.locked_apps, "launcher_app_locked")) {
                    icons = new int[]{R.drawable.folder_icon, R.drawable.remove, R.drawable.unlocked_icon};
                    labels = new String[]{context3.getString(R.string.open), context3.getString(R.string.remove), context3.getString(R.string.unlock_apps)};
                    i8 = 3;
                } else {
                    icons = new int[]{R.drawable.folder_icon, R.drawable.remove};
                    labels = new String[]{context3.getString(R.string.open), context3.getString(R.string.remove)};
                }
                for (int i9 = 0; i9 < i8; i9++) {
                    MenuItem menuItem = new MenuItem();
                    menuItem.label = labels[i9];
                    menuItem.icon = icons[i9];
                    arrayList2.add(menuItem);
                }
                for (int i10 = 0; i10 < arrayList2.size(); i10++) {
                    LayoutInflater from = LayoutInflater.from(context3);
                    // Every entry uses the normal layout except the last, which uses
                    // last_desktop_menu_item; a one-entry menu would therefore use only the last
                    // layout.
                    View inflate = i10 < arrayList2.size() - 1 ? from.inflate(R.layout.menu_item, (ViewGroup) null, false) : from.inflate(R.layout.last_desktop_menu_item, (ViewGroup) null, false);
                    TextView textView2 = (TextView) inflate.findViewById(R.id.item_text);
                    textView2.setText(((MenuItem) arrayList2.get(i10)).label);
                    IconBinder.setIcon(inflate.findViewById(R.id.item_image), ((MenuItem) arrayList2.get(i10)).icon);
                    contextMenuClickListener.menuContainer.addView(inflate);
                    // The tag holds the entry's index, which the shared click listener uses to
                    // tell entries apart.
                    inflate.setTag(Integer.valueOf(i10));
                    inflate.setOnClickListener(contextMenuClickListener);
                }
                return;
            }
            case 18: {
                HomeCallback homeCallback = (HomeCallback) this.target;
                String str4 = (String) this.arg;
                HomeScreenView homeScreenView = (HomeScreenView) homeCallback.primary;
                // The string operand is passed to the home screen as the changed item.
                homeScreenView.onItemChanged(str4);
                return;
            }
            case 19: {
                Activity activity2 = (Activity) this.target;
                ResultCallback6 resultCallback6 = (ResultCallback6) this.arg;
                // The toast is shown first; a non-null callback is then told the shortcut was not
                // added by passing false.
                ToastMaker.makeTextFromRes(activity2, R.string.Shortcut_already_present, 0).show();
                if (resultCallback6 != null) {
                    resultCallback6.onResult(false);
                    return;
                }
                return;
            }
            case 20: {
                DesktopItemView desktopItemView2 = (DesktopItemView) this.target;
                EndAction endAction = (EndAction) this.arg;
                // Scale and alpha go back to 1 before the end action runs, so the action sees the
                // view in its normal state.
                desktopItemView2.setScaleX(1.0f);
                desktopItemView2.setScaleY(1.0f);
                desktopItemView2.setAlpha(1.0f);
                endAction.run();
                return;
            }
            case 21: {
                LayoutCallback layoutCallback = (LayoutCallback) this.target;
                ArrayList arrayList3 = (ArrayList) this.arg;
                HomeScreenView homeScreenView2 = layoutCallback.homeView;
                int i11 = layoutCallback.generation;
                Activity activity3 = layoutCallback.activity;
                ConcurrentHashMap.KeySetView keySetView = HomeScreenView.pendingKeys;
                // Ignore results from an outdated layout pass.
                if (i11 == homeScreenView2.layoutGeneration) {
                    homeScreenView2.setItems(arrayList3);
                    // Icon loading gets a new callback with the same generation, so its results
                    // are also dropped if another layout pass starts in the meantime.
                    IconLoadHelper.loadAll(activity3, arrayList3, homeScreenView2.iconLoader, new LayoutCallback(homeScreenView2, i11, activity3));
                    return;
                }
                return;
            }
            case 22: {
                View view = (View) this.target;
                EndAction endAction2 = (EndAction) this.arg;
                ConcurrentHashMap.KeySetView keySetView2 = HomeScreenView.pendingKeys;
                // The view is fully restored before the end action runs, as in kind 20.
                view.setAlpha(1.0f);
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
                endAction2.run();
                return;
            }
            case 23: {
                TopViewDrawing topViewDrawing = (TopViewDrawing) this.target;
                Bitmap bitmap = (Bitmap) this.arg;
                ConcurrentHashMap.KeySetView keySetView3 = HomeScreenView.pendingKeys;
                // The drawing state is reset and the view hidden before the bitmap is recycled.
                // The recycled bitmap is the operand; overlayBitmap is cleared rather than
                // recycled here.
                topViewDrawing.cleared = true;
                topViewDrawing.overlayBitmap = null;
                topViewDrawing.paths.clear();
                topViewDrawing.drawing = false;
                topViewDrawing.invalidate();
                topViewDrawing.setVisibility(View.GONE);
                bitmap.recycle();
                return;
            }
            case 24: {
                HomeScreenView homeScreenView3 = (HomeScreenView) this.target;
                HashMap hashMap = (HashMap) this.arg;
                ConcurrentHashMap.KeySetView keySetView4 = HomeScreenView.pendingKeys;
                // Animate each item from its old position to its new one.
                for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                    HomeItem homeItem = (HomeItem) entry.getKey();
                    View itemView = homeScreenView3.findItemView(homeItem);
                    // Items that no longer have a view on screen are skipped.
                    if (itemView == null) {
                        continue;
                    }
                    PointF pointF = (PointF) entry.getValue();
                    // The translation puts the view back at its old spot, and the animation then
                    // slides it to 0. For example, old x 100 with new left 300 gives translationX
                    // -200, which animates to 0 over 250ms.
                    itemView.setTranslationX(pointF.x - itemView.getLeft());
                    itemView.setTranslationY(pointF.y - itemView.getTop());
                    itemView.animate().translationX(0.0f).translationY(0.0f).setDuration(250).setInterpolator(Interpolators.STANDARD).start();
                }
                return;
            }
            case 25: {
                ViewGroup viewGroup = (ViewGroup) this.target;
                DesktopChildView desktopChildView = (DesktopChildView) this.arg;
                // The child view is detached from the given parent.
                viewGroup.removeView(desktopChildView);
                return;
            }
            case 26: {
                CacheLoader cacheLoader = (CacheLoader) this.target;
                Context context4 = (Context) this.arg;
                // An existing loader is kept; the operand is used only when none is set yet.
                if (PendingTasks.loader == null) {
                    PendingTasks.loader = cacheLoader;
                }
                // ready is set before the queue is drained, and the queue is copied then cleared.
                // The loop therefore runs a snapshot and is not affected by changes to the queue
                // while tasks run.
                PendingTasks.ready = true;
                ArrayList arrayList4 = new ArrayList(PendingTasks.queue);
                PendingTasks.queue.clear();
                int size2 = arrayList4.size();
                while (i < size2) {
                    int i12 = i + 1;
                    ((Runnable) arrayList4.get(i)).run();
                    i = i12;
                }
                // Readiness is announced only after every queued task has run.
                PendingTasks.notifyReady(context4);
                return;
            }
            case 27: {
                ValueSupplier valueSupplier = (ValueSupplier) this.target;
                TaskSource taskSource = (TaskSource) this.arg;
                try {
                    // The computed value or the thrown Exception is passed to the task source. An
                    // Error is not caught and leaves run.
                    taskSource.setResult(valueSupplier.compute());
                    return;
                } catch (Exception e3) {
                    taskSource.setException(e3);
                    return;
                }
            }
            case 28: {
                ClassNames classNames = (ClassNames) this.target;
                Bitmap bitmap2 = (Bitmap) this.arg;
                ImageViewerActivity imageViewerActivity = (ImageViewerActivity) ((AvatarLoadCallback) classNames.callback).activity;
                // The target folder is the app's filesDir plus /unsent/, and it is created if
                // missing.
                File file6 = new File(StringBuilderUtil.concat(new StringBuilder().append(imageViewerActivity.getFilesDir().getAbsolutePath()), File.separator, "unsent", File.separator));
                if (!file6.exists()) {
                    file6.mkdirs();
                }
                File saveBitmapAsJpeg = LauncherUtil.saveBitmapAsJpeg(bitmap2, file6, "Wallpaper.jpg");
                // The saved file goes to the UI thread as kind 29, which has no case of its own
                // and so runs the default branch.
                imageViewerActivity.runOnUiThread(new IconLoadTask2(classNames, saveBitmapAsJpeg, (byte) 29));
                return;
            }
            default: {
                ClassNames classNames2 = (ClassNames) this.target;
                File file7 = (File) this.arg;
                ImageViewerActivity imageViewerActivity2 = (ImageViewerActivity) ((AvatarLoadCallback) classNames2.callback).activity;
                // Nothing is done once the activity is finishing or destroyed.
                if (imageViewerActivity2.isFinishing() || imageViewerActivity2.isDestroyed()) {
                    return;
                }
                // The wallpaper path is saved only if the bitmap was written, meaning the file is
                // non-null.
                if (file7 != null) {
                    AppPrefs.setWallpaperPath(imageViewerActivity2, file7.getAbsolutePath());
                }
                int jValue = ImageViewerActivity.requestCode;
                try {
                    LoadingDialog loadingDialog = imageViewerActivity2.loadingDialog;
                    // The loading dialog is dismissed only if it exists, is showing and the
                    // activity is not finishing.
                    if (loadingDialog != null && loadingDialog.dialog.isShowing() && !imageViewerActivity2.isFinishing()) {
                        LauncherUtil.dismissDialog(imageViewerActivity2.loadingDialog);
                        return;
                    }
                    return;
                } catch (Exception e4) {
                    Logger3.logException("ImageViewerActivity", e4);
                    return;
                }
            }
        }
    }
}
