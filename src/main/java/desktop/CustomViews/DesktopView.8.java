package desktop.CustomViews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.EditTextTaskActivity;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.activity.WeatherSettings;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.DesktopUtils;
import unnamed.AppTheme;
import unnamed.LaunchItem;
import unnamed.FolderItemClickListener;
import unnamed.PinSetupDialog;
import unnamed.ViewUtils;
import unnamed.PrefsUtils;
import unnamed.ShadowBitmapCache;
import unnamed.DesktopItem;
import unnamed.ResultCallback;
import unnamed.PinEntryDialog;

/**
 * Desktop surface that hit-tests taps against the stored positions of its items rather than
 * relying on child views to receive clicks. Each item has separate portrait (xP, yP) and landscape
 * (xL, yL) coordinates.
 */
public class DesktopView extends FrameLayout implements View.OnTouchListener, View.OnLongClickListener {
    final Context mContext;
    public ArrayList<DesktopItem> mViews = new ArrayList<>();

    DesktopItem currentView;
    public final int[] lastTouchDownXY = new int[2]; // keep current points
    public final int[] lastTouchMoveXY = new int[2];
    private final int[] lastTouchUpXY = new int[2];
    /**
     * Side length of an icon's square hit area, in pixels.
     */
    public int mViewSize = 75;
    private int diff_left;
    private int diff_top;
    /**
     * Compared against Configuration constants. The initial 0 equals ORIENTATION_UNDEFINED, which
     * is not PORTRAIT, so hit tests use landscape coordinates until this is set.
     */
    public int orientation = 0;
    public boolean isInDragMode = false;
    int height;
    int width;
    int removeTextWidth;
    int removeTextHeight;
    public boolean isMenuVisible;
    private final CountDownTimer countDownTimer;
    ExecutorService executor;
    public Bitmap adsBitmap;
    private Bitmap externalDragShadowBitmap;
    private Bitmap local_icon_mask;
    private Bitmap tempShadowBitmap;
    private Paint mRedTintPaint;

    /**
     * Clean up all resources.
     * This method should be called when the DesktopView is no longer needed.
     */
    public void cleanup() {
        // Cancel timers
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Shutdown executors
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
            try {
                // Blocks the calling thread for up to 2 seconds before forcing shutdown.
                if (!executor.awaitTermination(2, TimeUnit.SECONDS)) {
                    executor.shutdownNow();
                }
            } catch (InterruptedException e) {
                executor.shutdownNow();
                // Restores the interrupt flag that awaitTermination cleared.
                Thread.currentThread().interrupt();
            }
        }

        // Recycle local bitmaps
        if (local_icon_mask != null && !local_icon_mask.isRecycled()) {
            local_icon_mask.recycle();
            local_icon_mask = null;
        }

        if (adsBitmap != null) {
            // Only the reference is dropped; this bitmap is not recycled here.
            adsBitmap = null;
        }

        if (tempShadowBitmap != null && !tempShadowBitmap.isRecycled()) {
            tempShadowBitmap.recycle();
            tempShadowBitmap = null;
        }

        if (externalDragShadowBitmap != null && !externalDragShadowBitmap.isRecycled()) {
            try {
                // The shadow is handed back to the shared cache. If that throws, it is recycled
                // directly so it is not left alive.
                ShadowBitmapCache.getInstance(mContext).recycleShadowBitmap(externalDragShadowBitmap);
            } catch (Exception e) {
                externalDragShadowBitmap.recycle();
            }
            externalDragShadowBitmap = null;
        }

        // Clean up desktop views
        if (mViews != null) {
            for (DesktopItem desktopItem : mViews) {
                if (desktopItem != null) {
                    // Remove AppWidget views
                    if (desktopItem.view != null && desktopItem.type != null && desktopItem.type.equals("AppWidget")) {
                        try {
                            // Widget host views are detached so they do not stay attached to their
                            // parent after the list is cleared.
                            if (desktopItem.view.getParent() != null) {
                                ((ViewGroup) desktopItem.view.getParent()).removeView(desktopItem.view);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Recycle bitmaps
                    if (desktopItem.icon != null && !desktopItem.icon.isRecycled()) {
                        desktopItem.icon.recycle();
                        desktopItem.icon = null;
                    }

                    if (desktopItem.tempBmp != null && !desktopItem.tempBmp.isRecycled()) {
                        desktopItem.tempBmp.recycle();
                        desktopItem.tempBmp = null;
                    }
                }
            }
            mViews.clear();
        }
    }

    /**
     * Chooses the item source by comparing the label with localized strings: locked apps, hidden
     * apps, or a regular folder. Every path ends in showFolderContents.
     */
    public void createFolderWindow(String label) {
        if (label.equals(mContext.getString(R.string.locked_apps))) {
            DesktopUtils.getAllLockedApps((MainActivity) mContext, new ResultCallback() {
                @Override
                public void onResult(ArrayList<DesktopItem> mViews) {
                    showFolderContents(mViews, label);
                }
            });
        } else if (label.equals(mContext.getString(R.string.hidden_apps))) {
            DesktopUtils.getAllHiddenApps((MainActivity) mContext, new ResultCallback() {
                @Override
                public void onResult(ArrayList<DesktopItem> mViews) {
                    showFolderContents(mViews, label);
                }
            });
        } else {
            int currentPage = ((MainActivity) mContext).view_pager_desktop.getCurrentItem();
            // Regular folders are loaded for the desktop page currently shown in the pager.
            DesktopUtils.getData((MainActivity) mContext, label, currentPage, new ResultCallback() {
                @Override
                public void onResult(ArrayList<DesktopItem> mViews) {
                    showFolderContents(mViews, label);
                }
            });
        }
    }

    /**
     * Resolves a tap at lastTouchUpXY. Any ClassCastException from the MainActivity casts is
     * caught, and hideMenu still runs afterwards.
     */
    public void desktopOnClick() {
        ((MainActivity) mContext).hideContacts();
        ((MainActivity) mContext).hideCortana();
        ViewUtils.hideKeyboard((Activity) mContext);
        boolean isMenuNeedToBeClosed = true;

        try {
            boolean iswidgetfound = isWidgetFound();
            DesktopItem selectedWidget = null;
            for (int i = 0; i < mViews.size(); i++) {
                // A tap while the menu is visible only clears the flag on the first pass, so no
                // item is launched and hideMenu runs below.
                if (isMenuVisible) {
                    isMenuVisible = false;
                    break;
                } else {
                    // widget click area
                    if (mViews.get(i).type.equals("AppWidget")) {
                        if (mViews.get(i).view == null) continue;
                        Rect rectForWidgetViewLatest = new Rect();
                        // landscape mode check
                        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                            rectForWidgetViewLatest.set(mViews.get(i).xP, mViews.get(i).yP, mViews.get(i).xP + mViews.get(i).view.getWidth(), mViews.get(i).yP + mViews.get(i).view.getHeight());
                        } else {
                            rectForWidgetViewLatest.set(mViews.get(i).xL, mViews.get(i).yL, mViews.get(i).xL + mViews.get(i).view.getWidth(), mViews.get(i).yL + mViews.get(i).view.getHeight());
                        }

                        // Rect.contains includes the left and top edges and excludes the right and
                        // bottom ones. The last matching widget stays selected unless the loop
                        // stops earlier.
                        if (rectForWidgetViewLatest.contains(lastTouchUpXY[0], lastTouchUpXY[1]) && !isInDragMode) {
                            selectedWidget = mViews.get(i);
                            // stop only at the widget drawn on top; a later widget may still take the click
                            View topChild = getChildAt(getChildCount() - 1);
                            if (topChild != null && selectedWidget.view != null && topChild.equals(selectedWidget.view)) {
                                break;
                            }
                        }

                    }
                    // icon & folder click area
                    else {
                        // When isWidgetFound() reports true, icon and folder hits are skipped for
                        // the whole tap.
                        if (!iswidgetfound) {
                            Rect rectForWidgetView = new Rect();
                            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                // Icons use a fixed mViewSize square. For example, xP=100, yP=300
                                // with size 75 gives a hit area of (100,300)-(175,375).
                                rectForWidgetView.set(mViews.get(i).xP, mViews.get(i).yP, mViews.get(i).xP + mViewSize, mViews.get(i).yP + mViewSize);
                            } else {
                                rectForWidgetView.set(mViews.get(i).xL, mViews.get(i).yL, mViews.get(i).xL + mViewSize, mViews.get(i).yL + mViewSize);
                            }

                            if (rectForWidgetView.contains(lastTouchUpXY[0], lastTouchUpXY[1])) {
                                if (!isInDragMode) {
                                    if (!mViews.get(i).type.equalsIgnoreCase("AppEmpty")) {
                                        // Empty slots are not animated but still reach the switch,
                                        // where no case matches them.
                                        animateIcon(mViews.get(i));

                                    }
                                    switch (mViews.get(i).type) {
                                        case "AppIcon":
                                            ((MainActivity) mContext).onItemClickListener(new LaunchItem(mViews.get(i).userId, mViews.get(i).label, "AppIcon", mViews.get(i).pkg, mViews.get(i).infoName, mViews.get(i).isHidden, mViews.get(i).isLocked, mViews.get(i).isCurrentUser), "");
                                            break;
                                        case "ContactIcon":
                                            ((MainActivity) mContext).onItemClickListener(new LaunchItem(mViews.get(i).label, "ContactIcon", R.drawable.contacts_icon, mViews.get(i).pkg), "");
                                            break;
                                        case "SystemIcon":
                                            ((MainActivity) mContext).onItemClickListener(new LaunchItem(mViews.get(i).label, "SystemIcon", R.drawable.transparent, mViews.get(i).pkg), "");
                                            break;
                                        case "FileFolderIcon":
                                            ((MainActivity) mContext).onItemClickListener(new LaunchItem(mViews.get(i).label, "FileFolderIcon", R.drawable.dir_icon, mViews.get(i).pkg), "");
                                            break;
                                        case "AppAdIcon":
                                            ((MainActivity) mContext).onItemClickListener(new LaunchItem(mViews.get(i).userId, mViews.get(i).label, "AppAdIcon", mViews.get(i).pkg, mViews.get(i).url, mViews.get(i).time, mViews.get(i).isCurrentUser), mViews.get(i).time);
                                            break;
                                        case "AppFolderIcon":
                                            createFolderWindow(mViews.get(i).label);
                                            // Folder windows keep the menu state, so hideMenu is
                                            // skipped.
                                            isMenuNeedToBeClosed = false;
                                            break;
                                        case "LockedAppFolderIcon":
                                            createFolderWindow(mViews.get(i).label);
                                            isMenuNeedToBeClosed = false;
                                            break;
                                        case "HiddenAppFolderIcon":
                                            // A stored PIN is required before the hidden folder
                                            // opens. With no PIN set, the setup dialog is shown
                                            // instead and the folder stays closed.
                                            if (!PrefsUtils.getAppPin(mContext).isEmpty()) {
                                                // The label is looked up from mViews at this index
                                                // only when the PIN is accepted.
                                                final int folderIndex = i;
                                                new PinEntryDialog((Activity) mContext, "HiddenAppFolderIcon", new FolderItemClickListener() {
                                                    @Override
                                                    public void onItemClick(int id, int position) {
                                                        createFolderWindow(mViews.get(folderIndex).label);
                                                    }
                                                }).showDialog();
                                            } else {
                                                new PinSetupDialog((Activity) mContext, "set_pin").showDialog();
                                            }
                                            isMenuNeedToBeClosed = false;
                                            break;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (selectedWidget != null) {
                // Widget actions run after the loop, so at most one widget action fires per tap.
                switch (selectedWidget.widgetId) {

                    case 10004: // Weather
                        AppTheme appThemeObj = ((MainActivity) mContext).appThemeObj;
                        // Weather settings open only when the theme supplies weather keys. The
                        // result returns with request code 27.
                        if (appThemeObj != null && appThemeObj.getKeys() != null && appThemeObj.getKeys().getWeather_keys() != null) {
                            Intent intent = new Intent(mContext, WeatherSettings.class);
                            intent.putExtra("weather_keys", appThemeObj.getKeys().getWeather_keys());
                            ((MainActivity) mContext).startActivityForResult(intent, 27);
                        }
                        break;
                    case 10006: // Search
                        ViewUtils.openSearch(mContext);
                        break;
                    case 10001: // opens the date settings
                        try {
                            // Caught because startActivity throws when no activity handles the
                            // intent.
                            mContext.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 100012: // Task Widget
                        int page_no = ((MainActivity) mContext).view_pager_desktop.getCurrentItem();
                        Intent i = new Intent(mContext, EditTextTaskActivity.class);
                        i.putExtra("page_no", page_no);
                        ((MainActivity) mContext).startActivityForResult(i, 60);
                        break;
                    // Opens the same editor with request code 60 as the task widget, but also
                    // passes the id as a string extra.
                    case 100017:
                        int page = ((MainActivity) mContext).view_pager_desktop.getCurrentItem();
                        Intent intent = new Intent(mContext, EditTextTaskActivity.class);
                        intent.putExtra("page_no", page);
                        intent.putExtra("widget_id", String.valueOf(100017));
                        ((MainActivity) mContext).startActivityForResult(intent, 60);
                        break;
                }
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        if (isMenuNeedToBeClosed) {
            hideMenu();

        }
    }

    /**
     * Clears the resize flag only on system widgets. The in-memory state changes first, so the
     * redraw no longer shows resize handles.
     */
    public void disableWidgetResize() {
        // widget
        for (int i = 0; i < mViews.size(); i++) {
            if (mViews.get(i).type.equals("AppWidget")) {
                if (mViews.get(i).isSystemWidget) {
                    if (mViews.get(i).isResizeEnabled)
                        mViews.get(i).isResizeEnabled = false;
                }
            }
        }
        invalidate();
        // The database update runs off the UI thread. Its failures are ignored, and the in-memory
        // flags stay cleared either way.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FileExplorerApp.getDatabase().viewItemDao().disableWidgetResize();
                } catch (Exception ignore) {
                }
            }
        }).start();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the red tint lands on top of the dragged widget.
        super.dispatchDraw(canvas);
        if (isInDragMode && currentView != null && currentView.type.equals("AppWidget") && currentView.isDraging && currentView.view != null) {
            // diff_left and diff_top hold the grab offset, so the widget keeps its position
            // relative to the finger.
            int x = lastTouchMoveXY[0] - diff_left;
            int y = lastTouchMoveXY[1] - diff_top;

            // The second argument is the largest left or top coordinate at which the widget still
            // fits inside this view.
            x = ensureRange(x, getWidth() - currentView.view.getWidth());
            y = ensureRange(y, getHeight() - currentView.view.getHeight());

            // Bounds of the dragged widget, tinted red when it is over the remove area
            Rect widgetViewRect = new Rect(x, y, x + currentView.view.getWidth(), y + currentView.view.getHeight());

            int removeHeight = 50;
            int canvasWidth = getWidth();
            int canvasHeight = getHeight();

            // Ensure valid canvas dimensions
            if (canvasWidth <= 0 || canvasHeight <= 0) return;

            Rect bottomRect = new Rect();

            bottomRect.set(
                    canvasWidth / 2 - (removeTextWidth / 2),
                    canvasHeight - removeHeight - (removeTextHeight / 2),
                    (canvasWidth / 2) + (removeTextWidth / 2),
                    canvasHeight - removeHeight + (removeTextHeight / 2)
            );

            // Any overlap with the remove area is enough to tint the widget.
            if (Rect.intersects(widgetViewRect, bottomRect)) {
                canvas.drawRect(widgetViewRect, mRedTintPaint);
            }

        }


    }

    /**
     * Returns which resize handle lastTouchDownXY hit on the first resizable system widget in list
     * order. Returns "" when nothing is hit or a precondition fails.
     */
    public String drawResizeWidgetRect() {
        if (mContext == null || mViews == null || lastTouchDownXY.length < 2) return "";

        // Half the side of each corner handle and the width of each edge strip. 45 dp is 90 px at
        // density 2.
        int markerSize = DesktopUtils.convertDpToPixel(mContext, 45.0F);

        for (int i = 0; i < mViews.size(); i++) {
            DesktopItem desktopItem = mViews.get(i);
            if (desktopItem == null || desktopItem.view == null) continue;
            if (desktopItem.type == null || !desktopItem.type.equals("AppWidget")) continue;
            if (!desktopItem.isSystemWidget || !desktopItem.isResizeEnabled) continue;

            // Build marker rects
            Rect leftRectForWidgetViewLatest = new Rect();
            Rect topRectForWidgetViewLatest = new Rect();
            Rect rightRectForWidgetViewLatest = new Rect();
            Rect bottomRectForWidgetViewLatest = new Rect();

            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Edge strips mix the view's drawn position with its stored position, so they line
                // up only while the two agree.
                leftRectForWidgetViewLatest.set((int) desktopItem.view.getX() - markerSize, (int) desktopItem.view.getY(), desktopItem.xP + markerSize, desktopItem.view.getHeight() + desktopItem.yP);
                topRectForWidgetViewLatest.set((int) desktopItem.view.getX(), (int) desktopItem.view.getY() - markerSize, desktopItem.view.getWidth() + desktopItem.xP, desktopItem.yP + markerSize);
                rightRectForWidgetViewLatest.set((int) desktopItem.view.getX() + desktopItem.view.getWidth() - markerSize, (int) desktopItem.view.getY(), desktopItem.view.getWidth() + desktopItem.xP + markerSize, desktopItem.view.getHeight() + desktopItem.yP);
                bottomRectForWidgetViewLatest.set((int) desktopItem.view.getX(), (int) desktopItem.view.getY() + desktopItem.view.getHeight() - markerSize, desktopItem.view.getWidth() + desktopItem.xP, desktopItem.view.getHeight() + desktopItem.yP + markerSize);
            } else {
                leftRectForWidgetViewLatest.set((int) desktopItem.view.getX() - markerSize, (int) desktopItem.view.getY(), desktopItem.xL + markerSize, desktopItem.view.getHeight() + desktopItem.yL);
                topRectForWidgetViewLatest.set((int) desktopItem.view.getX(), (int) desktopItem.view.getY() - markerSize, desktopItem.view.getWidth() + desktopItem.xL, desktopItem.yL + markerSize);
                rightRectForWidgetViewLatest.set((int) desktopItem.view.getX() + desktopItem.view.getWidth() - markerSize, (int) desktopItem.view.getY(), desktopItem.view.getWidth() + desktopItem.xL + markerSize, desktopItem.view.getHeight() + desktopItem.yL);
                bottomRectForWidgetViewLatest.set((int) desktopItem.view.getX(), (int) desktopItem.view.getY() + desktopItem.view.getHeight() - markerSize, desktopItem.view.getWidth() + desktopItem.xL, desktopItem.view.getHeight() + desktopItem.yL + markerSize);
            }

            Point touchPoint = new Point(lastTouchDownXY[0], lastTouchDownXY[1]);

            Rect topLeftRectForWidgetViewLatest = new Rect();
            Rect topRightRectForWidgetViewLatest = new Rect();
            Rect bottomLeftRectForWidgetViewLatest = new Rect(); //left,top, right,bottom
            Rect bottomRightRectForWidgetViewLatest = new Rect();

            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Each corner is a square of side 2*markerSize centered on the corner. For
                // example, with xP=100, yP=200 and 90 px, it spans (10,110)-(190,290).
                topLeftRectForWidgetViewLatest.set(desktopItem.xP - markerSize, desktopItem.yP - markerSize, desktopItem.xP + markerSize, desktopItem.yP + markerSize);
                topRightRectForWidgetViewLatest.set(desktopItem.xP + desktopItem.view.getWidth() - markerSize, desktopItem.yP - markerSize, desktopItem.xP + desktopItem.view.getWidth() + markerSize, desktopItem.yP + markerSize);
                bottomLeftRectForWidgetViewLatest.set(desktopItem.xP - markerSize, desktopItem.yP + desktopItem.view.getHeight() - markerSize, desktopItem.xP + markerSize, desktopItem.yP + desktopItem.view.getHeight() + markerSize);
                bottomRightRectForWidgetViewLatest.set(desktopItem.xP + desktopItem.view.getWidth() - markerSize, desktopItem.yP + desktopItem.view.getHeight() - markerSize, desktopItem.xP + desktopItem.view.getWidth() + markerSize, desktopItem.yP + desktopItem.view.getHeight() + markerSize);
            } else {
                topLeftRectForWidgetViewLatest.set(desktopItem.xL - markerSize, desktopItem.yL - markerSize, desktopItem.xL + markerSize, desktopItem.yL + markerSize);
                topRightRectForWidgetViewLatest.set(desktopItem.xL + desktopItem.view.getWidth() - markerSize, desktopItem.yL - markerSize, desktopItem.xL + desktopItem.view.getWidth() + markerSize, desktopItem.yL + markerSize);
                bottomLeftRectForWidgetViewLatest.set(desktopItem.xL - markerSize, desktopItem.yL + desktopItem.view.getHeight() - markerSize, desktopItem.xL + markerSize, desktopItem.yL + desktopItem.view.getHeight() + markerSize);
                bottomRightRectForWidgetViewLatest.set(desktopItem.xL + desktopItem.view.getWidth() - markerSize, desktopItem.yL + desktopItem.view.getHeight() - markerSize, desktopItem.xL + desktopItem.view.getWidth() + markerSize, desktopItem.yL + desktopItem.view.getHeight() + markerSize);
            }

            // Corners are tested before edges because each corner square overlaps two edge strips,
            // and corners must win there.
            if (topLeftRectForWidgetViewLatest.contains(touchPoint.x, touchPoint.y)) return "top_left_rect";
            if (topRightRectForWidgetViewLatest.contains(touchPoint.x, touchPoint.y)) return "top_right_rect";
            if (bottomLeftRectForWidgetViewLatest.contains(touchPoint.x, touchPoint.y)) return "bottom_left_rect";
            if (bottomRightRectForWidgetViewLatest.contains(touchPoint.x, touchPoint.y)) return "bottom_right_rect";

            if (leftRectForWidgetViewLatest.contains(touchPoint.x, touchPoint.y)) return "left_rect";
            if (topRectForWidgetViewLatest.contains(touchPoint.x, touchPoint.y)) return "top_rect";
            if (rightRectForWidgetViewLatest.contains(touchPoint.x, touchPoint.y)) return "right_rect";
            if (bottomRectForWidgetViewLatest.contains(touchPoint.x, touchPoint.y)) return "bottom_rect";
        }

        return ""; // no hit
    }
}
