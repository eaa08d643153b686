package desktop.CustomViews;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import com.calroro.computerlauncher2.activity.MainActivity;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.DesktopUtils;
import unnamed.AppContextMenu;
import unnamed.FileFolderContextMenu;
import unnamed.AppFolderWindow;
import unnamed.FolderContextMenu;
import unnamed.AdAppContextMenu;
import unnamed.ColorShader;
import unnamed.DesktopItem;
import unnamed.DisplayUtils;
import unnamed.DesktopMenu;
import unnamed.SystemMenu;
import unnamed.GestureListener;

public class DesktopView extends FrameLayout implements View.OnTouchListener, View.OnLongClickListener {
    public ArrayList<DesktopItem> mViews = new ArrayList<>();
    private ColorShader colorShader;
    private boolean isFadingOut = false;
    // Variables for external drag operations
    private boolean isExternalDrag = false;
    private final int[] externalDragPosition = new int[2];
    /**
     * Volatile, so a write on one thread is seen by reads on another without taking the lock.
     */
    private volatile boolean isSwapInProgress = false;
    private boolean isTintEnabled = false;
    /**
     * -1 means no index is stored.
     */
    private int savedCurrentIndex = -1;
    private int currentIndex = -1;
    // Public variables for shared access
    public boolean isMenuVisible = false;
    public boolean isResizeEnabled;
    public boolean isEventConsumed = false;
    public Bitmap adsBitmap;
    public AppContextMenu appContextMenu;
    public AppFolderWindow appFolderWindow;
    // Context menus and widget resizing
    String resizeRect = "";
    final Context mContext;
    float cornerRadius;
    private int diff_left, diff_top;
    DesktopItem currentView;
    FolderContextMenu folderContextMenu, subFolderContextMenu;
    FileFolderContextMenu fileFolderContextMenu;
    AdAppContextMenu adAppContextMenu;
    public View currentWindow;
    public int orientation = 0;
    public int mViewSize = 75;
    public int mViewPadding = 30;
    public int nearestDropPostion = -1;
    public boolean isInDragMode = false;
    public boolean isSystemWidgetTouch = false;
    public boolean isCreated = false;
    public boolean refreshWidgets = false;
    int iconScaledSize = 45;
    int textSize = 12;
    int maxTextLength = 12;
    int rectOffset;
    int removeTextWidth;
    int removeTextHeight;
    int screen_height;
    int screen_width = 0;
    int textYOffest;
    int posDifference = 0;
    int ySpacing = 0;
    int xSpacing = 0;
    Paint mGridPaint, mCirclePaint, shadowPaint, mShadowPaint, mTextPaint, mNotiPaint, slotPaint;
    int totalRows, totalCol;
    public int totalGridSize = 0;
    int height, width;
    private static final long ANIMATION_DURATION = 200; // 200ms
    private static final long FADEOUT_DURATION = 300;   // 300ms for fadeout animation
    private static final long ANIMATION_FRAME_DELAY = 16; // ~60fps
    private final float SCROLL_THRESHOLD = 30;
    private final float[] tempPoint = new float[2];
    private Bitmap local_icon_mask;
    private Bitmap tempShadowBitmap;
    private Runnable animationRunnable;
    // Paint objects for drawing
    private Paint mRedTintPaint, mRemovePaint;
    private Drawable mDragModeDrawable;
    private long fadeoutStartTime = 0;
    private int fadeoutAlpha = 60;
    boolean isTimerRunning = false;
    /**
     * Fires 500 ms after start(), with ticks every 250 ms. The page switch is decided from the
     * finger position at that moment, not at the start, so the finger has to stay near an edge for
     * the whole delay.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(500, 250) {
        public void onTick(long millisUntilFinished) {
            // onTick runs right after start(), so the flag is true for the whole countdown and
            // false again in onFinish.
            isTimerRunning = true;
        }

        public void onFinish() {
            isTimerRunning = false;

            // mContext must be a MainActivity, otherwise these casts throw ClassCastException.
            final int total = ((MainActivity) mContext).desktopViewPagerAdapter.getCount();
            final int currentPage = ((MainActivity) mContext).view_pager_desktop.getCurrentItem();

            // The finger counts as at the right edge when it is less than SCROLL_THRESHOLD dp from
            // it. For example, 30 dp at density 2.0 is 60 px, so on a 1080 px wide view any x
            // above 1020 switches page.
            if (getWidth() - lastTouchMoveXY[0] < DisplayUtils.convertDpToPixel(SCROLL_THRESHOLD, mContext)) {
                // Moving to next page
                if (currentPage < total) {
                    // A new page is appended only when dragging past the last page and there are
                    // fewer than 5 pages, so dragging never grows the desktop beyond 5 pages.
                    if (currentPage == total - 1 && total < 5) {
                        DesktopUtils.addPage((Activity) mContext);
                    }

                    ((MainActivity) mContext).view_pager_desktop.setSlowScrollEnabled(true);
                    ((MainActivity) mContext).view_pager_desktop.setCurrentItem(currentPage + 1, true);
                    ((MainActivity) mContext).view_pager_desktop.setSlowScrollEnabled(false);
                    ((MainActivity) mContext).pageIndicatorView.setVisibility(VISIBLE);
                    ((MainActivity) mContext).indicatorCountDownTimer.start();

                    // The adapter's view list can be null, and the entry for the target page can
                    // be null too. In either case the drag simply stays on this page.
                    if (((MainActivity) mContext).desktopViewPagerAdapter.views != null) {
                        final int page = currentPage + 1;
                        final DesktopView new_DesktopView = ((MainActivity) mContext).desktopViewPagerAdapter.views.get(page);
                        if (new_DesktopView != null) {
                            if (currentView != null) {
                                new_DesktopView.drawOutline = true;
                                // The target page gets its own copy of the dragged item. tempBmp
                                // and mID are then carried over explicitly, together with the
                                // touch position, so it can keep drawing and tracking the drag
                                // without waiting for a new touch event.
                                new_DesktopView.currentView = DesktopUtils.copyViewItem(currentView, currentView.pageNo);
                                if (currentView.tempBmp != null) {
                                    new_DesktopView.currentView.tempBmp = currentView.tempBmp;
                                }
                                new_DesktopView.currentView.mID = currentView.mID;
                                new_DesktopView.lastTouchMoveXY[0] = lastTouchMoveXY[0];
                                new_DesktopView.lastTouchMoveXY[1] = lastTouchMoveXY[1];
                                new_DesktopView.isInDragMode = true;
                                new_DesktopView.currentView.isDraging = true;
                                new_DesktopView.isTimerRunning = false;

                                // A widget item holds a live child View. That View is moved
                                // between pages rather than copied, along with its widget id, size
                                // and grab offsets.
                                if (currentView.type.equals("AppWidget") && currentView.view != null) {
                                    new_DesktopView.currentView.view = currentView.view;
                                    new_DesktopView.currentView.isSystemWidget = currentView.isSystemWidget;
                                    new_DesktopView.currentView.widgetId = currentView.widgetId;
                                    new_DesktopView.currentView.widgetWidthDp = currentView.widgetWidthDp;
                                    new_DesktopView.currentView.widgetHeightDp = currentView.widgetHeightDp;
                                    new_DesktopView.diff_left = diff_left;
                                    new_DesktopView.diff_top = diff_top;
                                    // The grab offsets now belong to the target page. They are
                                    // zeroed here so a later drag on this page does not reuse
                                    // them.
                                    diff_left = 0;
                                    diff_top = 0;

                                    // A View can have only one parent, and addView throws if it
                                    // still has one. The View is therefore detached from this page
                                    // first, and if that fails, from whatever parent it reports.
                                    try {
                                        removeView(currentView.view);
                                    } catch (Exception e) {
                                        if (currentView.view.getParent() != null) {
                                            ((ViewGroup) currentView.view.getParent()).removeView(currentView.view);
                                        }
                                    }
                                    // Checked again after the try block, so the View is guaranteed
                                    // to be parentless before it is added to the new page.
                                    if (currentView.view.getParent() != null) {
                                        ((ViewGroup) currentView.view.getParent()).removeView(currentView.view);
                                    }
                                    new_DesktopView.addView(currentView.view);
                                    // Keeps the dragged widget above the other children of the
                                    // target page.
                                    new_DesktopView.bringChildToFront(currentView.view);
                                    new_DesktopView.requestLayout();
                                }

                                new_DesktopView.postInvalidate();
                                // This page drops all drag state, so only the target page draws
                                // and handles the dragged item from now on.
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
            } else if (currentPage > 0 && lastTouchMoveXY[0] < DisplayUtils.convertDpToPixel(SCROLL_THRESHOLD, mContext)) {
                // Moving to previous page
                ((MainActivity) mContext).view_pager_desktop.setSlowScrollEnabled(true);
                ((MainActivity) mContext).view_pager_desktop.setCurrentItem(currentPage - 1, true);
                ((MainActivity) mContext).view_pager_desktop.setSlowScrollEnabled(false);
                ((MainActivity) mContext).pageIndicatorView.setVisibility(VISIBLE);
                ((MainActivity) mContext).indicatorCountDownTimer.start();

                // The backward branch mirrors the forward one. It runs only when the page index is
                // above 0 and the finger is within the threshold of the left edge, and no page is
                // ever added here.
                if (((MainActivity) mContext).desktopViewPagerAdapter.views != null) {
                    final int page = currentPage - 1;
                    final DesktopView new_DesktopView = ((MainActivity) mContext).desktopViewPagerAdapter.views.get(page);
                    if (new_DesktopView != null) {
                        if (currentView != null) {
                            new_DesktopView.currentView = DesktopUtils.copyViewItem(currentView, currentView.pageNo);
                            if (currentView.tempBmp != null) {
                                new_DesktopView.currentView.tempBmp = currentView.tempBmp;
                            }
                            new_DesktopView.currentView.mID = currentView.mID;
                            new_DesktopView.lastTouchMoveXY[0] = lastTouchMoveXY[0];
                            new_DesktopView.lastTouchMoveXY[1] = lastTouchMoveXY[1];
                            new_DesktopView.isInDragMode = true;
                            new_DesktopView.currentView.isDraging = true;
                            new_DesktopView.isTimerRunning = false;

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
    /**
     * The timer reads this on finish to pick the edge, and it is copied to the target page on a
     * page switch, which is why it is public.
     */
    public final int[] lastTouchMoveXY = new int[2];
    private final int[] lastTouchDrawingXY = new int[2];
    private final int[] lastTouchUpXY = new int[2];
    private GestureDetector mGesture;
    private Bitmap externalDragShadowBitmap;
    boolean folderMovable = false;
    final ReentrantLock lock = new ReentrantLock();
    /**
     * A single-thread executor runs submitted tasks one at a time, in the order they were
     * submitted.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * mContext is assigned before initView() in both constructors, so initView can use it.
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
}
