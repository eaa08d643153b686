package desktop.CustomViews;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.calroro.computerlauncher2.activity.MainActivity;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.ag1;
import unnamed.tf1;
import unnamed.wg1;

public  class DesktopView extends FrameLayout implements View.OnTouchListener, View.OnLongClickListener {

    wg1 currentView;

    /**
     * The last move position during a drag. It is public so it can be handed to the neighbouring
     * page when the drag crosses pages.
     */
    public final int[] lastTouchMoveXY = {0,0};
    /**
     * The touch point used by the corner resize branches of applyMovement.
     */
    private final int[] lastTouchDrawingXY = {0,0};


    public int orientation = Configuration.ORIENTATION_UNDEFINED;
    final Context mContext;
    /**
     * The width of the edge zone in dp. It is converted to pixels each time it is checked.
     */
    private final float SCROLL_THRESHOLD = 30.f;


    private boolean isFadingOut = false;
    private int fadeoutAlpha = 60;
    private long fadeoutStartTime = 0;
    private int savedCurrentIndex = -1;
    boolean isTimerRunning = false;
    private int diff_left;
    private int diff_top;

    boolean folderMovable = false;
    /**
     * This timer is started during a drag. If the finger is still within SCROLL_THRESHOLD of a
     * side edge after 500 ms, the desktop turns one page that way and the dragged item moves to
     * that page.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(500, 250) {
        @Override
        public void onTick(long millisUntilFinished) {
            isTimerRunning = true;

        }

        @Override
        public void onFinish() {
            //Check in which direction itemView is heading
            isTimerRunning = false;


            int adapterCount =    ((MainActivity) mContext).desktopViewPagerAdapter.getCount();
            int currentDesktopPage = ((MainActivity) mContext).view_pager_desktop.getCurrentItem();

             // This checks whether the finger is inside the right edge zone. With 30 dp at density
             // 2 (60 px) on a 1080 px wide view, this is true when x is above 1020.
             if ((getWidth() - lastTouchMoveXY[0]) < tf1.convertDpToPixel(SCROLL_THRESHOLD, mContext)) {


                if (currentDesktopPage < adapterCount) {

                    // A page is added only when dragging past the last page and there are fewer
                    // than 5 pages. This path never grows the desktop beyond 5 pages.
                    if (currentDesktopPage == adapterCount - 1) {
                        if (adapterCount < 5) {
                            ag1.addPage((Activity) mContext);

                        }
                    }

                     ((MainActivity) mContext).view_pager_desktop.setSlowScrollEnabled(true);
                     ((MainActivity) mContext).view_pager_desktop.setCurrentItem(currentDesktopPage + 1, true);
                    ((MainActivity) mContext).view_pager_desktop.setSlowScrollEnabled(false);
                     ((MainActivity) mContext).pageIndicatorView.setVisibility(View.VISIBLE);
                     ((MainActivity) mContext).indicatorCountDownTimer.start();


                    if (((MainActivity) mContext).desktopViewPagerAdapter.views != null) {
                        // The neighbouring page may not have been created by the adapter yet. If
                        // it is null, the drag stays on this page.
                        DesktopView dView = ((MainActivity) mContext).desktopViewPagerAdapter.views.get(currentDesktopPage + 1);
                        if (dView != null) {
                            if (currentView != null) {

                                dView.drawOutline = true;
                                // The item is copied into the target page, but tempBmp and mID are
                                // set explicitly so the dragged bitmap and identity survive the
                                // copy. The touch position is carried over so the drag resumes
                                // under the same finger spot.
                                dView.currentView = ag1.copyViewItem(DesktopView.this.currentView, DesktopView.this.currentView.pageNo);
                                if (DesktopView.this.currentView.tempBmp != null) {
                                    dView.currentView.tempBmp = DesktopView.this.currentView.tempBmp;
                                }
                                dView.currentView.mID = DesktopView.this.currentView.mID;
                                dView.lastTouchMoveXY[0] = lastTouchMoveXY[0];
                                dView.lastTouchMoveXY[1] = lastTouchMoveXY[1];
                                dView.isInDragMode = true;
                                dView.currentView.isDraging = true;
                                dView.isTimerRunning = false;
                                // Only widgets move their live hosted view across pages. For other
                                // item types, the target page shows the copied item and nothing is
                                // re-parented.
                                if(currentView.type.equals("AppWidget")){

                                    if (currentView.view != null){
                                        dView.currentView.view = currentView.view;
                                        dView.currentView.isSystemWidget = currentView.isSystemWidget;
                                        dView.currentView.widgetId = currentView.widgetId;
                                        dView.currentView.widgetWidthDp = currentView.widgetWidthDp;
                                        dView.currentView.widgetHeightDp = currentView.widgetHeightDp;
                                        // The widget's drag offsets go to the target page and are
                                        // reset here, so only one page holds them at a time.
                                        dView.diff_left = DesktopView.this.diff_left;
                                        dView.diff_top = DesktopView.this.diff_top;
                                        DesktopView.this.diff_left = 0;
                                        DesktopView.this.diff_top = 0;
                                        try {
                                            // A View can have only one parent, so the live widget
                                            // view is detached here before being added to the
                                            // target page. If removeView throws, the view is
                                            // detached from whatever parent it has instead.
                                            removeView(currentView.view);
                                        } catch (Exception ex) {
                                            if (currentView.view.getParent() != null) {
                                                ((ViewGroup) currentView.view.getParent()).removeView(currentView.view);
                                            }
                                        }

                                        // A second check in case the view still has a parent after
                                        // the step above. dView.addView would throw if the widget
                                        // view were still attached anywhere.
                                        if (currentView.view.getParent() != null) {
                                            ((ViewGroup) currentView.view.getParent()).removeView(currentView.view);
                                        }


                                        dView.addView(currentView.view);
                                        dView.bringChildToFront(currentView.view);
                                        dView.requestLayout();
                                     }
                                 }

                                dView.postInvalidate();

                                // Once the drag is handed over, this page drops it and redraws
                                // without the item. From here on, only dView owns the drag.
                                isInDragMode = false;
                                if (currentView != null) {
                                    currentView.isDraging = false;
                                }

                                DesktopView.this.currentView = null;
                                invalidate();


                            }
                        }
                    }
                }


            }

            else if (currentDesktopPage > 0) {

                // The left edge is checked only when the right edge did not match, and only on
                // pages after the first. No page is ever added on the left side.
                if (lastTouchMoveXY[0] < tf1.convertDpToPixel(SCROLL_THRESHOLD, mContext)) {

                     ((MainActivity) mContext).view_pager_desktop.setSlowScrollEnabled(true);

                    ((MainActivity) mContext).view_pager_desktop.setCurrentItem(currentDesktopPage - 1, true);

                    ((MainActivity) mContext).view_pager_desktop.setSlowScrollEnabled(false);
                    ((MainActivity) mContext).pageIndicatorView.setVisibility(View.VISIBLE);

                     ((MainActivity) mContext).indicatorCountDownTimer.start();

                    if (((MainActivity) mContext).desktopViewPagerAdapter.views != null) {

                        DesktopView dView = ((MainActivity) mContext).desktopViewPagerAdapter.views.get(currentDesktopPage - 1);
                        if (dView != null) {
                            if (currentView != null) {
                                dView.currentView = ag1.copyViewItem(DesktopView.this.currentView, DesktopView.this.currentView.pageNo);
                                if (DesktopView.this.currentView.tempBmp != null) {
                                    dView.currentView.tempBmp = DesktopView.this.currentView.tempBmp;
                                }
                                dView.currentView.mID = DesktopView.this.currentView.mID;

                                dView.lastTouchMoveXY[0] = lastTouchMoveXY[0];
                                dView.lastTouchMoveXY[1] = lastTouchMoveXY[1];
                                dView.isInDragMode = true;
                                dView.currentView.isDraging = true;
                                dView.isTimerRunning = false;
                                if (DesktopView.this.currentView.type.equals("AppWidget")) {
                                    if(currentView.view != null){
                                        dView.currentView.view = currentView.view;
                                        dView.currentView.isSystemWidget = currentView.isSystemWidget;
                                        dView.currentView.widgetId = currentView.widgetId;
                                        dView.currentView.widgetWidthDp = currentView.widgetWidthDp;
                                        dView.currentView.widgetHeightDp = currentView.widgetHeightDp;
                                        dView.diff_left = DesktopView.this.diff_left;
                                        dView.diff_top = DesktopView.this.diff_top;
                                        DesktopView.this.diff_left = 0;
                                        DesktopView.this.diff_top = 0;
                                        try {
                                            removeView(currentView.view);
                                        } catch (Exception ex) {
                                            if (currentView.view.getParent() != null) {
                                                ((ViewGroup) currentView.view.getParent()).removeView(currentView.view);
                                            }
                                        }

                                        if (currentView.view.getParent() != null) {
                                            ((ViewGroup) currentView.view.getParent()).removeView(currentView.view);
                                        }


                                        dView.addView(currentView.view);
                                        dView.bringChildToFront(currentView.view);
                                        dView.requestLayout();
                                    }
                                }

                                dView.postInvalidate();
                                isInDragMode = false;
                                if (currentView != null) {
                                    currentView.isDraging = false;
                                }

                                DesktopView.this.currentView = null;

                                invalidate();
                            }
                        }

                    }

                }
            }

        }
    };


    public DesktopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
    }





    /**
     * This builds the widget's view and makes it this page's current item. Any previous parent is
     * cleared first, because addView throws for a view that already has one.
     */
    private void addWidgetView(wg1 currentView) {
        currentView.view = ag1.getWidget(mContext, currentView, this);

        if (currentView.view.getParent() != null) {
            ((ViewGroup) currentView.view.getParent()).removeView(currentView.view);
        }

        this.currentView = currentView;

        addView(this.currentView.view);
        setWidgetParams(this.currentView);
        updateSystemWidgetSize(this.currentView);
    }

    private boolean drawOutline = false;
    /**
     * This flashes a copy of the icon enlarged by 15 dp on the overlay for 100 ms. The copy is
     * shifted by half the gap so it stays centred on the icon.
     */
    private void animateIcon(wg1 currentView) {

        ((MainActivity) mContext).topViewDrawing.setVisibility(VISIBLE);
        int gapPx = (int) tf1.convertDpToPixel(15,  mContext);

        // Recycled bitmaps are skipped, since Android cannot draw or scale them.
        if(currentView.icon != null && !currentView.icon.isRecycled()) {
            // Example: at density 2 the gap is 30 px, so a 96×96 icon becomes 126×126 and is drawn
            // 15 px up and left of the item.
            currentView.tempBmp = ag1.getResizedBitmap(currentView.icon, currentView.icon.getWidth() + gapPx, currentView.icon.getHeight() + gapPx);
        }

        if(currentView.tempBmp != null && !currentView.tempBmp.isRecycled()) {
            int lastX= 0;
            int lastY = 0 ;
            // Portrait uses the xP/yP coordinates; every other orientation uses xL/yL.
            if(orientation == Configuration.ORIENTATION_PORTRAIT) {
                lastX = currentView.xP-(gapPx/2);
                lastY = currentView.yP-(gapPx/2);

            }
            else {
                lastX = currentView.xL-(gapPx/2);
                lastY = currentView.yL-(gapPx/2);
            }
            mapCoordinatesToOverlay(lastX, lastY, tempPoint);

            ((MainActivity) mContext).topViewDrawing.setParams(currentView.tempBmp,lastX,lastY);
            ((MainActivity) mContext).topViewDrawing.invalidate();
        }


        postDelayed(new Runnable() {
            @Override
            public void run() {
                ((MainActivity) mContext).topViewDrawing.setVisibility(GONE);
                ((MainActivity) mContext).topViewDrawing.clearDrawing();
            }
        },100);

    }

   public int totalGridSize = 0;


    private final float[] tempPoint = new float[2];


    int ySpacing = 0;
    int xSpacing = 0;

    final ReentrantLock lock = new ReentrantLock();

    ExecutorService executor = Executors.newSingleThreadExecutor();

    public boolean isEventConsumed = false;

    public boolean isInDragMode = false;

    public boolean isSystemWidgetTouch = false;

    int posDifference = 0;

    private int currentIndex = -1;

    private boolean isExternalDrag = false;
    private final int[] externalDragPosition = new int[2];

    /**
     * Volatile, so a write from one thread is seen by reads on another.
     */
    private volatile boolean isSwapInProgress = false;

    public boolean isMenuVisible = false;

    /**
     * This is the name of the resize handle being dragged and selects the branch in applyMovement.
     */
    String resizeRect = "";

    /**
     * This resizes the current widget according to which handle resizeRect names. An unmatched or
     * empty value does nothing, as does the lack of a current widget or its view.
     */
    private void applyMovement() {
        if (currentView != null && currentView.view != null) {
            switch (resizeRect) {

                case "left_rect": {
                    // Edge handles act only once the drag has moved more than 10 dp. This stops
                    // jitter from resizing the widget.
                    if (Math.abs(posDifference) > ag1.convertDpToPixel(mContext, 10f)) {

                        if (posDifference > 0) {
                            ag1.increaseWidth((Activity) mContext, currentView, this,
                                    (int) tf1.convertPixelsToDp(this.posDifference, mContext), screen_width, true);
                        } else {
                            ag1.decreaseWidth((Activity) mContext, currentView, this,
                                    (int) tf1.convertPixelsToDp(posDifference, mContext), true);

                        }
                    }

                    break;
                }

                case "top_rect": {
                    if (Math.abs(posDifference) > ag1.convertDpToPixel(mContext, 10f)) {

                        if (posDifference > 0) {
                            ag1.increaseHeight((Activity) mContext, currentView, this,
                                    (int) tf1.convertPixelsToDp(this.posDifference, mContext), screen_height, true);
                        } else {
                            ag1.decreaseHeight((Activity) mContext, currentView, this,
                                    (int) tf1.convertPixelsToDp(posDifference, mContext), true);

                        }
                    }

                    break;
                }

                case "right_rect": {
                    if (Math.abs(posDifference) > ag1.convertDpToPixel(mContext, 10f)) {

                        // For the right and bottom handles the sign is inverted, so dragging
                        // outward (negative) grows and inward shrinks. The field itself is
                        // negated, so after this call it holds the opposite sign.
                        if (posDifference > 0) {
                            //Decrease with from right side
                            posDifference *= -1;
                            ag1.decreaseWidth((Activity) mContext, currentView, this, (int) tf1.convertPixelsToDp(posDifference, mContext), false);

                        } else {
                            //Increase with from right side
                            posDifference *= -1;
                            ag1.increaseWidth((Activity) mContext, currentView, this, (int) tf1.convertPixelsToDp(posDifference, mContext), screen_width, false);

                        }
                    }

                    break;
                }

                case "bottom_rect": {
                    if (Math.abs(posDifference) > ag1.convertDpToPixel(mContext, 10f)) {

                        if (posDifference > 0) {
                            //Decrease height from bottom side
                            posDifference *= -1;
                            ag1.decreaseHeight((Activity) mContext, currentView, this,
                                    (int) tf1.convertPixelsToDp(posDifference, mContext), false);
                        } else {
                            //Increase Height from bottom side
                            posDifference *= -1;
                            ag1.increaseHeight((Activity) mContext, currentView, this,
                                    (int) tf1.convertPixelsToDp(posDifference, mContext), screen_height, false);
                        }
                    }

                    break;
                }

                case "top_left_rect": {
                    if (Math.abs(posDifference) > ag1.convertDpToPixel(mContext, 10f)) {

                        // Corner handles size from the touch point rather than posDifference. For
                        // example, with the widget at x = 200 px, a touch at 160 px and density 2,
                        // diff_x is 20 dp: the width grows by 20 dp and x becomes 160.
                        int diff_x = (int) tf1.convertPixelsToDp(currentView.view.getX() - lastTouchDrawingXY[0], mContext);
                        int diff_y = (int) tf1.convertPixelsToDp(currentView.view.getY() - lastTouchDrawingXY[1], mContext);

                        // A corner resize is applied only if both resulting sides stay above 100
                        // dp. Otherwise the whole step is skipped and neither size nor position
                        // changes.
                        if(tf1.convertDpToPixel(currentView.widgetWidthDp + diff_x,mContext)>tf1.convertDpToPixel(100,mContext) && tf1.convertDpToPixel(currentView.widgetHeightDp + diff_y,mContext)>tf1.convertDpToPixel(100,mContext)) {


                            currentView.widgetWidthDp += diff_x;
                            currentView.widgetHeightDp += diff_y;

                            // Only the corners on the left or top move the widget's origin.
                            // Top-left updates x and y, bottom-left only x, top-right only y, and
                            // bottom-right keeps the position.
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
                    if (Math.abs(posDifference) > ag1.convertDpToPixel(mContext, 10f)) {

                        int diff_x = (int) tf1.convertPixelsToDp(currentView.view.getX() - lastTouchDrawingXY[0], mContext);
                        int diff_y = (int) tf1.convertPixelsToDp(lastTouchDrawingXY[1] - (currentView.view.getY() + currentView.view.getHeight()), mContext);

                        if(tf1.convertDpToPixel(currentView.widgetWidthDp + diff_x,mContext)>tf1.convertDpToPixel(100,mContext) && tf1.convertDpToPixel(currentView.widgetHeightDp + diff_y,mContext)>tf1.convertDpToPixel(100,mContext)) {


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
                    if (Math.abs(posDifference) > ag1.convertDpToPixel(mContext, 10f)) {

                        int diff_x = (int) tf1.convertPixelsToDp(lastTouchDrawingXY[0] - (currentView.view.getX() + currentView.view.getWidth()), mContext);
                        int diff_y = (int) tf1.convertPixelsToDp(currentView.view.getY() - lastTouchDrawingXY[1], mContext);

                        if(tf1.convertDpToPixel(currentView.widgetWidthDp + diff_x,mContext)>tf1.convertDpToPixel(100,mContext) && tf1.convertDpToPixel(currentView.widgetHeightDp + diff_y,mContext)>tf1.convertDpToPixel(100,mContext)) {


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
                    if (Math.abs(posDifference) > ag1.convertDpToPixel(mContext, 10f)) {

                        int diff_x = (int) tf1.convertPixelsToDp(lastTouchDrawingXY[0] - (currentView.view.getX() + currentView.view.getWidth()), mContext);
                        int diff_y = (int) tf1.convertPixelsToDp(lastTouchDrawingXY[1] - (currentView.view.getY() + currentView.view.getHeight()), mContext);

                        if(tf1.convertDpToPixel(currentView.widgetWidthDp + diff_x,mContext)>tf1.convertDpToPixel(100,mContext) && tf1.convertDpToPixel(currentView.widgetHeightDp + diff_y,mContext)>tf1.convertDpToPixel(100,mContext)) {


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
     * These are the upper bounds passed to the increase calls in applyMovement.
     */
    int screen_width = 0;
    int screen_height = 0;
    int width;

    int totalRows = 0;
    int totalCol = 0;

}
