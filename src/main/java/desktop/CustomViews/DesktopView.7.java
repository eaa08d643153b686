package desktop.CustomViews;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.AppPrefs;
import unnamed.DesktopItem;
import unnamed.DisplayUtils;
import unnamed.FolderWindow;
import unnamed.OnViewClickListener;
import unnamed.RemoveIconTask;
import unnamed.RemoveWidgetTask;
import unnamed.ResultCallback;
import unnamed.UnitUtils;

/**
 * Desktop page that lays out icons and widgets, draws the drop-slot preview while dragging, and
 * handles swaps and drops onto the remove target. Every position check reads xP/yP when
 * orientation is 1 and xL/yL for any other value.
 */
public class DesktopView extends FrameLayout implements View.OnTouchListener, View.OnLongClickListener{

    private Runnable animationRunnable;
    ExecutorService executor;
    public FolderWindow appFolderWindow;

    public ArrayList<DesktopItem> mViews = new ArrayList<>();
    int width, height;
    DesktopItem currentView;
    private Bitmap externalDragShadowBitmap;
    public final int[] lastTouchMoveXY = new int[2];
    public int mViewSize = 75;
    public boolean isMenuVisible;
    public int orientation = 0;
    int removeTextWidth, removeTextHeight;
    /**
     * Held only while mViews is copied or replaced in removeWidgetsFromList, so the scan itself
     * runs without the lock.
     */
    final ReentrantLock lock;
    private boolean drawOutline;
    private final float[] tempPoint;
    /**
     * Index in mViews of the item being dragged; -1 means no drag, and each drop path resets it to
     * -1.
     */
    private int currentIndex;
    private boolean isExternalDrag;
    private final int[] externalDragPosition;

    final Context mContext;
    int rectOffset;
    Paint slotPaint;
    float cornerRadius;

    /**
     * Draws the drag feedback. An external drag with a shadow bitmap replaces the slot preview
     * entirely.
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
            DesktopItem iconViewItem = mViews.get(i);
            if (iconViewItem == null) continue;
            Rect rect = new Rect();
            if (orientation == 1) {
                rect.set(iconViewItem.xP, iconViewItem.yP, iconViewItem.xP + mViewSize, iconViewItem.yP + mViewSize);
            } else {
                rect.set(iconViewItem.xL, iconViewItem.yL, iconViewItem.xL + mViewSize, iconViewItem.yL + mViewSize);
            }
            // The hovered slot gets a translucent white fill only while a drag source is set.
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
                // Empty slots and the drag's own source slot get an outline, but widgets never do,
                // and nothing is outlined while a widget is being dragged.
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
     * The page is looked up on the UI thread when the runnable runs, so a page that is gone by
     * then is skipped.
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
            // Before the first layout both sizes are 0 and the remove target cannot be placed, so
            // the drop is ignored.
            if (width == 0 || height == 0) return;
            // The remove target is centred horizontally, with its centre 50 px above the bottom
            // edge. With width 1080, height 1920 and a 200x60 label, it is (440, 1840, 640, 1900).
            rect1.set(width / 2 - removeTextWidth/2, height - 50 - removeTextHeight/2,
                    width / 2 + removeTextWidth/2, height - 50 + removeTextHeight/2);

            // Rect.intersect changes rect only when it returns true, so the contains() check below
            // still tests the widget's own bounds.
            if (rect.intersect(rect1)) {
                if (mContext != null && mContext instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) mContext;
                    Animation fadeAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fade_out_scale_down);
                    // Cleared before the animation starts so the fade listener and later draws
                    // don't treat the widget as still dragged.
                    currentIndex = -1;
                    fadeAnimation.setAnimationListener(new RemoveFadeListener(this, mainActivity));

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
     * synchronized covers only starting the thread. The database read and the list scan run on the
     * new thread, and the callback runs later on the UI thread.
     */
    private synchronized void removeWidgetsFromList(ResultCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<DesktopItem> removedWidgets = new ArrayList<>();
                int savedWidgetsCount = FileExplorerApp.getDatabase().viewItemDao().getAllPageDataAsc("Widgets", ((MainActivity) mContext).view_pager_desktop.getCurrentItem()).size();
                ArrayList<DesktopItem> copyMViews = null;
                lock.lock();
                try {
                    copyMViews = new ArrayList<>(mViews);
                } finally {
                    lock.unlock();
                }
                // Each outer pass removes at most one AppWidget, searching from the end. With a
                // saved count of 2 and [icon, A, icon, B], removedWidgets becomes [B, A]. Fewer
                // widgets than the count leaves the extra passes doing nothing.
                for (int j = 0; j < savedWidgetsCount; j++) {
                    for (int i = copyMViews.size() - 1; i >= 0; i--) {
                        if (i < copyMViews.size() && copyMViews.get(i).type.equals("AppWidget")) {
                            removedWidgets.add(copyMViews.get(i));
                            copyMViews.remove(i);
                            break;
                        }
                    }
                }
                lock.lock();
                try {
                    // Replaces the whole list, so changes made to mViews while the copy was being
                    // scanned are overwritten.
                    mViews.clear();
                    mViews.addAll(copyMViews);
                } finally {
                    lock.unlock();
                }
                ((MainActivity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(removedWidgets);
                    }
                });
            }
        }).start();
    }

    /**
     * A task given while the executor is missing or shut down is dropped without notice. A late
     * rejection is only logged.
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

    private void setWidgetParams(DesktopItem iconViewItem) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iconViewItem.view.getLayoutParams();
        if (orientation == 1) {
            // Margins move only when both coordinates are positive. An item at x or y 0 keeps its
            // previous margins.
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

    private void showFolderContents(ArrayList<DesktopItem> selectedItems, String filePath) {
        // An empty folder shows a toast and opens no window.
        if (selectedItems.isEmpty()) {
            Toast.makeText(mContext, filePath + " is Empty", Toast.LENGTH_LONG).show();
        } else {
            appFolderWindow = new FolderWindow(mContext, selectedItems, filePath, this);

            addView(appFolderWindow.getMenu());
            appFolderWindow.showMenu(0, 0);
            appFolderWindow.setOnViewClickListener(new OnViewClickListener() {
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

    private void showRemoveAnimation(final View v){

        //create a animation to fade out the view
        Animation fadeAnimation = new AlphaAnimation(1, 0);
        fadeAnimation.setInterpolator(new AccelerateInterpolator());
        fadeAnimation.setDuration(200);
        // setAnimation does not start the fade now. It runs from the view's next draw, and the
        // view is removed from this layout when it ends.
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
     * Resolves a drop at lastTouchMoveXY: either a swap with an icon slot, or for a widget,
     * removal or a queued widget task.
     */
    private synchronized void swapIcons() {
        if (mViews == null || lastTouchMoveXY.length < 2) return;

        // Icon hit boxes extend a third of the icon size right and down. With mViewSize 75 the box
        // is 100x100, so drops in the gap between slots still land.
        int space = mViewSize / 3;
        // Scans from the end so the most recently added item wins where hit boxes overlap.
        for (int i = mViews.size() - 1; i >= 0; i--) {
            DesktopItem iconViewItem = mViews.get(i);
            if (iconViewItem == null) continue;

            if (!iconViewItem.type.equals("AppWidget")) {
                Rect rect = new Rect();
                if (orientation == 1) {
                    rect.set(iconViewItem.xP, iconViewItem.yP, iconViewItem.xP + mViewSize + space, iconViewItem.yP + mViewSize + space);
                } else {
                    rect.set(iconViewItem.xL, iconViewItem.yL, iconViewItem.xL + mViewSize + space, iconViewItem.yL + mViewSize + space);
                }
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

                if (width == 0 || height == 0) continue;

                rect1.set(width / 2 - removeTextWidth / 2,
                        height - 50 - removeTextHeight / 2,
                        width / 2 + removeTextWidth / 2,
                        height - 50 + removeTextHeight / 2);

                if (rect.intersect(rect1)) {
                    if (mContext != null && mContext instanceof MainActivity) {
                        MainActivity mainActivity = (MainActivity) mContext;
                        Animation fadeAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fade_out_scale_down);
                        currentIndex = -1;
                        fadeAnimation.setAnimationListener(new RemoveWidgetFadeListener(this, mainActivity, iconViewItem));
                        iconViewItem.view.startAnimation(fadeAnimation);
                    }
                    return;
                } else if (rect.contains(lastTouchMoveXY[0], lastTouchMoveXY[1])) {
                    if (FileExplorerApp.getDatabase() != null && FileExplorerApp.getDatabase().viewItemDao() != null) {
                        if (executor != null) {
                            // The loop goes on after queuing, so several widgets under the touch
                            // point can each queue a task.
                            executor.submit(new RemoveWidgetTask(this, iconViewItem, 5));
                        }
                    }
                }
            }
        }
        // A drop that hits nothing still ends the drag.
        currentIndex = -1;
    }

    /**
     * Maps screen coordinates into the view's own space. The parent's screen position, the view's
     * offset and the parent's scroll are removed first, then the inverted view matrix undoes
     * translation, scale and rotation. With the parent at (0, 200), view left 50 and top 100, no
     * scroll and no transform, touch (150, 400) maps to (100, 100).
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

    private void updateIconAnimations() {
        boolean anyAnimating = false;

        if (mViews != null) {
            for (DesktopItem item : mViews) {
                if (item != null && item.isAnimating) {
                    // At 0.08 a step, progress reaches 1 on the 13th frame, about 208 ms at 16 ms
                    // a frame.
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

        // Invalidates even when nothing is animating, so the frame with progress clamped at 1 is
        // still drawn.
        invalidate();

        if (anyAnimating) {
            // Schedule next frame (60fps cap)
            postDelayed(animationRunnable, 16);
        }

    }

    /**
     * Only a system widget inside a LinearLayout whose first child is an AppWidgetHostView is
     * resized. Any exception is logged and swallowed.
     */
    private void updateSystemWidgetSize(DesktopItem iconLocalData) {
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

                        int widthPixels = DisplayUtils.convertDpToPixel(mContext, iconLocalData.widgetWidthDp);
                        int heightPixels = DisplayUtils.convertDpToPixel(mContext, iconLocalData.widgetHeightDp);

                        // Goes dp to px and back to dp, then truncates with the int cast, so
                        // fractional dp values are dropped.
                        int  minWidth = (int) UnitUtils.convertPixelsToDp(widthPixels, mContext);
                        int  minHeight = (int) UnitUtils.convertPixelsToDp(heightPixels, mContext);


                        // The same size is given as min and max, so the widget gets a single fixed
                        // size.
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
     * Applies the stored widget size and position. Unlike setWidgetParams, a coordinate of 0 is
     * applied too. Size and position are set only when the params are FrameLayout params.
     */
    private void updateWidgetViewSize(DesktopItem iconLocalData) {

        if (iconLocalData == null || iconLocalData.view == null) {
            return;
        }

        try {
            View widgetView = iconLocalData.view;

            ViewGroup.LayoutParams params = widgetView.getLayoutParams();
            if (params != null) {
                int widthPixels = DisplayUtils.convertDpToPixel(mContext, iconLocalData.widgetWidthDp);
                int heightPixels = DisplayUtils.convertDpToPixel(mContext, iconLocalData.widgetHeightDp);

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
                        // The hosted view is stretched to fill the container, so the container's
                        // pixel size decides the widget's drawn size.
                        childParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        childParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        childView.setLayoutParams(childParams);
                    }

                    if (iconLocalData.isSystemWidget) {
                        if (childView instanceof AppWidgetHostView) {
                            AppWidgetHostView systemWidget = (AppWidgetHostView) childView;
                            // System widgets are also told their size in dp, min equal to max.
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
     * Plays the remove effect on the activity's overlay, which is shown first and hidden again
     * 1200 ms later, whether or not an effect started.
     */
    public void animateRemoveIcon(DesktopItem view, boolean isWidget) {
        ((MainActivity) mContext).topViewDrawing.setVisibility(VISIBLE);

        if (view.icon != null && !view.icon.isRecycled()) {
            view.tempBmp = DisplayUtils.getResizedBitmap(view.icon, view.icon.getWidth(), view.icon.getHeight());
        }

        // With no usable bitmap no effect starts, but the overlay is still shown and hidden by the
        // delayed task.
        if (view.tempBmp != null && !view.tempBmp.isRecycled()) {
            int rawX = orientation == 1 ? view.xP : view.xL;
            int rawY = orientation == 1 ? view.yP : view.yL;

            mapCoordinatesToOverlay(rawX, rawY, tempPoint);
            ((MainActivity) mContext).topViewDrawing.setParams(view.tempBmp, rawX, rawY);

            TopViewDrawing.ParticleEffect effect;
            String effectName = AppPrefs.getParticleEffect(mContext);
            // valueOf throws on a null or unknown name, so any such stored preference falls back
            // to DISINTEGRATE.
            try {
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
     * The battery receiver is unregistered only once none of the six battery widgets are left.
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

}
