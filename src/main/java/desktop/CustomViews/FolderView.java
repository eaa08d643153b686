/*
 * Draws an open folder's items as a grid of bitmap icons with labels, and lets the user tap,
 * long-press, drag, swap or drop them out onto the desktop. setViews sizes the grid through
 * getGridSize, places each cell and queues icon loads on a static thread pool; results go into a
 * static cache and trigger redraws, and onDraw paints from mViews. onTouch only records
 * coordinates and returns false, so the framework still fires onClick and onLongClick, which read
 * those coordinates. The context must be a MainActivity. desktopView and the scroll container from
 * setFolderViewScroll are used without null checks in the long-press and touch paths.
 */
package desktop.CustomViews;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.Attributes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.DesktopPageHelper;
import unnamed.AppIconContextMenu;
import unnamed.IconShadowGenerator;
import unnamed.FileFolderContextMenu;
import unnamed.MenuItemClickListener;
import unnamed.FolderContextMenu;
import unnamed.DoneCallback;
import unnamed.DropAddResultListener;
import unnamed.IconShaper;
import unnamed.DesktopUtils;
import unnamed.DesktopPrefs;
import unnamed.DragShadowHelper;
import unnamed.DesktopItemsCallback;
import desktop.Entity.ViewItem;

public class FolderView extends FrameLayout implements View.OnTouchListener, View.OnClickListener, View.OnLongClickListener {
    /**
     * Menu sizes in dp, converted once to pixels in initView. They are only passed to
     * calculateMenuPosition to decide where a menu goes, not used to size the menus.
     */
    private static final int MENU_WIDTH_DP = 170;
    private static final int CONTEXT_MENU_HEIGHT_DP = 190;
    private static final int FOLDER_MENU_HEIGHT_DP = 110;
    /**
     * The overlay offset, label gap and label text size are all in dp and converted to pixels in
     * initView.
     */
    private static final int RECT_OFFSET_DP = 4;
    private static final int TEXT_Y_OFFSET_DP = 5;
    private static final int TEXT_SIZE_DP = 12;
    /**
     * Pixel distance between two successive ACTION_MOVE samples above which an open context menu
     * is hidden; each axis is compared separately.
     */
    private static final float SCROLL_THRESHOLD = 10f;
    /**
     * Labels of this many characters or more are cut in drawText to maxTextLength - 2 characters
     * plus two dots.
     */
    private static final int MAX_TEXT_LENGTH_DEFAULT = 11;
    /**
     * Added once below the last icon row in getGridSize, leaving room for the labels drawn under
     * the bottom cells.
     */
    private static final int LAYOUT_EXTRA_HEIGHT_DP = 20;
    /**
     * Shared by every FolderView instance and keyed by getCacheKey. Bitmaps stored here are also
     * handed directly to ViewItems, so removing an entry does not free the bitmap; only recycling
     * does.
     */
    private static final ConcurrentHashMap<String, Bitmap> iconCache = new ConcurrentHashMap<>();
    /**
     * Static pool of three worker threads shared by all instances. setViews queues one task per
     * uncached icon here, and shutdownExecutor stops it for every instance.
     */
    private static final ExecutorService iconLoadExecutor = Executors.newFixedThreadPool(3);
    /**
     * Limit checked in cacheIconSafe before each put; when reached, one entry is dropped first, so
     * the map stays near this size.
     */
    private static final int MAX_CACHE_SIZE = 100;
    /**
     * View-local pixel coordinates of the latest ACTION_DOWN; the long press hit-tests widgets
     * against this point.
     */
    private final int[] lastTouchDownXY = new int[2];
    /**
     * Latest pointer position, set on ACTION_DOWN and on every ACTION_MOVE. It drives icon
     * hit-testing on long press, the swap preview, the drag overlay and the drop target.
     */
    private final int[] lastTouchMoveXY = new int[2];
    /**
     * Position of the latest ACTION_UP, read by onClick to find the tapped cell; onTouch writes it
     * before the framework delivers the click.
     */
    private final int[] lastTouchUpXY = new int[2];
    /**
     * When true, loadIconSync passes each finished icon through IconShadowGenerator. Icons already
     * cached are reused as they are, and the cache key does not include this flag.
     */
    public boolean enableShadow = false;
    /**
     * Host for every context menu: menus are added to it as child views, and hideMenu clears its
     * menu fields. It is also asked to open a folder window when an app folder icon is tapped.
     */
    public DesktopView desktopView = null;
    /**
     * One entry per grid cell, including AppEmpty placeholders after the real items, rebuilt by
     * each setViews call. A swap exchanges coordinates, not list positions.
     */
    private ArrayList<ViewItem> mViews;
    /**
     * Padding subtracted from the cell size to get iconScaledSize; half of it is the inset at
     * which a processed icon is drawn into its cell bitmap.
     */
    private int mViewPadding;
    private final Context mContext;
    /**
     * Floating ImageView attached to the root view while an icon is dragged; null when no drag is
     * in progress.
     */
    private ImageView dragOverlay;
    /**
     * Shadowed copy of the dragged icon, drawn at the cell under the pointer during a drag and
     * released through DragShadowHelper on ACTION_UP and ACTION_CANCEL.
     */
    private Bitmap tempShadowBitmap;
    /**
     * Item picked by the last long press. Each ACTION_DOWN clears it, so ACTION_UP can tell from
     * it whether a drag started in this gesture.
     */
    private ViewItem currentView;
    /**
     * Applies the icon mask inside getMask.
     */
    private IconShaper colorShader;
    /**
     * Mask from the app's own resources. getMask uses it when the activity has no icon_mask, and
     * uses its width as the icon size when no launcher size factor is set.
     */
    private Bitmap localIconMask;
    private int menuWidthPx;
    private int contextMenuHeightPx;
    private int folderMenuHeightPx;
    /**
     * Either this or isHiddenAppsFolder keeps a drop from swapping or moving items, and keeps the
     * drag overlay inside the folder's on-screen bounds.
     */
    private boolean isLockedAppsFolder = false;
    private boolean isHiddenAppsFolder = false;
    // Concurrency control
    private volatile int pendingIconLoads = 0;

    /**
     * Each constructor stores the context before initView, because initView converts dp values,
     * decodes the mask and builds the icon shaper from it.
     */
    public FolderView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public FolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public FolderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * Called from worker threads as well as the UI thread; ConcurrentHashMap keeps each single
     * get, put and remove consistent.
     */
    private void cacheIconSafe(String key, Bitmap icon) {
        // Limit cache size
        if (iconCache.size() >= MAX_CACHE_SIZE) {
            // Evict one entry
            String firstKey = iconCache.keys().nextElement();
            iconCache.remove(firstKey);
            Log.d("FolderView", "Cache size limit reached, evicted oldest entry");
        }

        iconCache.put(key, icon);
    }

    /**
     * Turns a view-local anchor into a screen position for a menu. If the menu would overflow the
     * right edge, it is shifted left so its right edge falls at x plus one cell. Otherwise, an
     * anchor in the right half puts the menu to its left. Example with width 1000, menu 510 and
     * cell 255: x=600 gives 600-510+255=345, and x=300 stays 300. Vertically, anchors in the lower
     * half put the menu above, less a quarter cell; other anchors put it one cell below.
     */
    private int[] calculateMenuPosition(int x, int y, int menuWidth, int menuHeight) {
        int[] screenLocation = new int[2];
        getLocationOnScreen(screenLocation);

        int xAxis = x;
        int yAxis = y;

        // Adjust x position
        if (x + menuWidth > getWidth()) {
            xAxis = x - menuWidth + mViewSize;
        } else if (x > getWidth() / 2) {
            xAxis = x - menuWidth;
        }

        // Adjust y position
        if (y > getHeight() / 2) {
            yAxis = y - menuHeight - mViewSize / 4;
        } else {
            yAxis = y + mViewSize;
        }

        // Adding this view's on-screen location makes the result a screen coordinate.
        return new int[] {xAxis + screenLocation[0], yAxis + screenLocation[1]};
    }

    /**
     * Copies identity, theme and mask fields so a background load can run on a throwaway item
     * without changing the displayed one. Positions, notification fields, parentFolder, pageNo and
     * the icon are not copied.
     */
    private void copyViewItemProperties(ViewItem source, ViewItem target) {
        target.mID = source.mID;
        target.userId = source.userId;
        target.label = source.label;
        target.rename = source.rename;
        target.infoName = source.infoName;
        target.pkg = source.pkg;
        target.isLocked = source.isLocked;
        target.isHidden = source.isHidden;
        target.type = source.type;
        target.resIdName = source.resIdName;
        target.useTheme = source.useTheme;
        target.themePackage = source.themePackage;
        target.themeResIdName = source.themeResIdName;
        target.url = source.url;
        target.useMask = source.useMask;
        target.isCurrentUser = source.isCurrentUser;
    }

    /**
     * Shows the app icon menu for mViews[position], anchored at view-local (x, y). Any earlier
     * menu remembered in contextMenu is first detached from desktopView if it is still attached
     * there. Every menu action runs the same refresh: a new thread resets the stored coordinates
     * of all items in that folder to -1 and reloads the folder's items. Then, on the UI thread,
     * setViews runs with the current grid's sizes, so the -1 positions are recalculated as grid
     * cells.
     */
    private void createAppMenu(int position, int x, int y) {
        // Remove any existing menu
        if (contextMenu != null) {
            try {
                View menuView = contextMenu.getMenu();
                if (menuView != null && menuView.getParent() == desktopView) {
                    desktopView.removeView(menuView);
                }
            } catch (Exception e) {
                Log.e("FolderView", "Error removing context menu: " + e.getMessage());
            }
        }

        desktopView.appContextMenu = new AppIconContextMenu(true,
                (Activity) mContext,
                isLockedAppsFolder,
                desktopView,
                new MenuItemClickListener() {
                    @Override
                    public void onItemClick(int pos, int actionType) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Update database
                                List<ViewItem> viewItems = FileExplorerApp
                                        .getDatabase()
                                        .viewItemDao()
                                        .getAllDataAsc(mViews.get(pos).parentFolder);

                                // setViews treats xP and yP of -1 as unplaced, so each item gets a
                                // fresh grid slot on reload. An update that throws is printed and
                                // the loop goes on with the next item.
                                for (int i = 0; i < viewItems.size(); i++) {
                                    viewItems.get(i).xP = -1;
                                    viewItems.get(i).yP = -1;
                                    viewItems.get(i).xL = -1;
                                    viewItems.get(i).yL = -1;

                                    try {
                                        FileExplorerApp
                                                .getDatabase()
                                                .viewItemDao()
                                                .update(viewItems.get(i));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Get folder items
                                ArrayList<ViewItem> folderItems = DesktopPageHelper.getData(mContext,
                                        mViews.get(pos).parentFolder,
                                        ((MainActivity)mContext)
                                                .view_pager_desktop
                                                .getCurrentItem());

                                ((MainActivity)mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Grid preference 0, 1 or 2 selects 85/27, 80/25 or 75/25
                                        // dp for cell size and padding. Any other value leaves the
                                        // grid as it was but still redraws.
                                        int gridPos = DesktopPrefs.getGridPos(mContext);
                                        switch (gridPos) {
                                            case 0:
                                                setViews(folderItems,
                                                        DesktopPageHelper.convertDpToPixel(mContext, 85),
                                                        DesktopPageHelper.convertDpToPixel(mContext, 27));
                                                break;
                                            case 1:
                                                setViews(folderItems,
                                                        DesktopPageHelper.convertDpToPixel(mContext, 80),
                                                        DesktopPageHelper.convertDpToPixel(mContext, 25));
                                                break;
                                            case 2:
                                                setViews(folderItems,
                                                        DesktopPageHelper.convertDpToPixel(mContext, 75),
                                                        DesktopPageHelper.convertDpToPixel(mContext, 25));
                                                break;
                                        }
                                        invalidate();
                                    }
                                });
                            }
                        }).start();
                    }
                });

        desktopView.addView(desktopView.appContextMenu.getMenu());
        desktopView.appContextMenu.createMenu(mViews.get(position));

        int[] menuPosition = calculateMenuPosition(x, y, menuWidthPx, contextMenuHeightPx);
        desktopView.appContextMenu.showMenu(menuPosition[0], menuPosition[1]);
        isMenuVisible = true;
        // Remembered here so the next createAppMenu call can detach this menu before adding a new
        // one.
        contextMenu = desktopView.appContextMenu;
    }

    /**
     * Same flow as createAppMenu, but for contact icons, using the file/folder menu and the
     * shorter folder menu height. Here the reset reads only the items on the current desktop page.
     * The reload uses the callback form of getData, so setViews runs when the data arrives, while
     * invalidate runs straight after the request.
     */
    private void createContactMenu(int position, int x, int y) {
        // Remove any existing menu
        if (fileFolderContextMenu != null) {
            try {
                View menuView = fileFolderContextMenu.getMenu();
                if (menuView != null && menuView.getParent() == desktopView) {
                    desktopView.removeView(menuView);
                }
            } catch (Exception e) {
                Log.e("FolderView", "Error removing file folder context menu: " + e.getMessage());
            }
        }

        desktopView.fileFolderContextMenu = new FileFolderContextMenu(mContext,
                true,
                new MenuItemClickListener() {
                    @Override
                    public void onItemClick(int pos, int actionType) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Update database
                                List<ViewItem> viewItems = FileExplorerApp
                                        .getDatabase()
                                        .viewItemDao()
                                        .getAllPageDataAsc(mViews.get(pos).parentFolder,
                                        ((MainActivity)mContext)
                                                .view_pager_desktop
                                                .getCurrentItem());

                                for (int i = 0; i < viewItems.size(); i++) {
                                    viewItems.get(i).xP = -1;
                                    viewItems.get(i).yP = -1;
                                    viewItems.get(i).xL = -1;
                                    viewItems.get(i).yL = -1;

                                    try {
                                        FileExplorerApp
                                                .getDatabase()
                                                .viewItemDao()
                                                .update(viewItems.get(i));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                ((MainActivity)mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DesktopPageHelper.getData((Activity) mContext,
                                                mViews.get(pos).parentFolder,
                                                ((MainActivity)mContext)
                                                        .view_pager_desktop
                                                        .getCurrentItem(),
                                                new DesktopItemsCallback() {
                                                    @Override
                                                    public void onResult(ArrayList<ViewItem> data) {
                                                        int gridPos = DesktopPrefs.getGridPos(mContext);
                                                        switch (gridPos) {
                                                            case 0:
                                                                setViews(data,
                                                                        DesktopPageHelper.convertDpToPixel(mContext, 85),
                                                                        DesktopPageHelper.convertDpToPixel(mContext, 27));
                                                                break;
                                                            case 1:
                                                                setViews(data,
                                                                        DesktopPageHelper.convertDpToPixel(mContext, 80),
                                                                        DesktopPageHelper.convertDpToPixel(mContext, 25));
                                                                break;
                                                            case 2:
                                                                setViews(data,
                                                                        DesktopPageHelper.convertDpToPixel(mContext, 75),
                                                                        DesktopPageHelper.convertDpToPixel(mContext, 25));
                                                                break;
                                                        }
                                                    }
                                                });
                                        invalidate();
                                    }
                                });
                            }
                        }).start();
                    }
                },
                desktopView);

        desktopView.addView(desktopView.fileFolderContextMenu.getMenu());
        desktopView.fileFolderContextMenu.createMenu(mViews.get(position));

        int[] menuPosition = calculateMenuPosition(x, y, menuWidthPx, folderMenuHeightPx);
        desktopView.fileFolderContextMenu.showMenu(menuPosition[0], menuPosition[1]);
        isMenuVisible = true;
        fileFolderContextMenu = desktopView.fileFolderContextMenu;
    }

    /**
     * Builds the drag overlay from the dragged icon's current bitmap at cell size and adds it to
     * the root view with a high elevation, so it draws above its siblings there. The overlay is
     * reused for the whole drag and removed by removeDragOverlay. With no icon bitmap or no
     * current index, no overlay is made and updateDragOverlay does nothing.
     */
    private void createDragOverlay() {
        // Create overlay only once
        if (dragOverlay == null && currentIndex != -1 && currentIndex < mViews.size()) {
            ViewItem item = mViews.get(currentIndex);
            if (item != null && item.icon != null) {
                dragOverlay = new ImageView(mContext);
                dragOverlay.setImageBitmap(item.icon);
                dragOverlay.setScaleType(ImageView.ScaleType.FIT_XY);

                // Add to root view
                ViewGroup rootView = (ViewGroup) getRootView();
                if (rootView != null) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mViewSize, mViewSize);
                    dragOverlay.setLayoutParams(params);
                    rootView.addView(dragOverlay);
                    dragOverlay.setElevation(1000);
                }
            }
        }
    }

    /**
     * Draws the icon at its portrait coordinates (xP, yP) with its label below. A missing or
     * recycled bitmap, such as a slot emptied by moveItemToDesktopView, draws nothing, label
     * included.
     */
    private void drawDesktopIcon(Canvas canvas, int position) {
        if (mViews.get(position).icon!= null && !mViews.get(position).icon.isRecycled()) {
            canvas.drawBitmap(mViews.get(position).icon, mViews.get(position).xP, mViews.get(position).yP, null);
            drawText(canvas, position, mViews.get(position).xP, mViews.get(position).yP);
        }
    }

    /**
     * Draws only the bitmap at the given coordinates, with no recycled check and no label.
     */
    private void drawDesktopIconTop(Canvas canvas, int position, int x, int y) {
        if (mViews.get(position).icon!= null) {
            canvas.drawBitmap(mViews.get(position).icon, x, y, null);
        }
    }

    /**
     * Icons are painted straight onto the canvas, except the one being dragged, which the overlay
     * ImageView shows instead. Widgets are child views: while dragged, their margins follow the
     * pointer, centred under it and clamped to this view, and the clamped margins are stored as
     * xP/yP. Otherwise their margins are reset from xP/yP on each frame. Types not listed here are
     * not drawn.
     */
    private void drawIcons(Canvas canvas) {
        boolean shouldDrawDragOverlay = false;

        for (int i = 0; i < mViews.size(); i++) {
            switch (mViews.get(i).type) {
                case "AppIcon":
                case "SystemIcon":
                case "FileFolderIcon":
                case "ContactIcon":
                case "AppFolderIcon":
                case "AppEmpty":
                    if (isInDragMode) {
                        if (mViews.get(i).isDraging) {
                            shouldDrawDragOverlay = true;
                        } else {
                            drawDesktopIcon(canvas, i);
                        }
                    } else {
                        drawDesktopIcon(canvas, i);
                    }
                    break;

                case "AppWidget":
                    if (isInDragMode) {
                        if (mViews.get(i).isDraging) {
                            FrameLayout.LayoutParams layoutParams =
                                    (FrameLayout.LayoutParams) mViews.get(i).view.getLayoutParams();

                            // Example: a pointer x of 300 over a 200-wide widget gives a margin of
                            // 200; in a 450-wide view it is clamped to 0..250 and stays 200.
                            layoutParams.leftMargin = lastTouchMoveXY[0] - mViews.get(i).view.getWidth() / 2;
                            layoutParams.leftMargin = ensureRange(layoutParams.leftMargin,
                                    getWidth() - mViews.get(i).view.getWidth());

                            layoutParams.topMargin = lastTouchMoveXY[1] - mViews.get(i).view.getHeight() / 2;
                            layoutParams.topMargin = ensureRange(layoutParams.topMargin,
                                    getHeight() - mViews.get(i).view.getHeight());

                            mViews.get(i).xP = layoutParams.leftMargin;
                            mViews.get(i).yP = layoutParams.topMargin;

                            mViews.get(i).view.setLayoutParams(layoutParams);
                        }
                    } else {
                        FrameLayout.LayoutParams layoutParams =
                                (FrameLayout.LayoutParams) mViews.get(i).view.getLayoutParams();

                        layoutParams.leftMargin = mViews.get(i).xP;
                        layoutParams.topMargin = mViews.get(i).yP;

                        mViews.get(i).view.setLayoutParams(layoutParams);
                    }
                    break;
            }
        }

        // Draw drag overlay at the end
        if (shouldDrawDragOverlay) {
            updateDragOverlay();
        }
    }

    /**
     * An AppIcon shows its rename when one is set, and any other item shows its label; the dragged
     * item's label is skipped while in drag mode.
     */
    private void drawText(Canvas canvas, int position, int x, int y) {
        if (isInDragMode && position == currentIndex) {
            return;
        }

        String text;
        if (mViews.get(position).type.equals("AppIcon") &&
                mViews.get(position).rename!= null &&
                !mViews.get(position).rename.isEmpty()) {
            text = mViews.get(position).rename;
        } else {
            text = mViews.get(position).label;
        }

        // Truncate text if too long
        if (text.length() >= maxTextLength) {
            text = text.substring(0, maxTextLength - 2).trim() + "..";
        }

        // Center text
        int textWidth = (int) mTextPaint.measureText(text);
        int textX = (mViewSize - textWidth) / 2 + x;
        int textY = y + mViewSize + textYOffest;

        canvas.drawText(text, textX, textY, mTextPaint);
    }

    /**
     * Clamps the value to 0..max; if max is negative, as for an item larger than this view, the
     * result is max.
     */
    private int ensureRange(int value, int max) {
        return Math.min(Math.max(value, 0), max);
    }

    /**
     * Returns the first cell in list order whose mViewSize square at (xP, yP) contains the point,
     * or -1. Placeholder cells count as hits, so a drop on an empty slot swaps with it.
     * Rect.contains excludes the right and bottom edges, so two adjacent cells never both match a
     * point on their shared edge.
     */
    private int findViewAtPosition(int x, int y) {
        Rect rect = new Rect();
        for (int i = 0; i < mViews.size(); i++) {
            rect.set(mViews.get(i).xP, mViews.get(i).yP,
                    mViews.get(i).xP + mViewSize,
                    mViews.get(i).yP + mViewSize);
            if (rect.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Prefers the scroll container's inner width. Before the container is set or laid out, it
     * estimates from the screen width minus 48, 16 and 10 dp. If those come to 144, 48 and 30 px,
     * a 1080 px screen leaves 858.
     */
    private int getAvailableWidth() {
        int availableWidth = 0;

        if (folderViewScroll != null && folderViewScroll.getWidth() > 0) {
            availableWidth = folderViewScroll.getWidth() - folderViewScroll.getPaddingLeft() - folderViewScroll.getPaddingRight();
        } else {
            int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
            int menuPadding = DesktopPageHelper.convertDpToPixel(mContext, 48);
            int margins = DesktopPageHelper.convertDpToPixel(mContext, 16);
            int scrollPadding = DesktopPageHelper.convertDpToPixel(mContext, 10);

            availableWidth = screenWidth - menuPadding - margins - scrollPadding;
        }

        return availableWidth;
    }

    /**
     * The key is built from the type, then package and user for apps, the contact URI for
     * contacts, or the resource name falling back to the label for others. The theme resource is
     * added when theming is on, then cell size, scaled icon size and mask flag. Example: app
     * package a.b, user 0, unthemed, sizes 255 and 174, unmasked gives
     * AppIcon_a.b_0_255_174_false. Sizes are included because cached bitmaps are already drawn at
     * cell size, so mViewSize and iconScaledSize must be set before this is called.
     */
    private String getCacheKey(ViewItem viewItem) {
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append(viewItem.type).append("_");

        switch (viewItem.type) {
            case "AppIcon":
                keyBuilder.append(viewItem.pkg).append("_").append(viewItem.userId);
                // Include theme info for apps
                if (viewItem.useTheme && viewItem.themeResIdName != null) {
                    keyBuilder.append("_").append(viewItem.themeResIdName);
                }
                break;

            case "ContactIcon":
                if (viewItem.infoName != null) {
                    keyBuilder.append(viewItem.infoName);
                }
                break;

            default:
                String resName = (viewItem.resIdName != null) ? viewItem.resIdName : viewItem.label;
                keyBuilder.append(resName);
                // Include theme info for system/folder icons
                if (viewItem.useTheme && viewItem.themeResIdName != null) {
                    keyBuilder.append("_").append(viewItem.themeResIdName);
                }
                break;
        }

        keyBuilder.append("_").append(mViewSize)
                .append("_").append(iconScaledSize)
                .append("_").append(viewItem.useMask);

        return keyBuilder.toString();
    }

    /**
     * decodeResource yields null for resources that are not raster images, such as vector
     * drawables, so those are converted through a Drawable instead. A resId of 0 from a failed
     * getIdentifier skips that fallback and leaves the icon null.
     */
    private void getDesktopItemIcon(int resId, ViewItem data) {
        data.icon = BitmapFactory.decodeResource(getResources(), resId);
        if (data.icon == null && resId > 0) {
            // Fallback for vector drawables
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), resId, null);
            if (drawable != null) {
                data.icon = DesktopPageHelper.drawableToBitmap(mContext, drawable);
            }
        }
    }

    /**
     * Builds a fresh desktop item from currentView for the page the desktop pager currently shows.
     * Contact icons, and one particular app package for the current user, get a fixed drawable
     * name. Other app icons use the constructor without a resource name, and every other type
     * keeps its own resIdName.
     */
    private ViewItem getViewItem() {
        ViewItem viewItem;

        if (currentView.type.equals("AppIcon") && currentView.pkg.equals("com.whatsapp") && currentView.isCurrentUser) {
            viewItem = new ViewItem(currentView.userId,
                    currentView.label,
                    currentView.rename,
                    currentView.type,
                    currentView.pkg,
                    currentView.infoName,
                    currentView.isHidden,
                    currentView.isLocked,
                    currentView.noti_count,
                    currentView.useTheme,
                    currentView.useMask,
                    "whatsapps",
                    currentView.themePackage,
                    currentView.themeResIdName,
                    currentView.isCurrentUser,
                    ((MainActivity) mContext).view_pager_desktop.getCurrentItem());
        } else if (currentView.type.equals("ContactIcon")) {
            viewItem = new ViewItem(currentView.userId,
                    currentView.label,
                    currentView.rename,
                    currentView.type,
                    currentView.pkg,
                    currentView.infoName,
                    currentView.isHidden,
                    currentView.isLocked,
                    currentView.noti_count,
                    currentView.useTheme,
                    currentView.useMask,
                    "contacts_icon",
                    currentView.themePackage,
                    currentView.themeResIdName,
                    currentView.isCurrentUser,
                    ((MainActivity) mContext).view_pager_desktop.getCurrentItem());
        } else if (currentView.type.equals("AppIcon")) {
            viewItem = new ViewItem(currentView.userId,
                    currentView.label,
                    currentView.rename,
                    currentView.type,
                    currentView.pkg,
                    currentView.infoName,
                    currentView.isHidden,
                    currentView.isLocked,
                    currentView.noti_count,
                    currentView.useTheme,
                    currentView.useMask,
                    currentView.themePackage,
                    currentView.themeResIdName,
                    currentView.isCurrentUser,
                    ((MainActivity) mContext).view_pager_desktop.getCurrentItem());
        } else {
            viewItem = new ViewItem(currentView.userId,
                    currentView.label,
                    currentView.rename,
                    currentView.type,
                    currentView.pkg,
                    currentView.infoName,
                    currentView.isHidden,
                    currentView.isLocked,
                    currentView.noti_count,
                    currentView.useTheme,
                    currentView.useMask,
                    currentView.resIdName,
                    currentView.themePackage,
                    currentView.themeResIdName,
                    currentView.isCurrentUser,
                    ((MainActivity) mContext).view_pager_desktop.getCurrentItem());
        }

        return viewItem;
    }

    /**
     * AppIcon and ContactIcon items open through MainActivity and then notify the listener. Folder
     * icons notify first and then open: app folders as a window in desktopView looked up by label,
     * and file folders through MainActivity with the directory drawable. The listener gets the
     * index as both arguments. Other types, including AppEmpty and SystemIcon, do nothing on tap.
     */
    private void handleViewItemClick(int clickIndex) {
        ViewItem clickedItem = mViews.get(clickIndex);

        switch (clickedItem.type) {
            case "AppIcon":
            case "ContactIcon":
                // Launch app
                Attributes appInfo = new Attributes(clickedItem.userId,
                        clickedItem.label,
                        clickedItem.type,
                        clickedItem.pkg,
                        clickedItem.infoName,
                        false,
                        clickedItem.isLocked,
                        clickedItem.isCurrentUser);

                ((MainActivity) mContext).onItemClickListener(appInfo, "");

                if (mOnViewClickListener != null) {
                    mOnViewClickListener.onItemClick(clickIndex, clickIndex);
                }
                break;

            case "AppFolderIcon":
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.onItemClick(clickIndex, clickIndex);
                }

                if (desktopView != null) {
                    desktopView.createFolderWindow(clickedItem.label);
                }
                break;

            case "FileFolderIcon":
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.onItemClick(clickIndex, clickIndex);
                }
                Attributes fileFolderInfo = new Attributes(clickedItem.label,
                        "FileFolderIcon",
                        R.drawable.dir_icon,
                        clickedItem.pkg);

                ((MainActivity) mContext).onItemClickListener(fileFolderInfo, "");
                break;
        }
    }

    /**
     * Detaches every menu desktopView holds (app, subfolder and file/folder) and nulls those
     * fields; a removal that throws is logged and the field is cleared anyway. This view's own
     * menu fields keep their last value, and createAppMenu, createContactMenu and
     * createSubFolderMenu use them to remove an old menu before adding another.
     */
    private void hideMenu() {
        if (desktopView == null) {
            return;
        }

        // Remove app context menu
        if (desktopView.appContextMenu != null) {
            try {
                View menuView = desktopView.appContextMenu.getMenu();
                if (menuView != null && menuView.getParent() == desktopView) {
                    desktopView.removeView(menuView);
                }
            } catch (Exception e) {
                Log.e("FolderView", "Error removing app context menu: " + e.getMessage());
            }
            desktopView.appContextMenu = null;
        }

        // Remove subfolder context menu
        if (desktopView.subFolderContextMenu != null) {
            try {
                View menuView = desktopView.subFolderContextMenu.getMenu();
                if (menuView != null && menuView.getParent() == desktopView) {
                    desktopView.removeView(menuView);
                }
            } catch (Exception e) {
                Log.e("FolderView", "Error removing subfolder context menu: " + e.getMessage());
            }
            desktopView.subFolderContextMenu = null;
        }

        // Remove file folder context menu
        if (desktopView.fileFolderContextMenu != null) {
            try {
                View menuView = desktopView.fileFolderContextMenu.getMenu();
                if (menuView != null && menuView.getParent() == desktopView) {
                    desktopView.removeView(menuView);
                }
            } catch (Exception e) {
                Log.e("FolderView", "Error removing file folder context menu: " + e.getMessage());
            }
            desktopView.fileFolderContextMenu = null;
        }

        isMenuVisible = false;
    }

    /**
     * Starts GONE; getGridSize makes the view visible once there is at least one item. Registering
     * itself for touch, click and long click works because onTouch returns false, which leaves the
     * framework's click and long-press detection active.
     */
    private void initView() {
        setVisibility(GONE);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        setOnTouchListener(this);
        setOnClickListener(this);
        setOnLongClickListener(this);

        // Initialize dimensions
        rectOffset = DesktopPageHelper.convertDpToPixel(mContext, RECT_OFFSET_DP);
        textYOffest = DesktopPageHelper.convertDpToPixel(mContext, TEXT_Y_OFFSET_DP);
        menuWidthPx = DesktopPageHelper.convertDpToPixel(mContext, MENU_WIDTH_DP);
        contextMenuHeightPx = DesktopPageHelper.convertDpToPixel(mContext, CONTEXT_MENU_HEIGHT_DP);
        folderMenuHeightPx = DesktopPageHelper.convertDpToPixel(mContext, FOLDER_MENU_HEIGHT_DP);

        // Initialize paints
        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint.setColor(Color.RED);
        mGridPaint.setStrokeWidth(DesktopPageHelper.convertDpToPixel(mContext, 1));
        mGridPaint.setStyle(Paint.Style.STROKE);

        mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShadowPaint.setColor(Color.parseColor("#e5e5e5"));

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(DesktopPageHelper.convertDpToPixel(mContext, TEXT_SIZE_DP));
        mTextPaint.setColor(Color.parseColor("#989898"));

        colorShader = new IconShaper(mContext);
        // The fallback mask is decoded once per view and kept for every later getMask call.
        localIconMask = BitmapFactory.decodeResource(
                getContext().getResources(),
                R.drawable.local_icon_mask
        );
    }

    /**
     * Called after an item has moved to the desktop; the listener gets 0 for both arguments
     * whichever item moved.
     */
    private void notifyItemClick() {
        if (mOnViewClickListener != null) {
            mOnViewClickListener.onItemClick(0, 0);
        }
    }

    /**
     * Loads data.icon by type, then replaces it with an mViewSize-square cell bitmap. The icon is
     * masked onto the activity's icon background when one exists and useMask is set, otherwise
     * scaled to iconScaledSize; it is then drawn at half the padding and optionally shadowed. Each
     * intermediate, including the source icon, is recycled once replaced, so data must not share
     * its icon with anything else. Unlisted types such as AppEmpty load nothing. This runs on pool
     * threads from setViews.
     */
    private void loadIconSync(ViewItem data) {
        switch (data.type) {
            case "AppAdIcon": {
                // Prefer activity copy then global cache; use a copy to avoid shared mutable instances
                Bitmap src = mContext instanceof MainActivity ? ((MainActivity) mContext).adIconBitmap : null;
                if (src == null || src.isRecycled()) {
                    src = FileExplorerApp.getCachedAdIconBitmap();
                }
                if (src != null && !src.isRecycled()) {
                    // The copy matters because the processing step below recycles data.icon after
                    // scaling or masking it; a source without a config is copied as ARGB_8888.
                    data.icon = src.copy(src.getConfig() != null ? src.getConfig() : Bitmap.Config.ARGB_8888, true);
                }
                break;
            }
            case "AppIcon":
                // Handle app icons
                if (data.useTheme) {
                    if (data.themeResIdName != null && data.themePackage != null && !data.themePackage.equals("")) {
                        try {
                            PackageManager pm = mContext.getPackageManager();
                            Resources themeRes = pm.getResourcesForApplication(data.themePackage);
                            int themeResId = themeRes.getIdentifier(data.themeResIdName,
                                    "drawable", data.themePackage);

                            if (themeResId > 0) {
                                data.icon = DesktopPageHelper.drawableToBitmap(mContext,
                                        DesktopPageHelper.getBitmapFromPKG(mContext, data.themePackage, themeResId));
                            } else {
                                data.icon = DesktopUtils.getAppsBitmap(mContext, data);
                                data.useMask = true;
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            data.icon = DesktopUtils.getAppsBitmap(mContext, data);
                            data.useMask = true;
                        }
                    } else {
                        data.icon = DesktopUtils.getAppsBitmap(mContext, data);
                        data.useMask = true;
                    }
                } else {
                    data.icon = DesktopUtils.getAppsBitmap(mContext, data);
                }
                break;
            case "SystemIcon":
            case "LockedAppFolderIcon":
            case "FileFolderIcon":
            case "HiddenAppFolderIcon":
            case "AppFolderIcon":
                // Handle system/folder icons
                int resId = mContext.getResources().getIdentifier(
                        data.resIdName, "drawable", mContext.getPackageName());

                if (data.useTheme) {
                    if (data.themeResIdName != null && data.themePackage != null && !data.themePackage.equals("")) {
                        try {
                            PackageManager pm = mContext.getPackageManager();
                            Resources themeRes = pm.getResourcesForApplication(data.themePackage);
                            int themeResId = themeRes.getIdentifier(data.themeResIdName,
                                    "drawable", data.themePackage);

                            if (themeResId > 0) {
                                data.icon = DesktopPageHelper.drawableToBitmap(mContext,
                                        DesktopPageHelper.getBitmapFromPKG(mContext, data.themePackage, themeResId));
                            } else {
                                getDesktopItemIcon(resId, data);
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            getDesktopItemIcon(resId, data);
                        }
                    } else {
                        getDesktopItemIcon(resId, data);
                    }
                } else {
                    getDesktopItemIcon(resId, data);
                }
                break;

            case "ContactIcon":
                if (data.infoName != null) {
                    // infoName holds a URI for the contact photo, which is passed through
                    // DesktopUtils.getCroppedBitmap. A failed load leaves the icon null and falls
                    // back to the drawable named by resIdName. A null infoName loads nothing.
                    Uri contactUri = Uri.parse(data.infoName);

                    try {
                        Bitmap originalBitmap = MediaStore.Images.Media.getBitmap(
                                mContext.getContentResolver(), contactUri);
                        data.icon = DesktopUtils.getCroppedBitmap(originalBitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // When DesktopPrefs reports a non-empty package name, contact icons are always masked
                    // and themed, whether or not the photo loaded.
                    if (DesktopPrefs.getPkgName(mContext) != null && !DesktopPrefs.getPkgName(mContext).isEmpty()) {
                        data.useMask = true;
                        data.useTheme = true;
                    }

                    if (data.icon == null) {
                        int drawableId = mContext.getResources().getIdentifier(
                                data.resIdName, "drawable", mContext.getPackageName());
                        data.icon = BitmapFactory.decodeResource(getResources(), drawableId);
                    }
                }
                break;
        }

        // Create final bitmap with proper size
        Bitmap finalIcon = Bitmap.createBitmap(mViewSize, mViewSize, Bitmap.Config.ARGB_4444);
        Canvas iconCanvas = new Canvas(finalIcon);

        if (data.icon != null && !data.icon.isRecycled()) {
            Bitmap processedIcon;

            // Masking needs the activity's iconBg, which setViews rescales to iconScaledSize, so a
            // masked result has the same size as the scaled one.
            if (((MainActivity) mContext).iconBg != null && data.useMask) {
                processedIcon = getMask(data.icon, ((MainActivity) mContext).iconBg);
                // Don't recycle if it's the same object
                if (processedIcon != data.icon && data.icon != null && !data.icon.isRecycled()) {
                    data.icon.recycle();
                }
            } else {
                processedIcon = Bitmap.createScaledBitmap(data.icon, iconScaledSize, iconScaledSize, true);
                // Don't recycle if it's the same object
                if (processedIcon != data.icon && data.icon != null && !data.icon.isRecycled()) {
                    data.icon.recycle();
                }
            }

            // Example: a 255 px cell with 81 px padding gives a 174 px icon drawn at 40, leaving
            // 40 px on the left and 41 px on the right.
            int padding = mViewPadding / 2;

            if (processedIcon != null && !processedIcon.isRecycled()) {
                iconCanvas.drawBitmap(processedIcon, padding, padding, null);

                if (!processedIcon.isRecycled()) {
                    processedIcon.recycle();
                }
            }

            // The shadow step takes the whole cell bitmap, and the generator's result replaces it
            // entirely.
            if (enableShadow) {
                Bitmap shadowIcon = IconShadowGenerator.getInstance(mContext).recreateIcon(finalIcon);

                // Don't recycle if it's the same object
                if (shadowIcon != finalIcon && finalIcon != null && !finalIcon.isRecycled()) {
                    finalIcon.recycle();
                }
                finalIcon = shadowIcon;
            }

            data.icon = finalIcon;
        }
    }

    /**
     * Adds a copy of the dragged item to the desktop through MainActivity. Only on success does a
     * background thread delete the folder's record and reset every remaining sibling's stored
     * coordinates to -1. Then, on the UI thread, it turns the in-memory cell into an empty
     * placeholder and calls back. On failure the item stays in the folder unchanged. currentView
     * is captured first because the next ACTION_DOWN clears it, possibly before the asynchronous
     * result arrives.
     */
    private void moveItemToDesktopView(DoneCallback callback) {
        ViewItem fileFolder = getViewItem();
        final ViewItem movedView = currentView;

        ((MainActivity) mContext).addShortcut(fileFolder, new DropAddResultListener() {
            @Override
            public void onResult(boolean flag) {
                if (flag) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Delete from database
                            FileExplorerApp
                                    .getDatabase()
                                    .viewItemDao()
                                    .deleteItem(movedView);

                            // Update remaining items
                            List<ViewItem> items = FileExplorerApp
                                    .getDatabase()
                                    .viewItemDao()
                                    .getAllDataAsc(movedView.parentFolder);

                            for (int i = 0; i < items.size(); i++) {
                                items.get(i).xP = -1;
                                items.get(i).yP = -1;
                                items.get(i).xL = -1;
                                items.get(i).yL = -1;

                                try {
                                    FileExplorerApp
                                            .getDatabase()
                                            .viewItemDao()
                                            .update(items.get(i));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            ((MainActivity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Reset current view
                                    movedView.type = "AppEmpty";
                                    movedView.rename = "";
                                    movedView.icon = null;
                                    callback.onOk();
                                }
                            });
                        }
                    }).start();
                }
            }
        });
    }

    /**
     * Exchanges only portrait coordinates; list order and landscape coordinates stay as they were,
     * which is enough because hit-testing and drawing read xP/yP. Each item is written with its
     * new position for the current desktop page, synchronously on the calling thread. Swapping a
     * cell with itself rewrites the same values.
     */
    private void playSwap(int view1Index, int view2Index) {
        // Swap positions
        int tempX = mViews.get(view1Index).xP;
        int tempY = mViews.get(view1Index).yP;

        mViews.get(view1Index).xP = mViews.get(view2Index).xP;
        mViews.get(view1Index).yP = mViews.get(view2Index).yP;
        FileExplorerApp
                .getDatabase()
                .viewItemDao()
                .updateItemPortrait(mViews.get(view1Index),
                        ((MainActivity) mContext).view_pager_desktop.getCurrentItem());

        mViews.get(view2Index).xP = tempX;
        mViews.get(view2Index).yP = tempY;
        FileExplorerApp
                .getDatabase()
                .viewItemDao()
                .updateItemPortrait(mViews.get(view2Index),
                        ((MainActivity) mContext).view_pager_desktop.getCurrentItem());

        invalidate();

        // Reset menu visibility
        isMenuVisible = false;

        // Delayed invalidate
        postDelayed(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        }, 100);
    }

    /**
     * Marks the prospective drop cell by drawing the shadow copy of the dragged icon at the cell
     * under the pointer. onDraw calls this before drawIcons, so the target's own icon is painted
     * over the shadow.
     */
    private void previewSwap(Canvas canvas) {
        if (currentIndex != -1 && tempShadowBitmap != null) {
            int targetIndex = findViewAtPosition(
                    lastTouchMoveXY[0],
                    lastTouchMoveXY[1]);

            if (targetIndex != -1) {
                canvas.drawBitmap(tempShadowBitmap,
                        mViews.get(targetIndex).xP,
                        mViews.get(targetIndex).yP,
                        mShadowPaint);
            }
        }
    }

    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Detaches the overlay from whatever parent it has and always drops the reference, so the next
     * drag builds a new overlay. If no root view is found, the overlay is not detached, but the
     * reference is still cleared.
     */
    private void removeDragOverlay() {
        if (dragOverlay != null) {
            ViewGroup rootView = (ViewGroup) getRootView();

            if (rootView != null) {
                try {
                    // Check if dragOverlay is actually a child of rootView
                    ViewParent parent = dragOverlay.getParent();

                    if (parent == rootView) {
                        // Safe to remove
                        rootView.removeView(dragOverlay);
                    } else if (dragOverlay.getParent() != null) {
                        // It has a parent, but not rootView - remove from its actual parent
                        ((ViewGroup) dragOverlay.getParent()).removeView(dragOverlay);
                    }
                    // else: it has no parent, nothing to remove

                } catch (Exception e) {
                    Log.e("FolderView", "Error removing drag overlay: " + e.getMessage());
                }
            }

            // Clear reference
            dragOverlay = null;
        }
    }

    /**
     * Synchronous path: reuses a cached bitmap when present; otherwise it loads with loadIconSync
     * on the calling thread and caches the result. The returned item is the same object passed in,
     * and on a cache hit its icon is shared with the cache.
     */
    private ViewItem setBitmapAndText(ViewItem data) {
        String cacheKey = getCacheKey(data);

        // Check if already cached
        Bitmap cachedIcon = iconCache.get(cacheKey);
        if (cachedIcon != null && !cachedIcon.isRecycled()) {
            data.icon = cachedIcon;
            return data;
        }

        // Load icon
        loadIconSync(data);

        // Cache the loaded icon
        if (data.icon != null && !data.icon.isRecycled()) {
            cacheIconSafe(cacheKey, data.icon);
        }

        return data;
    }

    /**
     * The pool is static, so shutting it down ends background icon loading for every FolderView in
     * the process.
     */
    public static void shutdownExecutor() {
        try {
            if (iconLoadExecutor != null && !iconLoadExecutor.isShutdown()) {
                iconLoadExecutor.shutdown();
            }
        } catch (Exception e) {
            Log.e("FolderView", "Error shutting down executor: " + e.getMessage());
        }
    }

    /**
     * Coordinates are view-local, so anything below 0 or beyond the width or height is a drop
     * outside this folder. That moves the item to the desktop; a drop on another cell swaps the two.
     * currentIndex is cleared on both paths, which ends the drag overlay's updates.
     */
    private void swapIcons() {
        // Check if drop location is valid
        boolean isOutsideBounds = (lastTouchMoveXY[0] < 0 ||
                lastTouchMoveXY[0] > getWidth() ||
                lastTouchMoveXY[1] < 0 ||
                lastTouchMoveXY[1] > getHeight());

        if (!isOutsideBounds) {
            int targetIndex = findViewAtPosition(lastTouchMoveXY[0], lastTouchMoveXY[1]);
            // currentIndex is -1 when the long press picked a widget, so a widget dropped inside
            // the view never swaps.
            if (targetIndex != -1 && currentIndex != -1) {
                playSwap(currentIndex, targetIndex);
            }
        } else {
            // Move to desktop if dropped outside
            moveItemToDesktopView(new DoneCallback() {
                @Override
                public void onOk() {
                    notifyItemClick();
                }
            });
        }

        // Reset
        currentIndex = -1;
    }

    /**
     * Places the overlay so its centre sits under the pointer, shifted up and left by rectOffset,
     * in screen coordinates. Example: cell 255, offset 12, pointer (300, 400) and view at (50,
     * 600) on screen give (211, 861). Locked and hidden folders never accept a drop outside, and
     * they clamp the overlay to the view's on-screen bounds.
     */
    private void updateDragOverlay() {
        if (dragOverlay != null && currentIndex != -1) {
            // Calculate position
            int[] loc = new int[2];
            getLocationOnScreen(loc);

            int x = lastTouchMoveXY[0] - mViewSize / 2 - rectOffset + loc[0];
            int y = lastTouchMoveXY[1] - mViewSize / 2 - rectOffset + loc[1];

            if (isLockedAppsFolder || isHiddenAppsFolder) {
                int minX = loc[0];
                int maxX = loc[0] + getWidth() - mViewSize;
                int minY = loc[1];
                int maxY = loc[1] + getHeight() - mViewSize;

                x = Math.max(minX, Math.min(x, maxX));
                y = Math.max(minY, Math.min(y, maxY));
            }

            dragOverlay.setX(x);
            dragOverlay.setY(y);
        }
    }

    /**
     * Empties the shared cache without recycling, so bitmaps already on ViewItems keep drawing;
     * every FolderView loses its cached entries.
     */
    public void clearIconCache() {
        try {
            iconCache.clear();
            Log.d("FolderView", "Icon cache cleared");
        } catch (Exception e) {
            Log.e("FolderView", "Error clearing icon cache: " + e.getMessage());
        }
    }

    /**
     * Recycles every cached bitmap before emptying the map. Any ViewItem still holding one of them
     * then draws nothing, because drawDesktopIcon skips recycled bitmaps, until setViews loads it
     * again.
     */
    public void clearIconCacheAggressive() {
        try {
            // First, try to recycle all bitmaps in cache
            for (Bitmap bitmap : iconCache.values()) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            iconCache.clear();
            Log.d("FolderView", "Icon cache cleared aggressively");
        } catch (Exception e) {
            Log.e("FolderView", "Error clearing icon cache aggressively: " + e.getMessage());
        }
    }

    /**
     * Adds a file/folder menu for data to desktopView and positions it with the short menu height.
     * The new menu is kept only in desktopView's field, where hideMenu finds it.
     */
    public void createSubFileFolderMenu(ViewItem data, int x, int y, MenuItemClickListener listener) {
        desktopView.fileFolderContextMenu = new FileFolderContextMenu(mContext,
                true,
                listener,
                desktopView);

        desktopView.addView(desktopView.fileFolderContextMenu.getMenu());
        desktopView.fileFolderContextMenu.createMenu(data);

        int[] menuPosition = calculateMenuPosition(x, y, menuWidthPx, folderMenuHeightPx);
        desktopView.fileFolderContextMenu.showMenu(menuPosition[0], menuPosition[1]);
        isMenuVisible = true;
    }

    /**
     * Detaches the previous subfolder menu remembered here, then builds, adds and shows a new one
     * with the short menu height. The new menu is recorded both here and in desktopView.
     */
    public void createSubFolderMenu(ViewItem data, int x, int y, MenuItemClickListener listener) {
        if (subFolderContextMenu != null) {
            desktopView.removeView(subFolderContextMenu.getMenu());
        }

        desktopView.subFolderContextMenu = new FolderContextMenu(mContext,
                data,
                desktopView,
                listener);

        desktopView.addView(desktopView.subFolderContextMenu.getMenu());
        desktopView.subFolderContextMenu.createMenu();

        int[] menuPosition = calculateMenuPosition(x, y, menuWidthPx, folderMenuHeightPx);
        desktopView.subFolderContextMenu.showMenu(menuPosition[0], menuPosition[1]);
        isMenuVisible = true;
        subFolderContextMenu = desktopView.subFolderContextMenu;
    }

    /**
     * Chooses between 1 and 4 columns: as many as fit the available width, capped by the item
     * count, with rows rounded up. Leftover width is split into equal gaps, one more than the
     * columns. The view is sized to icons plus gaps, and to rows times mViewSize plus the label
     * margin. Example: width 900, cell 200 and 6 items give 4 columns, 2 rows, gaps of 100/5 = 20,
     * a width of 900 and 8 cells. Zero items hide the view and return 0.
     */
    public int getGridSize(int viewSize, int itemCount) {
        if (itemCount <= 0) {
            totalRows = 0;
            totalCol = 0;
            horizontalSpacing = 0;
            setVisibility(GONE);
            return 0;
        }

        int availableWidth = getAvailableWidth();
        // A cell wider than the space gives 0 here, which the next line lifts to one column; no
        // measured width at all falls back to 4.
        int maxPossibleColumns = availableWidth > 0 ? availableWidth / viewSize : 4;
        int maxColumns = Math.max(1, Math.min(maxPossibleColumns, 4));
        totalCol = Math.min(itemCount, maxColumns);
        totalRows = (int) Math.ceil((double) itemCount / totalCol);

        int actualIconWidth = totalCol * viewSize;
        int remainingSpace = availableWidth - actualIconWidth;
        if (totalCol > 1 && remainingSpace > 0) {
            horizontalSpacing = remainingSpace / (totalCol + 1);
        } else {
            // Single column or no space - no spacing
            horizontalSpacing = 0;
        }
        int finalWidth = actualIconWidth + (totalCol + 1) * horizontalSpacing;
        // Height uses the mViewSize field, not the viewSize argument; setViews assigns the field
        // first, so both match.
        int finalHeight = totalRows * mViewSize + DesktopPageHelper.convertDpToPixel(mContext, LAYOUT_EXTRA_HEIGHT_DP);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(finalWidth, finalHeight);
        setLayoutParams(layoutParams);

        setVisibility(VISIBLE);
        totalGridSize = totalRows * totalCol;
        return totalGridSize;
    }

    /**
     * Composites an icon onto a background. The icon is scaled to iconScaledSize times the
     * launcher size factor, or to the fallback mask's width, clipped with the activity's mask or
     * the local one, and centred. The activity's front panel, if present, is drawn on top. The
     * result has the background's size, and the scaled and masked intermediates are recycled.
     * Example: iconScaledSize 174 with factor 0.8 gives a 139 px icon.
     */
    public Bitmap getMask(Bitmap iconBitmap, Bitmap bgBitmap) {
        // Early return if params are null
        if (iconBitmap == null || bgBitmap == null) {
            return null;
        }

        MainActivity activity = (MainActivity) mContext;

        // Scale icon by the launcher size factor or to the default mask width
        int iconSize;
        if (activity.launcherParam != null && activity.launcherParam.icon_size_factor > 0) {
            iconSize = (int) (iconScaledSize * activity.launcherParam.icon_size_factor);
        } else {
            iconSize = localIconMask.getWidth();
        }
        iconBitmap = Bitmap.createScaledBitmap(iconBitmap, iconSize, iconSize, true);

        // Create final bitmap
        Bitmap finalBitmap = Bitmap.createBitmap(bgBitmap.getWidth(), bgBitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(finalBitmap);

        // Draw background
        Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(bgBitmap, 0, 0, bgPaint);

        // Apply mask to icon, preferring the activity's mask
        Bitmap iconMask = activity.icon_mask == null ? localIconMask : activity.icon_mask;
        Bitmap maskedIcon = colorShader.mask(iconBitmap, iconMask);

        // Draw icon centered
        int xOffset = bgBitmap.getWidth() / 2 - maskedIcon.getWidth() / 2;
        canvas.drawBitmap(maskedIcon, xOffset, xOffset, null);

        // Cleanup
        recycleBitmap(iconBitmap);
        recycleBitmap(maskedIcon);

        if (activity.front_panel != null) {
            canvas.drawBitmap(activity.front_panel, 0, 0, null);
        }

        return finalBitmap;
    }

    /**
     * In drag mode, a click only closes menus. Otherwise the cell under the ACTION_UP point is
     * looked up; a tap while a menu is flagged visible just clears that flag instead of opening
     * the item. Menus are hidden in every case, and a tap on no cell does nothing else.
     */
    @Override
    public void onClick(View v) {
        if (isInDragMode) {
            hideMenu();
        } else {
            int clickIndex = findViewAtPosition(lastTouchUpXY[0], lastTouchUpXY[1]);

            if (clickIndex != -1) {
                if (isMenuVisible) {
                    isMenuVisible = false;
                } else {
                    handleViewItemClick(clickIndex);
                }
            }
            hideMenu();
        }
    }

    /**
     * Clears the static cache shared by all instances, not just this view's entries, and does not
     * recycle the bitmaps.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearIconCache();
    }

    /**
     * Draw order is the swap preview first, then icons and widget positions, then the superclass;
     * nothing is drawn before setViews has run.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (mViews != null) {
            if (isInDragMode) {
                previewSwap(canvas);
            }
            drawIcons(canvas);
        }
        super.onDraw(canvas);
    }

    /**
     * Always consumes the long press. Paging and folder scrolling stay disabled until ACTION_UP or ACTION_CANCEL
     * re-enables them. setFolderViewScroll must have been called first.
     */
    @Override
    public boolean onLongClick(View v) {
        // Disable scrolling
        ((MainActivity) mContext).view_pager_desktop.setPagingEnabled(false);
        // Set before the search, so the menu branch below runs and drawIcons hides the dragged
        // icon from the canvas.
        isInDragMode = true;
        folderViewScroll.setScrollingEnabled(false);

        // Find which item was long-pressed
        for (int i = 0; i < mViews.size(); i++) {
            boolean itemFound = false;

            if (mViews.get(i).type.equals("AppWidget")) {
                Rect rect = new Rect();
                // Widgets are hit-tested against the touch-down point. The top-left comes from the
                // child view's current X/Y. The bottom-right is the stored coordinates plus the
                // view size, using portrait coordinates when orientation is 1 and landscape ones
                // otherwise. A widget match sets no currentIndex, so it gets no overlay, menu or
                // shadow.
                if (orientation == 1) {
                    rect.set((int) mViews.get(i).view.getX(),
                            (int) mViews.get(i).view.getY(),
                            mViews.get(i).xP + mViews.get(i).view.getWidth(),
                            mViews.get(i).yP + mViews.get(i).view.getHeight());
                } else {
                    rect.set((int) mViews.get(i).view.getX(),
                            (int) mViews.get(i).view.getY(),
                            mViews.get(i).xL + mViews.get(i).view.getWidth(),
                            mViews.get(i).yL + mViews.get(i).view.getHeight());
                }

                if (rect.contains(lastTouchDownXY[0], lastTouchDownXY[1])) {
                    mViews.get(i).isDraging = true;
                    currentView = mViews.get(i);
                    itemFound = true;
                }
            } else if (mViews.get(i).type.equals("AppIcon") ||
                    mViews.get(i).type.equals("SystemIcon") ||
                    mViews.get(i).type.equals("ContactIcon") ||
                    mViews.get(i).type.equals("AppFolderIcon") ||
                    mViews.get(i).type.equals("FileFolderIcon")) {

                Rect rect = new Rect();
                // Icons are tested at the last move point, which equals the down point unless
                // ACTION_MOVE events arrived before the long press. AppEmpty cells never match, so
                // an empty slot cannot be dragged.
                rect.set(mViews.get(i).xP, mViews.get(i).yP,mViewSize + mViews.get(i).xP, mViewSize + mViews.get(i).yP);
                if (rect.contains(lastTouchMoveXY[0], lastTouchMoveXY[1])) {
                    mViews.get(i).isDraging = true;
                    currentView = mViews.get(i);
                    currentIndex = i;

                    // Create overlay when needed
                    createDragOverlay();

                    if (isInDragMode) {
                        // Show appropriate context menu
                        switch (mViews.get(i).type) {
                            case "AppIcon":
                                // App and contact menus are anchored at the icon's right edge,
                                // while folder menus use its top-left, in portrait or landscape
                                // coordinates.
                                createAppMenu(currentIndex,
                                        mViews.get(currentIndex).xP + mViewSize,
                                        mViews.get(currentIndex).yP);
                                break;
                            case "AppFolderIcon":
                                if (orientation == 1) {
                                    createSubFolderMenu(mViews.get(currentIndex),
                                            mViews.get(currentIndex).xP,
                                            mViews.get(currentIndex).yP,
                                            mOnViewClickListener);
                                } else {
                                    createSubFolderMenu(mViews.get(currentIndex),
                                            mViews.get(currentIndex).xL,
                                            mViews.get(currentIndex).yL,
                                            mOnViewClickListener);
                                }
                                isMenuVisible = true;
                                break;

                            case "FileFolderIcon":
                                if (orientation == 1) {
                                    createSubFileFolderMenu(mViews.get(currentIndex),
                                            mViews.get(currentIndex).xP,
                                            mViews.get(currentIndex).yP,
                                            mOnViewClickListener);
                                } else {
                                    createSubFileFolderMenu(mViews.get(currentIndex),
                                            mViews.get(currentIndex).xL,
                                            mViews.get(currentIndex).yL,
                                            mOnViewClickListener);
                                }
                                isMenuVisible = true;
                                break;

                            case "ContactIcon":
                                createContactMenu(currentIndex,
                                        mViews.get(currentIndex).xP + mViewSize,
                                        mViews.get(currentIndex).yP);
                                break;
                        }

                        // Create shadow of icon being dragged for preview
                        if (mViews.get(i).icon != null && !mViews.get(i).icon.isRecycled()) {
                            try {
                                // The shadow copy feeds previewSwap; if creating it throws, the
                                // drag continues without a preview.
                                tempShadowBitmap = DragShadowHelper
                                        .getInstance(mContext)
                                        .createMediumDropShadow(mViews.get(i).icon);

                                if (tempShadowBitmap != null) {
                                    Canvas shadowCanvas = new Canvas(tempShadowBitmap);
                                    DragShadowHelper
                                            .getInstance(mContext)
                                            .applyExpensiveOutlineWithBlur(tempShadowBitmap,
                                                    shadowCanvas);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                tempShadowBitmap = null;
                            }
                        }
                    }
                    itemFound = true;
                }
            }

            if (itemFound) {
                break;
            }
        }

        invalidate();
        // Returning true consumes the long press, so no click follows when the finger lifts.
        return true;
    }

    /**
     * Only records state and returns false, so the view's own touch handling still detects clicks
     * and long presses. ACTION_DOWN resets the previous gesture's drag state and closes menus.
     * ACTION_UP and ACTION_CANCEL always restore the folder scrolling and pager paging that
     * onLongClick turned off.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isInDragMode = false;
                currentView = null;

                // Save touch position
                lastTouchDownXY[0] = (int) event.getX();
                lastTouchDownXY[1] = (int) event.getY();
                lastTouchMoveXY[0] = (int) event.getX();
                lastTouchMoveXY[1] = (int) event.getY();

                // Hide any open menus
                hideMenu();
                break;

            case MotionEvent.ACTION_MOVE:
                // Moving more than the threshold on either axis between two successive samples
                // closes any open menu, so dragging an icon away from its menu dismisses it;
                // slower motion keeps the menu open.
                if (isMenuVisible) {
                    float deltaX = Math.abs(lastTouchMoveXY[0] - event.getX());
                    float deltaY = Math.abs(lastTouchMoveXY[1] - event.getY());

                    if (deltaX > SCROLL_THRESHOLD || deltaY > SCROLL_THRESHOLD) {
                        hideMenu();
                    }
                }

                // Update touch position
                lastTouchMoveXY[0] = (int) event.getX();
                lastTouchMoveXY[1] = (int) event.getY();

                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
                // Cancel ends a drag without dropping: there is no swap and no move to the
                // desktop.
                folderViewScroll.setScrollingEnabled(true);
                if (currentView != null) {
                    currentView.isDraging = false;
                }
                isInDragMode = false;
                currentIndex = -1;
                removeDragOverlay();
                ((MainActivity) mContext).view_pager_desktop.setPagingEnabled(true);
                DragShadowHelper.getInstance(mContext).recycleShadowBitmap(tempShadowBitmap);
                tempShadowBitmap = null;
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                // Re-enable scrolling
                folderViewScroll.setScrollingEnabled(true);

                // currentView is cleared at each touch-down, so this cleanup runs only for
                // gestures whose long press found an item.
                if (currentView != null && isInDragMode) {
                    isInDragMode = false;
                    currentView.isDraging = false;

                    // Handle icon swap or move
                    if (!isLockedAppsFolder && !isHiddenAppsFolder) {
                        swapIcons();
                    }
                    currentIndex = -1;

                    // Clean up overlay
                    removeDragOverlay();
                }

                // Re-enable viewpager
                ((MainActivity) mContext).view_pager_desktop.setPagingEnabled(true);

                // Save final touch position
                lastTouchUpXY[0] = (int) event.getX();
                lastTouchUpXY[1] = (int) event.getY();

                // Recycle shadow bitmap
                DragShadowHelper
                        .getInstance(mContext)
                        .recycleShadowBitmap(tempShadowBitmap);
                tempShadowBitmap = null;

                invalidate();
                break;
        }
        return false;
    }

    public void setFolderViewScroll(LockableScrollView folderViewScroll) {
        this.folderViewScroll = folderViewScroll;
    }

    public void setHiddenAppsFolder(boolean hiddenAppsFolder) {
        isHiddenAppsFolder = hiddenAppsFolder;
    }

    public void setLockedAppsFolder(boolean lockedAppsFolder) {
        isLockedAppsFolder = lockedAppsFolder;
    }

    public void setOnViewClickListener(MenuItemClickListener mOnViewClickListener) {
        this.mOnViewClickListener = mOnViewClickListener;
    }

    /**
     * Rebuilds mViews for data at the given cell size and padding, and returns the new list. Order
     * matters: mViewSize must be set before getGridSize, which uses it for height, and
     * iconScaledSize before any getCacheKey call. Cells past the data become AppEmpty
     * placeholders. Cached icons are attached at once; the rest load on the shared pool into a
     * copy of the source item and are attached on the UI thread.
     */
    public ArrayList<ViewItem> setViews(ArrayList<ViewItem> data, int viewSize, int viewPadding) {
        mViewSize = viewSize;
        orientation = getResources().getConfiguration().orientation;
        totalGridSize = getGridSize(viewSize, data.size());
        mViews = new ArrayList<>();
        mViewPadding = viewPadding;
        iconScaledSize = viewSize - viewPadding;

        // The activity's background bitmap is replaced by a rescaled copy on each call, so getMask
        // receives one of iconScaledSize.
        if (((MainActivity) mContext).iconBg != null) {
            ((MainActivity) mContext).iconBg = Bitmap.createScaledBitmap(((MainActivity) mContext).iconBg,
                    iconScaledSize, iconScaledSize, true);
        }

        Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(Color.BLUE);

        pendingIconLoads = 0;

        for (int i = 0; i < totalGridSize; i++) {
            final ViewItem viewItem;
            final int index = i;

            if (i < data.size()) {
                viewItem = new ViewItem();
                final ViewItem sourceItem = data.get(i);

                String cacheKey = getCacheKey(sourceItem);
                Bitmap cachedIcon = iconCache.get(cacheKey);

                boolean iconLoaded = false;
                // A cache hit shares the cached bitmap with this item, so that bitmap must not be
                // recycled while the grid shows it.
                if (cachedIcon != null && !cachedIcon.isRecycled()) {
                    viewItem.icon = cachedIcon;
                    iconLoaded = true;
                } else {
                    viewItem.icon = null;
                }

                // Every field is copied into a new item, so data is not mutated. The copied xP/yP
                // keep their stored position unless both are -1.
                viewItem.mID = data.get(i).mID;
                viewItem.xP = data.get(i).xP;
                viewItem.yP = data.get(i).yP;
                viewItem.xL = data.get(i).xL;
                viewItem.yL = data.get(i).yL;
                viewItem.userId = data.get(i).userId;
                viewItem.label = data.get(i).label;
                viewItem.rename = data.get(i).rename;
                viewItem.infoName = data.get(i).infoName;
                viewItem.pkg = data.get(i).pkg;
                viewItem.isLocked = data.get(i).isLocked;
                viewItem.isHidden = data.get(i).isHidden;
                viewItem.type = data.get(i).type;
                viewItem.resIdName = data.get(i).resIdName;
                viewItem.useTheme = data.get(i).useTheme;
                viewItem.themePackage = data.get(i).themePackage;
                viewItem.themeResIdName = data.get(i).themeResIdName;
                viewItem.url = data.get(i).url;
                viewItem.noti_count = data.get(i).noti_count;
                viewItem.notiColor = data.get(i).notiColor;
                viewItem.parentFolder = data.get(i).parentFolder;
                viewItem.isCurrentUser = data.get(i).isCurrentUser;
                viewItem.useMask = data.get(i).useMask;
                viewItem.pageNo = data.get(i).pageNo;

                if (!iconLoaded) {
                    final ViewItem targetItem = viewItem;
                    pendingIconLoads++;

                    // The worker checks the cache again, since another load for the same key may
                    // have finished meanwhile. It loads into a throwaway copy, so loadIconSync's
                    // changes to useMask and useTheme never reach the displayed item. The result
                    // is attached and counted down on the UI thread.
                    iconLoadExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String key = getCacheKey(sourceItem);
                                Bitmap loadedIcon = iconCache.get(key);

                                if (loadedIcon == null || loadedIcon.isRecycled()) {
                                    ViewItem tempItem = new ViewItem();
                                    copyViewItemProperties(sourceItem, tempItem);
                                    loadIconSync(tempItem);
                                    loadedIcon = tempItem.icon;

                                    if (loadedIcon != null && !loadedIcon.isRecycled()) {
                                        cacheIconSafe(key, loadedIcon);
                                    }
                                }

                                final Bitmap finalIcon = loadedIcon;

                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        targetItem.icon = finalIcon;
                                        pendingIconLoads--;

                                        // Invalidate once all loads complete
                                        if (pendingIconLoads <= 0) {
                                            invalidate();
                                        } else if (index < 9) { // Refresh early for the first few items
                                            invalidate();
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                // A failed load still counts down, so the final redraw happens
                                // even when some icons are missing.
                                Log.e("FolderView", "Error loading icon async: " + e.getMessage());
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        pendingIconLoads--;
                                        if (pendingIconLoads <= 0) {
                                            invalidate();
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            } else {
                viewItem = new ViewItem();
                viewItem.type = "AppEmpty";
            }

            int xPos, yPos;

            // Calculate grid position
            int rowIndex = i / totalCol;
            // Placement is row-major with a gap before the first column. Example: 4 columns, cell
            // 200 and gap 20 put index 5 at row 1, column 1, at x = 1*(200+20)+20 = 240 and y =
            // 200.
            int colIndex = i % totalCol;

            // Horizontal position with equal spacing
            xPos = colIndex * (viewSize + horizontalSpacing) + horizontalSpacing;

            // Vertical position
            yPos = rowIndex * viewSize;

            // Only set position if not already defined
            if (viewItem.xP == -1 && viewItem.yP == -1) {
                viewItem.xP = xPos;
                viewItem.yP = yPos;
            }

            mViews.add(viewItem);
        }

        return mViews;
    }

    Paint mGridPaint;
    /**
     * Light grey paint for the swap preview shadow.
     */
    Paint mShadowPaint;
    Paint mTextPaint;
    /**
     * 4 dp in pixels; shifts the drag overlay up and left from its pointer-centred position.
     */
    int rectOffset;
    /**
     * 5 dp gap in pixels between a cell's bottom edge and its label baseline.
     */
    int textYOffest;
    /**
     * Last menus this view created; hideMenu does not clear them, so the create methods can still
     * detach them.
     */
    FolderContextMenu subFolderContextMenu;
    FileFolderContextMenu fileFolderContextMenu;
    AppIconContextMenu contextMenu;
    /**
     * Receives item taps, folder menu callbacks and the (0, 0) notice after a move to the desktop;
     * may be null.
     */
    MenuItemClickListener mOnViewClickListener;
    int totalRows = 0;
    private int horizontalSpacing;
    int totalCol = 0;
    int totalGridSize = 0;  // track the whole size of grid
    /**
     * Cell edge in pixels. Hit-testing, drawing, the overlay and the cache key all read it, and
     * setViews replaces the default.
     */
    public int mViewSize = 50;
    /**
     * The cell size minus padding, which is the edge of the drawn icon inside its cell.
     */
    int iconScaledSize = 50;
    /**
     * Configuration orientation captured by setViews; 1 (portrait) selects xP/yP for widget
     * hit-tests and folder menu anchors, and any other value selects xL/yL.
     */
    int orientation = 0;
    int maxTextLength = MAX_TEXT_LENGTH_DEFAULT;
    /**
     * True from a long press until the gesture ends. It hides the dragged icon and its label from
     * the canvas, enables the swap preview and makes a click only close menus.
     */
    boolean isInDragMode = false;
    /**
     * Index in mViews of the dragged icon, or -1; widgets never set it.
     */
    private int currentIndex = -1;
    /**
     * Container whose scrolling is disabled during a drag; onLongClick and onTouch dereference it
     * without checking.
     */
    private LockableScrollView folderViewScroll;
    /**
     * Set whenever a menu is shown and cleared by hideMenu or a swap; while it is set, movement
     * past the threshold closes menus.
     */
    boolean isMenuVisible = false;
}
