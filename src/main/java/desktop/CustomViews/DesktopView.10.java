package desktop.CustomViews;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.ag1;
import unnamed.nn0;
import unnamed.ra;
import unnamed.tf1;
import unnamed.tr0;
import unnamed.w20;
import unnamed.wg1;
import unnamed.xa;
import unnamed.yn;
import unnamed.zl0;

/**
 * A desktop page that handles its own touches and long clicks. mViews holds the item models placed
 * on this page. Touches on a page other than the one the pager shows are forwarded to the shown
 * page.
 */
public class DesktopView extends FrameLayout implements View.OnTouchListener, View.OnLongClickListener {

    private static final String PAGE_TYPE = "Desktop";
    private static final float MIN_DRAG_DISTANCE_DP = 30f;

    public final int[] lastTouchDownXY = new int[2];
    public ArrayList<wg1> mViews = new ArrayList<>();

    final Context mContext;
    final ReentrantLock lock;
    int screen_height;
    private long fadeoutStartTime;
    private final CountDownTimer countDownTimer;
    public int totalGridSize;
    public int mViewPadding = 30;
    int screen_width;
    private zl0 myGestureListener;
    private boolean isFadingOut;
    private boolean drawOutline;
    boolean folderMovable;
    boolean isTimerRunning;
    private int currentIndex;
    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetector mGesture;
    private final int[] lastTouchUpXY = new int[2];
    private int fadeoutAlpha;
    int ySpacing;
    wg1 currentView;
    public int orientation = 0;
    public int mViewSize = 75;
    int iconScaledSize = 45;
    private int savedCurrentIndex;
    private int diff_top, diff_left;
    public final int[] lastTouchMoveXY = new int[2];
    private Bitmap tempShadowBitmap;
    private boolean isTintEnabled = false;
    public boolean refreshWidgets = false;
    String resizeRect;
    public boolean isResizeEnabled;
    public boolean isSystemWidgetTouch;
    public boolean isMenuVisible;
    public boolean isInDragMode;
    public boolean isEventConsumed;


    /**
     * Rebuilds this page's grid. Widget child views are removed first, and the grid data is
     * requested for this page's index in the pager adapter.
     */
    public synchronized void refreshAppGrid(nn0 appsCallBack) {
        isTintEnabled = tr0.getIsTintEnabled(mContext);
        setViewParams();
        if (this.mViews != null) {
            for (int i = 0; i < this.mViews.size(); i++) {
                if (this.mViews.get(i).type.equals("AppWidget") && this.mViews.get(i).view != null) {
                    try {
                        removeView(this.mViews.get(i).view);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        orientation = getResources().getConfiguration().orientation;
        // With the defaults this gives 75 - 30 = 45.
        iconScaledSize = mViewSize - mViewPadding;
        ySpacing = (int) tf1.convertDpToPixel(14, mContext);
        totalGridSize = getGridSize();
        int pageNo = 0;
        // The page is found by identity among the adapter's views. If it is not there, pageNo
        // stays 0.
        for (int i = 0; i < ((MainActivity) mContext).desktopViewPagerAdapter.views.size(); i++) {
            if (equals(((MainActivity) mContext).desktopViewPagerAdapter.views.get(i))) {
                pageNo = i;
                break;
            }
        }
        ag1.getGridData((MainActivity) mContext, PAGE_TYPE, totalGridSize, pageNo, new e0(pageNo, appsCallBack));

    }

    /**
     * Removes the widget views and their models, then reloads widgets for the pager's current
     * item. Icons in mViews are untouched.
     */
    public void refreshWidgets() {
        if (this.mViews != null) {
            int count = 0;
            for (int i = 0; i < this.mViews.size(); i++) {
                if (this.mViews.get(i).type.equals("AppWidget") && this.mViews.get(i).view != null) {
                    removeView(this.mViews.get(i).view);
                    count++;
                }
            }
            // Each pass removes the first widget model that has a view, then rescans. This avoids
            // the index shift that removing inside a forward loop would cause. Widget models whose
            // view is null are not removed.
            for (int j = 0; j < count; j++) {

                for (int i = 0; i < this.mViews.size(); i++) {
                    if (this.mViews.get(i).type.equals("AppWidget") && this.mViews.get(i).view != null) {
                        this.mViews.remove(i);
                        break;
                    }
                }
            }
        }

        ag1.getWidgetsData((MainActivity) mContext, ((MainActivity) mContext).view_pager_desktop.getCurrentItem(), new xa() {
            @Override
            public void onResult(ArrayList<wg1> wViews) {
                // The lock guards only the append. The loop below reads mViews without it.
                lock.lock();
                try {
                    mViews.addAll(wViews);
                } finally {
                    lock.unlock();
                }

                for (int i = 0; i < mViews.size(); i++) {
                    // Only widget models that have no view yet get one created, so views already
                    // attached are not added twice.
                    if (mViews.get(i).type.equals("AppWidget") && mViews.get(i).view == null) {
                        addWidgetView(mViews.get(i));
                    }
                }
                invalidate();
            }
        });
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        try {
            // A context that is not MainActivity falls through to normal handling.
            if (((MainActivity) mContext).isDraggingFromStartMenu) {
                Log.d("DesktopView", "Ignoring touch - dragging from start menu");
                return false;
            }
        } catch (ClassCastException e) {
        }

        //  getting current view
        int currentPage = ((MainActivity) mContext).view_pager_desktop.getCurrentItem();
        DesktopView currentPageDesktopView = null;
        yn adapter = ((MainActivity) mContext).desktopViewPagerAdapter;

        // 0 1 2 for 3 desktop 0 based
        if ((adapter != null && adapter.views != null) && (currentPage >= 0) && (currentPage < adapter.views.size())) {
            currentPageDesktopView = ((MainActivity) mContext).desktopViewPagerAdapter.views.get(currentPage);
        }
        // This page is not the one the pager shows, which happens when a drag that started here
        // has crossed to another page. The event is handled for the shown page instead.
        if (currentPageDesktopView != null && currentPageDesktopView != this) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                isInDragMode = false;
                Context mContext1 = mContext;
                TopViewDrawing topDrawObject;
                if (mContext1 instanceof MainActivity) {
                    topDrawObject = ((MainActivity) mContext1).topViewDrawing;
                    if (topDrawObject != null) {
                        topDrawObject.setVisibility(GONE);
                        topDrawObject.clearDrawing();
                    }
                }

                // the dragged item left this page: widgets are dropped, icons leave an empty slot
                wg1 lastViewModel = currentView;
                currentView = null;
                if (lastViewModel != null && mViews != null) {
                    for (int i = 0; i < mViews.size(); i++) {
                        if (mViews.get(i) == lastViewModel) {
                            if (lastViewModel.type.equals("AppWidget")) {
                                mViews.remove(i);
                                break;
                            } else {
                                wg1 model = new wg1();
                                model.type = "AppEmpty";
                                model.pageNo = lastViewModel.pageNo;
                                model.xP = lastViewModel.xP;
                                model.yP = lastViewModel.yP;
                                model.xL = lastViewModel.xL;
                                model.yL = lastViewModel.yL;
                                mViews.set(i, model);
                                break;
                            }
                        }
                    }
                }
                invalidate();
            }
            // drag and view swapping on other desktop
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                int[] currentPageLocation = new int[2];
                currentPageDesktopView.getLocationOnScreen(currentPageLocation);
                float[] correctedCurrentPosition = transformToLocalCoordinates(currentPageDesktopView, event.getRawX(), event.getRawY());
                int x = (int) correctedCurrentPosition[0];
                int y = (int) correctedCurrentPosition[1];
                currentPageDesktopView.lastTouchMoveXY[0] = x;
                currentPageDesktopView.lastTouchMoveXY[1] = y;
                if (currentPageDesktopView.currentView != null && (currentPageDesktopView.currentView.type.equals("AppWidget"))) {
                    View v = currentPageDesktopView.currentView.view;
                    if (v != null && currentPageDesktopView.currentView.isDraging) {
                        ViewGroup.LayoutParams _params = v.getLayoutParams();
                        if (_params instanceof FrameLayout.LayoutParams) {
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) _params;
                            // diff_left and diff_top hold the offset between the finger and the
                            // widget's corner, so the widget does not jump to put its corner under
                            // the finger.
                            int targetX = x - currentPageDesktopView.diff_left;
                            int targetY = y - currentPageDesktopView.diff_top;
                            // The second argument is the largest margin that still fits the widget
                            // inside the target page.
                            int currentRange = ensureRange(targetX, currentPageDesktopView.getWidth() - v.getWidth());
                            int verRange = ensureRange(targetY, currentPageDesktopView.getHeight() - v.getHeight());
                            params.leftMargin = currentRange;
                            params.topMargin = verRange;
                            v.setLayoutParams(params);
                            // Only the coordinates for the page's current orientation change. The
                            // other orientation's position is left as stored.
                            if (currentPageDesktopView.orientation == Configuration.ORIENTATION_PORTRAIT) {
                                currentPageDesktopView.currentView.xP = currentRange;
                                currentPageDesktopView.currentView.yP = verRange;
                            } else {
                                currentPageDesktopView.currentView.xL = currentRange;
                                currentPageDesktopView.currentView.yL = verRange;
                            }
                        }
                        // A 30dp strip at either side edge starts the page-turn timer.
                        // isTimerRunning keeps repeated move events from restarting it, and moving
                        // out of the strip cancels it.
                        if ((x < tf1.convertDpToPixel(30, mContext))
                                || (currentPageDesktopView.getWidth() - x) < tf1.convertDpToPixel(30, mContext)) {
                            if (!currentPageDesktopView.isTimerRunning) {
                                currentPageDesktopView.isTimerRunning = true;
                                currentPageDesktopView.countDownTimer.start();
                            }
                        } else {
                            if (currentPageDesktopView.isTimerRunning) {
                                currentPageDesktopView.isTimerRunning = false;
                                currentPageDesktopView.countDownTimer.cancel();
                            }
                        }
                        currentPageDesktopView.invalidate();
                        return true;
                    }
                }
            }

            currentPageDesktopView.getLocationOnScreen(new int[2]);
            // The copy gets the remapped location so the original event is left unchanged. It is
            // recycled once the nested onTouch returns, so that call must not keep a reference to
            // it.
            MotionEvent event1 = MotionEvent.obtain(event);
            float[] correctedCurrentPosition = transformToLocalCoordinates(currentPageDesktopView, event.getRawX(), event.getRawY());
            event1.setLocation(correctedCurrentPosition[0], correctedCurrentPosition[1]);
            currentPageDesktopView.onTouch(view, event1);
            event1.recycle();
            return true;
        }

        isSystemWidgetTouch = false;
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Once more than one pointer is seen, the two-finger flag stays set until 100 ms after the
        // next ACTION_UP.
        if (event.getPointerCount() > 1)
            myGestureListener.isTwoFingers = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                try {
                    ((MainActivity) mContext).setFlags();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
                isInDragMode = false;
                currentIndex = -1;
                lastTouchDownXY[0] = x;
                lastTouchDownXY[1] = y;
                lastTouchMoveXY[0] = x;
                lastTouchMoveXY[1] = y;

                hideMenu();
                if (currentView != null && isResizeEnabled) {
                    screen_width = tf1.getHeightOrWidth((Activity) mContext, false);
                    screen_height = tf1.getHeightOrWidth((Activity) mContext, true);
                    resizeRect = drawResizeWidgetRect();
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // The distance is compared as raw coordinate differences from the down point on
                // either axis.
                if (isMenuVisible && (Math.abs(lastTouchDownXY[0] - x) > MIN_DRAG_DISTANCE_DP || Math.abs(lastTouchDownXY[1] - y) > MIN_DRAG_DISTANCE_DP)) {
                    hideMenu();
                }

                //disable paging to move widget
                if (isInDragMode && (Math.abs(lastTouchDownXY[0] - x) > MIN_DRAG_DISTANCE_DP || Math.abs(lastTouchDownXY[1] - y) > MIN_DRAG_DISTANCE_DP)) {
                    ((MainActivity) mContext).view_pager_desktop.setDragMode(true);
                }

                if (currentView != null && isResizeEnabled) {
                    if (!resizeRect.isEmpty()) {
                        calculatePositionDifference();
                    }
                }
                lastTouchMoveXY[0] = x;
                lastTouchMoveXY[1] = y;

                if ((currentView != null) && (currentView.type.equals("AppIcon") ||
                        currentView.type.equals("FileFolderIcon")
                        || (folderMovable && currentView.type.equals("AppFolderIcon")) ||
                        currentView.type.equals("AppWidget"))) {
                    if ((x < tf1.convertDpToPixel(30, mContext)) || (getWidth() - x) < tf1.convertDpToPixel(30, mContext)) {
                        if (!isTimerRunning) {
                            isTimerRunning = true;
                            countDownTimer.start();
                        }
                    } else {
                        if (isTimerRunning) {
                            isTimerRunning = false;
                            countDownTimer.cancel();
                        }
                    }
                }

                invalidate();
                break;
            // The order of the cases does not matter. ACTION_UP below is still matched, and
            // default only covers the other actions.
            default:
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                //remove empty
                if (currentIndex != -1 && mViews != null && mViews.size() > 0) {
                    if (drawOutline) {
                        isFadingOut = true;
                        fadeoutStartTime = System.currentTimeMillis();
                        fadeoutAlpha = 120;
                        savedCurrentIndex = currentIndex;
                    }
                }
                diff_left = diff_top = 0;
                // A resize is finished only when no drag took place. viewItem captures currentView
                // so that a later change to currentView does not change which row is written.
                if (!isInDragMode) {
                    if (isResizeEnabled) {
                        disableWidgetResize();
                        isResizeEnabled = false;
                        applyMovement();
                        updateWidgetViewSize(currentView);
                        if (currentView != null) {
                            wg1 viewItem = currentView;
                            safeExecute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        FileExplorerApp.getDatabase().viewItemDao().updateWidget("Widgets", viewItem.isSystemWidget, viewItem.widgetId, viewItem.widgetWidthDp, viewItem.widgetHeightDp, viewItem.xP, viewItem.xL, viewItem.yP, viewItem.yL);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                    if (!resizeRect.isEmpty()) {
                        resizeRect = "";
                    }
                }
                if (!isResizeEnabled) {
                    ((MainActivity) mContext).view_pager_desktop.setPagingEnabled(true);
                    ((MainActivity) mContext).view_pager_desktop.setDragMode(false);
                }

                // The reset is delayed so the gesture detectors called at the end of this method
                // still see this ACTION_UP as a two-finger touch.
                if (myGestureListener.isTwoFingers) {
                    postDelayed(new Runnable() {
                        public void run() {
                            myGestureListener.isTwoFingers = false;
                        }
                    }, 100);
                }
                ((MainActivity) mContext).topViewDrawing.setVisibility(GONE);
                ((MainActivity) mContext).topViewDrawing.clearDrawing();

                //dragging item! shift empty type to other
                if ((currentView != null && isInDragMode)) {
                    isInDragMode = false;
                    currentView.isDraging = false;
                    swapIcons();
                }

                lastTouchUpXY[0] = x;
                lastTouchUpXY[1] = y;
                // The drag shadow bitmap is handed back on every ACTION_UP, whether or not a drag
                // happened.
                w20.getInstance(mContext).recycleShadowBitmap(tempShadowBitmap);
                invalidate();
                int finalCurrentPage = ((MainActivity) mContext).view_pager_desktop.getCurrentItem();

                // if drag on other desktop
                if (currentView != null && currentView.pageNo != finalCurrentPage) {
                    if (currentView.type.equals("AppIcon") || currentView.type.equals("FileFolderIcon") || currentView.type.equals("AppFolderIcon")) {
                        // currentView added to target desktop
                        DesktopView pageView = ((MainActivity) mContext).desktopViewPagerAdapter.views.get(finalCurrentPage);
                        if (pageView != null) {
                            int oldPage = currentView.pageNo;
                            currentView.pageNo = finalCurrentPage;
                            int[] currentPageLocation = new int[2];
                            pageView.getLocationOnScreen(currentPageLocation);
                            // The drop position is the up point minus the target page's screen
                            // location. For example, an up at (300, 400) with the page at (0, 120)
                            // gives a drop at (300, 280).
                            float dropX = lastTouchUpXY[0] - currentPageLocation[0];
                            float dropY = lastTouchUpXY[1] - currentPageLocation[1];
                            // The id is captured now because currentView can change or become null
                            // before the callback runs.
                            final long originalId = currentView.mID; // Capture the ID here
                            ((MainActivity) mContext).addShortcutNearDropLocation(currentView, dropX, dropY, new ra() {
                                @Override
                                public void onResult(boolean added) {
                                    // If the item was placed, its old row is deleted and the
                                    // origin slot becomes empty. If not, only the origin page is
                                    // refreshed.
                                    if (added) {
                                        safeExecute(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Handle folder items BEFORE deleting the folder
                                                if (currentView != null && currentView.type.equals("AppFolderIcon")) {
                                                    FileExplorerApp.getDatabase().viewItemDao().updateAllFolderItemsPage(currentView.label, oldPage, finalCurrentPage);
                                                }
                                                // Create a temporary wg1 object with the original ID to delete
                                                wg1 itemToDelete = new wg1();
                                                itemToDelete.mID = originalId;
                                                FileExplorerApp.getDatabase().viewItemDao().deleteItem(itemToDelete);
                                                // Then mark the icon as empty
                                                if (currentView != null) {
                                                    currentView.type = "AppEmpty";
                                                }
                                                // refresh the page the item came from
                                                refreshPreviousDesktop(oldPage);
                                            }
                                        });
                                    } else {
                                        currentView = null;
                                        refreshPreviousDesktop(oldPage);
                                    }
                                }
                            });
                        }
                        isTimerRunning = false;
                    } else if (currentView.type.equals("AppWidget")) {
                        DesktopView pageView = ((MainActivity) mContext).desktopViewPagerAdapter.views.get(finalCurrentPage);
                        if (pageView != null) {
                            final wg1 widgetItem = currentView;
                            int oldPage = widgetItem.pageNo;

                            // The widget takes the coordinates for the target page's orientation,
                            // clamped so that it fits within that page.
                            int targetX = (pageView.orientation == Configuration.ORIENTATION_PORTRAIT) ? widgetItem.xP : widgetItem.xL;
                            int targetY = (pageView.orientation == Configuration.ORIENTATION_PORTRAIT) ? widgetItem.yP : widgetItem.yL;

                            if (widgetItem.view != null) {
                                targetX = ensureRange(targetX, pageView.getWidth() - widgetItem.view.getWidth());
                                targetY = ensureRange(targetY, pageView.getHeight() - widgetItem.view.getHeight());
                            }

                            if (pageView.orientation == Configuration.ORIENTATION_PORTRAIT) {
                                widgetItem.xP = targetX;
                                widgetItem.yP = targetY;
                            } else {
                                widgetItem.xL = targetX;
                                widgetItem.yL = targetY;
                            }
                            widgetItem.pageNo = finalCurrentPage;

                            // The model is added to the target page's list right away. The origin
                            // page drops it when refreshPreviousDesktop runs after the database
                            // update.
                            pageView.mViews.add(widgetItem);
                            if (widgetItem.view != null) {
                                ViewGroup.LayoutParams _params = widgetItem.view.getLayoutParams();
                                if (_params instanceof FrameLayout.LayoutParams) {
                                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) _params;
                                    params.leftMargin = targetX;
                                    params.topMargin = targetY;
                                    widgetItem.view.setLayoutParams(params);
                                }
                            }

                            safeExecute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        FileExplorerApp.getDatabase().viewItemDao().updateWidgetPage("Widgets", widgetItem.isSystemWidget, widgetItem.widgetId, finalCurrentPage, widgetItem.xP, widgetItem.xL, widgetItem.yP, widgetItem.yL);
                                        refreshPreviousDesktop(oldPage);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });
                            widgetItem.isDraging = false;
                            pageView.invalidate();
                        }
                        isTimerRunning = false;
                        currentView = null;
                    }
                } else if (!isResizeEnabled) {
                    currentView = new wg1();
                    currentView = null;
                }
                // folderMovable is cleared on every ACTION_UP, so it has to be set again for each
                // gesture.
                folderMovable = false;
        }
        // The scale detector sees every event. The plain gesture detector is skipped while
        // isEventConsumed is set.
        scaleGestureDetector.onTouchEvent(event);
        if (!isEventConsumed)
            mGesture.onTouchEvent(event);

        // Returning false leaves the event unconsumed, so the view's other handlers, such as long
        // click, still receive it.
        return false;
    }

}
