package desktop.CustomViews;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.ag1;
import unnamed.c4;
import unnamed.du;
import unnamed.e4;
import unnamed.mx;
import unnamed.oh1;
import unnamed.p1;
import unnamed.tf;
import unnamed.tf1;
import unnamed.un;
import unnamed.w20;
import unnamed.wg1;
import unnamed.z81;

public class DesktopView extends FrameLayout implements View.OnTouchListener,View.OnLongClickListener {
    final Context mContext;

    private un desktopMenu;
    p1 adAppContextMenu;
    mx folderContextMenu;
    mx subFolderContextMenu;
    public e4 appFolderWindow;
    public boolean isResizeEnabled;
    public c4 appContextMenu;
    private z81 systemMenu;
    du fileFolderContextMenu;
    private tf colorShader;
    wg1 currentView;

    String resizeRect;
    public View currentWindow;
    public int mViewSize = 75;
    int iconScaledSize = 45;
    public int orientation = 0;
    private boolean isTintEnabled = false;

    private Animation scaleDownAnimation;

    private int currentIndex;

    public boolean isMenuVisible;
    private int diff_left;
    private int diff_top;

    public ArrayList<wg1> mViews = new ArrayList<>();
    public final int[] lastTouchDownXY = new int[2];
    public final int[] lastTouchMoveXY = new int[2];

    private Bitmap local_icon_mask;
    private Bitmap tempShadowBitmap;
    private Bitmap externalDragShadowBitmap;
    int width;
    int height;
    int ySpacing;
    int xSpacing;

    boolean folderMovable;
    final ReentrantLock lock;
    ExecutorService executor;
    public boolean isInDragMode;
    private boolean isExternalDrag;

    private boolean isFadingOut;
    private final int[] externalDragPosition;

    /**
     * Both flags are cleared before the redraw at the end, so the next onDraw no longer takes the
     * drag-preview path.
     */
    public void endExternalDragPreview() {
        isExternalDrag = false;
        isInDragMode = false;
        // Clean up external drag resources
        if (externalDragShadowBitmap != null) {
            // A failure while recycling is only logged. The field is still nulled below, so this
            // bitmap is never recycled twice.
            try {
                w20.getInstance(mContext).recycleShadowBitmap(externalDragShadowBitmap);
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
        // Before the first layout the view reports 0. Fall back to the screen height minus 50dp,
        // and the screen width below.
        if (getHeight() == 0) {
            height = (int) (tf1.getHeightOrWidth((Activity) mContext, true) - tf1.convertDpToPixel(50, mContext));
        } else {
            height = getHeight();
        }
        if (getWidth() == 0) {
            width = tf1.getHeightOrWidth((Activity) mContext, false);
        } else {
            width = getWidth();
        }

        // 13dp is kept free on both the left and right edges before counting columns.
        int totalEmptySpace = (int) tf1.convertDpToPixel(13, mContext);
        // These are integer divisions, so partial cells are dropped. For example, height 1200 with
        // cell 75 + spacing 25 gives 12 rows. If 13dp is 39px, width 1080 gives (1080 - 78) / 100
        // = 10 columns, for a grid of 120.
        totalRows = (int) Math.ceil(height / (mViewSize + ySpacing));
        totalCol = (int) Math.ceil((width - (totalEmptySpace * 2)) / (mViewSize + xSpacing));
        return totalGridSize = totalRows * totalCol;
    }
    public int totalGridSize;
    int totalRows;
    int totalCol;
    public Bitmap getMask(Bitmap icon, Bitmap shadow_mask,int tintColor) {
        // When the icon or the shadow mask is null or recycled, the icon is returned unchanged and
        // unmasked.
        if (icon != null && !icon.isRecycled()) {
            if (shadow_mask != null && !shadow_mask.isRecycled()) {
                int icon_size;
                // A positive launcher size factor scales the base size, e.g. 45 * 1.2 = 54px.
                // Otherwise the local mask's width is used.
                if (((MainActivity) mContext).launcherParam != null && ((MainActivity) mContext).launcherParam.icon_size_factor > 0) {
                    icon_size = (int) (iconScaledSize * ((MainActivity) mContext).launcherParam.icon_size_factor);
                } else {
                    icon_size = local_icon_mask.getWidth();
                }

                // Scale icon
                Bitmap _icon = Bitmap.createScaledBitmap(icon, icon_size, icon_size, true);


                // The result always has the shadow mask's size, whatever size the icon was scaled
                // to.
                Bitmap resultedBitmap = Bitmap.createBitmap(shadow_mask.getWidth(), shadow_mask.getHeight(), Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(resultedBitmap);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                canvas.drawBitmap(shadow_mask, 0, 0, paint);

                // Determine which mask to use and get mask bitmap
                Bitmap maskBitmap = ((MainActivity)mContext).icon_mask != null ? ((MainActivity)mContext).icon_mask : local_icon_mask;

                // Apply mask to icon
                Bitmap finalIcon = colorShader.mask(_icon, maskBitmap);

                // A tint is applied only with an activity-level mask, tinting enabled, and a
                // colour other than -1.
                if (((MainActivity)mContext).icon_mask != null && isTintEnabled && tintColor != -1){
                    finalIcon = colorShader.getShadedImage(finalIcon,tintColor);
                }


                // One margin is used for both axes, so the icon is centred only when the shadow
                // mask is square. For example, shadow 80 and icon 54 give 40 - 27 = 13.
                int margin = shadow_mask.getWidth() / 2 - finalIcon.getWidth() / 2;
                canvas.drawBitmap(finalIcon, margin, margin, null);
                // The front panel is drawn last so it overlays both the shadow and the icon.
                if (((MainActivity)mContext).front_panel != null)
                    canvas.drawBitmap(((MainActivity)mContext).front_panel, 0, 0, null);

                return resultedBitmap;
            } else
                return icon;
        } else
            return icon;
    }

    /**
     * Each open menu gets its removal animation and is then forgotten. The visibility flag is
     * cleared even when no menu was open.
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



    public void isWidgetContained() {
        int i;
        wg1 temp = null;

        for (i = 0; i < mViews.size(); i++) {
            // Only system app widgets are tested here. Icons and other widgets are ignored.
            if (mViews.get(i) != null && mViews.get(i).view != null && mViews.get(i).type.equals("AppWidget") && mViews.get(i).isSystemWidget) {
                Rect rc = new Rect();
                if (orientation == 1) {
                    // Left/top come from the view's current position, but right/bottom add the
                    // stored per-orientation offsets (xP/yP in portrait, xL/yL otherwise).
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

                    // The scan stops only when the hit widget is the topmost child. Otherwise a
                    // later overlapping hit replaces it.
                    View topView = getChildAt(getChildCount() - 1);
                    if (topView != null) {
                        if (temp != null) {
                            if (topView.equals(temp.view))
                                break;
                        }
                    }
                } else {
                    // Widgets not under the touch lose their resize state.
                    mViews.get(i).isResizeEnabled = false;
                }
            }
        }

        if (temp != null) {
            currentView = temp;

            // Any widget that was already in resize mode is switched off before the new one is
            // enabled.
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
            // The selected widget is raised above its siblings so its resize frame is drawn on
            // top.
            bringChildToFront(currentView.view);
            requestLayout();
        }

        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        // An exception from the superclass is swallowed so that cleanup() still runs.
        try {
            super.onDetachedFromWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
        cleanup();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // All drawing happens while holding the lock. The finally block releases it even if a draw
        // step throws.
        lock.lock();

        try {
            if (mViews != null) {
                drawPageBorder(canvas);
                if (isInDragMode) {
                    // The drag preview is drawn only when no window is open over the desktop.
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

                // Icons are drawn after the border, preview and fade, so they end up on top.
                drawIcons(canvas);
            }
        } finally {
            lock.unlock();
        }

        super.onDraw(canvas);
    }

    @Override
    public boolean onLongClick(View view) {
        // While a widget is being resized, long clicks are consumed and ignored.
        if (isResizeEnabled)
            return true;

        ((MainActivity) mContext).view_pager_desktop.setPagingEnabled(false);
        ((MainActivity) mContext).topViewDrawing.setVisibility(VISIBLE);
        if (currentWindow == null) {
            isInDragMode = true;
            boolean set_currentView = true;
            // If any widget is found, icons are skipped entirely, so a widget always wins over an
            // icon under the same point.
            boolean is_widget_found = isWidgetFound();
            wg1 widget_found = null;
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
                    // Widgets are hit-tested against the touch-down point, but icons below are
                    // tested against the last move point.
                    if (rc.contains(lastTouchDownXY[0], lastTouchDownXY[1])) {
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
                        // Icon hit rectangles are mViewSize square, starting at the stored
                        // per-orientation position.
                        if (rc.contains(lastTouchMoveXY[0], lastTouchMoveXY[1])) {
                            mViews.get(i).isDraging = true;
                            // The temporary bitmap is 15dp larger in each dimension than the icon.
                            int tintRatio = (int) tf1.convertDpToPixel(15, mContext);
                            if (mViews.get(i).icon != null && !mViews.get(i).icon.isRecycled()) {
                                mViews.get(i).tempBmp = ag1.getResizedBitmap(mViews.get(i).icon, mViews.get(i).icon.getWidth() + tintRatio, mViews.get(i).icon.getHeight() + tintRatio);
                            }

                            currentView = mViews.get(i);
                            currentIndex = i;
                            if (isInDragMode) {
                                // Opening an item menu suppresses the desktop menu that would
                                // otherwise open after the loop.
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

                                // If creating the shadow fails, the drag continues with
                                // tempShadowBitmap left null.
                                if (mViews.get(i).icon != null && !mViews.get(i).icon.isRecycled()) {
                                    try {
                                        tempShadowBitmap = w20.getInstance(mContext)
                                                .createMediumDropShadow(mViews.get(i).icon);
                                        if (tempShadowBitmap != null) {
                                            // Apply an outline to the drag shadow
                                            Canvas canvas = new Canvas(tempShadowBitmap);
                                            w20.getInstance(mContext)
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
                if (orientation == 1) {
                    // This keeps the grab offset inside the widget so it does not jump under the
                    // finger. For example, a touch at x 300 on a widget at 250 gives diff_left 50.
                    diff_left = lastTouchMoveXY[0] - widget_found.xP;
                    diff_top = lastTouchMoveXY[1] - widget_found.yP;
                } else {
                    diff_left = lastTouchMoveXY[0] - widget_found.xL;
                    diff_top = lastTouchMoveXY[1] - widget_found.yL;
                }
                bringChildToFront(widget_found.view);
                requestLayout();
            } else
                if (set_currentView)
                    createDesktopMenu();
            // This redraw happens before the background check below finishes, so folderMovable may
            // still hold its previous value while drawing.
            invalidate();
            if (executor != null && !executor.isShutdown()) {
                try {
                    safeExecute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (currentView != null && currentView.type.equals("AppFolderIcon")) {
                                    List<oh1> folders = FileExplorerApp.getDatabase()
                                            .viewItemDao()
                                            .folderHasFolders(currentView.label,
                                                    currentView.pageNo, currentView.type);
                                    // A folder counts as movable only when the query returns no
                                    // child folders, or returns null.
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
        // The long click is always consumed, so no click is delivered after it.
        return true;
    }

//endregion
}
