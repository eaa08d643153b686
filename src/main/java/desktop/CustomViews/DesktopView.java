/*
 * Draws one launcher desktop page: icons, folders and empty slots are painted on this
 * FrameLayout's canvas from mViews, while widgets share that list but are child views placed by
 * layout margins. Every item keeps portrait (xP, yP) and landscape (xL, yL) positions, and the
 * orientation field picks the pair used by drawing, hit tests and saves. refreshAppGrid sizes the
 * grid and loads items; initializeViewItems builds bitmaps on the single-thread executor, then
 * adds widget views on the UI thread, with lock guarding mViews. Touch handlers record points that
 * onDraw reads to preview drags, resizes and swaps; ACTION_UP commits them, and an edge timer
 * hands drags to neighbouring pages.
 */
package desktop.CustomViews;

import android.app.Activity;
import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.DB.AppDatabase;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.EditTextTaskActivity;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.Attributes;
import com.calroro.computerlauncher2.activity.WeatherSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import desktop.Entity.ViewItem;
import unnamed.AdAppContextMenu;
import unnamed.AppFolderWindow;
import unnamed.AppTheme;
import unnamed.DesktopMenu;
import unnamed.GestureListener;
import unnamed.MessageFormatter;
import unnamed.PinEntryDialog;
import unnamed.PinSetupDialog;
import unnamed.ScaleListener;
import unnamed.SystemMenu;
import unnamed.ViewUtils;
import unnamed.DesktopPageHelper;
import unnamed.AppIconContextMenu;
import unnamed.IconShadowGenerator;
import unnamed.FileFolderContextMenu;
import unnamed.MenuItemClickListener;
import unnamed.IconFileFinder;
import unnamed.FolderContextMenu;
import unnamed.LocalIconPackIcons;
import unnamed.DoneCallback;
import unnamed.DropAddResultListener;
import unnamed.IconShaper;
import unnamed.DesktopUtils;
import unnamed.DesktopPrefs;
import unnamed.ThemePackDirs;
import unnamed.DragShadowHelper;
import unnamed.DesktopItemsCallback;
import unnamed.DesktopPageAdapter;

/*
Responsible for showing desktop view | desktop items like shortcut, folder etc.

Desktop Position and click listener
Resize Widget
 */
public class DesktopView extends FrameLayout implements View.OnTouchListener, View.OnLongClickListener {
    /**
     * Every item on this page in one list. Grid cells (icons, folders, AppEmpty slots) sit at
     * indexes that calculateGridPositions maps to cells column by column, and refreshWidgets and
     * handleOrientation append AppWidget entries after them. onDraw reads it under lock, while
     * worker threads copy or replace it under the same lock.
     */
    public ArrayList<ViewItem> mViews = new ArrayList<>();
    /**
     * Masks icons with the theme or default mask and tints them; only getMask uses it.
     */
    private IconShaper colorShader;
    /**
     * Set on ACTION_UP after a drag while slot outlines were shown; while true, onDraw calls
     * fadeoutGrid, which clears it once its 300 ms fade has run.
     */
    private boolean isFadingOut = false;
    // Variables for external drag operations
    private boolean isExternalDrag = false;
    /**
     * Last external drag point in raw screen coordinates, stored by updateExternalDragPreview;
     * drawExternalDragPreview subtracts this view's screen location to get page coordinates.
     */
    private final int[] externalDragPosition = new int[2];
    /**
     * Volatile because playSwap sets it on the UI thread and its background save thread clears it
     * in a finally block; while true, further non-folder swaps are ignored.
     */
    private volatile boolean isSwapInProgress = false;
    /**
     * Read from preferences on each refreshAppGrid; getMask tints an icon only when this is on, a
     * theme mask exists and the item's tintColor is not -1.
     */
    private boolean isTintEnabled = false;
    /**
     * Copy of currentIndex taken at ACTION_UP, because currentIndex is reset before the fade ends;
     * fadeoutGrid keeps outlining this cell, and -1 means none.
     */
    private int savedCurrentIndex = -1;
    /**
     * Index in mViews of the icon being dragged, set by onLongClick; -1 when nothing is dragged.
     * ACTION_DOWN and swapIcons reset it, and drawText hides this cell's label while in drag mode.
     */
    private int currentIndex = -1;
    // Public variables for shared access
    public boolean isMenuVisible = false;
    /**
     * Page-level widget resize mode. While true, long clicks are ignored, ACTION_DOWN chooses a
     * resize handle and ACTION_UP applies and saves the new size.
     */
    public boolean isResizeEnabled;
    /**
     * When true, onTouch stops passing events to the GestureDetector; the scale detector still
     * receives them.
     */
    public boolean isEventConsumed = false;
    /**
     * Source bitmap for AppAdIcon items; setBitmapAndText gives each item its own mutable copy, so
     * no item holds this object itself.
     */
    public Bitmap adsBitmap;
    public AppIconContextMenu appContextMenu;
    public AppFolderWindow appFolderWindow;
    // Context menus and widget resizing
    String resizeRect = "";
    /**
     * Used throughout as MainActivity; most methods cast it without checking, so this view must be
     * created with that activity as its context.
     */
    final Context mContext;
    /**
     * 25 dp in pixels, set by initView, used as the corner radius of slot outlines and the drop
     * indicator.
     */
    float cornerRadius;
    /**
     * Offset from the grabbed point to the dragged widget's top-left corner, so the widget keeps
     * its grip while it follows the finger. ACTION_UP zeroes both, and the edge timer moves them
     * to the page that receives the drag.
     */
    private int diff_left, diff_top;
    /**
     * Item being dragged, resized or shown in a menu; null when idle. The edge timer gives the
     * next page an item built from it and clears this one.
     */
    ViewItem currentView;
    /**
     * Popups opened by long press; hideMenu fades each one out and nulls its reference.
     */
    FolderContextMenu folderContextMenu, subFolderContextMenu;
    FileFolderContextMenu fileFolderContextMenu;
    AdAppContextMenu adAppContextMenu;
    /**
     * A floating view that drawIcons keeps centred under the finger and 30 dp above it; while it
     * is set, onDraw skips drag previews and long presses pick nothing up.
     */
    public View currentWindow;
    /**
     * Configuration orientation value; 1 equals ORIENTATION_PORTRAIT, so tests against 1 and
     * against the constant are the same test. Portrait selects xP/yP, anything else xL/yL.
     * refreshAppGrid sets it.
     */
    public int orientation = 0;
    /**
     * Side of one square grid cell. The 75 is only a start value; setViewParams picks a dp size by
     * preference and converts it to pixels, and every layout and hit test uses the pixel value.
     */
    public int mViewSize = 75;
    /**
     * Part of a cell not taken by the icon; half of it is the icon's left offset inside the cell
     * bitmap built by setBitmapAndText.
     */
    public int mViewPadding = 30;
    /**
     * Index of the empty slot nearest the external drag point, rewritten on each draw by
     * drawExternalDragPreview; it keeps its old value when the page has no empty slot.
     */
    public int nearestDropPostion = -1;
    /**
     * True from a long press or external drag start until the drop; drives the previews in onDraw
     * and keeps the dragged icon out of the normal icon pass.
     */
    public boolean isInDragMode = false;
    /**
     * True while systemWidgetTouch is handling an event from a widget; onTouch clears it at its
     * start.
     */
    public boolean isSystemWidgetTouch = false;
    public boolean isCreated = false;
    public boolean refreshWidgets = false;
    /**
     * Side in pixels that icons are scaled to. setViewParams sets an unconverted preset, but
     * refreshAppGrid then overwrites it with mViewSize - mViewPadding, for example 240 - 75 = 165
     * px.
     */
    int iconScaledSize = 45;
    int textSize = 12;
    /**
     * Labels this long or longer are cut by drawText to maxTextLength - 2 characters followed by
     * two dots.
     */
    int maxTextLength = 12;
    /**
     * 4 dp in pixels: inset of slot outlines inside a cell, and the upward shift of the dragged
     * icon's overlay position.
     */
    int rectOffset;
    /**
     * Size of the "X Remove" label. The width is measured once in initView; the height is only
     * filled by drawRemove, so until that has drawn once the remove hit box used by swapIcons,
     * removeOrUpdateSystemWidget and dispatchDraw has zero height.
     */
    int removeTextWidth;
    int removeTextHeight;
    /**
     * Screen size captured at ACTION_DOWN in resize mode and passed to DesktopPageHelper as the
     * upper bound when a widget grows.
     */
    int screen_height;
    int screen_width = 0;
    /**
     * 8 dp in pixels: how far a label's baseline sits above the bottom of its cell.
     */
    int textYOffest;
    /**
     * Distance between the grabbed widget edge and the finger, set by calculatePositionDifference.
     * Signed for edge handles and an absolute value for corner handles; applyMovement ignores it
     * at 10 dp or less.
     */
    int posDifference = 0;
    /**
     * Extra gap per cell used by getGridSize; refreshAppGrid sets ySpacing to 14 dp, while
     * xSpacing stays 0 in the code shown.
     */
    int ySpacing = 0;
    int xSpacing = 0;
    /**
     * Paints built in initView: mGridPaint and mCirclePaint draw the widget resize outline and
     * handles, shadowPaint draws labels, mTextPaint measures them, mNotiPaint draws notification
     * dots and slotPaint empty slot outlines.
     */
    Paint mGridPaint, mCirclePaint, shadowPaint, mShadowPaint, mTextPaint, mNotiPaint, slotPaint;
    /**
     * Grid dimensions from getGridSize; calculateGridPositions returns early while either is 0.
     */
    int totalRows, totalCol;
    public int totalGridSize = 0;
    /**
     * Area the grid is laid out in, set by getGridSize: the view's size once measured, otherwise
     * the screen size with 50 dp taken off the height.
     */
    int height, width;
    private static final long ANIMATION_DURATION = 200; // 200ms
    private static final long FADEOUT_DURATION = 300;   // 300ms for fadeout animation
    private static final long ANIMATION_FRAME_DELAY = 16; // ~60fps
    /**
     * Width in dp of the edge band in which the timer's onFinish turns a pending drag into a page
     * change.
     */
    private final float SCROLL_THRESHOLD = 30;
    private static final String PAGE_TYPE = "Desktop";
    /**
     * onTouch compares this value directly with pixel distances, so a move of more than 30 px
     * hides menus and puts the pager in drag mode.
     */
    private static final float MIN_DRAG_DISTANCE_DP = 30f;
    /**
     * Output buffer reused by mapCoordinatesToOverlay callers; only touched on the UI thread.
     */
    private final float[] tempPoint = new float[2];
    /**
     * Default icon mask: getMask uses it when the activity has no theme mask, and its width is the
     * icon size when no size factor is set.
     */
    private Bitmap local_icon_mask;
    /**
     * Drop-shadow bitmap of the long-pressed icon; handed back to DragShadowHelper on every
     * ACTION_UP.
     */
    private Bitmap tempShadowBitmap;
    /**
     * Frame callback that advances drop animations; startIconDropAnimation posts it and
     * updateIconAnimations reposts it every 16 ms while any item is still animating.
     */
    private Runnable animationRunnable;
    // Paint objects for drawing
    private Paint mRedTintPaint, mRemovePaint;
    private Drawable mDragModeDrawable;
    /**
     * Start time and current alpha of the grid fade; ACTION_UP sets alpha 120 and the current
     * time, and fadeoutGrid brings the alpha down to 0.
     */
    private long fadeoutStartTime = 0;
    private int fadeoutAlpha = 60;
    /**
     * Guards countDownTimer so that moves inside the edge band start it only once; leaving the
     * band cancels it, and onFinish clears the flag.
     */
    boolean isTimerRunning = false;
    /**
     * Edge-hover timer: started when a drag enters a 30 dp band at either side and cancelled when
     * it leaves. If it runs the full 500 ms it pages the pager and passes the drag to the
     * neighbouring page; the 250 ms ticks only mark it as running.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(500, 250) {
        public void onTick(long millisUntilFinished) {
            isTimerRunning = true;
        }

        public void onFinish() {
            isTimerRunning = false;

            // Page count and visible page read when the timer fires, so they reflect any page
            // change made during the hover.
            final int total = ((MainActivity) mContext).desktopViewPagerAdapter.getCount();
            final int currentPage = ((MainActivity) mContext).view_pager_desktop.getCurrentItem();

            // Right edge test. Example at density 3: the band is 90 px, so on a 1080 px wide page
            // a finger at x = 1000 is 80 px from the edge and the drag moves to the next page.
            if (getWidth() - lastTouchMoveXY[0] < DesktopUtils.convertDpToPixel(SCROLL_THRESHOLD, mContext)) {
                // Moving to next page
                if (currentPage < total) {
                    // A page is appended only when dragging off the last page while fewer than
                    // five pages exist, so pages created this way stop at five. Slow scrolling is
                    // switched on only for the programmatic page change below and off right after
                    // it.
                    if (currentPage == total - 1 && total < 5) {
                        DesktopPageHelper.addPage((Activity) mContext);
                    }

                    ((MainActivity) mContext).view_pager_desktop.setSlowScrollEnabled(true);
                    ((MainActivity) mContext).view_pager_desktop.setCurrentItem(currentPage + 1, true);
                    ((MainActivity) mContext).view_pager_desktop.setSlowScrollEnabled(false);
                    ((MainActivity) mContext).pageIndicatorView.setVisibility(VISIBLE);
                    ((MainActivity) mContext).indicatorCountDownTimer.start();

                    // The adapter's page views can be null or missing, so the drag is handed over
                    // only when the target DesktopView exists.
                    if (((MainActivity) mContext).desktopViewPagerAdapter.views != null) {
                        final int page = currentPage + 1;
                        final DesktopView new_DesktopView = ((MainActivity) mContext).desktopViewPagerAdapter.views.get(page);
                        if (new_DesktopView != null) {
                            if (currentView != null) {
                                new_DesktopView.drawOutline = true;
                                // The target page gets the item returned by copyViewItem, with mID
                                // and tempBmp taken from the dragged item, so the overlay keeps
                                // the same bitmap and later saves and deletes address the same
                                // database row.
                                new_DesktopView.currentView = DesktopPageHelper.copyViewItem(currentView, currentView.pageNo);
                                if (currentView.tempBmp != null) {
                                    new_DesktopView.currentView.tempBmp = currentView.tempBmp;
                                }
                                new_DesktopView.currentView.mID = currentView.mID;
                                // The finger position is copied so the target draws the drag at
                                // the same spot before its own touch events arrive.
                                new_DesktopView.lastTouchMoveXY[0] = lastTouchMoveXY[0];
                                new_DesktopView.lastTouchMoveXY[1] = lastTouchMoveXY[1];
                                new_DesktopView.isInDragMode = true;
                                new_DesktopView.currentView.isDraging = true;
                                // The target starts in drag mode with its timer flag clear, so it
                                // can start its own edge timer for a further page change.
                                new_DesktopView.isTimerRunning = false;

                                // A widget is a real child view, so the same view object moves to
                                // the target page along with its size, id and grab offset; this
                                // page's offsets are zeroed so it no longer moves the widget.
                                if (currentView.type.equals("AppWidget") && currentView.view != null) {
                                    new_DesktopView.currentView.view = currentView.view;
                                    new_DesktopView.currentView.isSystemWidget = currentView.isSystemWidget;
                                    new_DesktopView.currentView.widgetId = currentView.widgetId;
                                    new_DesktopView.currentView.widgetWidthDp = currentView.widgetWidthDp;
                                    new_DesktopView.currentView.widgetHeightDp = currentView.widgetHeightDp;
                                    new_DesktopView.diff_left = diff_left;
                                    new_DesktopView.diff_top = diff_top;
                                    diff_left = 0;
                                    diff_top = 0;

                                    // The view is removed from this page, or from its actual
                                    // parent if that fails, and checked once more afterwards:
                                    // addView on the target throws IllegalStateException if the
                                    // child still has a parent.
                                    try {
                                        removeView(currentView.view);
                                    } catch (Exception e) {
                                        if (currentView.view.getParent() != null) {
                                            ((ViewGroup) currentView.view.getParent()).removeView(currentView.view);
                                        }
                                    }
                                    if (currentView.view.getParent() != null) {
                                        ((ViewGroup) currentView.view.getParent()).removeView(currentView.view);
                                    }
                                    // Brought to front so the moving widget is drawn above, and
                                    // hit first among, the target page's other widgets.
                                    new_DesktopView.addView(currentView.view);
                                    new_DesktopView.bringChildToFront(currentView.view);
                                    new_DesktopView.requestLayout();
                                }

                                new_DesktopView.postInvalidate();
                                // This page leaves drag mode and drops its reference, so its later
                                // drawing and ACTION_UP no longer act on the handed-over item.
                                isInDragMode = false;
                                if (currentView != null) {
                                    currentView.isDraging = false;
                                }
                                currentView = null;
                                invalidate();
                            }
                        }
                    }
                }
            } else if (currentPage > 0 && lastTouchMoveXY[0] < DesktopUtils.convertDpToPixel(SCROLL_THRESHOLD, mContext)) {
                // Moving to previous page
                ((MainActivity) mContext).view_pager_desktop.setSlowScrollEnabled(true);
                ((MainActivity) mContext).view_pager_desktop.setCurrentItem(currentPage - 1, true);
                ((MainActivity) mContext).view_pager_desktop.setSlowScrollEnabled(false);
                ((MainActivity) mContext).pageIndicatorView.setVisibility(VISIBLE);
                ((MainActivity) mContext).indicatorCountDownTimer.start();

                // Same hand-over as for the next page, but to currentPage - 1; this direction
                // never adds pages and needs currentPage > 0 with the finger inside the left band.
                if (((MainActivity) mContext).desktopViewPagerAdapter.views != null) {
                    final int page = currentPage - 1;
                    final DesktopView new_DesktopView = ((MainActivity) mContext).desktopViewPagerAdapter.views.get(page);
                    if (new_DesktopView != null) {
                        if (currentView != null) {
                            new_DesktopView.currentView = DesktopPageHelper.copyViewItem(currentView, currentView.pageNo);
                            if (currentView.tempBmp != null) {
                                new_DesktopView.currentView.tempBmp = currentView.tempBmp;
                            }
                            new_DesktopView.currentView.mID = currentView.mID;
                            new_DesktopView.lastTouchMoveXY[0] = lastTouchMoveXY[0];
                            new_DesktopView.lastTouchMoveXY[1] = lastTouchMoveXY[1];
                            new_DesktopView.isInDragMode = true;
                            new_DesktopView.currentView.isDraging = true;
                            new_DesktopView.isTimerRunning = false;

                            // As above, a dragged widget's view moves to the previous page with
                            // its size, id and grab offset.
                            if (currentView.type.equals("AppWidget") && currentView.view != null) {
                                new_DesktopView.currentView.view = currentView.view;
                                new_DesktopView.currentView.isSystemWidget = currentView.isSystemWidget;
                                new_DesktopView.currentView.widgetId = currentView.widgetId;
                                new_DesktopView.currentView.widgetWidthDp = currentView.widgetWidthDp;
                                new_DesktopView.currentView.widgetHeightDp = currentView.widgetHeightDp;
                                new_DesktopView.diff_left = diff_left;
                                new_DesktopView.diff_top = diff_top;
                                diff_left = 0;
                                diff_top = 0;

                                try {
                                    removeView(currentView.view);
                                } catch (Exception e) {
                                    if (currentView.view.getParent() != null) {
                                        ((ViewGroup) currentView.view.getParent()).removeView(currentView.view);
                                    }
                                }
                                if (currentView.view.getParent() != null) {
                                    ((ViewGroup) currentView.view.getParent()).removeView(currentView.view);
                                }
                                new_DesktopView.addView(currentView.view);
                                new_DesktopView.bringChildToFront(currentView.view);
                                new_DesktopView.requestLayout();
                            }

                            new_DesktopView.postInvalidate();
                            isInDragMode = false;
                            if (currentView != null) {
                                currentView.isDraging = false;
                            }
                            currentView = null;
                            invalidate();
                        }
                    }
                }
            }
        }
    };
    private boolean drawOutline = false;
    private GestureListener myGestureListener;
    private ScaleGestureDetector scaleGestureDetector;
    private Animation scaleDownAnimation;
    private DesktopMenu desktopMenu;
    private SystemMenu systemMenu;
    // Touch coordinate arrays
    public final int[] lastTouchDownXY = new int[2];
    public final int[] lastTouchMoveXY = new int[2];
    private final int[] lastTouchDrawingXY = new int[2];
    private final int[] lastTouchUpXY = new int[2];
    private GestureDetector mGesture;
    private Bitmap externalDragShadowBitmap;
    boolean folderMovable = false;
    final ReentrantLock lock = new ReentrantLock();
    ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * mContext is assigned before initView() in every constructor, so initView can use it.
     */
    public DesktopView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public DesktopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public DesktopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
    }

    /**
     * Builds the widget's view through DesktopPageHelper, detaches it from any old parent, adds it
     * here, then places it at its saved margins and sends its size to the widget host. It also
     * makes the item currentView, so after refreshWidgets currentView is the last widget added.
     */
    private void addWidgetView(ViewItem currentView) {
        currentView.view = DesktopPageHelper.getWidget(mContext, currentView, this);

        if (currentView.view.getParent() != null) {
            ((ViewGroup) currentView.view.getParent()).removeView(currentView.view);
        }

        this.currentView = currentView;

        // addView gives the child FrameLayout.LayoutParams, which setWidgetParams casts right
        // after.
        addView(this.currentView.view);
        setWidgetParams(this.currentView);
        updateSystemWidgetSize(this.currentView);
    }

    /**
     * Tap feedback: an enlarged copy of the icon is shown on the activity overlay over the icon's
     * cell and hidden 100 ms later. Example at density 3: the 15 dp gap is 45 px, so a 240 px cell
     * icon becomes 285 px and is drawn 22 px up and left of the cell, staying centred.
     */
    private void animateIcon(ViewItem currentView) {

        ((MainActivity) mContext).topViewDrawing.setVisibility(VISIBLE);
        int gapPx = (int) DesktopUtils.convertDpToPixel(15,  mContext);

        if(currentView.icon != null && !currentView.icon.isRecycled()) {
            currentView.tempBmp = DesktopPageHelper.getResizedBitmap(currentView.icon, currentView.icon.getWidth() + gapPx, currentView.icon.getHeight() + gapPx);
        }

        if(currentView.tempBmp != null && !currentView.tempBmp.isRecycled()) {
            int lastX= 0;
            int lastY = 0 ;
            if(orientation == Configuration.ORIENTATION_PORTRAIT) {
                lastX = currentView.xP-(gapPx/2);
                lastY = currentView.yP-(gapPx/2);

            }
            else {
                lastX = currentView.xL-(gapPx/2);
                lastY = currentView.yL-(gapPx/2);
            }
            mapCoordinatesToOverlay(lastX, lastY, tempPoint);

            ((MainActivity) mContext).topViewDrawing.setParams(currentView.tempBmp, (int) tempPoint[0], (int) tempPoint[1]);
            ((MainActivity) mContext).topViewDrawing.invalidate();
        }


        // Hiding and clearing the overlay after 100 ms ends the flash; the overlay is the same one
        // drag previews use, so this also clears any drag drawing on it.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ((MainActivity) mContext).topViewDrawing.setVisibility(GONE);
                ((MainActivity) mContext).topViewDrawing.clearDrawing();
            }
        },100);

    }

    /**
     * Commits a widget resize at ACTION_UP according to resizeRect. Edge handles pass the signed
     * distance, converted to dp, to DesktopPageHelper's grow and shrink helpers; corner handles
     * change widgetWidthDp and widgetHeightDp directly from lastTouchDrawingXY, the last outline
     * point drawWidgetRect accepted, and move the saved origin when the top or left side moved.
     * Nothing changes unless the distance exceeds 10 dp.
     */
    private void applyMovement() {
        if (currentView != null && currentView.view != null) {
            switch (resizeRect) {

                case "left_rect": {
                    // Left edge: posDifference is widget left minus finger x, so positive means
                    // the finger went left and the widget widens. Example at density 3: left 300
                    // px, finger 200 px gives +100 px, a 33 dp increase; a finger at 320 px gives
                    // -20 px, inside the 30 px dead zone, so nothing happens.
                    if (Math.abs(posDifference) > DesktopPageHelper.convertDpToPixel(mContext, 10f)) {

                        if (posDifference > 0) {
                            DesktopPageHelper.increaseWidth((Activity) mContext, currentView, this,
                                    (int) DesktopUtils.convertPixelsToDp(this.posDifference, mContext), screen_width, true);
                        } else {
                            DesktopPageHelper.decreaseWidth((Activity) mContext, currentView, this,
                                    (int) DesktopUtils.convertPixelsToDp(posDifference, mContext), true);

                        }
                    }

                    break;
                }

                case "top_rect": {
                    if (Math.abs(posDifference) > DesktopPageHelper.convertDpToPixel(mContext, 10f)) {

                        // Top edge mirrors the left edge on the y axis: a finger above the
                        // widget's top gives a positive value and makes it taller.
                        if (posDifference > 0) {
                            DesktopPageHelper.increaseHeight((Activity) mContext, currentView, this,
                                    (int) DesktopUtils.convertPixelsToDp(this.posDifference, mContext), screen_height, true);
                        } else {
                            DesktopPageHelper.decreaseHeight((Activity) mContext, currentView, this,
                                    (int) DesktopUtils.convertPixelsToDp(posDifference, mContext), true);

                        }
                    }

                    break;
                }

                case "right_rect": {
                    if (Math.abs(posDifference) > DesktopPageHelper.convertDpToPixel(mContext, 10f)) {

                        // Right edge: posDifference is right edge minus finger, positive when the
                        // finger is inside the widget. It is negated so shrinking passes a
                        // negative amount and growing a positive one, as in the left branch.
                        // Example: right edge 900, finger 800 gives +100, then -100, a 33 dp
                        // shrink at density 3.
                        if (posDifference > 0) {
                            //Decrease with from right side
                            posDifference *= -1;
                            DesktopPageHelper.decreaseWidth((Activity) mContext, currentView, this, (int) DesktopUtils.convertPixelsToDp(posDifference, mContext), false);

                        } else {
                            //Increase with from right side
                            posDifference *= -1;
                            DesktopPageHelper.increaseWidth((Activity) mContext, currentView, this, (int) DesktopUtils.convertPixelsToDp(posDifference, mContext), screen_width, false);

                        }
                    }

                    break;
                }

                case "bottom_rect": {
                    if (Math.abs(posDifference) > DesktopPageHelper.convertDpToPixel(mContext, 10f)) {

                        // Bottom edge uses the same negation as the right edge, on the y axis.
                        if (posDifference > 0) {
                            //Decrease height from bottom side
                            posDifference *= -1;
                            DesktopPageHelper.decreaseHeight((Activity) mContext, currentView, this,
                                    (int) DesktopUtils.convertPixelsToDp(posDifference, mContext), false);
                        } else {
                            //Increase Height from bottom side
                            posDifference *= -1;
                            DesktopPageHelper.increaseHeight((Activity) mContext, currentView, this,
                                    (int) DesktopUtils.convertPixelsToDp(posDifference, mContext), screen_height, false);
                        }
                    }

                    break;
                }

                case "top_left_rect": {
                    if (Math.abs(posDifference) > DesktopPageHelper.convertDpToPixel(mContext, 10f)) {

                        // Top-left corner: the diffs are positive when the outline's corner lies
                        // left of and above the widget, and width and height grow by those
                        // amounts; for example widget x 300 and outline x 240 gives +60 px, 20 dp
                        // at density 3.
                        int diff_x = (int) DesktopUtils.convertPixelsToDp(currentView.view.getX() - lastTouchDrawingXY[0], mContext);
                        int diff_y = (int) DesktopUtils.convertPixelsToDp(currentView.view.getY() - lastTouchDrawingXY[1], mContext);

                        // The new size is taken only if both sides stay over 100 dp; both sides of
                        // each comparison are converted to pixels, which gives the same result as
                        // comparing in dp.
                        if(DesktopUtils.convertDpToPixel(currentView.widgetWidthDp + diff_x,mContext)>DesktopUtils.convertDpToPixel(100,mContext) && DesktopUtils.convertDpToPixel(currentView.widgetHeightDp + diff_y,mContext)>DesktopUtils.convertDpToPixel(100,mContext)) {


                            currentView.widgetWidthDp += diff_x;
                            currentView.widgetHeightDp += diff_y;

                            // Since the top-left corner moved, the saved origin for the current
                            // orientation becomes the outline's corner.
                            if (orientation == Configuration.ORIENTATION_PORTRAIT) {

                                currentView.xP = lastTouchDrawingXY[0];
                                currentView.yP = lastTouchDrawingXY[1];
                            } else {

                                currentView.xL = lastTouchDrawingXY[0];
                                currentView.yL = lastTouchDrawingXY[1];
                            }
                        }

                    }

                    break;
                }

                case "bottom_left_rect": {
                    if (Math.abs(posDifference) > DesktopPageHelper.convertDpToPixel(mContext, 10f)) {

                        // Bottom-left corner: width grows as the outline goes left of the widget
                        // and height as it goes below the bottom, so only the x origin moves.
                        int diff_x = (int) DesktopUtils.convertPixelsToDp(currentView.view.getX() - lastTouchDrawingXY[0], mContext);
                        int diff_y = (int) DesktopUtils.convertPixelsToDp(lastTouchDrawingXY[1] - (currentView.view.getY() + currentView.view.getHeight()), mContext);

                        if(DesktopUtils.convertDpToPixel(currentView.widgetWidthDp + diff_x,mContext)>DesktopUtils.convertDpToPixel(100,mContext) && DesktopUtils.convertDpToPixel(currentView.widgetHeightDp + diff_y,mContext)>DesktopUtils.convertDpToPixel(100,mContext)) {


                            currentView.widgetWidthDp += diff_x;
                            currentView.widgetHeightDp += diff_y;

                            if (orientation == Configuration.ORIENTATION_PORTRAIT) {

                                currentView.xP = lastTouchDrawingXY[0];
                            } else {

                                currentView.xL = lastTouchDrawingXY[0];
                            }
                        }

                    }

                    break;
                }

                case "top_right_rect": {
                    if (Math.abs(posDifference) > DesktopPageHelper.convertDpToPixel(mContext, 10f)) {

                        // Top-right corner: width grows as the outline goes past the right edge
                        // and height as it rises above the top, so only the y origin moves.
                        int diff_x = (int) DesktopUtils.convertPixelsToDp(lastTouchDrawingXY[0] - (currentView.view.getX() + currentView.view.getWidth()), mContext);
                        int diff_y = (int) DesktopUtils.convertPixelsToDp(currentView.view.getY() - lastTouchDrawingXY[1], mContext);

                        if(DesktopUtils.convertDpToPixel(currentView.widgetWidthDp + diff_x,mContext)>DesktopUtils.convertDpToPixel(100,mContext) && DesktopUtils.convertDpToPixel(currentView.widgetHeightDp + diff_y,mContext)>DesktopUtils.convertDpToPixel(100,mContext)) {


                            currentView.widgetWidthDp += diff_x;
                            currentView.widgetHeightDp += diff_y;

                            if (orientation == Configuration.ORIENTATION_PORTRAIT) {

                                currentView.yP = lastTouchDrawingXY[1];
                            } else {

                                currentView.yL = lastTouchDrawingXY[1];
                            }
                        }

                    }

                    break;
                }

                case "bottom_right_rect": {
                    if (Math.abs(posDifference) > DesktopPageHelper.convertDpToPixel(mContext, 10f)) {

                        // Bottom-right corner: both diffs measure past the far edges, so the
                        // origin stays where it is.
                        int diff_x = (int) DesktopUtils.convertPixelsToDp(lastTouchDrawingXY[0] - (currentView.view.getX() + currentView.view.getWidth()), mContext);
                        int diff_y = (int) DesktopUtils.convertPixelsToDp(lastTouchDrawingXY[1] - (currentView.view.getY() + currentView.view.getHeight()), mContext);

                        if(DesktopUtils.convertDpToPixel(currentView.widgetWidthDp + diff_x,mContext)>DesktopUtils.convertDpToPixel(100,mContext) && DesktopUtils.convertDpToPixel(currentView.widgetHeightDp + diff_y,mContext)>DesktopUtils.convertDpToPixel(100,mContext)) {


                            currentView.widgetWidthDp += diff_x;
                            currentView.widgetHeightDp += diff_y;
                        }

                    }

                    break;
                }

            }
        }
    }

    /**
     * Assigns cell positions column by column: index i sits in column i / totalRows and row i %
     * totalRows. Items that already have coordinates for this orientation keep them; cells beyond
     * the list get new AppEmpty items. Example: width 1080 with 4 columns of 240 px gives xPadding
     * (1080 - 960) / 5 = 24; with 7 rows, index 8 is column 1, row 1, at x = 24 + 264 = 288.
     */
    private synchronized void calculateGridPositions(int pageNo) {
        // Before a grid size exists totalRows is 0 and i / totalRows would throw
        // ArithmeticException, so it returns without changing anything.
        if (width == 0 || height == 0 || totalCol == 0 || totalRows == 0)
            return;

        // Divide screen into cols and rows
        int xPadding = (width-(totalCol*mViewSize))/(totalCol+1);
        int yPadding = (height-(totalRows*mViewSize))/(totalRows+1);

        for(int i=0;i<totalGridSize;i++){
            int x = xPadding + ((i / totalRows) * (mViewSize + xPadding));
            int y = yPadding + ((i % totalRows) * (mViewSize + yPadding));

            if(i<mViews.size()){
                ViewItem wg = mViews.get(i);
                if(orientation == 1){
                    // Both coordinates at -1 mark an item never placed in this orientation; any
                    // other value, including a spot the user moved it to, is kept.
                    if(wg.xP == -1 && wg.yP == -1){
                        wg.xP = x;
                        wg.yP = y;
                    }
                }else{
                    if(wg.xL == -1 && wg.yL == -1){
                        wg.xL = x;
                        wg.yL = y;
                    }
                }
            }else{
                ViewItem wg = new ViewItem();
                wg.type = "AppEmpty";
                wg.pageNo = pageNo;
                // A new slot gets a position only for the current orientation; the other pair is
                // -1 so it is placed when that orientation is laid out.
                if(orientation == 1){
                    wg.xP = x;
                    wg.yP = y;
                    wg.xL = -1;
                    wg.yL = -1;
                }else{
                    wg.xL = x;
                    wg.yL = y;
                    wg.xP = -1;
                    wg.yP = -1;
                }
                mViews.add(wg);
            }
        }
    }

    /**
     * Called on ACTION_MOVE before the new point is stored, so it measures from the previous move
     * event. Corner handles keep the larger absolute offset of the two axes, only a magnitude for
     * applyMovement's 10 dp threshold; edge handles keep the signed offset whose sign decides
     * between growing and shrinking.
     */
    private void calculatePositionDifference() {
        switch (resizeRect) {
            case "top_right_rect": {
                int diff = (int) (currentView.view.getX() + currentView.view.getWidth() - lastTouchMoveXY[0]);
                int diffY = (int) (currentView.view.getY() - lastTouchMoveXY[1]);
                posDifference = Math.max(Math.abs(diff), Math.abs(diffY));
                break;
            }
            case "bottom_right_rect": {
                int diff = (int) (currentView.view.getX() + currentView.view.getWidth() - lastTouchMoveXY[0]);
                int diffY = (int) (currentView.view.getY() + currentView.view.getHeight() - lastTouchMoveXY[1]);
                posDifference = Math.max(Math.abs(diff), Math.abs(diffY));
                break;
            }
            case "bottom_left_rect": {
                int diff = (int) (currentView.view.getX() - lastTouchMoveXY[0]);
                int diffY = (int) (currentView.view.getY() + currentView.view.getHeight() - lastTouchMoveXY[1]);
                posDifference = Math.max(Math.abs(diff), Math.abs(diffY));
                break;
            }
            case "top_left_rect": {
                int diff = (int) (currentView.view.getX() - lastTouchMoveXY[0]);
                int diffY = (int) (currentView.view.getY() - lastTouchMoveXY[1]);
                posDifference = Math.max(Math.abs(diff), Math.abs(diffY));
                break;
            }
            case "right_rect":
                posDifference = (int) (currentView.view.getX() + currentView.view.getWidth()) - lastTouchMoveXY[0];
                break;
            case "bottom_rect":
                posDifference = (int) (currentView.view.getY() + currentView.view.getHeight()) - lastTouchMoveXY[1];
                break;
            case "left_rect":
                posDifference = (int) (currentView.view.getX() - lastTouchMoveXY[0]);
                break;
            case "top_rect":
                posDifference = (int) (currentView.view.getY() - lastTouchMoveXY[1]);
                break;
        }
    }

    /**
     * Adds the ad app menu as a child, fills it from the item and places it beside the cell. A 170
     * dp wide menu that would pass the right edge shifts left by its width and back by one cell;
     * otherwise, in the right half it opens left of x. Example at density 3: menu 510 px, page
     * 1080, x = 700 gives 700 + 510 > 1080, so x = 700 - 510 + 240 = 430.
     */
    private void createAdAppMenu(int viewIndex, int x, int y) {
        // Create menu
        adAppContextMenu = new AdAppContextMenu(mContext,this);
        addView(adAppContextMenu.getMenu());
        adAppContextMenu.createMenu(mViews.get(viewIndex));

        // Show menu
        if(DesktopPageHelper.convertDpToPixel(mContext, 170) + x>getWidth()){
            x = (x - DesktopPageHelper.convertDpToPixel(mContext, 170))+mViewSize;
        }else if(x>getWidth()/2){
            x = x - DesktopPageHelper.convertDpToPixel(mContext, 170);
        }
        // In the lower half the menu opens above the icon, by an assumed height of 110 dp plus a
        // quarter cell; otherwise it opens one cell below the icon's top.
        if(y>getHeight()/2){
            y = (y-(DesktopPageHelper.convertDpToPixel(mContext, 110)+(mViewSize/4)));
        }else{
            y = y+mViewSize;
        }
        adAppContextMenu.showMenu(x,y);
        isMenuVisible = true;
    }

    /**
     * Same placement as createAdAppMenu, but allowing 190 dp for this taller menu; its item clicks
     * only redraw the page.
     */
    private void createAppMenu(int viewIndex, int x, int y) {
        // Create menu
        appContextMenu = new AppIconContextMenu(false, (Activity) mContext, false,this, new MenuItemClickListener() {
            @Override
            public void onItemClick(int position, int id) {
                invalidate();
            }
        });
        addView(appContextMenu.getMenu());
        appContextMenu.createMenu(mViews.get(viewIndex));

        // Show menu
        if(DesktopPageHelper.convertDpToPixel(mContext, 170) + x>getWidth()){
            x = (x - DesktopPageHelper.convertDpToPixel(mContext, 170))+mViewSize;
        }else if(x>getWidth()/2){
            x = x - DesktopPageHelper.convertDpToPixel(mContext, 170);
        }
        if(y>getHeight()/2){
            y = (y-(DesktopPageHelper.convertDpToPixel(mContext, 190)+(mViewSize/4)));
        }else{
            y = y+mViewSize;
        }
        appContextMenu.showMenu(x,y);
        isMenuVisible = true;
    }

    /**
     * The desktop menu is shown at (0, 0), without the edge and half-page placement the icon menus
     * use.
     */
    private void createDesktopMenu(){
        // Create menu
        desktopMenu = new DesktopMenu((Activity) mContext,this);
        desktopMenu.createMenu();
        desktopMenu.showMenu(0, 0);
        isMenuVisible = true;
    }

    /**
     * Menu for file folders and contacts, placed like createAdAppMenu with 110 dp assumed height;
     * its item clicks only redraw the page.
     */
    private void createFileFolderMenu(int viewIndex, int x, int y) {
        // Create menu
        fileFolderContextMenu = new FileFolderContextMenu(mContext, false, new MenuItemClickListener() {
            @Override
            public void onItemClick(int position, int id) {
                invalidate();
            }
        },this);
        addView(fileFolderContextMenu.getMenu());
        fileFolderContextMenu.createMenu(mViews.get(viewIndex));

        // Show menu
        if(DesktopPageHelper.convertDpToPixel(mContext, 170) + x>getWidth()){
            x = (x - DesktopPageHelper.convertDpToPixel(mContext, 170))+mViewSize;
        }else if(x>getWidth()/2){
            x = x - DesktopPageHelper.convertDpToPixel(mContext, 170);
        }
        if(y>getHeight()/2){
            y = (y-(DesktopPageHelper.convertDpToPixel(mContext, 110)+(mViewSize/4)));
        }else{
            y = y+mViewSize;
        }
        fileFolderContextMenu.showMenu(x, y);
        isMenuVisible = true;
    }

    /**
     * Folder menu built from the item itself, placed like createAdAppMenu with 110 dp assumed
     * height.
     */
    private void createFolderMenu(int viewIndex, int x, int y) {
        // Create menu
        folderContextMenu = new FolderContextMenu(mContext, mViews.get(viewIndex),this);
        addView(folderContextMenu.getMenu());
        folderContextMenu.createMenu();

        // Show menu
        if(DesktopPageHelper.convertDpToPixel(mContext, 170) + x>getWidth()){
            x = (x - DesktopPageHelper.convertDpToPixel(mContext, 170))+mViewSize;
        }else if(x>getWidth()/2){
            x = x - DesktopPageHelper.convertDpToPixel(mContext, 170);
        }
        if(y>getHeight()/2){
            y = (y-(DesktopPageHelper.convertDpToPixel(mContext, 110)+(mViewSize/4)));
        }else{
            y = y+mViewSize;
        }
        folderContextMenu.showMenu(x, y);
        isMenuVisible = true;
    }

    /**
     * Menu for system icons and the locked and hidden folders; the position comes from the item,
     * and the upward offset allows 190 dp for the Recycle Bin menu and 140 dp for the others.
     */
    private void createSystemMenu(ViewItem wg) {
        // Create menu
        systemMenu = new SystemMenu((Activity) mContext,this);
        addView(systemMenu.getMenu());
        systemMenu.createMenu(wg);

        int x;
        int y;
        if(orientation == 1){
            x = wg.xP;
            y = wg.yP;
        }else{
            x = wg.xL;
            y = wg.yL;
        }

        // Show menu
        if(DesktopPageHelper.convertDpToPixel(mContext, 170) + x>getWidth()){
            x = (x - DesktopPageHelper.convertDpToPixel(mContext, 170))+mViewSize;
        }else if(x>getWidth()/2){
            x = x - DesktopPageHelper.convertDpToPixel(mContext, 170);
        }
        if(y>getHeight()/2){
            if(wg.label.equals("Recycle Bin")){
                y = (y-(DesktopPageHelper.convertDpToPixel(mContext, 190)+(mViewSize/4)));
            }else{
                y = (y-(DesktopPageHelper.convertDpToPixel(mContext, 140)+(mViewSize/4)));
            }
        }else{
            y = y+mViewSize;
        }
        systemMenu.showMenu(x,y);
        isMenuVisible = true;
    }

    /**
     * Paints one grid cell: the item's prepared cell bitmap at its position for the current
     * orientation, its label, and a 6 dp notification dot 55 dp right and 7 dp down when
     * noti_count is positive. Items without a usable icon, such as empty slots, draw nothing, not
     * even a label.
     */
    private void drawDesktopIcon(Canvas canvas, int i) {
        if (canvas == null ||
                mViews == null || i < 0 || i >= mViews.size()) {
            return;
        }

        ViewItem wg = mViews.get(i);
        if (wg == null || wg.icon == null || wg.icon.isRecycled()) {
            return;
        }

        int x;
        if(orientation == 1){
            x = wg.xP;
        }else{
            x = wg.xL;
        }

        int y;
        if(orientation == 1){
            y = wg.yP;
        }else{
            y = wg.yL;
        }

        //Icon
        canvas.drawBitmap(wg.icon,x,y,null);

        //Text
        drawText(canvas, i, x, y);

        // Notification
        if(wg.noti_count > 0 && mNotiPaint != null && mContext != null) {
            // Each dot takes its item's own colour, so the shared paint is recoloured before every
            // dot.
            mNotiPaint.setColor(wg.notiColor);

            int left = x+DesktopPageHelper.convertDpToPixel(mContext, 55);
            int top = y+DesktopPageHelper.convertDpToPixel(mContext, 7);

            canvas.drawCircle(left, top, DesktopPageHelper.convertDpToPixel(mContext, 6),
                    mNotiPaint);
        }
    }

    /**
     * Draws the dragged icon's tempBmp on the activity overlay instead of this canvas, mapping (x,
     * y) from page to overlay coordinates so it can pass over other views. An index of -1, an
     * index past the list or a missing bitmap draws nothing.
     */
    private void drawDesktopIconTopSmooth(int i, int x, int y, float s) {
        if (i == -1 ||
                mViews == null || i >= mViews.size() || mContext == null) {
            return;
        }

        ViewItem wg = mViews.get(i);
        if (wg == null || wg.tempBmp == null || wg.tempBmp.isRecycled()) {
            return;
        }

        if (mContext instanceof MainActivity) {
            MainActivity activity = (MainActivity) mContext;
            if (activity.topViewDrawing != null) {
                mapCoordinatesToOverlay(x, y, tempPoint);
                activity.topViewDrawing.setParams(wg.tempBmp, (int) (tempPoint[0]), (int) (tempPoint[1]));
                activity.topViewDrawing.invalidate();
            }
        }
    }

    /**
     * Draw external drag/drop preview
     */
    private void drawExternalDragPreview(Canvas canvas) {
        if (canvas == null || externalDragShadowBitmap == null) {
            Log.d("DesktopView", "drawExternalDragPreview: canvas=" + (canvas != null) + ", bitmap=" + (externalDragShadowBitmap != null));
            // Without a canvas or a shadow bitmap nothing is drawn.
            return;
        }

        Log.d("DesktopView", "Drawing external drag preview at position: " +
               externalDragPosition[0] + ", " + externalDragPosition[1]);

        // External positions are screen coordinates; subtracting this view's screen location gives
        // page coordinates. Example: a drag at (500, 900) over a page at (0, 150) is local (500,
        // 750).
        int[] desktopViewPos = new int[2];
        getLocationOnScreen(desktopViewPos);

        // Calculate local coordinates only (relative to DesktopView)
        int localX = externalDragPosition[0] - desktopViewPos[0];
        int localY = externalDragPosition[1] - desktopViewPos[1];

        Log.d("DesktopView", "Local position: " + localX + ", " + localY);

        // Find nearest empty slot position
        int bestX = -1, bestY = -1;
        float minDistance = Float.MAX_VALUE;
        int emptySlotCount = 0;

        // Only AppEmpty cells are candidates: each one is outlined with slotPaint, and the one
        // whose top-left corner is nearest in straight-line distance becomes the drop target.
        // Example: from (300, 500), a slot at (264, 480) is sqrt(36*36 + 20*20), about 41 px,
        // away.
        for (int i = 0; i < mViews.size(); i++) {
            ViewItem wg = mViews.get(i);
            if (wg == null) {
                continue;
            }
            if (wg.type.equals("AppEmpty")) {
                emptySlotCount++;
                int slotX, slotY;

                if (orientation == 1) { // PORTRAIT
                    slotX = wg.xP;
                    slotY = wg.yP;
                } else { // LANDSCAPE
                    slotX = wg.xL;
                    slotY = wg.yL;
                }

                // Distance from the drag position to the slot's top-left corner
                float distance = (float) Math.sqrt(Math.pow(localX - slotX, 2) + Math.pow(localY - slotY, 2));

                // Only a strictly shorter distance replaces the best, so ties keep the earlier
                // slot.
                if (distance < minDistance) {
                    nearestDropPostion = i;
                    minDistance = distance;
                    bestX = slotX;
                    bestY = slotY;
                }
                if(!mViews.get(i).type.equals("AppWidget")){
                    // draw slot
                    if (orientation == 1) {
                        canvas.drawRoundRect(wg.xP+rectOffset, wg.yP+rectOffset,wg.xP+ (mViewSize-rectOffset), wg.yP+ (mViewSize-rectOffset), cornerRadius, cornerRadius, slotPaint);
                    } else {
                        canvas.drawRoundRect(wg.xL+rectOffset, wg.yL+rectOffset,wg.xL+ (mViewSize-rectOffset), wg.yL+ (mViewSize-rectOffset), cornerRadius, cornerRadius, slotPaint);
                    }
                }
            }
        }

        Log.d("DesktopView", MessageFormatter.format(emptySlotCount, bestX, "Found ", " empty slots, nearest at: ", ", ").append(bestY).toString());

        // The chosen slot gets a translucent green fill; with no empty slot a warning is logged
        // and nothing more drawn.
        if (bestX != -1 && bestY != -1) {
            Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            indicatorPaint.setColor(Color.argb(60, 50, 255, 50)); // Light green
            indicatorPaint.setStyle(Paint.Style.FILL);

            // Draw only the indicator, not the shadow bitmap
            canvas.drawRoundRect(bestX+rectOffset, bestY+rectOffset, bestX + (mViewSize-rectOffset), bestY + (mViewSize-rectOffset), cornerRadius, cornerRadius, indicatorPaint);
        } else {
            Log.w("DesktopView", "No empty slot found to draw preview");
        }
    }

    /**
     * While drawOutline is on, the drag-mode background drawable is stretched over the whole page;
     * it is loaded once and then kept.
     */
    private void drawPageBorder(Canvas canvas) {
        if (drawOutline) {
            if (mDragModeDrawable == null) {
                mDragModeDrawable = ContextCompat.getDrawable(mContext, R.drawable.drag_mode_bg);
            }
            if (mDragModeDrawable != null) {
                mDragModeDrawable.setBounds(0, 0, getWidth(), getHeight());
                mDragModeDrawable.draw(canvas);
            }
        }
    }

    /**
     * Draws the remove label centred 50 px above the bottom and records its text height, which the
     * remove hit box in swapIcons, removeOrUpdateSystemWidget and dispatchDraw depends on. 8 is
     * the label's length.
     */
    private void drawRemove(Canvas canvas) {
        canvas.drawText("X Remove", getWidth() / 2 - removeTextWidth / 2, getHeight() - 50, mRemovePaint);
        Rect bounds = new Rect();
        mRemovePaint.getTextBounds("X Remove", 0, 8, bounds);
        removeTextHeight = bounds.height();
    }

    // draw the label of an icon
    private void drawText(Canvas canvas, int currentIndex, int x, int top) {

        // Draws the label under one cell, except the dragged cell while in drag mode. A non-empty
        // rename replaces an AppIcon's label. Example with maxTextLength 12: "Calculator Pro" has
        // 14 characters, so it becomes "Calculator" followed by two dots. The text is centred
        // using mTextPaint's width and drawn with shadowPaint, which initView gives the same size
        // and typeface.
        if (canvas != null && mViews != null && currentIndex >= 0 && currentIndex < mViews.size() && mTextPaint != null && shadowPaint != null) {
            ViewItem item = mViews.get(currentIndex);
            if (item != null && item.type != null) {
                if (!isInDragMode || currentIndex != this.currentIndex) {
                    String appName;
                    if (item.type.equals("AppIcon") && item.rename != null && !item.rename.isEmpty()) {
                        appName = item.rename;
                    } else {
                        appName = item.label;
                    }
                    if (appName == null) appName = "";
                    if (appName.length() >= maxTextLength) {
                        appName = appName.substring(0, maxTextLength - 2).trim() + "..";
                    }
                    int textWidth = (int) mTextPaint.measureText(appName);
                    canvas.drawText(appName, (mViewSize - textWidth) / 2 + x, top + mViewSize - textYOffest, shadowPaint);
                }
            }
        }
    }

    // draw shortcuts,apps,folder icon on canvas
    // draw AppWidgets and its bounds
    private void drawIcons(Canvas canvas) {
        // Main item pass of onDraw. During drag mode only the dragged widget moves, by setting its
        // layout margins to the finger minus the grab offset, clamped inside the page; otherwise
        // drawWidgetRect outlines resize-enabled widgets. Icons of the listed types are drawn with
        // drawDesktopIcon, skipping the dragged one, which then goes on the overlay; a widget or
        // icon handed over from another page is placed last.
        if (canvas == null || mViews == null || lastTouchMoveXY.length < 2) {
            return;
        }
        // A floating window follows the finger: centred on its x and 30 dp above it.
        if (currentWindow != null) {
            currentWindow.setX(lastTouchMoveXY[0] - currentWindow.getWidth() / 2);
            currentWindow.setY(lastTouchMoveXY[1] - DesktopPageHelper.convertDpToPixel(mContext, 30f));
        }

        boolean isDragingSomething = false;
        for (int i = 0; i < mViews.size(); i++) {
            ViewItem item = mViews.get(i);
            if (item == null || item.type == null) {
                continue;
            }
            if (item.type.equals("AppWidget")) {
                // in drag mode only the dragged widget is moved with the touch point
                if (isInDragMode) {
                    if (item.isDraging) {
                        if (item.view != null) {
                            ViewGroup.LayoutParams params = item.view.getLayoutParams();
                            if (params instanceof FrameLayout.LayoutParams) {
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) params;
                                // Example: finger (600, 900) with grab offset (100, 50) puts the
                                // widget's corner at (500, 850), then clamped so a 400 px wide
                                // widget on a 1080 px page stays between 0 and 680.
                                int x = lastTouchMoveXY[0] - diff_left;
                                int y = lastTouchMoveXY[1] - diff_top;
                                x = ensureRange(x, (getWidth() - item.view.getWidth()));
                                y = ensureRange(y, (getHeight() - item.view.getHeight()));
                                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                    item.xP = x;
                                    item.yP = y;
                                } else {
                                    item.xL = x;
                                    item.yL = y;
                                }
                                layoutParams.leftMargin = x;
                                layoutParams.topMargin = y;
                                // draw the widget's rect
                                drawWidgetRect(canvas, i);

                                item.view.setLayoutParams(layoutParams);

                                // The remove label is shown only while a widget is being dragged.
                                drawRemove(canvas);
                            }
                        }
                    }
                } else {// just draw their bounds or rect on it
                    if (item.view != null) {
                        try {
                            ViewGroup.LayoutParams params = item.view.getLayoutParams();
                            if (params instanceof FrameLayout.LayoutParams) {
                                drawWidgetRect(canvas, i);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (mViews.get(i).type.equals("AppIcon")
                    || mViews.get(i).type.equals("AppFolderIcon")
                    || mViews.get(i).type.equals("FileFolderIcon")
                    || mViews.get(i).type.equals("ContactIcon")
                    || mViews.get(i).type.equals("AppAdIcon")
                    || mViews.get(i).type.equals("LockedAppFolderIcon") || mViews.get(i).type.equals("HiddenAppFolderIcon")
                    || mViews.get(i).type.equals("SystemIcon") || mViews.get(i).type.equals("AppEmpty")) {
                // here we draw those icons which are not draging on canvas
                if (isInDragMode) {
                    // The dragged icon is left out of this pass; it is drawn on the overlay below
                    // instead.
                    if (item.isDraging) {
                        isDragingSomething = true;
                    } else {
                        drawDesktopIcon(canvas, i);
                    }
                } else {
                    drawDesktopIcon(canvas, i);
                }
            }
        }
        // Until the finger has moved more than 30 px from the press point the dragged icon appears
        // nowhere, since the loop skipped it; after that it is drawn on the overlay centred under
        // the finger and raised by rectOffset.
        if (isDragingSomething && lastTouchDownXY.length >= 2
                && (Math.abs(lastTouchMoveXY[0] - lastTouchDownXY[0]) > 30
                || Math.abs(lastTouchMoveXY[1] - lastTouchDownXY[1]) > 30)) {
            int x = lastTouchMoveXY[0] - mViewSize / 2 - rectOffset;
            int y = lastTouchMoveXY[1] - mViewSize / 2 - rectOffset;
            x = ensureRange(x, (getWidth() - mViewSize));
            y = ensureRange(y, (getHeight() - mViewSize));

            // top smooth icon drawing
            drawDesktopIconTopSmooth(currentIndex, x, y, 1f);

        }
        // No item of this page is flagged as dragging, yet currentView is: the drag was handed
        // over from another page, so its tempBmp is placed on the overlay here.
        if (!isDragingSomething && isInDragMode && currentView != null && currentView.isDraging) if (currentView != null && currentView.isDraging && currentView.tempBmp != null) {
            final float targetX = lastTouchMoveXY[0] - mViewSize / 2 - rectOffset;
            final float targetY = lastTouchMoveXY[1] - mViewSize / 2 - rectOffset;
            // Show the dragged bitmap on the overlay view
            if (mContext instanceof MainActivity) {
                final MainActivity activity = (MainActivity) mContext;
                if (activity.topViewDrawing != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (currentView != null && currentView.tempBmp != null && !currentView.tempBmp.isRecycled()) {
                                mapCoordinatesToOverlay(targetX, targetY, tempPoint);
                                activity.topViewDrawing.setParams(currentView.tempBmp, (int) tempPoint[0], (int) tempPoint[1]);
                                activity.topViewDrawing.setVisibility(View.VISIBLE);
                                activity.topViewDrawing.invalidate();
                                activity.topViewDrawing.requestLayout();
                            }
                        }
                    });
                }
            }
        }

        // when any widget is draging
        if (isInDragMode && currentView != null && currentView.isDraging) {
            if (currentView.type.equals("AppWidget")) {
                if (currentView.view != null) {
                    // If the dragged widget is in this page's list the loop above already moved
                    // it; only a widget handed over from another page, not yet in mViews, is moved
                    // here.
                    for (int index = 0; index < mViews.size(); index++) {
                        if (mViews.get(index) == currentView) {
                            return;
                        }
                    }
                    int currentItem = ((MainActivity) mContext).view_pager_desktop.getCurrentItem();
                    DesktopView desktopView = null;
                    if (((MainActivity) mContext).desktopViewPagerAdapter != null && ((MainActivity) mContext).desktopViewPagerAdapter.views != null && currentItem >= 0 && currentItem < ((MainActivity) mContext).desktopViewPagerAdapter.views.size()) {
                        desktopView = ((MainActivity) mContext).desktopViewPagerAdapter.views.get(Integer.valueOf(currentItem));
                    }
                    // Only the page the pager shows moves the widget, so a page that handed the
                    // drag away does not keep moving it.
                    if (desktopView == this) {
                        View v = currentView.view;
                        ViewGroup.LayoutParams params = currentView.view.getLayoutParams();
                        // move the dragged widget with the touch point
                        if (params instanceof FrameLayout.LayoutParams) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) params;
                            int x = lastTouchMoveXY[0] - diff_left;
                            int y = lastTouchMoveXY[1] - diff_top;

                            x = ensureRange(x, (getWidth() - v.getWidth()));
                            y = ensureRange(y, (getHeight() - v.getHeight()));

                            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                currentView.xP = x;
                                currentView.yP = y;
                            } else {
                                currentView.xL = x;
                                currentView.yL = y;
                            }

                            layoutParams.leftMargin = x;
                            layoutParams.topMargin = y;

                            v.setLayoutParams(layoutParams);
                        }
                    }
                    drawRemove(canvas);
                }
            }
        }
    }

    /**
     * Outlines a resize-enabled widget 10 dp outside its bounds with 7 dp handle dots. With no
     * handle grabbed it draws all eight handles; with one grabbed, the dragged side follows the
     * finger only while the widget keeps more than 100 dp on that axis and the finger stays over
     * 20 dp from the page edge. Each accepted point is copied to lastTouchDrawingXY, and a
     * rejected one redraws at the last accepted point, which applyMovement later commits.
     */
    private void drawWidgetRect(Canvas canvas, int i) {
        if (canvas != null && this.mViews != null && this.mContext != null && i >= 0 && i < this.mViews.size() && this.lastTouchMoveXY.length >= 2 && this.lastTouchDrawingXY.length >= 2 && this.mGridPaint != null && this.mCirclePaint != null) {
            ViewItem desktopWidget = this.mViews.get(i);
            if (desktopWidget != null && desktopWidget.view != null && desktopWidget.isResizeEnabled && this.currentView != null && this.currentView.view != null) {
                // Handle dot radius of 7 dp and outline margin of 10 dp, in pixels.
                float convertDpToPixel3 = DesktopUtils.convertDpToPixel(7.0f, this.mContext);
                float convertDpToPixel4 = DesktopUtils.convertDpToPixel(10.0f, this.mContext);
                float x = desktopWidget.view.getX();
                float y = desktopWidget.view.getY();
                // Handle centres: height is the y of the left and right edge middles, width and
                // width2 the x of the top and bottom middles; these locals hide the fields of the
                // same names.
                float height = y + (desktopWidget.view.getHeight() / 2.0f);
                float x2 = desktopWidget.view.getX() + desktopWidget.view.getWidth();
                float y2 = desktopWidget.view.getY();
                float height2 = y2 + (desktopWidget.view.getHeight() / 2.0f);
                float x3 = desktopWidget.view.getX();
                float width = (desktopWidget.view.getWidth() / 2.0f) + x3;
                float y3 = desktopWidget.view.getY();
                float x4 = desktopWidget.view.getX();
                float width2 = x4 + (desktopWidget.view.getWidth() / 2.0f);
                float y4 = desktopWidget.view.getY() + desktopWidget.view.getHeight();
                String str = this.resizeRect;
                // Map the grabbed resize handle to the case handled below
                int c;
                // Maps the handle name to a case number; an empty or unknown name goes to default,
                // the idle outline.
                switch (str) {
                    case "bottom_left_rect":
                        c = 0;
                        break;
                    case "right_rect":
                        c = 1;
                        break;
                    case "top_left_rect":
                        c = 2;
                        break;
                    case "top_rect":
                        c = 3;
                        break;
                    case "bottom_rect":
                        c = 4;
                        break;
                    case "top_right_rect":
                        c = 5;
                        break;
                    case "bottom_right_rect":
                        c = 6;
                        break;
                    case "left_rect":
                        c = 7;
                        break;
                    default:
                        c = -1;
                        break;
                }
                switch (c) {
                    case 0:
                        // Bottom-left handle: accepted while the width stays over 100 dp, the
                        // finger is more than 100 dp below the widget's top, and at least 20 dp
                        // from the page's left and bottom edges. Example at density 3: right edge
                        // 900 and finger x 500 leave 400 px, over 300 px, so the x axis passes.
                        if (((this.currentView.view.getX() + this.currentView.view.getWidth()) - this.lastTouchMoveXY[0]) > DesktopUtils.convertDpToPixel(100.0f, this.mContext) && this.lastTouchMoveXY[1] - this.currentView.view.getY() > DesktopUtils.convertDpToPixel(100.0f, this.mContext) && this.lastTouchMoveXY[0] > DesktopUtils.convertDpToPixel(20.0f, this.mContext) && this.lastTouchMoveXY[1] < getHeight() - DesktopUtils.convertDpToPixel(20.0f, this.mContext)) {
                            int[] iArr = this.lastTouchDrawingXY;
                            int[] iArr2 = this.lastTouchMoveXY;
                            // The accepted point becomes the frozen outline position that later
                            // rejected moves redraw at.
                            iArr[0] = iArr2[0];
                            iArr[1] = iArr2[1];
                            if (this.orientation == 1) {
                                canvas.drawRect(this.lastTouchMoveXY[0] - convertDpToPixel4, desktopWidget.yP - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xP + convertDpToPixel4, this.lastTouchMoveXY[1] + convertDpToPixel4, this.mGridPaint);
                            } else {
                                canvas.drawRect(this.lastTouchMoveXY[0] - convertDpToPixel4, desktopWidget.yL - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xL + convertDpToPixel4, this.lastTouchMoveXY[1] + convertDpToPixel4, this.mGridPaint);
                            }
                            canvas.drawCircle(this.lastTouchMoveXY[0] - convertDpToPixel4, this.lastTouchMoveXY[1] + convertDpToPixel4, convertDpToPixel3, this.mCirclePaint);
                            return;
                        }
                        // Rejected move: the outline stays at the last accepted point.
                        if (this.orientation == 1) {
                            canvas.drawRect(this.lastTouchDrawingXY[0] - convertDpToPixel4, desktopWidget.yP - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xP + convertDpToPixel4, this.lastTouchDrawingXY[1] + convertDpToPixel4, this.mGridPaint);
                        } else {
                            canvas.drawRect(this.lastTouchDrawingXY[0] - convertDpToPixel4, desktopWidget.yL - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xL + convertDpToPixel4, this.lastTouchDrawingXY[1] + convertDpToPixel4, this.mGridPaint);
                        }
                        canvas.drawCircle(this.lastTouchDrawingXY[0] - convertDpToPixel4, this.lastTouchDrawingXY[1] + convertDpToPixel4, convertDpToPixel3, this.mCirclePaint);
                        return;
                    case 1:
                        // Right handle: accepted while the finger is more than 100 dp right of the
                        // widget's left edge and more than 20 dp from the page's right edge.
                        if (this.lastTouchMoveXY[0] - this.currentView.view.getX() > DesktopUtils.convertDpToPixel(100.0f, this.mContext) && this.lastTouchMoveXY[0] < getWidth() - DesktopUtils.convertDpToPixel(20.0f, this.mContext)) {
                            int[] iArr3 = this.lastTouchDrawingXY;
                            int[] iArr4 = this.lastTouchMoveXY;
                            iArr3[0] = iArr4[0];
                            iArr3[1] = iArr4[1];
                            if (this.orientation == 1) {
                                canvas.drawRect(x - convertDpToPixel4, desktopWidget.view.getY() - convertDpToPixel4, this.lastTouchMoveXY[0] + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yP + convertDpToPixel4, this.mGridPaint);
                            } else {
                                canvas.drawRect(x - convertDpToPixel4, desktopWidget.view.getY() - convertDpToPixel4, this.lastTouchMoveXY[0] + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yL + convertDpToPixel4, this.mGridPaint);
                            }
                            canvas.drawCircle(this.lastTouchMoveXY[0] + convertDpToPixel4, height2, convertDpToPixel3, this.mCirclePaint);
                            return;
                        }
                        if (this.orientation == 1) {
                            canvas.drawRect(x - convertDpToPixel4, desktopWidget.view.getY() - convertDpToPixel4, this.lastTouchDrawingXY[0] + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yP + convertDpToPixel4, this.mGridPaint);
                        } else {
                            canvas.drawRect(x - convertDpToPixel4, desktopWidget.view.getY() - convertDpToPixel4, this.lastTouchDrawingXY[0] + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yL + convertDpToPixel4, this.mGridPaint);
                        }
                        canvas.drawCircle(this.lastTouchDrawingXY[0] + convertDpToPixel4, height2, convertDpToPixel3, this.mCirclePaint);
                        return;
                    case 2:
                        // Top-left handle: width and height must both stay over 100 dp, and the
                        // finger more than 20 dp from the page's left and top edges.
                        if ((this.currentView.view.getX() + this.currentView.view.getWidth()) - this.lastTouchMoveXY[0] > DesktopUtils.convertDpToPixel(100.0f, this.mContext) && this.currentView.view.getY() + this.currentView.view.getHeight() - this.lastTouchMoveXY[1] > DesktopUtils.convertDpToPixel(100.0f, this.mContext) && this.lastTouchMoveXY[0] > DesktopUtils.convertDpToPixel(20.0f, this.mContext) && this.lastTouchMoveXY[1] > DesktopUtils.convertDpToPixel(20.0f, this.mContext)) {
                            int[] iArr5 = this.lastTouchDrawingXY;
                            int[] iArr6 = this.lastTouchMoveXY;
                            iArr5[0] = iArr6[0];
                            iArr5[1] = iArr6[1];
                            if (this.orientation == 1) {
                                canvas.drawRect(this.lastTouchMoveXY[0] - convertDpToPixel4, this.lastTouchMoveXY[1] - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xP + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yP + convertDpToPixel4, this.mGridPaint);
                            } else {
                                canvas.drawRect(this.lastTouchMoveXY[0] - convertDpToPixel4, this.lastTouchMoveXY[1] - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xL + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yL + convertDpToPixel4, this.mGridPaint);
                            }
                            canvas.drawCircle(this.lastTouchMoveXY[0] - convertDpToPixel4, this.lastTouchMoveXY[1] - convertDpToPixel4, convertDpToPixel3, this.mCirclePaint);
                            return;
                        }
                        if (this.orientation == 1) {
                            canvas.drawRect(this.lastTouchDrawingXY[0] - convertDpToPixel4, this.lastTouchDrawingXY[1] - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xP + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yP + convertDpToPixel4, this.mGridPaint);
                        } else {
                            canvas.drawRect(this.lastTouchDrawingXY[0] - convertDpToPixel4, this.lastTouchDrawingXY[1] - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xL + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yL + convertDpToPixel4, this.mGridPaint);
                        }
                        canvas.drawCircle(this.lastTouchDrawingXY[0] - convertDpToPixel4, this.lastTouchDrawingXY[1] - convertDpToPixel4, convertDpToPixel3, this.mCirclePaint);
                        return;
                    case 3:
                        // Top handle: height must stay over 100 dp and the finger more than 20 dp
                        // below the page's top.
                        if (this.currentView.view.getY() + this.currentView.view.getHeight() - this.lastTouchMoveXY[1] > DesktopUtils.convertDpToPixel(100.0f, this.mContext) && this.lastTouchMoveXY[1] > DesktopUtils.convertDpToPixel(20.0f, this.mContext)) {
                            int[] iArr7 = this.lastTouchDrawingXY;
                            int[] iArr8 = this.lastTouchMoveXY;
                            iArr7[0] = iArr8[0];
                            iArr7[1] = iArr8[1];
                            if (this.orientation == 1) {
                                canvas.drawRect(x - convertDpToPixel4, this.lastTouchMoveXY[1] - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xP + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yP + convertDpToPixel4, this.mGridPaint);
                            } else {
                                canvas.drawRect(x - convertDpToPixel4, this.lastTouchMoveXY[1] - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xL + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yL + convertDpToPixel4, this.mGridPaint);
                            }
                            canvas.drawCircle(width, this.lastTouchMoveXY[1] - convertDpToPixel4, convertDpToPixel3, this.mCirclePaint);
                            return;
                        }
                        if (this.orientation == 1) {
                            canvas.drawRect(x - convertDpToPixel4, this.lastTouchDrawingXY[1] - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xP + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yP + convertDpToPixel4, this.mGridPaint);
                        } else {
                            canvas.drawRect(x - convertDpToPixel4, this.lastTouchDrawingXY[1] - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xL + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yL + convertDpToPixel4, this.mGridPaint);
                        }
                        canvas.drawCircle(width, this.lastTouchDrawingXY[1] - convertDpToPixel4, convertDpToPixel3, this.mCirclePaint);
                        return;
                    case 4:
                        // Bottom handle: height over 100 dp and the finger more than 20 dp above
                        // the page's bottom.
                        if (this.lastTouchMoveXY[1] - this.currentView.view.getY() > DesktopUtils.convertDpToPixel(100.0f, this.mContext) && this.lastTouchMoveXY[1] < getHeight() - DesktopUtils.convertDpToPixel(20.0f, this.mContext)) {
                            int[] iArr9 = this.lastTouchDrawingXY;
                            int[] iArr10 = this.lastTouchMoveXY;
                            iArr9[0] = iArr10[0];
                            iArr9[1] = iArr10[1];
                            if (this.orientation == 1) {
                                canvas.drawRect(x - convertDpToPixel4, desktopWidget.view.getY() - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xP + convertDpToPixel4, this.lastTouchMoveXY[1] + convertDpToPixel4, this.mGridPaint);
                            } else {
                                canvas.drawRect(x - convertDpToPixel4, desktopWidget.view.getY() - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xL + convertDpToPixel4, this.lastTouchMoveXY[1] + convertDpToPixel4, this.mGridPaint);
                            }
                            canvas.drawCircle(width2, this.lastTouchMoveXY[1] + convertDpToPixel4, convertDpToPixel3, this.mCirclePaint);
                            return;
                        }
                        if (this.orientation == 1) {
                            canvas.drawRect(x - convertDpToPixel4, desktopWidget.view.getY() - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xP + convertDpToPixel4, this.lastTouchDrawingXY[1] + convertDpToPixel4, this.mGridPaint);
                        } else {
                            canvas.drawRect(x - convertDpToPixel4, desktopWidget.view.getY() - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xL + convertDpToPixel4, this.lastTouchDrawingXY[1] + convertDpToPixel4, this.mGridPaint);
                        }
                        canvas.drawCircle(width2, this.lastTouchDrawingXY[1] + convertDpToPixel4, convertDpToPixel3, this.mCirclePaint);
                        return;
                    case 5:
                        // Top-right handle: width and height over 100 dp, and the finger more than
                        // 20 dp from the page's right and top edges.
                        if (this.lastTouchMoveXY[0] - this.currentView.view.getX() > DesktopUtils.convertDpToPixel(100.0f, this.mContext) && this.currentView.view.getY() + this.currentView.view.getHeight() - this.lastTouchMoveXY[1] > DesktopUtils.convertDpToPixel(100.0f, this.mContext) && this.lastTouchMoveXY[0] < getWidth() - DesktopUtils.convertDpToPixel(20.0f, this.mContext) && this.lastTouchMoveXY[1] > DesktopUtils.convertDpToPixel(20.0f, this.mContext)) {
                            int[] iArr11 = this.lastTouchDrawingXY;
                            int[] iArr12 = this.lastTouchMoveXY;
                            iArr11[0] = iArr12[0];
                            iArr11[1] = iArr12[1];
                            if (this.orientation == 1) {
                                canvas.drawRect(desktopWidget.xP - convertDpToPixel4, this.lastTouchMoveXY[1] - convertDpToPixel4, this.lastTouchMoveXY[0] + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yP + convertDpToPixel4, this.mGridPaint);
                            } else {
                                canvas.drawRect(desktopWidget.xL - convertDpToPixel4, this.lastTouchMoveXY[1] - convertDpToPixel4, this.lastTouchMoveXY[0] + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yL + convertDpToPixel4, this.mGridPaint);
                            }
                            canvas.drawCircle(this.lastTouchMoveXY[0] + convertDpToPixel4, this.lastTouchMoveXY[1] - convertDpToPixel4, convertDpToPixel3, this.mCirclePaint);
                            return;
                        }
                        if (this.orientation == 1) {
                            canvas.drawRect(desktopWidget.xP - convertDpToPixel4, this.lastTouchDrawingXY[1] - convertDpToPixel4, this.lastTouchDrawingXY[0] + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yP + convertDpToPixel4, this.mGridPaint);
                        } else {
                            canvas.drawRect(desktopWidget.xL - convertDpToPixel4, this.lastTouchDrawingXY[1] - convertDpToPixel4, this.lastTouchDrawingXY[0] + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yL + convertDpToPixel4, this.mGridPaint);
                        }
                        canvas.drawCircle(this.lastTouchDrawingXY[0] + convertDpToPixel4, this.lastTouchDrawingXY[1] - convertDpToPixel4, convertDpToPixel3, this.mCirclePaint);
                        return;
                    case 6:
                        // Bottom-right handle: width and height over 100 dp, and the finger more
                        // than 20 dp from the page's right and bottom edges.
                        if (this.lastTouchMoveXY[0] - this.currentView.view.getX() > DesktopUtils.convertDpToPixel(100.0f, this.mContext) && this.lastTouchMoveXY[1] - this.currentView.view.getY() > DesktopUtils.convertDpToPixel(100.0f, this.mContext) && this.lastTouchMoveXY[0] < getWidth() - DesktopUtils.convertDpToPixel(20.0f, this.mContext) && this.lastTouchMoveXY[1] < getHeight() - DesktopUtils.convertDpToPixel(20.0f, this.mContext)) {
                            int[] iArr13 = this.lastTouchDrawingXY;
                            int[] iArr14 = this.lastTouchMoveXY;
                            iArr13[0] = iArr14[0];
                            iArr13[1] = iArr14[1];
                            if (this.orientation == 1) {
                                canvas.drawRect(desktopWidget.xP - convertDpToPixel4, desktopWidget.yP - convertDpToPixel4, this.lastTouchMoveXY[0] + convertDpToPixel4, this.lastTouchMoveXY[1] + convertDpToPixel4, this.mGridPaint);
                            } else {
                                canvas.drawRect(desktopWidget.xL - convertDpToPixel4, desktopWidget.yL - convertDpToPixel4, this.lastTouchMoveXY[0] + convertDpToPixel4, this.lastTouchMoveXY[1] + convertDpToPixel4, this.mGridPaint);
                            }
                            canvas.drawCircle(this.lastTouchMoveXY[0] + convertDpToPixel4, this.lastTouchMoveXY[1] + convertDpToPixel4, convertDpToPixel3, this.mCirclePaint);
                            return;
                        }
                        if (this.orientation == 1) {
                            canvas.drawRect(desktopWidget.xP - convertDpToPixel4, desktopWidget.yP - convertDpToPixel4, this.lastTouchDrawingXY[0] + convertDpToPixel4, this.lastTouchDrawingXY[1] + convertDpToPixel4, this.mGridPaint);
                        } else {
                            canvas.drawRect(desktopWidget.xL - convertDpToPixel4, desktopWidget.yL - convertDpToPixel4, this.lastTouchDrawingXY[0] + convertDpToPixel4, this.lastTouchDrawingXY[1] + convertDpToPixel4, this.mGridPaint);
                        }
                        canvas.drawCircle(this.lastTouchDrawingXY[0] + convertDpToPixel4, this.lastTouchDrawingXY[1] + convertDpToPixel4, convertDpToPixel3, this.mCirclePaint);
                        return;
                    case 7:
                        // Left handle: width over 100 dp and the finger more than 20 dp from the
                        // page's left edge.
                        if ((this.currentView.view.getX() + this.currentView.view.getWidth()) - this.lastTouchMoveXY[0] > DesktopUtils.convertDpToPixel(100.0f, this.mContext) && this.lastTouchMoveXY[0] > DesktopUtils.convertDpToPixel(20.0f, this.mContext)) {
                            int[] iArr15 = this.lastTouchDrawingXY;
                            int[] iArr16 = this.lastTouchMoveXY;
                            iArr15[0] = iArr16[0];
                            iArr15[1] = iArr16[1];
                            if (this.orientation == 1) {
                                canvas.drawRect(this.lastTouchMoveXY[0] - convertDpToPixel4, desktopWidget.view.getY() - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xP + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yP + convertDpToPixel4, this.mGridPaint);
                            } else {
                                canvas.drawRect(this.lastTouchMoveXY[0] - convertDpToPixel4, desktopWidget.view.getY() - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xL + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yL + convertDpToPixel4, this.mGridPaint);
                            }
                            canvas.drawCircle(this.lastTouchMoveXY[0] - convertDpToPixel4, height, convertDpToPixel3, this.mCirclePaint);
                            return;
                        }
                        if (this.orientation == 1) {
                            canvas.drawRect(this.lastTouchDrawingXY[0] - convertDpToPixel4, desktopWidget.view.getY() - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xP + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yP + convertDpToPixel4, this.mGridPaint);
                        } else {
                            canvas.drawRect(this.lastTouchDrawingXY[0] - convertDpToPixel4, desktopWidget.view.getY() - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xL + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yL + convertDpToPixel4, this.mGridPaint);
                        }
                        canvas.drawCircle(this.lastTouchDrawingXY[0] - convertDpToPixel4, height, convertDpToPixel3, this.mCirclePaint);
                        return;
                    // No handle grabbed: the outline plus the four edge-middle and four corner
                    // handles that drawResizeWidgetRect tests on the next press.
                    default:
                        if (this.orientation == 1) {
                            canvas.drawRect(x - convertDpToPixel4, desktopWidget.view.getY() - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xP + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yP + convertDpToPixel4, this.mGridPaint);
                        } else {
                            canvas.drawRect(x - convertDpToPixel4, desktopWidget.view.getY() - convertDpToPixel4, desktopWidget.view.getWidth() + desktopWidget.xL + convertDpToPixel4, desktopWidget.view.getHeight() + desktopWidget.yL + convertDpToPixel4, this.mGridPaint);
                        }
                        canvas.drawCircle(x - convertDpToPixel4, height, convertDpToPixel3, this.mCirclePaint);
                        canvas.drawCircle(x2 + convertDpToPixel4, height2, convertDpToPixel3, this.mCirclePaint);
                        canvas.drawCircle(width, y3 - convertDpToPixel4, convertDpToPixel3, this.mCirclePaint);
                        canvas.drawCircle(width2, y4 + convertDpToPixel4, convertDpToPixel3, this.mCirclePaint);
                        float f = y3 - convertDpToPixel4;
                        canvas.drawCircle(x - convertDpToPixel4, f, convertDpToPixel3, this.mCirclePaint);
                        canvas.drawCircle(x2 + convertDpToPixel4, f, convertDpToPixel3, this.mCirclePaint);
                        float f2 = y4 + convertDpToPixel4;
                        canvas.drawCircle(x - convertDpToPixel4, f2, convertDpToPixel3, this.mCirclePaint);
                        canvas.drawCircle(x2 + convertDpToPixel4, f2, convertDpToPixel3, this.mCirclePaint);
                        return;
                }
            }
        }
    }

         /**
          * Sets the item's icon from a drawable resource of this app. decodeResource returns null
          * for drawables it cannot decode, such as vector XML, so the resource is then loaded as a
          * Drawable and rendered to a bitmap. An id of 0, which getIdentifier returns when no name
          * matches, skips that fallback and leaves the icon null.
          */
         private void getDesktopItemIcon(int viewResource, ViewItem desktopItem) {
                  desktopItem.icon = BitmapFactory.decodeResource(getResources(),
                            viewResource);
                  if (desktopItem.icon == null) {
                           try {
                                    if (viewResource > 0) {
                                             Drawable drawable = ResourcesCompat.getDrawable(
                                                       getResources(),
                                                       viewResource,
                                                       null
                                             );

                                             if (drawable != null) {
                                                      desktopItem.icon = DesktopPageHelper.drawableToBitmap(mContext, drawable);
                                             }
                                    }
                           } catch (Resources.NotFoundException e) {
                                    Log.e("ResourceError", "Drawable resource not found", e);
                           }
                  }
         }

         /**
          * Lays out and saves the grid the first time a page is shown in an orientation. Widget
          * entries are taken out of mViews first, because calculateGridPositions treats every
          * index as a grid cell; once positions are assigned and saved, this page's first-time
          * flag for the orientation is cleared and the widgets are put back before the callback.
          * Without saveRequired the callback runs at once.
          */
         final synchronized void handleOrientation(boolean saveRequired, final boolean isPortrait, final int finalPageNo,
                                                   final DoneCallback callback) {
                  if (saveRequired) {
                           // Widgets are taken out while the grid is laid out and saved, then put back
                           removeWidgetsFromList(new DesktopItemsCallback() {
                                    @Override
                                    public void onResult(ArrayList<ViewItem> result) {
                                             calculateGridPositions(finalPageNo);
                                             DesktopPageHelper.saveData(mViews, !isPortrait, totalGridSize, finalPageNo, new DoneCallback() {
                                                      @Override
                                                      public void onOk() {
                                                               if (isPortrait) {
                                                                        DesktopPrefs.setPortFirstTime(mContext, String.valueOf(finalPageNo), false);
                                                               } else {
                                                                        DesktopPrefs.setLandFirstTime(mContext, String.valueOf(finalPageNo), false);
                                                               }
                                                               // Widgets go back at the end of the list, after the
                                                               // grid cells.
                                                               mViews.addAll(result);
                                                               callback.onOk();
                                                      }
                                             });
                                    }
                           });
                  } else {
                           callback.onOk();
                  }
         }

         /**
          * Setup called by each constructor: animations, touch and long-click listeners, gesture
          * detectors, and paints sized from dp. Until the grid has been initialised once it also
          * schedules a check that loads the page as soon as getGridSize reports cells.
          */
         private void initView() {

                  scaleDownAnimation = AnimationUtils.loadAnimation(mContext, R.anim.scale_down_back_anim);
                  setFocusableInTouchMode(true);


                  setLayerType(LAYER_TYPE_HARDWARE, null);

                  // The view is its own touch and long-click listener; onTouch returns false, so
                  // the View's default touch handling still runs and can report the long press.
                  setOnTouchListener(this);
                  setOnLongClickListener(this);

                  // Default mask for getMask when the activity has no theme mask; cleanup recycles
                  // it.
                  local_icon_mask = BitmapFactory.decodeResource(getContext().getResources(),
                            R.drawable.local_icon_mask);

                  // GestureListener and ScaleListener are given this view; onTouch and
                  // systemWidgetTouch feed both detectors.
                  myGestureListener = new GestureListener(this, mContext);
                  mGesture = new GestureDetector(mContext, myGestureListener);
                  scaleGestureDetector = new ScaleGestureDetector(mContext, new ScaleListener(this, mContext));

                  rectOffset = DesktopPageHelper.convertDpToPixel(mContext, 4);

                  mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

                  mGridPaint.setColor(0xFFFFFFFF);
                  mGridPaint.setStrokeWidth(DesktopPageHelper.convertDpToPixel(mContext, 2));
                  mGridPaint.setStyle(Paint.Style.STROKE);

                  mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                  mCirclePaint.setColor(0xFFFFFFFF);
                  mCirclePaint.setStyle(Paint.Style.FILL);

                  mNotiPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                  mNotiPaint.setColor(0xFFFF0000);
                  mNotiPaint.setStyle(Paint.Style.FILL);

                  mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                  mShadowPaint.setColor(Color.parseColor("#e5e5e5"));

                  mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                  mTextPaint.setTextSize(DesktopPageHelper.convertDpToPixel(mContext, textSize));
                  mTextPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
                  textYOffest = DesktopPageHelper.convertDpToPixel(mContext, 8);

                  // Runs until the grid preference is set. After 10 ms, a positive getGridSize
                  // marks the grid initialised and loads the page; otherwise initView runs again,
                  // rebuilding the paints and scheduling another try.
                  if (!DesktopPrefs.getIsGridInitialised(mContext)){
                           DesktopView.this.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                             int vSize = getGridSize();
                                             if (vSize > 0) {
                                                      DesktopPrefs.setIsGridInitialised(mContext, true);
                                                      DesktopView.this.refreshAppGrid(null);
                                                      Log.d("hhhh","refreshAppGrid");
                                             } else {
                                                      DesktopView.this.initView();
                                             }
                                    }
                           }, 10);
                  }

                  // shadow
                  shadowPaint = new Paint();
                  shadowPaint.setAntiAlias(true);
                  // Labels are drawn with shadowPaint in the user's chosen colour, with a 2 dp
                  // black shadow offset 2 dp right and down.
                  shadowPaint.setColor(DesktopPrefs.getDesktopAppColor(mContext));
                  shadowPaint.setTextSize(DesktopPageHelper.convertDpToPixel(mContext, textSize));
                  shadowPaint.setStrokeWidth(2);
                  shadowPaint.setStyle(Paint.Style.FILL);
                  shadowPaint.setShadowLayer(DesktopPageHelper.convertDpToPixel(mContext, 2),
                            DesktopPageHelper.convertDpToPixel(mContext, 2),
                            DesktopPageHelper.convertDpToPixel(mContext, 2),
                            Color.BLACK);
                  mRedTintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                  mRedTintPaint.setColor(Color.RED);
                  mRedTintPaint.setAlpha(100);
                  mRedTintPaint.setStyle(Paint.Style.FILL);

                  // A font chosen in theme settings replaces the typeface of both text paints; a
                  // missing or unreadable file is logged and the default typeface kept.
                  try {
                           String path = mContext.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE)
                                     .getString("applied_font_path", null);
                           if (path != null) {
                                    Typeface tf = Typeface.createFromFile(path);
                                    mTextPaint.setTypeface(tf);
                                    shadowPaint.setTypeface(tf);
                           }
                  } catch (Exception e) {
                           e.printStackTrace();
                  }

                  // Dragging and Delete

                  mRemovePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                  mRemovePaint.setColor(Color.WHITE);
                  mRemovePaint.setTextSize(DesktopPageHelper.convertDpToPixel(mContext, 16));
                  mRemovePaint.setShadowLayer(DesktopPageHelper.convertDpToPixel(mContext, 2),
                            DesktopPageHelper.convertDpToPixel(mContext, 2),
                            DesktopPageHelper.convertDpToPixel(mContext, 2),
                            Color.BLACK);

                  // Measured once, since the label text and its paint do not change after this.
                  removeTextWidth = (int) mRemovePaint.measureText("X Remove");

                  colorShader = new IconShaper(mContext);
                  animationRunnable = new Runnable() {
                           @Override
                           public void run() {
                                    updateIconAnimations();
                           }
                  };

                  // Outline of empty slots while dragging: white at alpha 60 with a 2 dp stroke.
                  slotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                  slotPaint.setColor(Color.argb(60, 255, 255, 255));
                  slotPaint.setStyle(Paint.Style.STROKE);
                  slotPaint.setStrokeWidth(DesktopPageHelper.convertDpToPixel(mContext, 2));

                  cornerRadius = DesktopPageHelper.convertDpToPixel(mContext, 25);
         }

         /**
          * Prepares every item in two phases. On the executor, each non-widget item gets its
          * bitmap from setBitmapAndText; then on the UI thread, widgets without a view get one,
          * added as a child and placed at saved margins, the shared icon background is rescaled,
          * and the callback runs. If the executor is shut down, safeExecute drops the task and the
          * callback never runs.
          */
         final void initializeViewItems(final DoneCallback onInitializedCallback) {
                  safeExecute(new Runnable() {
                           @Override
                           public void run() {
                                    lock.lock();
                                    ArrayList<ViewItem> updatedViews;
                                    try {
                                             // mViews is copied under the lock so the loop is not
                                             // affected by the list changing on another thread.
                                             // The copy shares the ViewItem objects, so bitmaps
                                             // and views set through it are seen through mViews.
                                             updatedViews = new ArrayList<>(mViews);
                                    } finally {
                                             lock.unlock();
                                    }
                                    for (int i = 0; i < updatedViews.size(); i++) {
                                             if (i < updatedViews.size()) {
                                                      // Widgets are skipped here; their views are created
                                                      // on the UI thread in the second phase.
                                                      if (!updatedViews.get(i).type.equals("AppWidget")) {
                                                               setBitmapAndText(updatedViews.get(i));
                                                      }
                                             }
                                    }

                                    ((MainActivity) mContext).runOnUiThread(new Runnable() {
                                             @Override
                                             public void run() {
                                                      // mViews is copied again, since it may have changed
                                                      // while the bitmaps were built.
                                                      lock.lock();
                                                      ArrayList<ViewItem> updatedViews;
                                                      try {
                                                               updatedViews = new ArrayList<>(mViews);
                                                      } finally {
                                                               lock.unlock();
                                                      }
                                                      for (int i = 0; i < updatedViews.size(); i++) {
                                                               if (updatedViews.get(i).type.equals("AppWidget") && updatedViews.get(i).view == null) {
                                                                        updatedViews.get(i).view = DesktopPageHelper.getWidget(mContext, updatedViews.get(i), DesktopView.this);
                                                                        if (updatedViews.get(i).view != null) {
                                                                                 try {
                                                                                          if (updatedViews.get(i).view.getParent() != null)
                                                                                                   ((ViewGroup) updatedViews.get(i).view.getParent()).removeView(updatedViews.get(i).view);
                                                                                          // The widget is detached from any previous parent
                                                                                          // before addView, which throws IllegalStateException
                                                                                          // for a child that still has one.
                                                                                          addView(updatedViews.get(i).view);

                                                                                          LayoutParams localLayoutParams =
                                                                                                    (LayoutParams) updatedViews.get(i).view.getLayoutParams();
                                                                                          if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                                                                                   // Coordinates of 0 or less count as unset, so such a
                                                                                                   // widget keeps its default margins; a widget saved
                                                                                                   // at exactly x = 0 is treated the same way.
                                                                                                   if (updatedViews.get(i).xP > 0 && updatedViews.get(i).yP > 0) {
                                                                                                            localLayoutParams.leftMargin = updatedViews.get(i).xP;
                                                                                                            localLayoutParams.topMargin = updatedViews.get(i).yP ;
                                                                                                            updatedViews.get(i).view.setLayoutParams(localLayoutParams);
                                                                                                   }
                                                                                          } else {
                                                                                                   if (updatedViews.get(i).xL > 0 && updatedViews.get(i).yL > 0) {
                                                                                                            localLayoutParams.leftMargin = updatedViews.get(i).xL;
                                                                                                            localLayoutParams.topMargin = updatedViews.get(i).yL ;
                                                                                                            updatedViews.get(i).view.setLayoutParams(localLayoutParams);
                                                                                                   }
                                                                                          }
                                                                                 } catch (Exception e) {
                                                                                          e.printStackTrace();
                                                                                 }
                                                                        }
                                                               }
                                                      }

                                                      // The activity's icon background is shared by all
                                                      // pages and rescaled to this page's icon size on
                                                      // each call; if iconScaledSize is not positive it is
                                                      // first set to 45 dp.
                                                      if (((MainActivity) mContext).iconBg != null && ((MainActivity) mContext).iconBg.getHeight() > 0 && ((MainActivity) mContext).iconBg.getWidth() > 0) {
                                                               if (iconScaledSize > 0) {
                                                                        ((MainActivity) mContext).iconBg = Bitmap.createScaledBitmap(((MainActivity) mContext).iconBg, iconScaledSize, iconScaledSize, true);
                                                               } else {
                                                                        iconScaledSize = (int) DesktopUtils.convertDpToPixel(45,
                                                                                  mContext);
                                                                        ((MainActivity) mContext).iconBg = Bitmap.createScaledBitmap(((MainActivity) mContext).iconBg,
                                                                                  iconScaledSize,
                                                                                  iconScaledSize,
                                                                                  true);
                                                               }
                                                      }
                                                      invalidate();

                                                      if (onInitializedCallback != null) {
                                                               onInitializedCallback.onOk();
                                                      }
                                             }
                                    });
                           }
                  });
         }

         /**
          * Reports whether the press point lies on any widget, so icon hit tests can give way to
          * widgets. Each box takes its left and top from the view's laid-out position and its
          * right and bottom from the saved position plus size; these agree once layout has applied
          * the margins.
          */
         private boolean isWidgetFound() {
                  for (int i = 0; i < mViews.size(); i++) {
                           if (mViews.get(i) != null && mViews.get(i).view != null &&
                                     mViews.get(i).type.equals("AppWidget")) {
                                    Rect r1 = new Rect();
                                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                             r1.set((int) mViews.get(i).view.getX(),
                                                       (int) mViews.get(i).view.getY(),
                                                       mViews.get(i).view.getWidth() + mViews.get(i).xP,
                                                        mViews.get(i).view.getHeight() + mViews.get(i).yP);
                                    } else {
                                             r1.set((int) mViews.get(i).view.getX(),
                                                       (int) mViews.get(i).view.getY(),
                                                       mViews.get(i).view.getWidth() + mViews.get(i).xL,
                                                        mViews.get(i).view.getHeight() + mViews.get(i).yL);
                                    }

                                    if (r1.contains(lastTouchDownXY[0], lastTouchDownXY[1])) {
                                             return true;
                                    }
                           }
                  }

                  return false;
         }

         /**
          * Saves currentView's background for the current orientation under the page the pager
          * shows, on the calling thread.
          */
         private void updateCurrentItemBackground() {
                  if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
                           FileExplorerApp.getDatabase().viewItemDao().updateItemPortraitBackground(this.currentView,
                                     ((MainActivity) mContext).view_pager_desktop.getCurrentItem());
                  } else {
                           FileExplorerApp.getDatabase().viewItemDao().updateItemLandscapeBackground(this.currentView,
                                     ((MainActivity) mContext).view_pager_desktop.getCurrentItem());
                  }
         }

         /**
          * Same as updateCurrentItemBackground, for a given item.
          */
         private void updateItemBackground(ViewItem adView) {
                  if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
                           FileExplorerApp.getDatabase().viewItemDao().updateItemPortraitBackground(adView,
                                     ((MainActivity) mContext).view_pager_desktop.getCurrentItem());
                  } else {
                           FileExplorerApp.getDatabase().viewItemDao().updateItemLandscapeBackground(adView,
                                     ((MainActivity) mContext).view_pager_desktop.getCurrentItem());
                  }
         }

         /**
          * Converts a point in this page to the activity overlay's coordinates: apply this view's
          * transform matrix, add its offset in the parent, add the parent's screen position minus
          * its scroll, then subtract the overlay's screen position. Example: local (100, 200),
          * left and top 0, parent at screen (0, 150), overlay at (0, 0), no scroll: result (100,
          * 350).
          */
         private void mapCoordinatesToOverlay(float localX, float localY, float[] out) {
                  out[0] = localX;
                  out[1] = localY;

                  // Transform point by this view matrix (usually identity unless scaled)
                  getMatrix().mapPoints(out);

                  // Convert from this view's local space (0,0 = top-left of DesktopView)
                  // to the parent's coordinates
                  out[0] += getLeft();
                  out[1] += getTop();

                  // If the parent is a View
                  if (getParent() instanceof View) {
                           View parent = (View) getParent();

                           int[] parentLocation = new int[2];
                           parent.getLocationOnScreen(parentLocation);

                            // Add parent's screen position
                           out[0] += parentLocation[0];
                           out[1] += parentLocation[1];


                           out[0] -= parent.getScrollX();
                           out[1] -= parent.getScrollY();
                  }

                  // Make the point relative to the activity's drawing overlay
                  if (mContext instanceof MainActivity) {
                           View overlay = ((MainActivity) mContext).topViewDrawing;
                           if (overlay != null) {
                                    int[] overlayLocation = new int[2];
                                    overlay.getLocationOnScreen(overlayLocation);
                                    out[0] -= overlayLocation[0];
                                    out[1] -= overlayLocation[1];
                           }
                  }
         }

         /**
          * Handles a drop of cell from onto cell to. A drop on an ordinary folder by anything but
          * an ad, locked or hidden folder or system icon goes to ShortcutMergeTask on a new
          * thread. Otherwise the two items swap coordinates for the current orientation only, both
          * rows are saved in one transaction on a new thread, and both icons then animate in on
          * the UI thread. List indexes never change; only coordinates do.
          */
         private synchronized void playSwap(final int from, final int to) {
                  if (from == to) {
                           // Same position - no swap needed
                           return;
                  }

                  // Check if we're dropping onto a folder
                  if (mViews.get(to).type.equals("AppFolderIcon") &&
                            !mViews.get(from).type.equals("AppAdIcon") && !mViews.get(from).type.equals("LockedAppFolderIcon")&&
                            !mViews.get(from).type.equals("HiddenAppFolderIcon") && !mViews.get(from).type.equals("SystemIcon")) {
                           // Folder interaction logic
                           new Thread(new ShortcutMergeTask(this, from, to)).start();
                  } else {
                           // Prevent multiple concurrent swaps
                           if (isSwapInProgress) {
                                    return;
                           }

                           // Set before any change so a second drop arriving during the save is
                           // ignored; the save thread clears it in finally, once the animations
                           // are posted.
                           isSwapInProgress = true;

                    // Compute drop position where the user released (ignoring target slot)
                           int targetX = lastTouchMoveXY[0] - (mViewSize / 2);
                           // Release point as a cell origin. Example: finger (500, 800), cell 240,
                           // rectOffset 12 gives targetX 380 and targetY 668, and the dragged
                           // icon's animation starts at (368, 668).
                           int targetY = lastTouchMoveXY[1] - (mViewSize / 2)-rectOffset;


                            // Start position of the dragged icon's animation
                           final float View1_x = targetX-rectOffset;
                           final float View1_y = targetY;


                            ViewItem toDesktopItem = mViews.get(to);
                           ViewItem fromDesktopItem = mViews.get(from);

                            // Save current positions for animation
                           int fromXP = fromDesktopItem.xP;
                           int fromYP = fromDesktopItem.yP;
                           int fromXL = fromDesktopItem.xL;
                           int fromYL = fromDesktopItem.yL;

                            int toXP = toDesktopItem.xP;
                           int toYP = toDesktopItem.yP;
                           int toXL = toDesktopItem.xL;
                           int toYL = toDesktopItem.yL;

                            // The other icon animates from its old cell, which is now the dragged
                            // icon's position.
                            final float startX2 = (orientation == Configuration.ORIENTATION_PORTRAIT) ? toXP : toXL;
                           final float startY2 = (orientation == Configuration.ORIENTATION_PORTRAIT) ? toYP : toYL;


                            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                    fromDesktopItem.xP = toXP;
                                    fromDesktopItem.yP = toYP;
                                    toDesktopItem.xP = fromXP;
                                    toDesktopItem.yP = fromYP;
                           } else {
                                    fromDesktopItem.xL = toXL;
                                    fromDesktopItem.yL = toYL;

                                    toDesktopItem.xL = fromXL;
                                    toDesktopItem.yL = fromYL;
                           }


// Save the swap, then animate on the UI thread
                           new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                             try {
                                                      // Both rows are written in one transaction, so a
                                                      // failure leaves neither saved position changed.
                                                      final AppDatabase db = FileExplorerApp.getDatabase();

                                                      // Use a transaction to ensure database consistency
                                                      db.runInTransaction(new Runnable() {
                                                               @Override
                                                               public void run() {
                                                                        // Update database
                                                                        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                                                                 db.viewItemDao().updateItemPortrait(fromDesktopItem,
                                                                                           ((MainActivity) mContext).view_pager_desktop.getCurrentItem());
                                                                                 db.viewItemDao().updateItemPortrait(toDesktopItem,
                                                                                           ((MainActivity) mContext).view_pager_desktop.getCurrentItem());
                                                                        } else {
                                                                                 db.viewItemDao().updateItemLandscape(fromDesktopItem,
                                                                                           ((MainActivity) mContext).view_pager_desktop.getCurrentItem());
                                                                                 db.viewItemDao().updateItemLandscape(toDesktopItem,
                                                                                           ((MainActivity) mContext).view_pager_desktop.getCurrentItem());
                                                                        }
                                                               }
                                                      });


                                                      // Ensure UI updates happen on the UI thread
                                                      ((MainActivity) mContext).runOnUiThread(new Runnable() {
                                                               @Override
                                                               public void run() {
                                                                        // First icon animation
                                                                        ViewItem digipeeView1 = mViews.get(from);
                                                                        if (digipeeView1 != null) {
                                                                                 startIconDropAnimation(digipeeView1, View1_x, View1_y);
                                                                        }

                                                                        // Second icon animation
                                                                        ViewItem digipeeView2 = mViews.get(to);
                                                                        if (digipeeView2 != null) {
                                                                                 startIconDropAnimation(digipeeView2, startX2, startY2);
                                                                        }

                                                                        invalidate();
                                                                        isMenuVisible = false;
                                                               }
                                                      });

                                             } catch (Exception e) {
                                                      Log.e("DesktopView", "Error during swap operation", e);
                                             } finally {
                                                      // Reset swap in progress flag
                                                      isSwapInProgress = false;
                                             }
                                    }
                           }).start();
                  }
         }

         /**
          * Clamps value to 0..maxValue. The minimum is applied last, so a negative maxValue, as
          * for an item wider than the page, wins: ensureRange(50, -10) is -10.
          */
         private int ensureRange(int value, int maxValue) {
                  return Math.min(Math.max(value, 0), maxValue);
         }

         /**
          * One frame of the fade of slot outlines after a drop. progress runs from 0 to 1 over 300
          * ms, eased as 1 - (1 - p)^3, and alpha falls from 120 to 0. Example: at 150 ms p = 0.5,
          * eased 0.875, alpha 15. Each frame requests the next with postInvalidate; the first
          * frame at or past 300 ms ends the fade and forgets the saved cell.
          */
         private void fadeoutGrid(Canvas canvas) {
                  if (canvas == null || mViews == null) {
                           return;
                  }

                  final long fadeoutDuration = 300; // 300ms fade effect
                  final long now = System.currentTimeMillis();

                  final float progress = Math.min(
                            1f,
                            (now - fadeoutStartTime) / (float) fadeoutDuration
                  );

                  // Cubic ease-out interpolation
                  final float easedProgress = 1f - (float) Math.pow(1f - progress, 3);

                  // Alpha animation (120 => 0)
                  final int targetAlpha = 120;
                  fadeoutAlpha = (int) (targetAlpha * (1f - easedProgress));

                  Log.d("DesktopView",
                            "fadeoutGrid - progress: " + (int) (progress * 100) +
                                      "% alpha: " + fadeoutAlpha);

                  // Animation complete
                  if (progress >= 1f) {
                           isFadingOut = false;
                           fadeoutAlpha = 0;
                           savedCurrentIndex = -1;
                           Log.d("DesktopView", "\u2705 Fadeout complete");
                           return;
                  }

                  // Draw grid overlay only on empty or empty-like cells
                  for (int i = 0; i < mViews.size(); i++) {

                  ViewItem item = mViews.get(i);

                           // Outlines empty slots and the cell the dragged icon came from.
                           if (item != null &&
                           (mViews.get(i).type.equals("AppEmpty") || i == savedCurrentIndex) &&
                           !mViews.get(i).type.equals("AppWidget")) {

                                    // A fresh paint per cell carries this frame's alpha.
                                    Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                    gridPaint.setColor(Color.argb(fadeoutAlpha, 255, 255, 255));
                                    gridPaint.setStyle(Paint.Style.STROKE);
                                    gridPaint.setStrokeWidth(
                                              DesktopPageHelper.convertDpToPixel(mContext, 2)
                                    );

                                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                             canvas.drawRoundRect(
                                                       item.xP + rectOffset,
                                                       item.yP + rectOffset,
                                                       item.xP + mViewSize - rectOffset,
                                                       item.yP + mViewSize - rectOffset,
                                                       cornerRadius,
                                                       cornerRadius,
                                                       gridPaint
                                             );
                                    } else {
                                             canvas.drawRoundRect(
                                                       item.xL + rectOffset,
                                                       item.yL + rectOffset,
                                                       item.xL + mViewSize - rectOffset,
                                                       item.yL + mViewSize - rectOffset,
                                                       cornerRadius,
                                                       cornerRadius,
                                                       gridPaint
                                             );
                                    }
                           }
                  }

                  // Redraw in next frame
                  postInvalidate();
         }

    /**
     * Drag preview drawn under the icons. The cell under the finger is filled white at alpha 60
     * while a dragged cell is set; the other empty cells and the drag's own cell are outlined when
     * the dragged item is not a widget and drawOutline is on. An external drag with a shadow
     * bitmap goes to drawExternalDragPreview instead.
     */
    private void previewSwap(Canvas canvas) {
        if (canvas == null || mViews == null || lastTouchMoveXY.length < 2) {
            return;
        }

        if (isExternalDrag && externalDragShadowBitmap != null && externalDragPosition.length >= 2) {
            Log.d("DesktopView", "previewSwap: Drawing external drag preview");
            drawExternalDragPreview(canvas);
            return;
        } else if (isExternalDrag) {
            Log.d("DesktopView", "previewSwap: External drag active but missing: bitmap=" +
                    (externalDragShadowBitmap != null) + ", posLength=" + externalDragPosition.length);
        }

        for (int i = 0; i < mViews.size(); i++) {
            ViewItem iconViewItem = mViews.get(i);
            if (iconViewItem == null) continue;
            Rect rect = new Rect();
            if (orientation == 1) {
                rect.set(iconViewItem.xP, iconViewItem.yP, iconViewItem.xP + mViewSize, iconViewItem.yP + mViewSize);
            } else {
                rect.set(iconViewItem.xL, iconViewItem.yL, iconViewItem.xL + mViewSize, iconViewItem.yL + mViewSize);
            }
            if (rect.contains(lastTouchMoveXY[0], lastTouchMoveXY[1])) {
                if (currentIndex != -1) {
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setColor(Color.argb(60, 255, 255, 255));
                    paint.setStyle(Paint.Style.FILL);

                    if (orientation == 1) {
                        canvas.drawRoundRect(iconViewItem.xP + rectOffset, iconViewItem.yP + rectOffset,
                                iconViewItem.xP + mViewSize - rectOffset,
                                iconViewItem.yP + mViewSize - rectOffset,
                                cornerRadius, cornerRadius, paint);
                    } else {
                        canvas.drawRoundRect(iconViewItem.xL + rectOffset, iconViewItem.yL + rectOffset,
                                iconViewItem.xL + mViewSize - rectOffset,
                                iconViewItem.yL + mViewSize - rectOffset,
                                cornerRadius, cornerRadius, paint);
                    }
                }
            } else {
                if ((mViews.get(i).type.equals("AppEmpty") || i == currentIndex) && !mViews.get(i).type.equals("AppWidget")) {
                    if (currentView != null && !Objects.equals(currentView.type, "AppWidget") && drawOutline) {
                        if (orientation == 1) {
                            canvas.drawRoundRect(iconViewItem.xP + rectOffset, iconViewItem.yP + rectOffset,
                                    iconViewItem.xP + mViewSize - rectOffset,
                                    iconViewItem.yP + mViewSize - rectOffset,
                                    cornerRadius, cornerRadius, slotPaint);
                        } else {
                            canvas.drawRoundRect(iconViewItem.xL + rectOffset, iconViewItem.yL + rectOffset,
                                    iconViewItem.xL + mViewSize - rectOffset,
                                    iconViewItem.yL + mViewSize - rectOffset,
                                    cornerRadius, cornerRadius, slotPaint);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reloads the grid of page i on the UI thread; called from worker threads after a cross-page
     * move, so the page the item left stops showing it.
     */
    private void refreshPreviousDesktop(int i) {
        ((MainActivity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DesktopView previousActiveDesktopView = ((MainActivity) mContext).desktopViewPagerAdapter.views.get(i);
                if (previousActiveDesktopView != null) {
                    previousActiveDesktopView.refreshAppGrid(null);
                }
            }
        });
    }

    /**
     * Drop of a dragged system widget on this page. If its box meets the remove label's box it
     * fades out and ViewRemoveListener takes over; otherwise, if the finger is still inside the
     * widget, a RemoveIconTask with 8 is queued on the executor.
     */
    private void removeOrUpdateSystemWidget() {
        if (currentView.view != null) {
            Rect rect = new Rect();
            if (orientation == 1) {
                rect.set(currentView.xP, currentView.yP,
                        currentView.xP + currentView.view.getWidth(),
                        currentView.yP + currentView.view.getHeight());
            } else {
                rect.set(currentView.xL, currentView.yL,
                        currentView.xL + currentView.view.getWidth(),
                        currentView.yL + currentView.view.getHeight());
            }
            Rect rect1 = new Rect();
            int width = getWidth();
            int height = getHeight();
            // An unmeasured page has no remove label box, so nothing happens.
            if (width == 0 || height == 0) return;
            // Remove hit box: the label's measured width, centred, in a band of its text height
            // around y = height - 50. Example: page 1080 wide and label 240 px gives x from 420 to
            // 660.
            rect1.set(width / 2 - removeTextWidth/2, height - 50 - removeTextHeight/2,
                    width / 2 + removeTextWidth/2, height - 50 + removeTextHeight/2);

            // intersect changes rect only when it returns true, so the contains test in the else
            // branch still sees the widget's full bounds.
            if (rect.intersect(rect1)) {
                if (mContext != null && mContext instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) mContext;
                    Animation fadeAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fade_out_scale_down);
                    currentIndex = -1;
                    fadeAnimation.setAnimationListener(new ViewRemoveListener(this, mainActivity));

                    // Start the fade animation on the view
                    currentView.view.startAnimation(fadeAnimation);
                }
            } else if (rect.contains(lastTouchMoveXY[0], lastTouchMoveXY[1])) {
                if (FileExplorerApp.getDatabase() != null && FileExplorerApp.getDatabase().viewItemDao() != null) {
                    if (executor != null) {
                        executor.submit(new RemoveIconTask(this, 8));
                    }
                }
            }
        }
    }

    /**
     * Takes widget entries out of mViews off the UI thread. It counts the saved Widgets rows of
     * the page the pager shows, then removes that many AppWidget entries from a copy, each pass
     * taking the last remaining one. The copy replaces mViews on the UI thread under lock, and the
     * removed widgets go to the callback.
     */
    private synchronized void removeWidgetsFromList(DesktopItemsCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<ViewItem> removedWidgets = new ArrayList<>();
                // This database query runs on the new thread, away from the UI thread.
                int savedWidgetsCount = FileExplorerApp.getDatabase().viewItemDao().getAllPageDataAsc("Widgets", ((MainActivity) mContext).view_pager_desktop.getCurrentItem()).size();
                ArrayList<ViewItem> copyMViews = null;
                lock.lock();
                try {
                    copyMViews = new ArrayList<>(mViews);
                } finally {
                    lock.unlock();
                }
                for (int j = 0; j < savedWidgetsCount; j++) {
                    // Each pass removes at most one widget and stops; once the copy has no widgets
                    // left, the remaining passes find nothing.
                    for (int i = copyMViews.size() - 1; i >= 0; i--) {
                        if (i < copyMViews.size() && copyMViews.get(i).type.equals("AppWidget")) {
                            removedWidgets.add(copyMViews.get(i));
                            copyMViews.remove(i);
                            break;
                        }
                    }
                }
                final ArrayList<ViewItem> remainingViews = copyMViews;
                ((MainActivity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        lock.lock();
                        try {
                            // The list is replaced in place under lock, so onDraw never sees it
                            // half-replaced.
                            mViews.clear();
                            mViews.addAll(remainingViews);
                        } finally {
                            lock.unlock();
                        }
                        callback.onResult(removedWidgets);
                    }
                });
            }
        }).start();
    }

    /**
     * Runs r on the single-thread executor, so tasks run one at a time in order of submission.
     * After cleanup, or if the pool refuses the task, r is dropped without running; only the
     * refused case is logged.
     */
    final void safeExecute(Runnable r) {
        if (executor != null && !executor.isShutdown() && !executor.isTerminated()) {
            try {
                executor.execute(r);
            } catch (RejectedExecutionException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Moves a widget view to its saved position. It must run after addView, which gives the child
     * FrameLayout.LayoutParams; coordinates of 0 or less leave the margins unchanged.
     */
    private void setWidgetParams(ViewItem iconViewItem) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iconViewItem.view.getLayoutParams();
        if (orientation == 1) {
            if (iconViewItem.xP > 0 && iconViewItem.yP > 0) {
                layoutParams.leftMargin = iconViewItem.xP;
                layoutParams.topMargin = iconViewItem.yP;
                iconViewItem.view.setLayoutParams(layoutParams);
            }
        } else {
            if (iconViewItem.xL > 0 && iconViewItem.yL > 0) {
                layoutParams.leftMargin = iconViewItem.xL;
                layoutParams.topMargin = iconViewItem.yL;
                iconViewItem.view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Opens a folder window with the given items, or a toast saying the folder is empty. Clicking
     * an item in the window removes the window, and isMenuVisible makes the next desktop tap close
     * it.
     */
    private void showFolderContents(ArrayList<ViewItem> selectedItems, String filePath) {
        if (selectedItems.isEmpty()) {
            Toast.makeText(mContext, filePath + " is Empty", Toast.LENGTH_LONG).show();
        } else {
            appFolderWindow = new AppFolderWindow(mContext, selectedItems, filePath, this);

            addView(appFolderWindow.getMenu());
            appFolderWindow.showMenu(0, 0);
            appFolderWindow.setOnViewClickListener(new MenuItemClickListener() {
                @Override
                public void onItemClick(int index, int op) {
                    if (appFolderWindow != null && appFolderWindow.getMenu() != null) {
                        removeView(appFolderWindow.getMenu());
                    }
                }
            });
            isMenuVisible = true;
        }

    }

    /**
     * Fades v out over 200 ms and removes it from this page when the animation ends. setAnimation
     * only attaches the animation, which runs when v is next drawn.
     */
    private void showRemoveAnimation(final View v){

        //create a animation to fade out the view
        Animation fadeAnimation = new AlphaAnimation(1, 0);
        fadeAnimation.setInterpolator(new AccelerateInterpolator());
        fadeAnimation.setDuration(200);
        v.setAnimation(fadeAnimation);

        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {                   //on animation end, we will remove the view
                removeView(v);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Drop for an internal drag at ACTION_UP. Scanning from the end, the first non-widget cell
     * whose box holds the finger gets a swap with the dragged cell; the box reaches a third of a
     * cell further right and down, so a 240 px cell answers over 320 px. Widget entries are
     * checked against the remove label and for a drop inside themselves. currentIndex is reset at
     * the end.
     */
    private synchronized void swapIcons() {
        if (mViews == null || lastTouchMoveXY.length < 2) return;

        int space = mViewSize / 3;
        for (int i = mViews.size() - 1; i >= 0; i--) {
            ViewItem iconViewItem = mViews.get(i);
            if (iconViewItem == null) continue;

            if (!iconViewItem.type.equals("AppWidget")) {
                Rect rect = new Rect();
                if (orientation == 1) {
                    rect.set(iconViewItem.xP, iconViewItem.yP, iconViewItem.xP + mViewSize + space, iconViewItem.yP + mViewSize + space);
                } else {
                    rect.set(iconViewItem.xL, iconViewItem.yL, iconViewItem.xL + mViewSize + space, iconViewItem.yL + mViewSize + space);
                }
                // Without a dragged cell a box match is ignored and the scan continues.
                if (rect.contains(lastTouchMoveXY[0], lastTouchMoveXY[1])) {
                    if (currentIndex != -1) {
                        playSwap(currentIndex, i);
                        currentIndex = -1;
                        return;
                    }
                }
            } else if (mViews.get(i).type.equals("AppWidget")) {
                if (iconViewItem.view == null) {
                    continue;
                }

                Rect rect = new Rect();
                if (orientation == 1) {
                    rect.set(iconViewItem.xP, iconViewItem.yP,
                            iconViewItem.xP + iconViewItem.view.getWidth(),
                            iconViewItem.yP + iconViewItem.view.getHeight());
                } else {
                    rect.set(iconViewItem.xL, iconViewItem.yL,
                            iconViewItem.xL + iconViewItem.view.getWidth(),
                            iconViewItem.yL + iconViewItem.view.getHeight());
                }

                Rect rect1 = new Rect();
                int width = getWidth();
                int height = getHeight();

                // Before the page is measured there is no remove box, so widgets are skipped.
                if (width == 0 || height == 0) continue;

                rect1.set(width / 2 - removeTextWidth / 2,
                        height - 50 - removeTextHeight / 2,
                        width / 2 + removeTextWidth / 2,
                        height - 50 + removeTextHeight / 2);

                // As in removeOrUpdateSystemWidget, a widget whose box meets the remove label
                // fades out and WidgetRemoveListener takes over; the scan stops there.
                if (rect.intersect(rect1)) {
                    if (mContext != null && mContext instanceof MainActivity) {
                        MainActivity mainActivity = (MainActivity) mContext;
                        Animation fadeAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fade_out_scale_down);
                        currentIndex = -1;
                        fadeAnimation.setAnimationListener(new WidgetRemoveListener(this, mainActivity, iconViewItem));
                        iconViewItem.view.startAnimation(fadeAnimation);
                    }
                    return;
                } else if (rect.contains(lastTouchMoveXY[0], lastTouchMoveXY[1])) {
                    if (FileExplorerApp.getDatabase() != null && FileExplorerApp.getDatabase().viewItemDao() != null) {
                        if (executor != null) {
                            executor.submit(new RemoveWidgetTask(this, iconViewItem, 5));
                        }
                    }
                }
            }
        }
        currentIndex = -1;
    }

    /**
     * Converts a raw screen point into view's own coordinates, including any scale or translation
     * set on view: subtract the parent's screen position plus the view's offset in it, correct for
     * the parent's scroll, then apply the inverse of view's matrix. Example: parent at screen x 0,
     * view left 1080 with translationX -1080, touch at 500: 500 - 1080 = -580, and undoing the
     * translation gives 500.
     */
    private float[] transformToLocalCoordinates(View view, float touchX, float touchY) {
        float[] point = new float[2];

        if (view.getParent() instanceof View) {
            View parent = (View) view.getParent();

            int[] parentScreenPos = new int[2];
            parent.getLocationOnScreen(parentScreenPos);

            float relativeX = touchX - (parentScreenPos[0] + view.getLeft() - parent.getScrollX());
            float relativeY = touchY - (parentScreenPos[1] + view.getTop() - parent.getScrollY());
            point[0] = relativeX;
            point[1] = relativeY;

            Matrix matrix = new Matrix();
            view.getMatrix().invert(matrix);
            matrix.mapPoints(point);
        } else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            point[0] = touchX - location[0];
            point[1] = touchY - location[1];
        }

        return point;
    }

    /**
     * Advances every animating item by 0.08 per frame and stops each at 1, so one animation lasts
     * 13 frames, about 210 ms at the 16 ms step. It redraws every time and reposts itself only
     * while some item is still below 1.
     */
    private void updateIconAnimations() {
        boolean anyAnimating = false;

        if (mViews != null) {
            for (ViewItem item : mViews) {
                if (item != null && item.isAnimating) {
                    item.animProgress += 0.08f; // Adjust speed here

                    if (item.animProgress >= 1f) {
                        item.animProgress = 1f;
                        item.isAnimating = false;
                    } else {
                        anyAnimating = true;
                    }
                }
            }
        }

        invalidate();

        if (anyAnimating) {
            // Schedule next frame (60fps cap)
            postDelayed(animationRunnable, 16);
        }

    }

    /**
     * Tells the widget host the item's size in dp, using the same value as minimum and maximum.
     * The widget view must be a LinearLayout whose first child is the AppWidgetHostView; other
     * layouts are left alone. The dp to pixels to dp round trip returns the dp value apart from
     * rounding.
     */
    private void updateSystemWidgetSize(ViewItem iconLocalData) {
        if (iconLocalData == null || iconLocalData.view == null || !iconLocalData.isSystemWidget) {
            return;
        }

        try {
            if (iconLocalData.view instanceof LinearLayout) {
                LinearLayout widgetContainer = (LinearLayout) iconLocalData.view;

                if (widgetContainer.getChildCount() > 0) {
                    View childView = widgetContainer.getChildAt(0);

                    if (childView instanceof AppWidgetHostView) {
                        AppWidgetHostView widgetHostView = (AppWidgetHostView) childView;

                        int widthPixels = DesktopPageHelper.convertDpToPixel(mContext, iconLocalData.widgetWidthDp);
                        int heightPixels = DesktopPageHelper.convertDpToPixel(mContext, iconLocalData.widgetHeightDp);

                        int  minWidth = (int) DesktopUtils.convertPixelsToDp(widthPixels, mContext);
                        int  minHeight = (int) DesktopUtils.convertPixelsToDp(heightPixels, mContext);


                        // With null options, updateAppWidgetSize passes only the minimum and
                        // maximum sizes, in dp, on to the widget.
                        widgetHostView.updateAppWidgetSize(null, minWidth, minHeight, minWidth, minHeight);
                    }
                }

                invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a resize: the widget container gets the pixel size of its dp fields and margins at
     * its saved position for the current orientation, its first child is stretched to fill it, and
     * a system widget's host is told the new dp size. An error is logged and stops the remaining
     * steps.
     */
    private void updateWidgetViewSize(ViewItem iconLocalData) {

        if (iconLocalData == null || iconLocalData.view == null) {
            return;
        }

        try {
            View widgetView = iconLocalData.view;

            ViewGroup.LayoutParams params = widgetView.getLayoutParams();
            if (params != null) {
                int widthPixels = DesktopPageHelper.convertDpToPixel(mContext, iconLocalData.widgetWidthDp);
                int heightPixels = DesktopPageHelper.convertDpToPixel(mContext, iconLocalData.widgetHeightDp);

                if (params instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) params;
                    frameParams.width = widthPixels;
                    frameParams.height = heightPixels;

                    if (orientation == 1) {
                        frameParams.leftMargin = iconLocalData.xP;
                        frameParams.topMargin = iconLocalData.yP;
                    } else {
                        frameParams.leftMargin = iconLocalData.xL;
                        frameParams.topMargin = iconLocalData.yL;
                    }

                    widgetView.setLayoutParams(frameParams);
                }
            }

            if (widgetView instanceof LinearLayout) {
                LinearLayout widgetContainer = (LinearLayout) widgetView;
                if (widgetContainer.getChildCount() > 0) {
                    View childView = widgetContainer.getChildAt(0);
                    ViewGroup.LayoutParams childParams = childView.getLayoutParams();
                    if (childParams != null) {
                        // The hosted view fills the container, so the container's size is the
                        // widget's size.
                        childParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        childParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        childView.setLayoutParams(childParams);
                    }

                    if (iconLocalData.isSystemWidget) {
                        if (childView instanceof AppWidgetHostView) {
                            AppWidgetHostView systemWidget = (AppWidgetHostView) childView;
                            systemWidget.updateAppWidgetSize(null,
                                    iconLocalData.widgetWidthDp,
                                    iconLocalData.widgetHeightDp,
                                    iconLocalData.widgetWidthDp,
                                    iconLocalData.widgetHeightDp);
                        }
                    }
                }
            }

            widgetView.requestLayout();
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removal effect: a same-size copy of the icon is placed on the overlay over its cell and the
     * particle effect chosen in preferences runs on it. The overlay is cleared and hidden 1200 ms
     * later.
     */
    public void animateRemoveIcon(ViewItem view, boolean isWidget) {
        ((MainActivity) mContext).topViewDrawing.setVisibility(VISIBLE);

        if (view.icon != null && !view.icon.isRecycled()) {
            view.tempBmp = DesktopPageHelper.getResizedBitmap(view.icon, view.icon.getWidth(), view.icon.getHeight());
        }

        if (view.tempBmp != null && !view.tempBmp.isRecycled()) {
            int rawX = orientation == 1 ? view.xP : view.xL;
            int rawY = orientation == 1 ? view.yP : view.yL;

            mapCoordinatesToOverlay(rawX, rawY, tempPoint);
            ((MainActivity) mContext).topViewDrawing.setParams(view.tempBmp, (int) tempPoint[0], (int) tempPoint[1]);

            TopViewDrawing.ParticleEffect effect;
            String effectName = DesktopPrefs.getParticleEffect(mContext);
            try {
                // valueOf throws for an unknown name and for null, and both fall back to
                // DISINTEGRATE.
                effect = TopViewDrawing.ParticleEffect.valueOf(effectName);
            } catch (Exception e) {
                effect = TopViewDrawing.ParticleEffect.DISINTEGRATE;
            }

            ((MainActivity) mContext).topViewDrawing.startDisintegration(isWidget, effect);
        }

        postDelayed(new Runnable() {
            @Override
            public void run() {
                ((MainActivity) mContext).topViewDrawing.clearDrawing();
                ((MainActivity) mContext).topViewDrawing.setVisibility(GONE);
            }
        }, 1200);

    }

    /**
     * Unregisters the activity's battery receiver once none of its battery widgets exist.
     * Unregistering a receiver that is not registered throws IllegalArgumentException, which is
     * logged; the field is cleared only after success.
     */
    public void checkAndUnregisterBatteryReceiver() {
        // Ensure execution on the UI thread as receivers are typically managed here.
        final MainActivity activity = (MainActivity) mContext;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Check if the conditions are met to unregister
                if (activity.materialBatteryWidget == null &&
                        activity.materialBatteryTwoWidget == null &&
                        activity.batteryMixOneWidget == null &&
                        activity.batteryMixTwoWidget == null &&
                        activity.batteryMixThreeWidget == null &&
                        activity.batteryWidget == null &&
                        activity.batteryChangerReceiver != null) { // Ensure receiver itself is not null
                    try {
                        mContext.unregisterReceiver(activity.batteryChangerReceiver);
                        activity.batteryChangerReceiver = null; // Set to null after unregistering
                        Log.d("BatteryReceiver", "BatteryChangerReceiver unregistered.");
                    } catch (IllegalArgumentException e) {
                        // This can happen if the receiver was not registered or already unregistered.
                        Log.w("BatteryReceiver", "BatteryChangerReceiver was not registered when attempting to unregister.", e);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Clean up all resources.
     * This method should be called when the DesktopView is no longer needed.
     */
    public void cleanup() {
        // Cancel timers
        if (countDownTimer != null) {
            // Cancelled first so no page change fires for a detached page.
            countDownTimer.cancel();
        }

        // Shutdown executors
        if (executor != null && !executor.isShutdown()) {
            // Waits up to 2 s for running tasks, then interrupts them; this runs from
            // onDetachedFromWindow, so the UI thread can block that long. The executor is not
            // recreated, so safeExecute does nothing if the view is attached again.
            executor.shutdown();
            try {
                if (!executor.awaitTermination(2, TimeUnit.SECONDS)) {
                    executor.shutdownNow();
                }
            } catch (InterruptedException e) {
                executor.shutdownNow();
                Thread.currentThread().interrupt();
            }
        }

        // Recycle local bitmaps
        if (local_icon_mask != null && !local_icon_mask.isRecycled()) {
            // After this the default mask is gone, so getMask can no longer fall back to it.
            local_icon_mask.recycle();
            local_icon_mask = null;
        }

        if (adsBitmap != null) {
            adsBitmap = null;
        }

        if (tempShadowBitmap != null && !tempShadowBitmap.isRecycled()) {
            tempShadowBitmap.recycle();
            tempShadowBitmap = null;
        }

        // The external drag shadow goes back to DragShadowHelper; if that throws it is recycled
        // directly.
        if (externalDragShadowBitmap != null && !externalDragShadowBitmap.isRecycled()) {
            try {
                DragShadowHelper.getInstance(mContext).recycleShadowBitmap(externalDragShadowBitmap);
            } catch (Exception e) {
                externalDragShadowBitmap.recycle();
            }
            externalDragShadowBitmap = null;
        }

        // Clean up desktop views
        if (mViews != null) {
            // Widget views are detached and each item's icon and tempBmp are recycled. The edge
            // timer can give another page's item the same tempBmp object, so that item's bitmap is
            // recycled too.
            for (ViewItem desktopItem : mViews) {
                if (desktopItem != null) {
                    // Remove AppWidget views
                    if (desktopItem.view != null && desktopItem.type != null && desktopItem.type.equals("AppWidget")) {
                        try {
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
            // The list is emptied, so later draws show nothing until the grid is reloaded.
            mViews.clear();
        }
    }

    /**
     * Fills a folder window: the locked and hidden folders are recognised by their translated
     * labels and loaded by their own helpers; any other label loads that folder's items for the
     * page the pager shows.
     */
    public void createFolderWindow(String label) {
        if (label.equals(mContext.getString(R.string.locked_apps))) {
            DesktopPageHelper.getAllLockedApps((MainActivity) mContext, new DesktopItemsCallback() {
                @Override
                public void onResult(ArrayList<ViewItem> mViews) {
                    showFolderContents(mViews, label);
                }
            });
        } else if (label.equals(mContext.getString(R.string.hidden_apps))) {
            DesktopPageHelper.getAllHiddenApps((MainActivity) mContext, new DesktopItemsCallback() {
                @Override
                public void onResult(ArrayList<ViewItem> mViews) {
                    showFolderContents(mViews, label);
                }
            });
        } else {
            int currentPage = ((MainActivity) mContext).view_pager_desktop.getCurrentItem();
            DesktopPageHelper.getData((MainActivity) mContext, label, currentPage, new DesktopItemsCallback() {
                @Override
                public void onResult(ArrayList<ViewItem> mViews) {
                    showFolderContents(mViews, label);
                }
            });
        }
    }

    /**
     * Tap handler. If a menu was showing, the first loop pass only clears the flag, so the tap
     * just closes menus. Otherwise a tap on a widget opens it through openWidget, and a tap on an
     * icon cell, when the press was not on a widget, flashes the icon and launches it by type.
     * Folder types keep their new window open; every other case ends with hideMenu.
     */
    public void desktopOnClick() {
        ((MainActivity) mContext).hideContacts();
        ((MainActivity) mContext).hideCortana();
        ViewUtils.hideKeyboard((Activity) mContext);
        boolean isMenuNeedToBeClosed = true;

        try {
            boolean iswidgetfound = isWidgetFound();
            ViewItem selectedWidget = null;
            for (int i = 0; i < mViews.size(); i++) {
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

                        // The last matching widget wins, unless the topmost child matches first
                        // and ends the loop.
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
                        if (!iswidgetfound) {
                            Rect rectForWidgetView = new Rect();
                            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                rectForWidgetView.set(mViews.get(i).xP, mViews.get(i).yP, mViews.get(i).xP + mViewSize, mViews.get(i).yP + mViewSize);
                            } else {
                                rectForWidgetView.set(mViews.get(i).xL, mViews.get(i).yL, mViews.get(i).xL + mViewSize, mViews.get(i).yL + mViewSize);
                            }

                            if (rectForWidgetView.contains(lastTouchUpXY[0], lastTouchUpXY[1])) {
                                if (!isInDragMode) {
                                    // Empty slots are not flashed, and the switch below has no
                                    // case for them, so tapping one does nothing.
                                    if (!mViews.get(i).type.equalsIgnoreCase("AppEmpty")) {
                                        animateIcon(mViews.get(i));

                                    }
                                    switch (mViews.get(i).type) {
                                        case "AppIcon":
                                            ((MainActivity) mContext).onItemClickListener(new Attributes(mViews.get(i).userId, mViews.get(i).label, "AppIcon", mViews.get(i).pkg, mViews.get(i).infoName, mViews.get(i).isHidden, mViews.get(i).isLocked, mViews.get(i).isCurrentUser), "");
                                            break;
                                        case "ContactIcon":
                                            ((MainActivity) mContext).onItemClickListener(new Attributes(mViews.get(i).label, "ContactIcon", R.drawable.contacts_icon, mViews.get(i).pkg), "");
                                            break;
                                        case "SystemIcon":
                                            ((MainActivity) mContext).onItemClickListener(new Attributes(mViews.get(i).label, "SystemIcon", R.drawable.transparent, mViews.get(i).pkg), "");
                                            break;
                                        case "FileFolderIcon":
                                            ((MainActivity) mContext).onItemClickListener(new Attributes(mViews.get(i).label, "FileFolderIcon", R.drawable.dir_icon, mViews.get(i).pkg), "");
                                            break;
                                        case "AppAdIcon":
                                            ((MainActivity) mContext).onItemClickListener(new Attributes(mViews.get(i).userId, mViews.get(i).label, "AppAdIcon", mViews.get(i).pkg, mViews.get(i).url, mViews.get(i).time, mViews.get(i).isCurrentUser), mViews.get(i).time);
                                            break;
                                        case "AppFolderIcon":
                                            createFolderWindow(mViews.get(i).label);
                                            isMenuNeedToBeClosed = false;
                                            break;
                                        case "LockedAppFolderIcon":
                                            createFolderWindow(mViews.get(i).label);
                                            isMenuNeedToBeClosed = false;
                                            break;
                                        case "HiddenAppFolderIcon":
                                            // The hidden folder needs the app PIN: with one set,
                                            // the folder opens once the PIN dialog reports back;
                                            // without one, the PIN setup dialog opens instead.
                                            if (!DesktopPrefs.getAppPin(mContext).isEmpty()) {
                                                final int folderIndex = i;
                                                new PinEntryDialog((Activity) mContext, "HiddenAppFolderIcon", new MenuItemClickListener() {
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

            // The widget is opened only after the loop, so a topmost widget found later can still
            // take the tap.
            if (selectedWidget != null) {
                openWidget(mContext, selectedWidget);
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        if (isMenuNeedToBeClosed) {
            hideMenu();

        }
    }

    /** A tap on a widget of the desktop: what the widget opens, if anything. */
    public static void openWidget(Context mContext, ViewItem selectedWidget) {
        // Unknown ids do nothing. The weather widget opens its settings only when the theme
        // supplies weather keys; both task widgets open the editor with the current page and
        // request code 60, and 100017 also passes its own id.
        switch (selectedWidget.widgetId) {

            case 10004: { // Weather
                AppTheme appThemeObj = ((MainActivity) mContext).appThemeObj;
                if (appThemeObj != null && appThemeObj.getKeys() != null && appThemeObj.getKeys().getWeather_keys() != null) {
                    Intent intent = new Intent(mContext, WeatherSettings.class);
                    intent.putExtra("weather_keys", appThemeObj.getKeys().getWeather_keys());
                    ((MainActivity) mContext).startActivityForResult(intent, 27);
                }
                break;
            }
            case 10006: // Search
                ViewUtils.openSearch(mContext);
                break;
            case 10001: // opens the date settings
                // A device without a date settings screen makes startActivity throw
                // ActivityNotFoundException, which is caught here.
                try {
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
            case 100017:
                int page = ((MainActivity) mContext).view_pager_desktop.getCurrentItem();
                Intent intent = new Intent(mContext, EditTextTaskActivity.class);
                intent.putExtra("page_no", page);
                intent.putExtra("widget_id", String.valueOf(100017));
                ((MainActivity) mContext).startActivityForResult(intent, 60);
                break;
        }
    }

    /**
     * Turns off resize mode on every system widget in memory, redraws, and clears the flag in the
     * database on a new thread, ignoring any error there.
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

    /**
     * Runs after the children are drawn, so the red tint covers the dragged widget's view. The
     * tinted box is the widget's clamped drag position, the same place drawIcons puts it.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isInDragMode && currentView != null && currentView.type.equals("AppWidget") && currentView.isDraging && currentView.view != null) {
            int x = lastTouchMoveXY[0] - diff_left;
            int y = lastTouchMoveXY[1] - diff_top;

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

            if (Rect.intersects(widgetViewRect, bottomRect)) {
                canvas.drawRect(widgetViewRect, mRedTintPaint);
            }

        }


    }

    /**
     * Names the resize handle under the press point, or returns "" for none. Corner squares and
     * edge bands reach 45 dp to each side of their corner or edge, 90 dp across; corners are
     * tested first and win where they overlap a band. The first resize-enabled system widget with
     * a hit decides. Example at density 3: widget at (300, 600), 600 px wide; a press at (880,
     * 590) lies within 135 px of the top-right corner (900, 600).
     */
    public String drawResizeWidgetRect() {
        if (mContext == null || mViews == null || lastTouchDownXY.length < 2) return "";

        int markerSize = DesktopPageHelper.convertDpToPixel(mContext, 45.0F);

        for (int i = 0; i < mViews.size(); i++) {
            ViewItem desktopItem = mViews.get(i);
            if (desktopItem == null || desktopItem.view == null) continue;
            if (desktopItem.type == null || !desktopItem.type.equals("AppWidget")) continue;
            if (!desktopItem.isSystemWidget || !desktopItem.isResizeEnabled) continue;

            // Build marker rects
            Rect leftRectForWidgetViewLatest = new Rect();
            Rect topRectForWidgetViewLatest = new Rect();
            Rect rightRectForWidgetViewLatest = new Rect();
            Rect bottomRectForWidgetViewLatest = new Rect();

            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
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

    /**
     * Ends an external drag: clears both drag flags, returns the shadow bitmap to
     * DragShadowHelper, zeroes the stored point and redraws without the preview.
     */
    public void endExternalDragPreview() {
        isExternalDrag = false;
        isInDragMode = false;
        // Clean up external drag resources
        if (externalDragShadowBitmap != null) {
            try {
                DragShadowHelper.getInstance(mContext).recycleShadowBitmap(externalDragShadowBitmap);
            } catch (Exception e) {
                Log.e("DesktopView", "Error recycling external drag shadow: " + e.getMessage());
            }
            externalDragShadowBitmap = null;
        }

        externalDragPosition[0] = 0;
        externalDragPosition[1] = 0;

        // Trigger a redraw to remove any preview icons
        invalidate();

        Log.d("DesktopView", "External drag preview ended");
    }

//region ---------------------------------------------------- Methods ---------------------------------------------------------------
    public int getGridSize() {
        // Counts grid cells from the page size, or from the screen size minus 50 dp before layout.
        // Both divisions are between ints, so Math.ceil receives an already truncated value and
        // the counts round down. Example at density 3: height 2000, cell 240, ySpacing 42 gives
        // 2000 / 282 = 7 rows; width 1080 minus 2 * 39 px gives 1002 / 240 = 4 columns, 28 cells.
        if (getHeight() == 0) {
            height = (int) (DesktopUtils.getHeightOrWidth((Activity) mContext, true) - DesktopUtils.convertDpToPixel(50, mContext));
        } else {
            height = getHeight();
        }
        if (getWidth() == 0) {
            width = DesktopUtils.getHeightOrWidth((Activity) mContext, false);
        } else {
            width = getWidth();
        }

        int totalEmptySpace = (int) DesktopUtils.convertDpToPixel(13, mContext);
        totalRows = (int) Math.ceil(height / (mViewSize + ySpacing));
        totalCol = (int) Math.ceil((width - (totalEmptySpace * 2)) / (mViewSize + xSpacing));
        return totalGridSize = totalRows * totalCol;
    }

    /**
     * Builds a themed icon: the icon is scaled to iconScaledSize times the activity's size factor,
     * or to the default mask's width, cut by the theme or default mask, tinted if enabled, and
     * centred on the background, with the front panel drawn on top. The result has the
     * background's size in ARGB_4444. A missing or recycled icon or background returns the icon
     * unchanged.
     */
    public Bitmap getMask(Bitmap icon, Bitmap shadow_mask,int tintColor) {
        if (icon != null && !icon.isRecycled()) {
            if (shadow_mask != null && !shadow_mask.isRecycled()) {
                int icon_size;
                if (((MainActivity) mContext).launcherParam != null && ((MainActivity) mContext).launcherParam.icon_size_factor > 0) {
                    icon_size = (int) (iconScaledSize * ((MainActivity) mContext).launcherParam.icon_size_factor);
                } else {
                    icon_size = local_icon_mask.getWidth();
                }

                // Scale icon
                Bitmap _icon = Bitmap.createScaledBitmap(icon, icon_size, icon_size, true);


                Bitmap resultedBitmap = Bitmap.createBitmap(shadow_mask.getWidth(), shadow_mask.getHeight(), Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(resultedBitmap);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                canvas.drawBitmap(shadow_mask, 0, 0, paint);

                // Determine which mask to use and get mask bitmap
                Bitmap maskBitmap = ((MainActivity)mContext).icon_mask != null ? ((MainActivity)mContext).icon_mask : local_icon_mask;

                // Apply mask to icon
                Bitmap finalIcon = colorShader.mask(_icon, maskBitmap);

                if (((MainActivity)mContext).icon_mask != null && isTintEnabled && tintColor != -1){
                    finalIcon = colorShader.getShadedImage(finalIcon,tintColor);
                }


                // The same margin serves for x and y, so icon and background are taken as square.
                // Example: background 165 px and masked icon 133 px give a margin of 16 px.
                int margin = shadow_mask.getWidth() / 2 - finalIcon.getWidth() / 2;
                canvas.drawBitmap(finalIcon, margin, margin, null);
                if (((MainActivity)mContext).front_panel != null)
                    canvas.drawBitmap(((MainActivity)mContext).front_panel, 0, 0, null);

                return resultedBitmap;
            } else
                return icon;
        } else
            return icon;
    }

    /**
     * Closes every open popup: each view fades out and is removed when its animation ends, while
     * its reference is cleared at once so a later call does not act on it again.
     */
    public void hideMenu() {
        if (appContextMenu != null) {
            showRemoveAnimation(appContextMenu.getMenu());
            appContextMenu = null;
        }
        if (desktopMenu != null) {
            showRemoveAnimation(desktopMenu.getMenu());
            desktopMenu = null;
        }
        if (systemMenu != null) {
            showRemoveAnimation(systemMenu.getMenu());
            systemMenu = null;
        }
        if (appFolderWindow != null) {
            showRemoveAnimation(appFolderWindow.getMenu());
            appFolderWindow = null;
        }
        if (folderContextMenu != null) {
            showRemoveAnimation(folderContextMenu.getMenu());
            folderContextMenu = null;
        }
        if (subFolderContextMenu != null) {
            showRemoveAnimation(subFolderContextMenu.getMenu());
            subFolderContextMenu = null;
        }
        if (adAppContextMenu != null) {
            showRemoveAnimation(adAppContextMenu.getMenu());
            adAppContextMenu = null;
        }
        if (fileFolderContextMenu != null) {
            showRemoveAnimation(fileFolderContextMenu.getMenu());
            fileFolderContextMenu = null;
        }
        isMenuVisible = false;
    }

    /**
     * Puts the system widget under the press point into resize mode. System widgets not under the
     * point lose their resize flag, a previous resize mode is turned off first, paging stops, and
     * the widget becomes currentView, flagged as dragging and brought to the front. Scanning stops
     * at a match that is already the topmost child.
     */
    public void isWidgetContained() {
        int i;
        ViewItem temp = null;

        for (i = 0; i < mViews.size(); i++) {
            if (mViews.get(i) != null && mViews.get(i).view != null && mViews.get(i).type.equals("AppWidget") && mViews.get(i).isSystemWidget) {
                Rect rc = new Rect();
                if (orientation == 1) {
                    rc.set((int) mViews.get(i).view.getX(), (int) mViews.get(i).view.getY(),
                            mViews.get(i).view.getWidth() + mViews.get(i).xP,
                            mViews.get(i).view.getHeight() + mViews.get(i).yP);
                } else {
                    rc.set((int) mViews.get(i).view.getX(), (int) mViews.get(i).view.getY(),
                            mViews.get(i).view.getWidth() + mViews.get(i).xL,
                            mViews.get(i).view.getHeight() + mViews.get(i).yL);
                }

                if (rc.contains(lastTouchDownXY[0], lastTouchDownXY[1])) {
                    temp = mViews.get(i);

                    View topView = getChildAt(getChildCount() - 1);
                    if (topView != null) {
                        if (temp != null) {
                            if (topView.equals(temp.view))
                                break;
                        }
                    }
                } else {
                    mViews.get(i).isResizeEnabled = false;
                }
            }
        }

        if (temp != null) {
            currentView = temp;

            if (isResizeEnabled) {
                disableWidgetResize();
                isResizeEnabled = false;
            }

            if (!resizeRect.isEmpty()) resizeRect = "";
            ((MainActivity) mContext).view_pager_desktop.setPagingEnabled(false);
            currentView.isDraging = true;
            currentView.isResizeEnabled = true;
            isResizeEnabled = true;
            isInDragMode = true;
            bringChildToFront(currentView.view);
            requestLayout();
        }

        invalidate();
    }

    /**
     * Errors from super are logged so cleanup still runs on every detach.
     */
    @Override
    public void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
        cleanup();
    }

    /**
     * Draws while holding lock, so worker threads that copy or replace mViews under the same lock
     * cannot change it mid-frame; setBitmapAndText also holds it, so a frame can wait for one
     * bitmap. Order matters: page border, drag previews under the icons, grid fade, then icons and
     * widget outlines on top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        lock.lock();

        try {
            if (mViews != null) {
                drawPageBorder(canvas);
                if (isInDragMode) {
                    if (currentWindow == null) {
                        // Handle both internal and external drag preview
                        if (isExternalDrag) {
                            // For external drag, draw the preview even without a current view
                            Log.d("DesktopView", "onDraw: Drawing external drag preview");
                        }
                        previewSwap(canvas);
                    }
                }

                if (isFadingOut) {
                    fadeoutGrid(canvas);
                }

                drawIcons(canvas);
            }
        } finally {
            lock.unlock();
        }

        super.onDraw(canvas);
    }

    /**
     * Long press: enters drag mode and finds what is under the finger. A widget becomes the
     * dragged item with its grab offset and moves to the front; an icon becomes the dragged cell,
     * gets an enlarged tempBmp and a drop shadow, and opens its menu. A press on nothing, an empty
     * slot included, opens the desktop menu. In resize mode it returns at once; with a floating
     * window it only stops paging and shows the overlay.
     */
    @Override
    public boolean onLongClick(View view) {
        if (isResizeEnabled)
            return true;

        ((MainActivity) mContext).view_pager_desktop.setPagingEnabled(false);
        ((MainActivity) mContext).topViewDrawing.setVisibility(VISIBLE);
        if (currentWindow == null) {
            isInDragMode = true;
            boolean set_currentView = true;
            // A press on a widget blocks icon hits, since widgets sit above the icons.
            boolean is_widget_found = isWidgetFound();
            ViewItem widget_found = null;
            // region Find the widget or icon under the touch point
            for (int i=0;i< mViews.size();i++) {
                if (mViews.get(i) != null && mViews.get(i).view != null && mViews.get(i).type.equals("AppWidget")) {
                    Rect rc = new Rect();
                    if (orientation == 1) {
                        rc.set((int) mViews.get(i).view.getX(), (int) mViews.get(i).view.getY(),
                                mViews.get(i).view.getWidth() + mViews.get(i).xP,
                                mViews.get(i).view.getHeight() + mViews.get(i).yP);
                    } else {
                        rc.set((int) mViews.get(i).view.getX(), (int) mViews.get(i).view.getY(),
                                mViews.get(i).view.getWidth() + mViews.get(i).xL,
                                mViews.get(i).view.getHeight() + mViews.get(i).yL);
                    }
                    if (rc.contains(lastTouchDownXY[0], lastTouchDownXY[1])) {
                        // Visual feedback that the widget was picked up.
                        mViews.get(i).view.startAnimation(scaleDownAnimation);
                        widget_found = mViews.get(i);

                        // Get top view
                        View topView = getChildAt(getChildCount() - 1);
                        if (topView != null)
                            if (topView.equals(widget_found.view)) {
                                break;
                            }
                    }
                } else if (mViews.get(i).type.equals("AppIcon") || mViews.get(i).type.equals("SystemIcon") ||
                        mViews.get(i).type.equals("LockedAppFolderIcon") ||
                        mViews.get(i).type.equals("HiddenAppFolderIcon") ||
                        mViews.get(i).type.equals("AppAdIcon") ||
                        mViews.get(i).type.equals("FileFolderIcon") ||
                        mViews.get(i).type.equals("AppFolderIcon") ||
                        mViews.get(i).type.equals("ContactIcon")) {
                    if (!is_widget_found) {
                        Rect rc = new Rect();
                        if (orientation == 1) {
                            rc.set(mViews.get(i).xP, mViews.get(i).yP, mViewSize + mViews.get(i).xP, mViewSize + mViews.get(i).yP);
                        } else {
                            rc.set(mViews.get(i).xL, mViews.get(i).yL, mViewSize + mViews.get(i).xL, mViewSize + mViews.get(i).yL);
                        }
                        // Icons are hit tested with the last move point, widgets with the press
                        // point; the two are equal until the finger moves.
                        if (rc.contains(lastTouchMoveXY[0], lastTouchMoveXY[1])) {
                            mViews.get(i).isDraging = true;
                            // The enlarged copy is 15 dp bigger, the same enlargement animateIcon
                            // uses for a tap.
                            int tintRatio = (int) DesktopUtils.convertDpToPixel(15, mContext);
                            if (mViews.get(i).icon != null && !mViews.get(i).icon.isRecycled()) {
                                mViews.get(i).tempBmp = DesktopPageHelper.getResizedBitmap(mViews.get(i).icon, mViews.get(i).icon.getWidth() + tintRatio, mViews.get(i).icon.getHeight() + tintRatio);
                            }

                            currentView = mViews.get(i);
                            currentIndex = i;
                            // isInDragMode was set at the start of this method, so every hit icon
                            // opens its menu here, which also suppresses the desktop menu.
                            if (isInDragMode) {
                                set_currentView = false;
                                switch (mViews.get(i).type) {
                                    case "AppIcon":
                                        if (orientation == 1) {
                                            createAppMenu(currentIndex, mViews.get(currentIndex).xP, mViews.get(currentIndex).yP);
                                        } else {
                                            createAppMenu(currentIndex, mViews.get(currentIndex).xL, mViews.get(currentIndex).yL);
                                        }
                                        break;
                                    case "AppFolderIcon":
                                        if (orientation == 1) {
                                            createFolderMenu(currentIndex, mViews.get(currentIndex).xP, mViews.get(currentIndex).yP);
                                        } else {
                                            createFolderMenu(currentIndex, mViews.get(currentIndex).xL, mViews.get(currentIndex).yL);
                                        }
                                        break;
                                    case "SystemIcon":
                                    case "LockedAppFolderIcon":
                                    case "HiddenAppFolderIcon":
                                        createSystemMenu(mViews.get(i));
                                        break;
                                    case "AppAdIcon":
                                        if (orientation == 1) {
                                            createAdAppMenu(currentIndex, mViews.get(currentIndex).xP, mViews.get(currentIndex).yP);
                                        } else {
                                            createAdAppMenu(currentIndex, mViews.get(currentIndex).xL, mViews.get(currentIndex).yL);
                                        }
                                        break;
                                    case "FileFolderIcon":
                                    case "ContactIcon":
                                        if (orientation == 1) {
                                            createFileFolderMenu(currentIndex, mViews.get(currentIndex).xP, mViews.get(currentIndex).yP);
                                        } else {
                                            createFileFolderMenu(currentIndex, mViews.get(currentIndex).xL, mViews.get(currentIndex).yL);
                                        }
                                        break;
                                }

                                // Errors while building the shadow are caught and leave no shadow;
                                // the drag still proceeds.
                                if (mViews.get(i).icon != null && !mViews.get(i).icon.isRecycled()) {
                                    try {
                                        tempShadowBitmap = DragShadowHelper.getInstance(mContext)
                                                .createMediumDropShadow(mViews.get(i).icon);
                                        if (tempShadowBitmap != null) {
                                            // Apply an outline to the drag shadow
                                            Canvas canvas = new Canvas(tempShadowBitmap);
                                            DragShadowHelper.getInstance(mContext)
                                                    .applyExpensiveOutlineWithBlur(tempShadowBitmap, canvas);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        tempShadowBitmap = null;
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
            }
            // endregion

            if (widget_found != null) {
                widget_found.isDraging = true;
                currentView = widget_found;
                // Grab offset between finger and widget corner, kept during the drag so the widget
                // does not jump to the finger.
                if (orientation == 1) {
                    diff_left = lastTouchMoveXY[0] - widget_found.xP;
                    diff_top = lastTouchMoveXY[1] - widget_found.yP;
                } else {
                    diff_left = lastTouchMoveXY[0] - widget_found.xL;
                    diff_top = lastTouchMoveXY[1] - widget_found.yL;
                }
                // bringChildToFront makes the widget the last child, so it is drawn above the
                // others and is the top child that the hit tests compare against.
                bringChildToFront(widget_found.view);
                requestLayout();
            } else
                if (set_currentView)
                    createDesktopMenu();
            invalidate();
            if (executor != null && !executor.isShutdown()) {
                try {
                    // In the background, a folder counts as movable to another page only if it
                    // contains no sub-folders; ACTION_MOVE reads folderMovable to decide whether
                    // edge paging applies.
                    safeExecute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (currentView != null && currentView.type.equals("AppFolderIcon")) {
                                    List<ViewItem> folders = FileExplorerApp.getDatabase()
                                            .viewItemDao()
                                            .folderHasFolders(currentView.label,
                                                    currentView.pageNo, currentView.type);
                                    // A null or empty result means no sub-folders, so the folder
                                    // may move.
                                    folderMovable = folders == null || folders.isEmpty();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (RejectedExecutionException e) {
                    // Executor was shutdown while submitting task - safe to ignore
                }
            }
        }
        return true;
    }

    /**
     * Reloads this page: takes sizes from preferences, detaches widget views, reads the
     * orientation, sizes the grid, finds this view's page number by its position in the adapter's
     * list (0 if absent) and asks DesktopPageHelper for the grid data, which PageLoadListener
     * receives. synchronized keeps two reloads from interleaving their setup.
     */
    public synchronized void refreshAppGrid(DoneCallback appsCallBack) {
        isTintEnabled = DesktopPrefs.getIsTintEnabled(mContext);
        // setViewParams runs first because it converts mViewSize to pixels, which every size below
        // depends on.
        setViewParams();
        if (this.mViews != null) {
            for (int i = 0; i < this.mViews.size(); i++) {
                if (this.mViews.get(i).type.equals("AppWidget") && this.mViews.get(i).view != null) {
                    try {
                        // Only the child views are removed here; their entries stay in mViews
                        // until the reload replaces the data.
                        removeView(this.mViews.get(i).view);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        orientation = getResources().getConfiguration().orientation;
        // Icons take the cell minus its padding, for example 240 - 75 = 165 px.
        iconScaledSize = mViewSize - mViewPadding;
        ySpacing = (int) DesktopUtils.convertDpToPixel(14, mContext);
        totalGridSize = getGridSize();
        int pageNo = 0;
        for (int i = 0; i < ((MainActivity) mContext).desktopViewPagerAdapter.views.size(); i++) {
            // DesktopView does not override equals in this class, so this is an identity match and
            // the page number is this view's index in the adapter's list.
            if (equals(((MainActivity) mContext).desktopViewPagerAdapter.views.get(i))) {
                pageNo = i;
                break;
            }
        }
        DesktopPageHelper.getGridData((MainActivity) mContext, PAGE_TYPE, totalGridSize, pageNo, new PageLoadListener(this, pageNo, appsCallBack));

    }

    /**
     * Reloads just the widgets: removes every widget that has a view, from the children and from
     * mViews, then appends the saved widgets of the page the pager shows and creates a view for
     * each one without one.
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
            // Each pass removes the first remaining widget with a view, as many times as views
            // were detached.
            for (int j = 0; j < count; j++) {

                for (int i = 0; i < this.mViews.size(); i++) {
                    if (this.mViews.get(i).type.equals("AppWidget") && this.mViews.get(i).view != null) {
                        this.mViews.remove(i);
                        break;
                    }
                }
            }
        }

        DesktopPageHelper.getWidgetsData((MainActivity) mContext, ((MainActivity) mContext).view_pager_desktop.getCurrentItem(), new DesktopItemsCallback() {
            @Override
            public void onResult(ArrayList<ViewItem> wViews) {
                lock.lock();
                try {
                    // Reloaded widgets are appended after the grid cells.
                    mViews.addAll(wViews);
                } finally {
                    lock.unlock();
                }

                for (int i = 0; i < mViews.size(); i++) {
                    if (mViews.get(i).type.equals("AppWidget") && mViews.get(i).view == null) {
                        addWidgetView(mViews.get(i));
                    }
                }
                invalidate();
            }
        });
    }

    /**
     * Main touch handler. When this view is not the page the pager shows, the gesture began here
     * and the pager has moved since, so events go to that page. Otherwise DOWN resets drag state
     * and picks a resize handle, MOVE records the point and runs the edge timer, and UP commits
     * resizes, swaps and cross-page drops. It returns false so the View's own handling still runs
     * and can report long presses.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        try {
            // Touches are ignored while something is being dragged in from the start menu.
            if (((MainActivity) mContext).isDraggingFromStartMenu) {
                Log.d("DesktopView", "Ignoring touch - dragging from start menu");
                return false;
            }
        } catch (ClassCastException e) {
        }

        //  getting current view
        int currentPage = ((MainActivity) mContext).view_pager_desktop.getCurrentItem();
        DesktopView currentPageDesktopView = null;
        DesktopPageAdapter adapter = ((MainActivity) mContext).desktopViewPagerAdapter;

        // 0 1 2 for 3 desktop 0 based
        if ((adapter != null && adapter.views != null) && (currentPage >= 0) && (currentPage < adapter.views.size())) {
            currentPageDesktopView = ((MainActivity) mContext).desktopViewPagerAdapter.views.get(currentPage);
        }
        // This page is the one the drag left. On UP it clears its drag state and the overlay,
        // removes a widget entry that left, and puts an AppEmpty item with the same coordinates
        // where an icon left, so the cell stays on the grid.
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
                ViewItem lastViewModel = currentView;
                currentView = null;
                if (lastViewModel != null && mViews != null) {
                    for (int i = 0; i < mViews.size(); i++) {
                        if (mViews.get(i) == lastViewModel) {
                            if (lastViewModel.type.equals("AppWidget")) {
                                mViews.remove(i);
                                break;
                            } else {
                                ViewItem model = new ViewItem();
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
                // A widget dragged onto another page is moved directly in that page's coordinates,
                // clamped inside it, and that page's edge timer runs as usual.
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
                            int targetX = x - currentPageDesktopView.diff_left;
                            int targetY = y - currentPageDesktopView.diff_top;
                            int currentRange = ensureRange(targetX, currentPageDesktopView.getWidth() - v.getWidth());
                            int verRange = ensureRange(targetY, currentPageDesktopView.getHeight() - v.getHeight());
                            params.leftMargin = currentRange;
                            params.topMargin = verRange;
                            v.setLayoutParams(params);
                            if (currentPageDesktopView.orientation == Configuration.ORIENTATION_PORTRAIT) {
                                currentPageDesktopView.currentView.xP = currentRange;
                                currentPageDesktopView.currentView.yP = verRange;
                            } else {
                                currentPageDesktopView.currentView.xL = currentRange;
                                currentPageDesktopView.currentView.yL = verRange;
                            }
                        }
                        // Edge bands of 30 dp on the target page start or stop the target's own
                        // timer.
                        if ((x < DesktopUtils.convertDpToPixel(30, mContext))
                                || (currentPageDesktopView.getWidth() - x) < DesktopUtils.convertDpToPixel(30, mContext)) {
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
            // Any other event is copied, moved into the target page's coordinates and passed to
            // its onTouch; the copy from obtain is recycled afterwards.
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
        // With more than one pointer the gesture listener is told two fingers are down; ACTION_UP
        // clears that flag 100 ms later.
        if (event.getPointerCount() > 1)
            myGestureListener.isTwoFingers = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                try {
                    ((MainActivity) mContext).setFlags();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
                // A new press starts from a clean drag state, with the press point also as the
                // first move point.
                isInDragMode = false;
                currentIndex = -1;
                lastTouchDownXY[0] = x;
                lastTouchDownXY[1] = y;
                lastTouchMoveXY[0] = x;
                lastTouchMoveXY[1] = y;

                hideMenu();
                // In resize mode the press picks the handle and records the screen size as the
                // grow limit.
                if (currentView != null && isResizeEnabled) {
                    screen_width = DesktopUtils.getHeightOrWidth((Activity) mContext, false);
                    screen_height = DesktopUtils.getHeightOrWidth((Activity) mContext, true);
                    resizeRect = drawResizeWidgetRect();
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if (isMenuVisible && (Math.abs(lastTouchDownXY[0] - x) > MIN_DRAG_DISTANCE_DP || Math.abs(lastTouchDownXY[1] - y) > MIN_DRAG_DISTANCE_DP)) {
                    hideMenu();
                }

                //disable paging to move widget
                if (isInDragMode && (Math.abs(lastTouchDownXY[0] - x) > MIN_DRAG_DISTANCE_DP || Math.abs(lastTouchDownXY[1] - y) > MIN_DRAG_DISTANCE_DP)) {
                    ((MainActivity) mContext).view_pager_desktop.setDragMode(true);
                }

                // The handle distance is measured before the new point is stored, so it uses the
                // previous move.
                if (currentView != null && isResizeEnabled) {
                    if (!resizeRect.isEmpty()) {
                        calculatePositionDifference();
                    }
                }
                lastTouchMoveXY[0] = x;
                lastTouchMoveXY[1] = y;

                // Only app icons, file folders, folders without sub-folders and widgets can page
                // at the edges; the timer starts inside a 30 dp band and stops outside it.
                if ((currentView != null) && (currentView.type.equals("AppIcon") ||
                        currentView.type.equals("FileFolderIcon")
                        || (folderMovable && currentView.type.equals("AppFolderIcon")) ||
                        currentView.type.equals("AppWidget"))) {
                    if ((x < DesktopUtils.convertDpToPixel(30, mContext)) || (getWidth() - x) < DesktopUtils.convertDpToPixel(30, mContext)) {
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
            // The default case ends with break, so ACTION_UP below is reached only through its own
            // label.
            default:
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                //remove empty
                if (currentIndex != -1 && mViews != null && mViews.size() > 0) {
                    // After an icon drag with outlines shown, the slot outlines start fading from
                    // alpha 120 at this moment.
                    if (drawOutline) {
                        isFadingOut = true;
                        fadeoutStartTime = System.currentTimeMillis();
                        fadeoutAlpha = 120;
                        savedCurrentIndex = currentIndex;
                    }
                }
                diff_left = diff_top = 0;
                // Resize commit: flags cleared, new size and origin computed from the handle,
                // applied to the view, then saved on the executor. updateWidgetViewSize applies
                // what applyMovement computes, so their order cannot be swapped.
                if (!isInDragMode) {
                    if (isResizeEnabled) {
                        disableWidgetResize();
                        isResizeEnabled = false;
                        applyMovement();
                        updateWidgetViewSize(currentView);
                        if (currentView != null) {
                            ViewItem viewItem = currentView;
                            safeExecute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // All four coordinates are saved, so both orientations
                                        // keep their positions.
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
                // Paging comes back unless resize mode is still on.
                if (!isResizeEnabled) {
                    ((MainActivity) mContext).view_pager_desktop.setPagingEnabled(true);
                    ((MainActivity) mContext).view_pager_desktop.setDragMode(false);
                }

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
                    // An internal drag ends: the dragged item stops dragging and swapIcons decides
                    // the drop from the last move point.
                    isInDragMode = false;
                    currentView.isDraging = false;
                    swapIcons();
                }

                lastTouchUpXY[0] = x;
                lastTouchUpXY[1] = y;
                // The shadow is returned on every release, dragged or not.
                DragShadowHelper.getInstance(mContext).recycleShadowBitmap(tempShadowBitmap);
                invalidate();
                int finalCurrentPage = ((MainActivity) mContext).view_pager_desktop.getCurrentItem();

                // if drag on other desktop
                if (currentView != null && currentView.pageNo != finalCurrentPage) {
                    // The dragged item's page differs from the page now shown, so the edge timer
                    // carried it across; icons and folders are added near the drop point on the
                    // new page.
                    if (currentView.type.equals("AppIcon") || currentView.type.equals("FileFolderIcon") || currentView.type.equals("AppFolderIcon")) {
                        // currentView added to target desktop
                        DesktopView pageView = ((MainActivity) mContext).desktopViewPagerAdapter.views.get(finalCurrentPage);
                        if (pageView != null) {
                            int oldPage = currentView.pageNo;
                            currentView.pageNo = finalCurrentPage;
                            int[] currentPageLocation = new int[2];
                            pageView.getLocationOnScreen(currentPageLocation);
                            float dropX = lastTouchUpXY[0] - currentPageLocation[0];
                            float dropY = lastTouchUpXY[1] - currentPageLocation[1];
                            // MainActivity's addShortcutNearDropLocation reports whether the item
                            // was added. If so, folder contents move pages first, then the old row
                            // is deleted by the id captured here, the item is marked empty and the
                            // source page reloads; if not, the source page reloads to show the
                            // item again.
                            final long originalId = currentView.mID; // Capture the ID here
                            final ViewItem droppedItem = currentView;
                            ((MainActivity) mContext).addShortcutNearDropLocation(currentView, dropX, dropY, new DropAddResultListener() {
                                @Override
                                public void onResult(boolean added) {
                                    if (added) {
                                        safeExecute(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Handle folder items BEFORE deleting the folder
                                                if (droppedItem != null && droppedItem.type.equals("AppFolderIcon")) {
                                                    FileExplorerApp.getDatabase().viewItemDao().updateAllFolderItemsPage(droppedItem.label, oldPage, finalCurrentPage);
                                                }
                                                // Create a temporary ViewItem object with the original ID to delete
                                                ViewItem itemToDelete = new ViewItem();
                                                itemToDelete.mID = originalId;
                                                FileExplorerApp.getDatabase().viewItemDao().deleteItem(itemToDelete);
                                                // Then mark the icon as empty
                                                if (droppedItem != null) {
                                                    droppedItem.type = "AppEmpty";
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
                            final ViewItem widgetItem = currentView;
                            int oldPage = widgetItem.pageNo;

                            // The widget keeps its coordinates for the target page's orientation,
                            // clamped inside that page; it joins the target's list, gets its
                            // margins, and the new page and position are saved before the source
                            // page reloads.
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
                                        // All four coordinates are saved with the new page number.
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
                    currentView = new ViewItem();
                    currentView = null;
                }
                // Folder movability is worked out again on the next long press.
                folderMovable = false;
        }
        // The scale detector sees every event; the GestureDetector sees them unless
        // isEventConsumed is set.
        scaleGestureDetector.onTouchEvent(event);
        if (!isEventConsumed)
            mGesture.onTouchEvent(event);

        return false;
    }

    /**
     * Loads the item's source icon by type, then turns it into a cell-sized bitmap: put on the
     * icon background when useMask is set, otherwise just scaled, drawn half the padding from the
     * left, and passed through IconShadowGenerator. Called on the executor by initializeViewItems
     * and holds lock throughout. Example: cell 240 px, padding 75 px, icon 165 px at x = 37 leaves
     * 75 px below for the label.
     */
    public ViewItem setBitmapAndText(ViewItem view) {
        lock.lock();
        try {
            switch (view.type) {
                case "SystemIcon":
                case "FileFolderIcon":
                case "HiddenAppFolderIcon":
                case "LockedAppFolderIcon":
                case "AppFolderIcon":
                    // Check local theme packs first
                    String folderIconPackage = view.pkg;
                    // Plain folders share one icon pack key; other types look up their own
                    // package.
                    if (view.type.equals("AppFolderIcon")) {
                        folderIconPackage = "computer.desktop.newfolder";
                    }
                    Log.d("DesktopView", "setBitmapAndText: Checking local theme for system icon type=" + view.type + ", pkg=" + folderIconPackage);
                    Bitmap folderLocalThemedIcon = LocalIconPackIcons.loadThemedIconBitmap(mContext, folderIconPackage, null);
                    if (folderLocalThemedIcon != null) {
                        Log.d("DesktopView", "setBitmapAndText: Using LOCAL THEMED system icon for: " + folderIconPackage);
                        view.icon = folderLocalThemedIcon;
                        view.useMask = false;
                        break;
                    }
                    // Fall back to the theme package icon or the default icon
                    int defaultIconRes = mContext.getResources().getIdentifier(view.resIdName, "drawable", mContext.getPackageName());
                    // Without theming the default drawable is used.
                    if (!view.useTheme) {
                        getDesktopItemIcon(defaultIconRes, view);
                        break;
                    }
                    if (view.themeResIdName != null && view.themePackage != null && !view.themePackage.isEmpty()) {
                        try {
                            // The identifier is looked up in the item's themePackage, the package
                            // it is loaded from. A result of 0 means no such drawable and falls back
                            // to the default icon.
                            int themeIconRes = mContext.getPackageManager().getResourcesForApplication(view.themePackage)
                                    .getIdentifier(view.themeResIdName, "drawable", view.themePackage);
                            // 0 means the theme package has no such drawable, so the default one
                            // is used.
                            if (themeIconRes > 0) {
                                view.icon = DesktopPageHelper.drawableToBitmap(mContext, DesktopPageHelper.getBitmapFromPKG(mContext, view.themePackage, themeIconRes));
                            } else {
                                getDesktopItemIcon(defaultIconRes, view);
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            getDesktopItemIcon(defaultIconRes, view);
                        }
                    } else {
                        getDesktopItemIcon(defaultIconRes, view);
                    }
                    break;

                case "AppIcon":
                    // ===== STEP 1: Check if LOCAL THEMED icon exists first =====
                    // A manually selected local theme icon is used whenever useTheme is enabled.
                    Log.d("DesktopView", "setBitmapAndText: Checking local theme for pkg=" + view.pkg + ", infoName=" + view.infoName + ", label=" + view.label);
                    
                    // A themeResIdName without a themePackage marks a local theme icon
                    if (view.themeResIdName != null && !view.themeResIdName.isEmpty() && view.themePackage == null && view.useTheme) {
                        Log.d("DesktopView", "Loading manually selected local theme icon: " + view.themeResIdName);
                        // The file is looked up in the extracted folder of the applied pack; XML
                        // loads as a vector drawable and any other file as a raster image. The
                        // case ends here even when the pack or file is missing, leaving icon as it
                        // was.
                        android.content.SharedPreferences themePrefs = mContext.getSharedPreferences("theme_prefs", android.content.Context.MODE_PRIVATE);
                        String currentThemeId = themePrefs.getString("applied_local_icon_pack_id", null);
                        if (currentThemeId != null) {
                            File themeDir = ThemePackDirs.getExtractionDir(mContext, currentThemeId);
                            File iconFile = IconFileFinder.findIconFile(themeDir, view.themeResIdName);
                            if (iconFile != null && iconFile.exists()) {
                                if (iconFile.getName().toLowerCase().endsWith(".xml")) {
                                    Drawable vectorDrawable = LocalIconPackIcons.loadDrawableFromFile(mContext, iconFile);
                                    if (vectorDrawable != null) {
                                        view.icon = DesktopPageHelper.drawableToBitmap(mContext, vectorDrawable);
                                        view.useMask = false;
                                        Log.d("DesktopView", "Successfully loaded manually selected local theme icon (vector): " + view.themeResIdName);
                                    }
                                } else {
                                    view.icon = BitmapFactory.decodeFile(iconFile.getAbsolutePath());
                                    view.useMask = false;
                                    Log.d("DesktopView", "Successfully loaded manually selected local theme icon (raster): " + view.themeResIdName);
                                }
                            } else {
                                Log.w("DesktopView", "Manually selected local theme icon not found: " + view.themeResIdName);
                            }
                        }
                        break;
                    }
                    
                    // For regular apps, check if they have local theme icons
                    Bitmap localThemedIcon = LocalIconPackIcons.loadThemedIconBitmap(mContext, view.pkg, view.infoName);
                    // Next, an icon for this package and activity from the applied local pack is
                    // used as is, without the mask.
                    if (localThemedIcon != null) {
                        Log.d("DesktopView", "setBitmapAndText: Using LOCAL THEMED icon for: " + view.pkg);
                        view.icon = localThemedIcon;
                        view.useMask = false;
                        break;
                    }

                    // ===== STEP 2: Check if useTheme option is disabled =====
                    // If theme is disabled, use default icon (no theme)
                    if (!view.useTheme) {
                        // Without theming the app's own icon is used, with the item's useMask
                        // setting unchanged.
                        view.icon = DesktopUtils.getAppsBitmap(mContext, view);
                        break;
                    }

                    // ===== STEP 3: Theme is enabled - look the icon up in the theme package =====
                    if (view.themeResIdName != null &&
                            view.themePackage != null && !view.themePackage.isEmpty()) {
                        try {
                            // Resources of the selected theme package
                            Resources res = mContext.getPackageManager().getResourcesForApplication(view.themePackage);

                            // Try to find the icon in the theme package
                            int iconRes = res.getIdentifier(view.themeResIdName, "drawable", view.themePackage);

                            if (iconRes > 0) {
                                // ===== THEME ICON EXISTS — use it =====
                                Drawable drawable = DesktopPageHelper.getBitmapFromPKG(mContext, view.themePackage, iconRes);
                                Bitmap themeIcon = DesktopPageHelper.drawableToBitmap(mContext, drawable);
                                view.icon = themeIcon;
                            } else {
                                // ===== THEME ICON NOT FOUND — fallback to default icon =====
                                view.icon = DesktopUtils.getAppsBitmap(mContext, view);
                                // The fallback app icon gets useMask, so it is placed on the icon
                                // background.
                                view.useMask = true;
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            // ===== THEME PACKAGE NOT INSTALLED — fallback to default icon =====
                            e.printStackTrace();
                            view.icon = DesktopUtils.getAppsBitmap(mContext, view);
                            view.useMask = true;
                        }
                    } else {
                        // ===== THEME NOT CONFIGURED — fallback to default icon =====
                        view.icon = DesktopUtils.getAppsBitmap(mContext, view);
                        view.useMask = true;
                    }
                    break;

                case "ContactIcon":
                    // Load contact image from URI, or fall back to default icon
                    if (view.infoName != null) {
                        // infoName holds the contact photo's URI; a failed load is logged and
                        // leaves the icon unset, so the drawable named by resIdName is used below.
                        Bitmap contactImage = null;
                        Uri contactUri = Uri.parse(view.infoName);
                        try {
                            contactImage = MediaStore.Images.Media.getBitmap(
                                    mContext.getContentResolver(), contactUri);
                            // Crop the contact photo
                            view.icon = DesktopUtils.getCroppedBitmap(contactImage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        
                        // With a theme package chosen in preferences, contact icons are also put
                        // on the icon background.
                        if (DesktopPrefs.getPkgName(mContext) != null && !DesktopPrefs.getPkgName(mContext).isEmpty()) {
                            view.useMask = true;
                            view.useTheme = true;
                        }
                        
                        // Fallback to default icon if contact image not found
                        if (view.icon == null) {
                            int iconRes = mContext.getResources().getIdentifier(view.resIdName, "drawable", mContext.getPackageName());
                            view.icon = BitmapFactory.decodeResource(getResources(), iconRes);
                        }
                    }
                    break;

                case "AppAdIcon":
                    // Ads icon: use the cached ad bitmap first, then MainActivity's, then the app-wide cache.
                    // Each view gets its own copy of the bitmap.
                    if (adsBitmap != null && !adsBitmap.isRecycled()) {
                        // Create a copy for this view so each page has its own independent bitmap
                        Bitmap copy = adsBitmap.copy(adsBitmap.getConfig() != null ? adsBitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
                        // The copy has its own pixels, so recycling an item's icon in cleanup does
                        // not touch adsBitmap.
                        view.icon = copy;
                        break;
                    }
                    // Try to get bitmap from MainActivity reference (if available) or from static cache
                    Bitmap prefetchedBitmap = null;
                    if (mContext instanceof MainActivity) {
                        prefetchedBitmap = ((MainActivity) mContext).adIconBitmap;
                    }
                    // If MainActivity reference is not available or bitmap is recycled, try static cache
                    if (prefetchedBitmap == null || prefetchedBitmap.isRecycled()) {
                        prefetchedBitmap = FileExplorerApp.getCachedAdIconBitmap();
                    }
                    
                    // The bitmap found is kept as adsBitmap for later items and this item gets a
                    // copy; with no bitmap anywhere the item stays without an icon.
                    if (prefetchedBitmap != null && !prefetchedBitmap.isRecycled()) {
                        // Store the loaded bitmap first
                        adsBitmap = prefetchedBitmap;
                        // Create a copy for this view instance
                        Bitmap copy = prefetchedBitmap.copy(prefetchedBitmap.getConfig() != null ? prefetchedBitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
                        view.icon = copy;
                    }
                    break;
                default:
                    break;
            }
            // Runs for every type once a usable icon exists.
            if (view.icon != null && !view.icon.isRecycled()) {
                Bitmap icon = view.icon;
                // getMask returns a bitmap of the background's size; the plain path scales to
                // iconScaledSize.
                if (((MainActivity) mContext).iconBg != null && view.useMask) {
                    view.icon = getMask(icon, ((MainActivity) mContext).iconBg, view.tintColor);
                } else {
                    view.icon = Bitmap.createScaledBitmap(icon, iconScaledSize, iconScaledSize, true);
                }
                // ARGB_4444 stores 4 bits per channel, half the memory of ARGB_8888.
                Bitmap bitmap = Bitmap.createBitmap(mViewSize, mViewSize, Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(view.icon, (mViewPadding / 2), 0, null);
                view.icon = IconShadowGenerator.getInstance(mContext).recreateIcon(bitmap);
            }
        } finally {
            lock.unlock();
        }
        return view;
    }

    /**
     * Turns the drag outline and page border on or off and redraws.
     */
    public void setDrawOutline(boolean show) {
        drawOutline = show;
        invalidate();
    }

    /**
     * Reapplies the label colour from preferences.
     */
    public void setShadowPaintColor() {
        shadowPaint.setColor(DesktopPrefs.getDesktopAppColor(mContext));
    }

    /**
     * Grid size presets for preference 0, 1 or 2: cell and padding in dp, label size and label
     * length; other values keep the current sizes. Example, preset 1 at density 3: cell 240 px,
     * padding 75 px, labels shown whole up to 13 characters.
     */
    public void setViewParams() {
        switch (DesktopPrefs.getGridPos(mContext)) {
            case 0:
                mViewSize = 85;
                mViewPadding = 27;
                iconScaledSize = 58;
                textSize = 16;
                maxTextLength = 12;
                break;
            case 1:
                mViewSize = 80;
                mViewPadding = 25;
                iconScaledSize = 55;
                textSize = 14;
                maxTextLength = 14;
                break;
            case 2:
                mViewSize = 75;
                mViewPadding = 25;
                iconScaledSize = 50;
                textSize = 12;
                maxTextLength = 16;
                break;
        }
        // Cell and padding become pixels; iconScaledSize stays unconverted because refreshAppGrid
        // replaces it.
        mViewSize = DesktopPageHelper.convertDpToPixel(mContext, mViewSize);
        mViewPadding = DesktopPageHelper.convertDpToPixel(mContext, mViewPadding);
        if (mTextPaint != null)
            mTextPaint.setTextSize(DesktopPageHelper.convertDpToPixel(mContext, textSize));
        if (mShadowPaint != null)
            shadowPaint.setTextSize(DesktopPageHelper.convertDpToPixel(mContext, textSize));
    }

    /**
     * Starts an external drag preview with shadow effect.
     * This creates a scaled bitmap with drop shadow that will be drawn on top of all content.
     * @param iconBitmap The icon bitmap to use for the preview
     */
    public void startExternalDragPreview(Bitmap iconBitmap) {
        // A null icon leaves the drag state unchanged.
        if (iconBitmap == null) return;
        
        try {
            // Create a scaled bitmap (1.3x size for better visibility)
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(iconBitmap, 
                (int)(iconBitmap.getWidth() * 1.3f), 
                (int)(iconBitmap.getWidth() * 1.3f), 
                true);
            
            // Create drop shadow
            externalDragShadowBitmap = DragShadowHelper.getInstance(mContext).createMediumDropShadow(scaledBitmap);
            
            // Apply outline
            if (externalDragShadowBitmap != null) {
                Canvas shadowCanvas = new Canvas(externalDragShadowBitmap);
                DragShadowHelper.getInstance(mContext).applyExpensiveOutlineWithBlur(externalDragShadowBitmap, shadowCanvas);
            }
            
            // createScaledBitmap can return its input when the size does not change, so the
            // caller's bitmap is never recycled here.
            if (scaledBitmap != iconBitmap) {
                scaledBitmap.recycle();
            }
            
            // Both flags together make onDraw take the external preview path in previewSwap.
            isExternalDrag = true;
            isInDragMode = true;
            
            Log.d("DesktopView", "External drag preview started with 2x scale");
        } catch (Exception e) {
            // On failure the shadow is cleared and the drag flags are left as they were.
            Log.e("DesktopView", "Error starting external drag preview: " + e.getMessage());
            externalDragShadowBitmap = null;
        }
    }

    /**
     * Starts the icon drop animation.
     * @param view The widget to animate
     * @param startX The starting X position
     * @param startY The starting Y position
     */
    public void startIconDropAnimation(ViewItem view, float startX, float startY) {
        if (view == null) return;
        
        // Set starting position and reset animation progress
        view.animStartX = startX;
        view.animStartY = startY;
        view.animProgress = 0f;
        view.isAnimating = true;
        
        // Remove any pending animation and start fresh
        removeCallbacks(animationRunnable);
        // Removed before posting so only one frame loop runs even when playSwap starts two
        // animations in a row; each call restarts this item's progress at 0.
        post(animationRunnable);
    }

    /**
     * Handle touch on widget mode
     *
     * @param v
     * @param event
     */
    public void systemWidgetTouch(View v, MotionEvent event) {
        isSystemWidgetTouch = true;
        // While a widget is dragged onto another page, forward the touch to that page's DesktopView.
        final int currentPage = ((MainActivity) mContext).view_pager_desktop.getCurrentItem();
        // The page the pager shows; if it is not this one, the widget was carried there, so its
        // touches go to that page in its coordinates.
        final DesktopView targetPageView = (((MainActivity) mContext).desktopViewPagerAdapter != null
                && ((MainActivity) mContext).desktopViewPagerAdapter.views != null
                && currentPage >= 0
                && currentPage  < ((MainActivity) mContext).desktopViewPagerAdapter.views.size())
                ? ((MainActivity) mContext).desktopViewPagerAdapter.views.get(currentPage)
                : null;

        if (targetPageView != null && targetPageView != this) {
            // Dispatch the event to the target page. Translate coordinates relative to that view.
            final int[] loc = new int[2];
            targetPageView.getLocationOnScreen(loc);
            final MotionEvent translated = MotionEvent.obtain(event);
            translated.setLocation(event.getRawX() - loc[0], event.getRawY() - loc[1]);
            targetPageView.onTouch(v, translated);
            translated.recycle();
            return; // IMPORTANT: don't process touch on the original source page
        }
        // Event coordinates are relative to the touched view; adding its LinearLayout container's
        // position gives page coordinates. Example: container at (300, 600) and a touch at (40,
        // 20) gives (340, 620).
        int diffX = (int) (((LinearLayout) (v.getParent())).getX());
        int diffY = (int) (((LinearLayout) (v.getParent())).getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                try {
                    ((MainActivity) mContext).setFlags();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
                lastTouchDownXY[0] = (int) (event.getX() + diffX);
                lastTouchDownXY[1] = (int) (event.getY() + diffY);
                lastTouchMoveXY[0] = lastTouchDownXY[0];
                lastTouchMoveXY[1] = lastTouchDownXY[1];
                // The press point inside the widget becomes the grab offset for dragging.
                diff_left = (int) event.getX();
                diff_top = (int) event.getY();
                hideMenu();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isMenuVisible) {
                    if (Math.abs(lastTouchDownXY[0] - (event.getX() + diffX)) > 30
                            || Math.abs(lastTouchDownXY[1] - (event.getY() + diffY)) > 30) {
                        hideMenu();
                    }
                }
                // Once a drag moves more than 30 px the pager enters drag mode and the widget
                // stops being resizable.
                if (currentView != null && isInDragMode) {
                    if (Math.abs(lastTouchDownXY[0] - (event.getX() + diffX)) > 30
                            || Math.abs(lastTouchDownXY[1] - (event.getY() + diffY)) > 30) {
                        ((MainActivity) mContext).view_pager_desktop.setDragMode(true);
                        currentView.isResizeEnabled = false;
                    }
                }
                lastTouchMoveXY[0] = (int) (event.getX() + diffX);
                lastTouchMoveXY[1] = (int) (event.getY() + diffY);
                // If no grab offset was recorded, the first move sets it from the current point.
                if (diff_left == 0 && diff_top == 0) {
                    diff_left = lastTouchMoveXY[0] - diffX;
                    diff_top = lastTouchMoveXY[1] - diffY;
                }
                if (currentView != null && currentView.type.equals("AppWidget") && currentView.isSystemWidget) {
                    if (isInDragMode) {
                        // Edge paging runs only while no resize handle is held.
                        if (resizeRect.isEmpty()) {
                            if (lastTouchMoveXY[0] < DesktopUtils.convertDpToPixel(30.0f,
                                    mContext) || (getWidth() - lastTouchMoveXY[0]) < DesktopUtils.convertDpToPixel(30.0f,
                                    mContext)) {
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
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                lastTouchUpXY[0] = (int) (event.getX() + diffX);
                lastTouchUpXY[1] = (int) (event.getY() + diffY);

                ((MainActivity) mContext).view_pager_desktop.setDragMode(false);
                // ========= IMPORTANT: final drop page MUST be resolved at ACTION_UP =========
                final int finalCurrentPage = ((MainActivity) mContext).view_pager_desktop.getCurrentItem();
                // If widget is moved to another desktop page, commit widget bounds to that page's DB row.
                if (currentView != null && currentView.pageNo != finalCurrentPage && currentView.type.equals("AppWidget") && currentView.isSystemWidget) {
                    // Add the widget to the destination page's view list
                    DesktopView desktopView = ((MainActivity) mContext).desktopViewPagerAdapter.views.get(finalCurrentPage);
                    // The widget joins the target page's list at coordinates clamped for that
                    // page's orientation; the new page and position are saved on the executor,
                    // then the page it left reloads.
                    if (desktopView != null) {
                        ViewItem widget = currentView;
                        final int oldPage = widget.pageNo;

                        // Position for the target page's orientation
                        int newX = desktopView.orientation == Configuration.ORIENTATION_PORTRAIT ? widget.xP : widget.xL;
                        int newY = desktopView.orientation == Configuration.ORIENTATION_PORTRAIT ? widget.yP : widget.yL;

                        if (widget.view != null) {
                            int maxX = desktopView.getWidth() - widget.view.getWidth();
                            int maxY = desktopView.getHeight() - widget.view.getHeight();
                            newX = ensureRange(newX, maxX);
                            newY = ensureRange(newY, maxY);
                        }

                        // Apply clamped coords to the target page's orientation
                        if (desktopView.orientation == Configuration.ORIENTATION_PORTRAIT) {
                            widget.xP = newX;
                            widget.yP = newY;
                        } else {
                            widget.xL = newX;
                            widget.yL = newY;
                        }

                        widget.pageNo = finalCurrentPage;

                        desktopView.mViews.add(widget);

                        // Persist in background (pageNo + clamped xL/xP/yL/yP)
                        safeExecute(() -> {
                            try {
                                FileExplorerApp.getDatabase().viewItemDao()
                                        .updateWidgetPage("Widgets", widget.isSystemWidget, widget.widgetId, finalCurrentPage, widget.xP, widget.xL, widget.yP, widget.yL);
                                // Refresh the page the widget left
                                refreshPreviousDesktop(oldPage);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });

                        widget.isDraging = false;
                        isInDragMode = false;
                        desktopView.invalidate();
                        isTimerRunning = false;
                        currentView = null;
                    }
                } else {
                    diff_left = 0;
                    diff_top = 0;
                    // If a view was left in drag mode, update it on drop
                    if (currentView != null && isInDragMode) {
                        // Same-page drop: removeOrUpdateSystemWidget decides between the remove
                        // label and a drop onto the widget itself.
                        if (currentView.isDraging) {
                            isInDragMode = false;
                            currentView.isDraging = false;
                            removeOrUpdateSystemWidget();
                        }
                    }
                }

                diff_left = 0;
                diff_top = 0;
                // Release dragged shadow reference safely
                DragShadowHelper.getInstance(mContext).recycleShadowBitmap(tempShadowBitmap);
                invalidate();
                break;
            default:
                invalidate();
                break;
        }
        // The GestureDetector also sees every widget event.
        mGesture.onTouchEvent(event);
    }

    /**
     * Stores the external drag point in screen coordinates and redraws; ignored while no external
     * drag is active.
     */
    public void updateExternalDragPreview(float x, float y) {
        if (!isExternalDrag) {
            Log.d("DesktopView", "updateExternalDragPreview called but isExternalDrag is false");
            return;
        }
        // Store the current drag position
        externalDragPosition[0] = (int) x ;
        externalDragPosition[1] = (int) y;
        Log.d("DesktopView", "Updated drag position to: " + x + ", " + y + ", isInDragMode=" + isInDragMode);
        invalidate();
    }
}
