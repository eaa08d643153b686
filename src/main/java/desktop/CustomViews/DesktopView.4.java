package desktop.CustomViews;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import java.util.ArrayList;

import unnamed.ag1;
import unnamed.wg1;

/**
 * Desktop page that draws icon items onto its canvas and hosts widget views as children, moving
 * whichever item is being dragged with the touch point.
 */
public class DesktopView extends FrameLayout implements View.OnTouchListener, View.OnLongClickListener {

    public ArrayList<wg1> mViews = new ArrayList<wg1>();
    public final int[] lastTouchDownXY = new int[2];
    public final int[] lastTouchMoveXY = new int[2];
    final Context mContext;
    public int mViewSize = 75;
    public int orientation = Configuration.ORIENTATION_UNDEFINED;
    public View currentWindow;
    public boolean isInDragMode;
    // Maximum label length before it is shortened
    int maxTextLength = 12;
    int textYOffest, rectOffset;
    Paint mTextPaint, shadowPaint;
    int removeTextWidth, removeTextHeight;
    wg1 currentView;
    // Whether the drag-mode page border is drawn
    private boolean drawOutline;
    private int diff_left, diff_top;
    private Paint mRemovePaint;
    private Drawable mDragModeDrawable;
    private final float[] tempPoint;
    private int currentIndex;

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

    private void drawRemove(Canvas canvas) {
        // The label is centred horizontally using the width stored in removeTextWidth, with its
        // baseline 50 px above the bottom edge.
        canvas.drawText("X Remove", getWidth() / 2 - removeTextWidth / 2, getHeight() - 50, mRemovePaint);
        Rect bounds = new Rect();
        // The 8 is the length of "X Remove". The measured height is stored after drawing, so it
        // reflects the previous draw's text.
        mRemovePaint.getTextBounds("X Remove", 0, 8, bounds);
        removeTextHeight = bounds.height();
    }

    // draw the label of an icon
    private void drawText(Canvas canvas, int currentIndex, int x, int top) {

        if (canvas != null && mViews != null && currentIndex >= 0 && currentIndex < mViews.size() && mTextPaint != null && shadowPaint != null) {
            wg1 item = mViews.get(currentIndex);
            if (item != null && item.type != null) {
                // In drag mode the dragged item's own label is hidden, because its icon is drawn
                // elsewhere under the finger.
                if (!isInDragMode || currentIndex != this.currentIndex) {
                    String appName;
                    if (item.type.equals("AppIcon") && item.rename != null && !item.rename.isEmpty()) {
                        appName = item.rename;
                    } else {
                        appName = item.label;
                    }
                    if (appName == null) appName = "";
                    if (appName.length() >= maxTextLength) {
                        // Labels of maxTextLength characters or more keep the first maxTextLength
                        // - 2 characters, trimmed, plus "..". With 12, a 15-character name becomes
                        // at most 10 characters plus "..".
                        appName = appName.substring(0, maxTextLength - 2).trim() + "..";
                    }
                    int textWidth = (int) mTextPaint.measureText(appName);
                    // Centres the text under the icon: with mViewSize 75 and a text width of 55,
                    // it starts 10 px right of x.
                    canvas.drawText(appName, (mViewSize - textWidth) / 2 + x, top + mViewSize - textYOffest, shadowPaint);
                }
            }
        }
    }

    // draw shortcuts,apps,folder icon on canvas
    // draw AppWidgets and its bounds
    private void drawIcons(Canvas canvas) {
        if (canvas == null || mViews == null || lastTouchMoveXY.length < 2) {
            return;
        }
        if (currentWindow != null) {
            // The window is centred horizontally on the finger, and its top sits 30 dp above it.
            currentWindow.setX(lastTouchMoveXY[0] - currentWindow.getWidth() / 2);
            currentWindow.setY(lastTouchMoveXY[1] - ag1.convertDpToPixel(mContext, 30f));
        }

        boolean isDragingSomething = false;
        for (int i = 0; i < mViews.size(); i++) {
            wg1 item = mViews.get(i);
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
                                int x = lastTouchMoveXY[0] - diff_left;
                                int y = lastTouchMoveXY[1] - diff_top;
                                // The bound is the page size minus the widget size, the largest
                                // margin at which the widget still fits on the page.
                                x = ensureRange(x, (getWidth() - item.view.getWidth()));
                                y = ensureRange(y, (getHeight() - item.view.getHeight()));
                                // Positions are kept per orientation. Any orientation other than
                                // portrait, including undefined, writes the landscape fields.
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

                                // Reassigning the mutated params makes the view lay out again at
                                // the new margins.
                                item.view.setLayoutParams(layoutParams);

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
                            // A failure on one widget is logged, and the remaining items are still
                            // drawn.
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
        // The dragged icon is drawn only after the finger has moved more than 30 px on either axis
        // from touch-down. A move of 20 and 25 px shows nothing yet.
        if (isDragingSomething && lastTouchDownXY.length >= 2
                && (Math.abs(lastTouchMoveXY[0] - lastTouchDownXY[0]) > 30
                || Math.abs(lastTouchMoveXY[1] - lastTouchDownXY[1]) > 30)) {
            // Places the icon's centre under the finger, shifted by rectOffset. A touch at 200
            // with mViewSize 75 and rectOffset 5 gives 158.
            int x = lastTouchMoveXY[0] - mViewSize / 2 - rectOffset;
            int y = lastTouchMoveXY[1] - mViewSize / 2 - rectOffset;
            x = ensureRange(x, (getWidth() - mViewSize));
            y = ensureRange(y, (getHeight() - mViewSize));

            // top smooth icon drawing
            drawDesktopIconTopSmooth(currentIndex, x, y, 1f);

        }
        // Reached when the dragged item is not among this page's items. Its bitmap is then shown
        // on the activity's overlay view.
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
                            // The runnable runs later on the UI thread, so the bitmap is checked
                            // again in case it was cleared or recycled in the meantime.
                            if (currentView != null && currentView.tempBmp != null && !currentView.tempBmp.isRecycled()) {
                                mapCoordinatesToOverlay(targetX, targetY, tempPoint);
                                activity.topViewDrawing.setParams(currentView.tempBmp, (int) targetX, (int) targetY);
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
                    // A widget from this page was already moved by the loop above. Returning here
                    // keeps it from being moved twice.
                    for (int index = 0; index < mViews.size(); index++) {
                        if (mViews.get(index) == currentView) {
                            return;
                        }
                    }
                    int currentItem = ((MainActivity) mContext).view_pager_desktop.getCurrentItem();
                    DesktopView desktopView = null;
                    if (((MainActivity) mContext).desktopViewPagerAdapter != null && ((MainActivity) mContext).desktopViewPagerAdapter.views != null && currentItem >= 0 && currentItem < ((MainActivity) mContext).desktopViewPagerAdapter.views.size()) {
                        desktopView = (DesktopView) ((MainActivity) mContext).desktopViewPagerAdapter.views.get(Integer.valueOf(currentItem));
                    }
                    // Only the page currently shown in the pager moves a widget dragged in from
                    // another page.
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
}
