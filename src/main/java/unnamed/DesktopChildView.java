/*
 * Shows a folder as a dimmed full-screen overlay that holds a card with a title bar and a
 * scrollable item grid. setItems fills the grid and sizes the scroll area, then opens the folder
 * at once or waits for missing icons to load. open grows the card out of originRect, and close
 * shrinks it back onto the folder's tab bounds while the backdrop fades, with callbacks finishing
 * the work. Once draggedItem is set, the touch handlers run a drag session: leaving the card
 * closes the folder, dropping outside places a copy of the item on the desktop, and dropping
 * inside settles the item back.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.home.HomeFolderGrid;
import com.calroro.computerlauncher2.home.HomeScreenView;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.List;

public final class DesktopChildView extends FrameLayout {
    public final Activity activity;
    public final HomeScreenView homeView;
    public final DispatchHandler homeState;
    public final String title;
    public final HomeGrid layoutConfig;
    public final float density;
    public final int touchSlop;

    /**
     * Root of the inflated home_folder_window layout. It is cast to LinearLayout for its dividers,
     * and it is the card that every open and close transform moves.
     */
    public final View folderWindowView;
    public final View scrollView;
    public final HomeFolderGrid folderGrid;
    public final View titleBar;
    /**
     * Chosen once from the theme and reused by populateGrid for item labels whenever
     * wallpaperLabels is off.
     */
    public final int textColor;

    /**
     * Raw list of HomeItem; every read casts the element back to HomeItem.
     */
    public final ArrayList items = new ArrayList();

    /**
     * Source bounds in screen coordinates, set from outside; open passes them through toScreenRect
     * before animating from them.
     */
    public Rect originRect;
    /**
     * Start value for the close fade of the backdrop; animateBackground stores its start alpha
     * here.
     */
    public int backgroundAlpha = 255;
    public ValueAnimator backgroundAnimator;
    public ValueAnimator contentAnimator;
    public final DelayedFadeIn hideRunnable = new DelayedFadeIn(this, (byte) 3);
    /**
     * Uptime in milliseconds at which the grid's staggered entrance ends; 0 means no stagger is
     * pending.
     */
    public long scaleEndTime;
    public boolean destroyed;
    public boolean animatingOpen;
    public boolean sourceNotified;
    /**
     * Set once by close; it blocks later opens and makes dispatchTouchEvent refuse new presses.
     */
    public boolean closing;
    public boolean hasItems;
    public long closeStartTime;

    public boolean opening;
    /**
     * open runs only when opening is true and at least one of hasItems or canOpen is true.
     */
    public boolean canOpen;
    public boolean consumingTouch;

    public float downX;
    public float downY;
    /**
     * Drag state: draggedView is the grid cell being dragged and dragSession carries the floating
     * copy across the screen.
     */
    public DesktopItemView draggedView;
    public HomeItem draggedItem;
    public boolean dragStarted;
    public DropTarget dragSession;
    /**
     * True once the drag has left the card; close then keeps the drag alive, and the drop counts
     * as outside even if the finger comes back.
     */
    public boolean outsideTouched;
    public boolean pendingClose;
    public boolean removeOnClose;

    public DesktopChildView(final HomeScreenView view, final DispatchHandler dispatchHandler, Activity activity, String title) {
        super(view.getContext());
        this.homeView = view;
        this.homeState = dispatchHandler;
        this.activity = activity;
        this.title = title;
        // The grid configuration comes from homeState.target, not from the view passed in.
        this.layoutConfig = ((HomeScreenView) dispatchHandler.target).kind;
        this.density = getResources().getDisplayMetrics().density;
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Translucent black backdrop (alpha 0x40 of 255). animateBackground later fades this
        // drawable's alpha.
        setBackgroundColor(0x40000000);
        setClickable(true);
        setFocusable(true);
        setOnClickListener(new ClickListener2(this, (byte) 1));

        folderWindowView = LayoutInflater.from(getContext()).inflate(R.layout.home_folder_window, this, false);
        addView(folderWindowView);
        titleBar = folderWindowView.findViewById(R.id.folder_title_bar);
        TextView titleView = folderWindowView.findViewById(R.id.folder_title);
        folderGrid = folderWindowView.findViewById(R.id.folder_grid);
        scrollView = folderWindowView.findViewById(R.id.folder_scroll);
        titleView.setText(title);
        folderWindowView
            .findViewById(R.id.folder_close)
            .setOnClickListener(new ClickListener2(this, (byte) 2));

        boolean background = ThumbnailCache.isDarkTheme(getContext());
        // Dark theme gives white text; otherwise black with alpha 0xDE.
        textColor = background ? Color.WHITE : 0xDE000000;
        titleView.setTextColor(textColor);
        ((ImageButton) folderWindowView.findViewById(R.id.folder_close)).setImageTintList(ColorStateList.valueOf(textColor));

        GradientDrawable divider = new GradientDrawable();
        // Divider height is the density rounded, but never below 1 px: density 0.75 gives 1 px and
        // density 2.625 gives 3 px.
        divider.setSize(0, Math.max(1, Math.round(density)));
        divider.setColor(background ? 0x1FFFFFFF : 0x14000000);
        ((LinearLayout) folderWindowView).setDividerDrawable(divider);
        ((LinearLayout) folderWindowView).setShowDividers(2);

        // Grid spacing is 10 dp; at density 3 this gives 30 px, and Math.max keeps it from going
        // negative.
        int spacingPx = Math.round(10.0F * density);
        folderGrid.kind = layoutConfig.kind;
        folderGrid.primary = layoutConfig.primary;
        folderGrid.secondary = Math.max(0, spacingPx);
        folderGrid.requestLayout();
    }

    public String getLabel() {
        return title;
    }

    /**
     * Touches the drawable only when the alpha actually changes, and does nothing when the card
     * has no background.
     */
    private void setCardBackgroundAlpha(int alpha) {
        Drawable background = folderWindowView.getBackground();
        if (background != null && background.getAlpha() != alpha) {
            background.setAlpha(alpha);
        }
    }

    /**
     * Expects an int-valued animator such as ValueAnimator.ofInt, because the animated value is
     * cast to Integer.
     */
    public final void updateCardAlpha(ValueAnimator animator) {
        setCardBackgroundAlpha((Integer) animator.getAnimatedValue());
    }

    public void setItems(List<HomeItem> list) {
        items.clear();
        items.addAll(list);

        // The card keeps a 24 dp margin on each side. Example: home width 1080 px at density 3
        // gives gridPadding 72 and cardWidth 1080 - 144 = 936, and the grid gets 936 minus the
        // scroll view's horizontal padding.
        int gridPadding = Math.round(24.0F * density);
        int horizontalPadding = scrollView.getPaddingLeft() + scrollView.getPaddingRight();
        // Falls back to the display size while the home view has not been laid out yet and still
        // reports 0.
        int screenWidth =
            homeView.getWidth() > 0 ? homeView.getWidth() : getResources().getDisplayMetrics().widthPixels;
        int screenHeight =
            homeView.getHeight() > 0 ? homeView.getHeight() : getResources().getDisplayMetrics().heightPixels;
        int cardWidth = screenWidth - gridPadding * 2;
        int gridWidth = cardWidth - horizontalPadding;

        folderGrid.setAvailableWidth(gridWidth);
        // The minimum card width fits the padding, two layoutConfig.kind widths and one gap, but
        // never more than cardWidth.
        int minimumCardWidth = Math.min(cardWidth, horizontalPadding + layoutConfig.kind * 2 + folderGrid.getGap());
        folderWindowView.setMinimumWidth(minimumCardWidth);

        int gridHeight =
            folderGrid.measureHeight(items.size())
                + scrollView.getPaddingTop()
                + scrollView.getPaddingBottom();
        // The scroll area is only as tall as the grid needs, capped at 62% of the screen: on a
        // 2000 px screen, a 1500 px grid is cut to 1240 px and scrolls.
        int maxHeight = Math.round(screenHeight * 0.62F);
        ViewGroup.LayoutParams scrollParams = scrollView.getLayoutParams();
        scrollParams.height = Math.min(gridHeight, maxHeight);
        scrollView.setLayoutParams(scrollParams);

        // Cells are bound before any icon loading starts, so items without an icon are already
        // placed in the grid.
        populateGrid();

        // Items without an icon are loaded first; the folder opens once they are ready.
        ArrayList missingIcons = new ArrayList();
        for (int index = 0; index < items.size(); index++) {
            HomeItem item = (HomeItem) items.get(index);
            if (item.icon == null) {
                missingIcons.add(item);
            }
        }
        // When icons are missing, hasItems is not set here and open is not called; continuing is
        // left to ItemsLoadedCallback.
        if (!missingIcons.isEmpty()) {
            HomeIconLoader.loadIcons(
                activity,
                missingIcons,
                layoutConfig,
                new ItemsLoadedCallback(this));
        } else {
            hasItems = true;
            open();
        }
    }

    /**
     * Reuses existing cells and trims extras from the end. Example: 5 cells and 3 items removes 2
     * cells and rebinds the other 3; 2 cells and 4 items rebinds 2 and creates 2 new ones with
     * click and long-click listeners.
     */
    public final void populateGrid() {
        while (folderGrid.getChildCount() > items.size()) {
            folderGrid.removeViewAt(folderGrid.getChildCount() - 1);
        }
        for (int index = 0; index < items.size(); index++) {
            DesktopItemView child;
            if (index < folderGrid.getChildCount()) {
                child = (DesktopItemView) folderGrid.getChildAt(index);
            } else {
                child = new DesktopItemView(getContext());
                child.setOnClickListener(new ClickListener2(this, (byte) 0));
                child.setOnLongClickListener(new LongClickListener(this, (byte) 0));
                folderGrid.addView(child);
            }
            child.bindItem(
                (HomeItem) items.get(index),
                layoutConfig,
                ((HomeScreenView) homeState.target).wallpaperLabels);
            // Without wallpaper-style labels, text takes the theme color and the shadow is
            // cleared.
            if (!((HomeScreenView) homeState.target).wallpaperLabels) {
                child.setTextColor(textColor);
                child.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
            }
        }
    }

    public final void open() {
        // Keeps open from running twice and from racing a close.
        if (closing
            || animatingOpen
            || !opening
            || (!hasItems && !canOpen)) {
            return;
        }
        animatingOpen = true;
        // Cancels any pending hideRunnable so a queued hide cannot undo the opening.
        removeCallbacks(hideRunnable);
        folderWindowView.setAlpha(1.0F);
        RectF sourceRect = toScreenRect(originRect);
        // Falls back to a plain 250 ms fade and scale up from 92% when the source is unknown,
        // off-screen, or the card is not measured yet. applyTransformTo would divide by the card
        // width, so a zero width must not reach it.
        if (sourceRect == null || folderWindowView.getWidth() == 0) {
            folderWindowView.setAlpha(0.0F);
            folderWindowView.setScaleX(0.92F);
            folderWindowView.setScaleY(0.92F);
            folderWindowView
                .animate()
                .alpha(1.0F)
                .scaleX(1.0F)
                .scaleY(1.0F)
                .setDuration(250L)
                .setInterpolator(Interpolators.standard)
                .start();
            return;
        }
        // The source item is highlighted at most once per folder view, whether open or close gets
        // here first.
        if (!sourceNotified) {
            sourceNotified = true;
            homeState.highlightItem(title, true);
        }
        // Start from the source icon's bounds and grow into place.
        applyTransformTo(sourceRect, folderWindowView);
        titleBar.setAlpha(0.0F);
        folderWindowView
            .animate()
            .scaleX(1.0F)
            .scaleY(1.0F)
            .translationX(0.0F)
            .translationY(0.0F)
            .setDuration(520L)
            .setInterpolator(AnimationUtils2.openInterpolator)
            .start();
        // staggerIn returns the stagger's length, so scaleEndTime marks when it ends;
        // cancelAnimations uses this to decide whether a stagger still needs cancelling.
        scaleEndTime = SystemClock.uptimeMillis() + AnimationUtils2.staggerIn(folderGrid, 110L, 16L, 0.6F);
        // The card background starts transparent and contentAnimator raises it from 0 to 255 over
        // 320 ms while the card grows.
        setCardBackgroundAlpha(0);
        contentAnimator = ValueAnimator.ofInt(0, 255);
        contentAnimator.setDuration(320L);
        contentAnimator.addUpdateListener(new AnimatorUpdater(this, (byte) 2));
        contentAnimator.start();
        // The title appears late, from 260 ms to 480 ms, so it is fully visible before the 520 ms
        // grow finishes.
        titleBar
            .animate()
            .alpha(1.0F)
            .setStartDelay(260L)
            .setDuration(220L)
            .setInterpolator(Interpolators.standard)
            .start();
    }

    public final void close() {
        // Only the first call does anything; later calls return here.
        if (closing) {
            return;
        }
        closing = true;
        closeStartTime = SystemClock.uptimeMillis();
        // When the drag has left the card, the drag session is kept so the item can still be
        // dropped on the desktop after the folder closes.
        if (!outsideTouched) {
            resetDrag();
        }
        // Stops the open animations first, so the close animations start from the card's current
        // state.
        cancelAnimations();
        titleBar
            .animate()
            .alpha(0.0F)
            .setStartDelay(0L)
            .setDuration(150L)
            .setInterpolator(Interpolators.exit)
            .start();
        setCardBackgroundAlpha(255);

        // The shrink target is the folder's tab bounds, not originRect, and it is used only if the
        // open animation had started.
        RectF sourceRect = animatingOpen ? toScreenRect(homeState.getTabBounds(title)) : null;
        if (sourceRect != null && folderWindowView.getWidth() > 0) {
            if (!sourceNotified) {
                sourceNotified = true;
                homeState.highlightItem(title, true);
            }
            // A throwaway view computes the transform that shrinks the card back onto the source icon.
            View targetView = new View(getContext());
            applyTransformTo(sourceRect, targetView);
            // Pivots are copied directly because the view animator below animates only scale and
            // translation, not the pivot.
            folderWindowView.setPivotX(targetView.getPivotX());
            folderWindowView.setPivotY(targetView.getPivotY());
            folderWindowView
                .animate()
                .scaleX(targetView.getScaleX())
                .scaleY(targetView.getScaleY())
                .translationX(targetView.getTranslationX())
                .translationY(targetView.getTranslationY())
                .setDuration(480L)
                .setInterpolator(AnimationUtils2.closeInterpolator)
                .withEndAction(new DelayedFadeIn(this, (byte) 0))
                .start();
        } else if (animatingOpen) {
            folderWindowView
                .animate()
                .alpha(0.0F)
                .scaleX(0.92F)
                .scaleY(0.92F)
                .setDuration(150L)
                .setInterpolator(Interpolators.exit)
                .start();
        }
        // On the shrink path the backdrop waits 330 ms so most of the 480 ms shrink happens over
        // the dim backdrop; otherwise it fades at once. Its 350 ms fade ends with the
        // DelayedFadeIn callback.
        animateBackground(
            backgroundAlpha,
            0,
            sourceRect != null ? 330L : 0L,
            350L,
            new DelayedFadeIn(this, (byte) 1));
    }

    public final void cancelAnimations() {
        // The stagger is cancelled only while it is still running by the clock; scaleEndTime is
        // then reset to 0 either way.
        if (scaleEndTime != 0L && SystemClock.uptimeMillis() < scaleEndTime) {
            AnimationUtils2.cancelStagger(folderGrid);
        }
        scaleEndTime = 0L;
        removeCallbacks(hideRunnable);
        folderWindowView.animate().cancel();
        titleBar.animate().cancel();
        if (contentAnimator != null) {
            contentAnimator.cancel();
            contentAnimator = null;
        }
    }

    public final void animateBackground(int alphaStart, int alphaEnd, long startDelay, long duration, DelayedFadeIn onEnd) {
        Drawable background = getBackground();
        // Listeners are removed before cancel, so the old animation's end action does not fire
        // when a new fade replaces it.
        if (backgroundAnimator != null) {
            backgroundAnimator.removeAllListeners();
            backgroundAnimator.cancel();
            backgroundAnimator = null;
        }
        // With no backdrop drawable there is nothing to fade, so onEnd runs right away on the
        // calling thread.
        if (background == null) {
            if (onEnd != null) {
                onEnd.run();
            }
            return;
        }
        // Sets the start alpha right away, so the first frame is correct even during startDelay.
        backgroundAlpha = alphaStart;
        background.setAlpha(alphaStart);
        backgroundAnimator = ValueAnimator.ofInt(alphaStart, alphaEnd);
        backgroundAnimator.setStartDelay(startDelay);
        backgroundAnimator.setDuration(duration);
        backgroundAnimator.setInterpolator(Interpolators.standard);
        backgroundAnimator.addUpdateListener(new BackgroundUpdateListener(this, background, (byte) 1));
        if (onEnd != null) {
            backgroundAnimator.addListener(new EndActionListener(onEnd, (byte) 6));
        }
        backgroundAnimator.start();
    }

    public final void destroy() {
        // Only the first call runs; later calls return at once.
        if (destroyed) {
            return;
        }
        destroyed = true;

        // Detaches the widget menu and clears its customContainer.
        WidgetMenuController controller = ((HomeScreenView) homeState.target).menuController;
        if (controller != null) {
            controller.detachView();
            ((HomeScreenView) homeState.target).menuController.customContainer = null;
        }

        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            // With deferViewRemoval set, removal is posted to the main looper and happens in a
            // later message rather than during the current call.
            if (((HomeScreenView) homeState.target).deferViewRemoval) {
                new Handler(Looper.getMainLooper())
                    .post(new DispatchRunnable4(parent, this, (byte) 25));
            } else {
                parent.removeView(this);
            }
        }

        // Clears openFolder only if it still points at this view, so a newer folder is left in
        // place.
        if (((HomeScreenView) homeState.target).openFolder == this) {
            ((HomeScreenView) homeState.target).openFolder = null;
        }
    }

    /**
     * Turns a rectangle in screen coordinates into this view's local coordinates. Example: with
     * this view at (0, 80) on screen, (100, 300, 200, 400) becomes (100, 220, 200, 320). Returns
     * null for a null or empty rectangle, an unmeasured view, or a result that does not overlap
     * this view.
     */
    public final RectF toScreenRect(Rect rect) {
        if (rect == null || rect.isEmpty() || getWidth() == 0) {
            return null;
        }
        int[] position = new int[2];
        getLocationOnScreen(position);
        RectF screenRect = new RectF(rect);
        screenRect.offset(-position[0], -position[1]);
        return RectF.intersects(screenRect, new RectF(0.0F, 0.0F, getWidth(), getHeight()))
            ? screenRect
            : null;
    }

    /**
     * Pivots at the card center and scales evenly by the width ratio, then moves the center onto
     * the target's center. Example: a card 900 px wide at left 90 and a target spanning x 100 to
     * 250 give scale 150 / 900 ≈ 0.167 and translationX = 175 - (90 + 450) = -365. Callers make
     * sure the card width is not zero.
     */
    public final void applyTransformTo(RectF targetRect, View target) {
        float folderCenterOffsetX = folderWindowView.getWidth() / 2.0F;
        float folderCenterOffsetY = folderWindowView.getHeight() / 2.0F;
        float scale = targetRect.width() / folderWindowView.getWidth();
        target.setPivotX(folderCenterOffsetX);
        target.setPivotY(folderCenterOffsetY);
        target.setScaleX(scale);
        target.setScaleY(scale);
        target.setTranslationX(targetRect.centerX() - (folderWindowView.getLeft() + folderCenterOffsetX));
        target.setTranslationY(targetRect.centerY() - (folderWindowView.getTop() + folderCenterOffsetY));
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // While closing, a new press (ACTION_DOWN) is refused, so nothing else in that gesture
        // reaches this view.
        if (closing && event.getActionMasked() == 0) {
            return false;
        }

        int action = event.getActionMasked();
        if (action == 0) {
            float touchX = event.getX();
            float touchY = event.getY();
            HomeScreenView view = (HomeScreenView) homeState.target;
            // A press outside the open widget menu dismisses it and swallows the whole gesture.
            boolean outside = false;
            WidgetMenuController controller = view.menuController;
            if (controller != null && controller.menuView != null) {
                boolean inside = false;
                View menu = controller.menuView;
                if (menu != null) {
                    Rect hitRect = new Rect();
                    controller.menuView.getHitRect(hitRect);
                    // The menu's hit rect is compared with this view's touch coordinates.
                    inside = hitRect.contains((int) touchX, (int) touchY);
                }
                if (!inside) {
                    view.menuController.detachView();
                    outside = true;
                }
            }
            // Set again on every press: a press that dismissed the menu makes this view swallow
            // events until ACTION_UP or ACTION_CANCEL.
            consumingTouch = outside;
        }
        if (consumingTouch) {
            if (action == 1 || action == 3) {
                consumingTouch = false;
            }
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == 0) {
            downX = event.getX();
            downY = event.getY();
        }
        return draggedItem != null;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (draggedItem == null) {
            return super.onTouchEvent(event);
        }

        int action = event.getActionMasked();
        if (action == 2) {
            // The drag starts only after the finger moves touchSlop from the press. Example: slop
            // 24 px and a move of (10, 20) gives 22.4, which stays below it and is swallowed.
            if (!dragStarted) {
                if (Math.hypot(event.getX() - downX, event.getY() - downY)
                    < touchSlop) {
                    return true;
                }
                float touchX = event.getRawX();
                float touchY = event.getRawY();
                if (draggedView != null) {
                    dragStarted = true;
                    homeView.prepareForDrag();
                    dragSession = new DropTarget(this);
                    dragSession.start(draggedView, touchX, touchY);
                    // 4 is View.INVISIBLE: the cell keeps its grid slot while the floating copy
                    // moves.
                    draggedView.setVisibility(4);
                }
            }
            // The floating copy follows raw screen coordinates, while the card hit test uses this
            // view's local coordinates.
            if (dragSession != null) {
                dragSession.moveTo(event.getRawX(), event.getRawY());
                if (!outsideTouched) {
                    float localX = event.getX();
                    float localY = event.getY();
                    Rect hitRect = new Rect();
                    folderWindowView.getHitRect(hitRect);
                    boolean outsideFolder = !hitRect.contains((int) localX, (int) localY);
                    // Leaving the card closes the folder but marks pendingClose, and
                    // outsideTouched makes close skip resetDrag so the drag goes on.
                    if (outsideFolder) {
                        // Dragging out of the card closes the folder while the drag goes on.
                        outsideTouched = true;
                        pendingClose = true;
                        close();
                        return true;
                    }
                }
            }
        } else if (action == 1) {
            // Released before passing slop: no drag took place, so only the selection is cleared.
            if (!dragStarted) {
                draggedItem = null;
                draggedView = null;
                return true;
            }

            float localX = event.getX();
            float localY = event.getY();
            float touchX = event.getRawX();
            float touchY = event.getRawY();
            HomeItem item = draggedItem;
            DesktopItemView view = draggedView;
            DropTarget dropTarget = dragSession;
            // Drag fields are cleared before the drop is handled, so later events see no drag in
            // progress.
            draggedItem = null;
            draggedView = null;
            dragSession = null;
            if (item != null && view != null && dropTarget != null) {
                Rect hitRect = new Rect();
                folderWindowView.getHitRect(hitRect);
                dragStarted = false;

                boolean outsideFolder =
                    outsideTouched || !hitRect.contains((int) localX, (int) localY);
                if (outsideFolder) {
                    // Dropped outside the folder: move a copy of the item onto the desktop.
                    ApkIconLoader loader =
                        new ApkIconLoader(this, dropTarget, view, (byte) 10);
                    int[] source = new int[2];
                    HomeScreenView home = (HomeScreenView) homeState.target;
                    home.getLocationOnScreen(source);
                    float homeX = touchX - source[0];
                    float homeY = touchY - source[1];
                    ContentListener contentListener =
                        new ContentListener(loader, (byte) 0);
                    ActivityCallback activityCallback =
                        new ActivityCallback(loader, (byte) 2);
                    Activity activity = ActivityResolver.findActivity(home);
                    if (activity == null) {
                        activityCallback.onResult(false);
                    } else {
                        long itemId = item.id;
                        String itemName =
                            "Hidden Apps".equals(item.desktopName) ? item.hiddenLabel : null;
                        boolean isHiddenApp = item.hiddenApp;
                        String sourceFolder = item.desktopName;
                        // True only for a named folder other than Desktop, Locked Apps and Hidden
                        // Apps.
                        boolean fromDesktopFolder =
                            sourceFolder != null
                                && !"Desktop".equals(sourceFolder)
                                && !"Locked Apps".equals(sourceFolder)
                                && !"Hidden Apps".equals(sourceFolder);
                        int currentPage = home.getPage();
                        // The copy is reparented to Desktop and all four position fields are reset
                        // to -1 before it is placed at the drop point.
                        ViewItem duplicate = item.toViewItem();
                        duplicate.parentFolder = "Desktop";
                        duplicate.xP = -1;
                        duplicate.yP = -1;
                        duplicate.xL = -1;
                        duplicate.yL = -1;
                        // One-element arrays let the callbacks and the background task share
                        // values they can change.
                        boolean[] isLocked = {false};
                        ResultCallback6[] ref = new ResultCallback6[1];
                        LaunchCallback loadCallback =
                            new LaunchCallback(
                                fromDesktopFolder,
                                isLocked,
                                sourceFolder,
                                currentPage,
                                activity,
                                home,
                                duplicate,
                                homeX,
                                homeY,
                                contentListener,
                                ref,
                                activityCallback,
                                itemId,
                                itemName,
                                isHiddenApp);
                        // Filled after construction because DeferredDropRunnable receives only the
                        // array and reaches the callback through it.
                        ref[0] = loadCallback;
                        // Items not from a named folder are placed right away on this thread;
                        // folder items first go through BackgroundTasks.
                        if (!fromDesktopFolder) {
                            ActivityResolver.placeOnDesktop(
                                home,
                                duplicate,
                                homeX,
                                homeY,
                                contentListener,
                                loadCallback);
                        } else {
                            BackgroundTasks.execute(
                                new DeferredDropRunnable(
                                    sourceFolder,
                                    currentPage,
                                    activity,
                                    isLocked,
                                    home,
                                    duplicate,
                                    homeX,
                                    homeY,
                                    contentListener,
                                    ref));
                        }
                    }
                } else {
                    // Dropped inside the card: the floating copy settles back over 150 ms.
                    int[] targetPosition = new int[2];
                    AbstractAppWidgetHostListener listener =
                        new AbstractAppWidgetHostListener(view, targetPosition, (byte) 16);
                    dropTarget.settle(listener, false, 150L, new DispatchRunnable2(view, (byte) 12));
                }
            }
        } else if (action == 3) {
            // Cancelled gesture: the drag is undone. If the folder was already closing because of
            // the drag, pendingClose is cleared and the view is destroyed when removeOnClose is
            // set.
            resetDrag();
            if (outsideTouched) {
                pendingClose = false;
                if (removeOnClose) {
                    destroy();
                }
            }
        }
        // Every event is consumed while a drag item is set, including moves still within slop.
        return true;
    }

    /**
     * Cancels the floating session and shows the hidden cell again; afterwards no drag state
     * remains.
     */
    public final void resetDrag() {
        if (dragSession != null) {
            dragSession.cancel();
            dragSession = null;
        }
        if (draggedView != null) {
            draggedView.setVisibility(VISIBLE);
        }
        draggedItem = null;
        draggedView = null;
        dragStarted = false;
    }
}
