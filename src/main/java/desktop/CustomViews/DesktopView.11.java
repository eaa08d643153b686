package desktop.CustomViews;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.ag1;
import unnamed.d31;
import unnamed.ld0;
import unnamed.nd0;
import unnamed.tf1;
import unnamed.tr0;
import unnamed.u30;
import unnamed.w20;
import unnamed.wg1;

/**
 * Desktop page surface that lays out and draws its wg1 items, handles their touch and drag, and
 * draws drag previews. The lock serialises icon building in setBitmapAndText.
 */
public class DesktopView extends FrameLayout implements View.OnTouchListener, View.OnLongClickListener {
    public ArrayList<wg1> mViews = new ArrayList<>();
    public final int[] lastTouchDownXY = new int[2];
    public final int[] lastTouchMoveXY = new int[2];
    private final int[] lastTouchUpXY = new int[2];
    public int mViewSize = 75;
    public int mViewPadding = 30;
    final ReentrantLock lock;
    wg1 currentView;

    int iconScaledSize = 45, textSize = 12, maxTextLength = 12;
    public int orientation = 0;
    public boolean isMenuVisible, isResizeEnabled, isInDragMode, isSystemWidgetTouch;
    public Bitmap adsBitmap;
    // Shadow painting
    Paint mShadowPaint, mTextPaint, shadowPaint;
    private int diff_left, diff_top;
    private GestureDetector mGesture;

    private final CountDownTimer countDownTimer;

    boolean isTimerRunning;

    // Cached shadow bitmap, recycled on drop
    private Bitmap tempShadowBitmap;

    String resizeRect;
    
    // Draw outline for the current item being moved
    private boolean drawOutline;
    
    // Icon drop animation
    private Runnable animationRunnable;
    
    // External drag preview
    private Bitmap externalDragShadowBitmap;
    private boolean isExternalDrag;
    private final int[] externalDragPosition;

    final Context mContext;


    /**
     * Fills view.icon according to view.type, then puts it into a square of mViewSize. Mutates and
     * returns the same instance. The lock is always released in the finally block, even if loading
     * throws.
     */
    public wg1 setBitmapAndText(wg1 view) {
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
                    if (view.type.equals("AppFolderIcon")) {
                        // App folders share one fixed key for the local themed lookup, so every
                        // app folder gets the same themed icon.
                        folderIconPackage = "computer.desktop.newfolder";
                    }
                    Log.d("DesktopView", "setBitmapAndText: Checking local theme for system icon type=" + view.type + ", pkg=" + folderIconPackage);
                    Bitmap folderLocalThemedIcon = nd0.loadThemedIconBitmap(mContext, folderIconPackage, null);
                    if (folderLocalThemedIcon != null) {
                        Log.d("DesktopView", "setBitmapAndText: Using LOCAL THEMED system icon for: " + folderIconPackage);
                        view.icon = folderLocalThemedIcon;
                        view.useMask = false;
                        break;
                    }
                    // Fall back to the theme package icon or the default icon
                    int defaultIconRes = mContext.getResources().getIdentifier(view.resIdName, "drawable", mContext.getPackageName());
                    if (!view.useTheme) {
                        getDesktopItemIcon(defaultIconRes, view);
                        break;
                    }
                    if (view.themeResIdName != null && view.themePackage != null && !view.themePackage.isEmpty()) {
                        try {
                            // The identifier is looked up in the package returned by
                            // tr0.getPkgName. A result of 0 means no such drawable and falls back
                            // to the default icon.
                            int themeIconRes = mContext.getPackageManager().getResourcesForApplication(tr0.getPkgName(mContext))
                                    .getIdentifier(view.themeResIdName, "drawable", tr0.getPkgName(mContext));
                            if (themeIconRes > 0) {
                                view.icon = ag1.drawableToBitmap(mContext, ag1.getBitmapFromPKG(mContext, view.themePackage, themeIconRes));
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
                        android.content.SharedPreferences themePrefs = mContext.getSharedPreferences("theme_prefs", android.content.Context.MODE_PRIVATE);
                        String currentThemeId = themePrefs.getString("applied_local_icon_pack_id", null);
                        // Without an applied local pack id, nothing is loaded here and view.icon
                        // keeps its previous value.
                        if (currentThemeId != null) {
                            File themeDir = u30.getExtractionDir(mContext, currentThemeId);
                            File iconFile = ld0.findIconFile(themeDir, view.themeResIdName);
                            if (iconFile != null && iconFile.exists()) {
                                // Files ending in .xml are treated as vector drawables and
                                // rasterised. Any other file is decoded as a bitmap.
                                if (iconFile.getName().toLowerCase().endsWith(".xml")) {
                                    Drawable vectorDrawable = nd0.loadDrawableFromFile(mContext, iconFile);
                                    if (vectorDrawable != null) {
                                        view.icon = ag1.drawableToBitmap(mContext, vectorDrawable);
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
                    Bitmap localThemedIcon = nd0.loadThemedIconBitmap(mContext, view.pkg, view.infoName);
                    if (localThemedIcon != null) {
                        Log.d("DesktopView", "setBitmapAndText: Using LOCAL THEMED icon for: " + view.pkg);
                        view.icon = localThemedIcon;
                        view.useMask = false;
                        break;
                    }

                    // ===== STEP 2: Check if useTheme option is disabled =====
                    // If theme is disabled, use default icon (no theme)
                    if (!view.useTheme) {
                        view.icon = tf1.getAppsBitmap(mContext, view);
                        break;
                    }

                    // ===== STEP 3: Theme is enabled - look the icon up in the theme package =====
                    if (view.themeResIdName != null &&
                            view.themePackage != null && !view.themePackage.isEmpty()) {
                        try {
                            // Resources of the selected theme package
                            Resources res = mContext.getPackageManager().getResourcesForApplication(tr0.getPkgName(mContext));

                            // Try to find the icon in the theme package
                            int iconRes = res.getIdentifier(view.themeResIdName, "drawable", tr0.getPkgName(mContext));

                            // An identifier of 0 means the theme has no icon for this app. The
                            // theme icon path leaves useMask as it was, while each fallback below
                            // forces it to true.
                            if (iconRes > 0) {
                                // ===== THEME ICON EXISTS — use it =====
                                Drawable drawable = ag1.getBitmapFromPKG(mContext, view.themePackage, iconRes);
                                Bitmap themeIcon = ag1.drawableToBitmap(mContext, drawable);
                                view.icon = themeIcon;
                            } else {
                                // ===== THEME ICON NOT FOUND — fallback to default icon =====
                                view.icon = tf1.getAppsBitmap(mContext, view);
                                // Default icons get the icon background mask so they match themed
                                // ones.
                                view.useMask = true;
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            // ===== THEME PACKAGE NOT INSTALLED — fallback to default icon =====
                            e.printStackTrace();
                            view.icon = tf1.getAppsBitmap(mContext, view);
                            view.useMask = true;
                        }
                    } else {
                        // ===== THEME NOT CONFIGURED — fallback to default icon =====
                        view.icon = tf1.getAppsBitmap(mContext, view);
                        view.useMask = true;
                    }
                    break;

                case "ContactIcon":
                    // Load contact image from URI, or fall back to default icon
                    if (view.infoName != null) {
                        Bitmap contactImage = null;
                        Uri contactUri = Uri.parse(view.infoName);
                        try {
                            contactImage = MediaStore.Images.Media.getBitmap(
                                    mContext.getContentResolver(), contactUri);
                            // Crop the contact photo
                            view.icon = tf1.getCroppedBitmap(contactImage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        
                        // While a theme package name is set, contact icons are masked like themed
                        // ones.
                        if (tr0.getPkgName(mContext) != null && !tr0.getPkgName(mContext).isEmpty()) {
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
                        view.icon = copy;
                        break;
                    }
                    // Try to get bitmap from MainActivity reference (if available) or from static cache
                    Bitmap prefetchedBitmap = null;
                    // The ad bitmap is taken from MainActivity first, then the app-wide cache. A
                    // recycled bitmap counts as missing.
                    if (mContext instanceof MainActivity) {
                        prefetchedBitmap = ((MainActivity) mContext).adIconBitmap;
                    }
                    // If MainActivity reference is not available or bitmap is recycled, try static cache
                    if (prefetchedBitmap == null || prefetchedBitmap.isRecycled()) {
                        prefetchedBitmap = FileExplorerApp.getCachedAdIconBitmap();
                    }
                    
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
            // Runs for every type that produced a live bitmap. A missing or recycled icon is
            // returned unchanged.
            if (view.icon != null && !view.icon.isRecycled()) {
                Bitmap icon = view.icon;
                // mContext must be a MainActivity here, or the cast throws.
                if (((MainActivity) mContext).iconBg != null && view.useMask) {
                    view.icon = getMask(icon, ((MainActivity) mContext).iconBg, view.tintColor);
                } else {
                    view.icon = Bitmap.createScaledBitmap(icon, iconScaledSize, iconScaledSize, true);
                }
                // The icon is drawn at x = mViewPadding / 2 and y = 0 in an mViewSize square. With
                // the field defaults 75 and 30, that is x = 15 inside a 75×75 bitmap, leaving the
                // lower part free.
                Bitmap bitmap = Bitmap.createBitmap(mViewSize, mViewSize, Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(view.icon, (mViewPadding / 2), 0, null);
                view.icon = d31.getInstance(mContext).recreateIcon(bitmap);
            }
        } finally {
            lock.unlock();
        }
        return view;
    }

    public void setDrawOutline(boolean show) {
        drawOutline = show;
        invalidate();
    }

    public void setShadowPaintColor() {
        shadowPaint.setColor(tr0.getDesktopAppColor(mContext));
    }

    public void setViewParams() {
        // Grid positions 0 to 2 pick a preset. Any other value keeps the current fields.
        switch (tr0.getGridPos(mContext)) {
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
        // Only view size, padding and text size go through the dp conversion here. iconScaledSize
        // and maxTextLength are used as set.
        mViewSize = ag1.convertDpToPixel(mContext, mViewSize);
        mViewPadding = ag1.convertDpToPixel(mContext, mViewPadding);
        if (mTextPaint != null)
            mTextPaint.setTextSize(ag1.convertDpToPixel(mContext, textSize));
        if (mShadowPaint != null)
            shadowPaint.setTextSize(ag1.convertDpToPixel(mContext, textSize));
    }

    /**
     * Starts an external drag preview with shadow effect.
     * This creates a scaled bitmap with drop shadow that will be drawn on top of all content.
     * @param iconBitmap The icon bitmap to use for the preview
     */
    public void startExternalDragPreview(Bitmap iconBitmap) {
        // A null icon leaves the drag state untouched.
        if (iconBitmap == null) return;
        
        try {
            // Create a scaled bitmap (1.3x size for better visibility)
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(iconBitmap, 
                (int)(iconBitmap.getWidth() * 1.3f), 
                (int)(iconBitmap.getWidth() * 1.3f), 
                true);
            
            // Create drop shadow
            externalDragShadowBitmap = w20.getInstance(mContext).createMediumDropShadow(scaledBitmap);
            
            // Apply outline
            if (externalDragShadowBitmap != null) {
                Canvas shadowCanvas = new Canvas(externalDragShadowBitmap);
                w20.getInstance(mContext).applyExpensiveOutlineWithBlur(externalDragShadowBitmap, shadowCanvas);
            }
            
            // createScaledBitmap can return its input when the size is unchanged. The identity
            // check keeps the caller's bitmap from being recycled.
            if (scaledBitmap != iconBitmap) {
                scaledBitmap.recycle();
            }
            
            // The flags are set only after the shadow is built. If an exception is thrown, the
            // shadow is cleared and the flags keep their earlier values.
            isExternalDrag = true;
            isInDragMode = true;
            
            Log.d("DesktopView", "External drag preview started with 2x scale");
        } catch (Exception e) {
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
    public void startIconDropAnimation(wg1 view, float startX, float startY) {
        if (view == null) return;
        
        // Set starting position and reset animation progress
        view.animStartX = startX;
        view.animStartY = startY;
        view.animProgress = 0f;
        view.isAnimating = true;
        
        // Remove any pending animation and start fresh
        removeCallbacks(animationRunnable);
        post(animationRunnable);
    }
    /**
     * Handle touch on widget mode
     *
     * @param v
     * @param event
     */
    public void systemWidgetTouch(View v, MotionEvent event) {
        // Set before forwarding, so it marks this page even when another page handles the event.
        isSystemWidgetTouch = true;
        // While a widget is dragged onto another page, forward the touch to that page's DesktopView.
        final int currentPage = ((MainActivity) mContext).view_pager_desktop.getCurrentItem();
        // The page shown by the pager may differ from the page where the drag began. An index
        // outside the adapter list gives null and the event is handled here.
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
            // Works on a copy so the caller's event is not changed. Raw screen coordinates minus
            // the target's screen position give the target's local coordinates.
            final MotionEvent translated = MotionEvent.obtain(event);
            translated.setLocation(event.getRawX() - loc[0], event.getRawY() - loc[1]);
            targetPageView.onTouch(v, translated);
            translated.recycle();
            // Returning here also skips this page's gesture detector.
            return; // IMPORTANT: don't process touch on the original source page
        }
        // The widget's parent must be a LinearLayout. Its offset turns widget-local touch
        // coordinates into this view's coordinates.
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
                diff_left = (int) event.getX();
                diff_top = (int) event.getY();
                hideMenu();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isMenuVisible) {
                    // Moving more than 30 pixels from the down point closes the menu.
                    if (Math.abs(lastTouchDownXY[0] - (event.getX() + diffX)) > 30
                            || Math.abs(lastTouchDownXY[1] - (event.getY() + diffY)) > 30) {
                        hideMenu();
                    }
                }
                if (currentView != null && isInDragMode) {
                    // The same 30-pixel threshold switches the pager into drag mode and turns off
                    // resizing for the dragged item.
                    if (Math.abs(lastTouchDownXY[0] - (event.getX() + diffX)) > 30
                            || Math.abs(lastTouchDownXY[1] - (event.getY() + diffY)) > 30) {
                        ((MainActivity) mContext).view_pager_desktop.setDragMode(true);
                        currentView.isResizeEnabled = false;
                    }
                }
                lastTouchMoveXY[0] = (int) (event.getX() + diffX);
                lastTouchMoveXY[1] = (int) (event.getY() + diffY);
                // Both offsets being zero means no down event was recorded, so they are taken from
                // the first move.
                if (diff_left == 0 && diff_top == 0) {
                    diff_left = lastTouchMoveXY[0] - diffX;
                    diff_top = lastTouchMoveXY[1] - diffY;
                }
                if (currentView != null && currentView.type.equals("AppWidget") && currentView.isSystemWidget) {
                    if (isInDragMode) {
                        // resizeRect must not be null here. Only plain drags, with an empty
                        // resizeRect, start the edge timer.
                        if (resizeRect.isEmpty()) {
                            // Within 30 dp of the left or right edge the countdown starts once.
                            // isTimerRunning stops it from restarting on every move, and leaving
                            // the edge zone cancels it.
                            if (lastTouchMoveXY[0] < tf1.convertDpToPixel(30.0f,
                                    mContext) || (getWidth() - lastTouchMoveXY[0]) < tf1.convertDpToPixel(30.0f,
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
                    if (desktopView != null) {
                        wg1 widget = currentView;
                        // Captured before pageNo is overwritten, so the source page can still be
                        // refreshed afterwards.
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

                        // Updated before the widget joins the target list, so the item and its
                        // list agree on the page.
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
                    // A drop on the same page only finishes a drag that is still marked isDraging.
                    diff_left = 0;
                    diff_top = 0;
                    // If a view was left in drag mode, update it on drop
                    if (currentView != null && isInDragMode) {
                        if (currentView.isDraging) {
                            isInDragMode = false;
                            currentView.isDraging = false;
                            removeOrUpdateSystemWidget();
                        }
                    }
                }

                // Reset on every up, so the next move without a down event takes its offsets
                // again.
                diff_left = 0;
                diff_top = 0;
                // Release dragged shadow reference safely
                w20.getInstance(mContext).recycleShadowBitmap(tempShadowBitmap);
                invalidate();
                break;
            default:
                invalidate();
                break;
        }
        // Every event not forwarded to another page also goes to the gesture detector, after the
        // drag handling above.
        mGesture.onTouchEvent(event);
    }


    public void updateExternalDragPreview(float x, float y) {
        // Position updates are ignored until startExternalDragPreview has succeeded.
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
