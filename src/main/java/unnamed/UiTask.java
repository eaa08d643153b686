package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.AppDetail;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/** Runnable that performs one of several small tasks, selected by {@code type}. */
public final class UiTask implements Runnable {

    /**
     * What each field holds depends on type. For 0: TextView, Typeface and style. For 1: View,
     * BottomSheetBehavior and state. For 2: Bundle, BundleReceiver and code. For 3: AppDetail and
     * MainActivity. For 4 and 5: Activity and page number. For 6: listener entries, ListenerEvent
     * and index. Any other type: ListAggregateBase, AdsListenableFuture and code.
     */
    public final byte type;
    public final Object target;
    public final int index;

    public final Object payload;

    /**
     * result goes to target and dots goes to payload.
     */
    public UiTask(Object result, int errorCode, Object dots, byte type) {
        this.type = type;
        this.target = result;
        this.index = errorCode;
        this.payload = dots;
    }

    /**
     * Here the first object goes to payload and the second to target, the reverse of the
     * constructor above.
     */
    public UiTask(Object ResultReceiver, Object iconRes, int errorCode, byte type) {
        this.type = type;
        this.payload = ResultReceiver;
        this.target = iconRes;
        this.index = errorCode;
    }

    /**
     * context goes to target and receiver goes to payload.
     */
    public UiTask(int errorCode, Activity context, Object receiver, byte type) {
        this.type = type;
        this.index = errorCode;
        this.target = context;
        this.payload = receiver;
    }

    /**
     * The outcome of making a folder from two desktop apps (type 13, whatever the type passed): a
     * non-zero message is shown, then the callback (payload) hears whether the folder was made.
     */
    public UiTask(int messageRes, Activity activity, FolderCreateCallback callback, boolean created, byte type) {
        this(messageRes, activity, callback, (byte) 13);
        this.created = created;
    }

    public boolean created;

    /** target alone; used by types 7 and 9. */
    public UiTask(Object target, byte type) {
        this.type = type;
        this.target = target;
        this.index = 0;
        this.payload = null;
    }

    /**
     * Whether the apps-and-games icon stands on the desktop (type 14, whatever the type passed):
     * until it has been placed once, a missing icon is added to the current page.
     */
    public UiTask(MainActivity activity, boolean hasIcon, byte type) {
        this(activity, hasIcon ? 1 : 0, null, (byte) 14);
    }

    /** A notice with nothing attached (type 9: the dashboard state changed). */
    public UiTask(byte type) {
        this(null, type);
    }

    public UiTask(BundleReceiver BundleReceiver, int errorCode, Bundle resultData) {
        this.type = 2;
        this.payload = BundleReceiver;
        this.index = errorCode;
        this.target = resultData;
    }

    public UiTask(TextView textView, Typeface tf, int style) {
        this.type = 0;
        this.target = textView;
        this.payload = tf;
        this.index = style;
    }

    @Override
    public final void run() {
        byte type = this.type;
        Object receiver = this.payload;
        int errorCode = this.index;
        Object target = this.target;

        switch (type) {
            case 0: {
                TextView textView = (TextView) target;
                Typeface typeface = (Typeface) receiver;
                // Clear the font variation settings while the typeface changes, then restore them.
                String fontVariationSettings = textView.getFontVariationSettings();
                // Empty settings skip both the clear and the restore.
                if (!TextUtils.isEmpty(fontVariationSettings)) {
                    textView.setFontVariationSettings(null);
                }
                textView.setTypeface(typeface, errorCode);
                if (!TextUtils.isEmpty(fontVariationSettings)) {
                    textView.setFontVariationSettings(fontVariationSettings);
                }
                break;
            }
            case 1: {
                BottomSheetBehavior<?> b = (BottomSheetBehavior<?>) receiver;
                // The sheet settles into the state through its own animation.
                b.setState(errorCode);
                break;
            }
            case 2: {
                ((BundleReceiver) receiver).receiver.onResult(errorCode, (Bundle) target);
                break;
            }
            case 3: {
                // db call for this app: by activity and user when both are known, else by label
                AppDetail item = (AppDetail) target;
                // userId and activityInfoName must be non-null; if either is empty, the lookup
                // falls back to the label.
                if (!item.userId.isEmpty() && !item.activityInfoName.isEmpty()) {
                    LifeAtGlanceDao dao = FileExplorerApp.getInstance().getLifeAtGlanceDao();
                    DatabaseRunner.perform((AppDatabase_Impl) dao.database, false, true,
                            new ActivityDaoCall(item.activityInfoName, item.userId, item.isCurrentUser, (byte) 0));
                } else {
                    LifeAtGlanceDao dao = FileExplorerApp.getInstance().getLifeAtGlanceDao();
                    DatabaseRunner.perform((AppDatabase_Impl) dao.database, false, true, new DaoCall(item.label, (byte) 19));
                }
                MainActivity activity = (MainActivity) receiver;
                //update ui on main thread
                activity.runOnUiThread(new ActivityActionTask(this, (byte) 23));
                break;
            }
            case 4: {
                // reset the positions of this page's desktop items in the db
                int pageNo = errorCode;
                List<AppEntity> apps = FileExplorerApp.getInstance().getAppDao().queryByPage(pageNo, "Desktop");
                for (int i = 0; i < apps.size(); i++) {
                    // A row whose update fails is logged and skipped, so the UI still gets the
                    // full list even if some rows kept their old positions.
                    apps.get(i).xL = -1;
                    apps.get(i).yL = -1;
                    apps.get(i).xP = -1;
                    apps.get(i).yP = -1;
                    try {
                        // Catch any DB-related exceptions to prevent crashing
                        FileExplorerApp.getInstance().getAppDao().updateItem(apps.get(i));
                    } catch (Exception e) {
                        ErrorLogger.logError("Utils", e);
                    }
                }
                Activity activity = (Activity) target;
                activity.runOnUiThread(new HomeScreenHolder((byte) 19, this, apps, false));
                break;
            }
            case 5: {
                int pageNo = errorCode;
                List<AppEntity> wid = FileExplorerApp.getInstance().getAppDao().queryByPage(pageNo, "Widgets");
                List<ViewItem> items = new ArrayList<>();
                for (int i = 0; i < wid.size(); i++) {
                    // Each field is copied by hand, so a field added to AppEntity stays invisible
                    // to the UI until it is copied here. noti_count comes from notiCount.
                    ViewItem item = new ViewItem();
                    item.userId = wid.get(i).userId;
                    item.mID = wid.get(i).mID;
                    item.xL = wid.get(i).xL;
                    item.yL = wid.get(i).yL;
                    item.xP = wid.get(i).xP;
                    item.yP = wid.get(i).yP;
                    item.pkg = wid.get(i).pkg;
                    item.label = wid.get(i).label;
                    item.rename = wid.get(i).rename;
                    item.type = wid.get(i).type;
                    item.useMask = wid.get(i).useMask;
                    item.widgetId = wid.get(i).widgetId;
                    item.widgetWidthDp = wid.get(i).widgetWidthDp;
                    item.widgetHeightDp = wid.get(i).widgetHeightDp;
                    item.parentFolder = wid.get(i).parentFolder;
                    item.useTheme = wid.get(i).useTheme;
                    item.themePackage = wid.get(i).themePackage;
                    item.themeResIdName = wid.get(i).themeResIdName;
                    item.url = wid.get(i).url;
                    item.resIdName = wid.get(i).resIdName;
                    item.time = wid.get(i).time;
                    item.infoName = wid.get(i).infoName;
                    item.noti_count = wid.get(i).notiCount;
                    item.folderIconIndex = wid.get(i).folderIconIndex;
                    item.isHidden = wid.get(i).isHidden;
                    item.isLocked = wid.get(i).isLocked;
                    item.isSystemWidget = wid.get(i).isSystemWidget;
                    item.isCurrentUser = wid.get(i).isCurrentUser;
                    item.pageNo = wid.get(i).pageNo;
                    item.isResizeEnabled = wid.get(i).isResizeEnabled;
                    item.spanX = wid.get(i).spanX;
                    item.spanY = wid.get(i).spanY;
                    items.add(item);
                }
                Activity CtxWidgets = (Activity) target;
                CtxWidgets.runOnUiThread(new MultiTaskRunnable((byte) 25, this, items, false));
                break;
            }
            case 6: {
                CopyOnWriteArraySet<ListenerEntry> entries = (CopyOnWriteArraySet<ListenerEntry>) target;
                // CopyOnWriteArraySet iterates over a snapshot, so listeners added or removed
                // during this loop do not affect this pass. A released entry gets nothing; an
                // index of -1 adds no flag.
                for (ListenerEntry entry : entries) {
                    entry.invoke(errorCode, (ListenerEvent) receiver);
                }
                break;
            }

            // Types 7 and 9 tell of a change that no screen listens for.
            case 7:
            case 9:
                break;

            case 13: {
                if (errorCode != 0) {
                    ToastMaker.makeText((Activity) target, errorCode, 0).show();
                }
                ((FolderCreateCallback) receiver).onFolderCreated(created);
                break;
            }

            case 14: {
                MainActivity activity = (MainActivity) target;
                if (!PrefsUtil.getBoolean(activity, "is_apps_games_icon_placed", false)) {
                    if (errorCode == 0) {
                        activity.addDesktopItem(new ViewItem(activity.getString(R.string.explore_title), "SystemIcon",
                                "apps_games_desktop_icon", "launcher_apps_games", activity.viewPager.getCurrentItem()), null);
                    }
                    PrefsUtil.getPrefs(activity).edit().putBoolean("is_apps_games_icon_placed", true).apply();
                }
                activity.gamesIconPending = false;
                break;
            }

            // Every other type outside 0..6 lands here.
            default: {
                ((ListAggregateBase) target).deliver(errorCode, (AdsListenableFuture) receiver);
                break;
            }
        }
    }
}
