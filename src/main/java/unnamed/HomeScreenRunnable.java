/*
 * Carries out one of six deferred home-screen actions picked by kind. Kinds 0, 3 and the default
 * reload; the default passes a kind-5 HomeScreenCallback. Kind 2 starts a drag, kind 4 dismisses
 * the resize frame, and kind 1 is the long-press step that opens a resize frame around a widget.
 * Kind 1 creates a second instance of kind 4 to serve as the new frame's dismiss action.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.calroro.computerlauncher2.home.HomeScreenView;

public final class HomeScreenRunnable implements Runnable {
    public final byte kind;
    public final HomeScreenView homeScreen;

    public HomeScreenRunnable(HomeScreenView homeScreenView, byte kind) {
        this.kind = kind;
        this.homeScreen = homeScreenView;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        HomeScreenView homeScreenView = this.homeScreen;
        switch (kind) {
            case 0:
                homeScreenView.reload(null);
                return;
            case 1:
                // Does nothing while the home screen is locked or when no item is pressed.
                if (!homeScreenView.locked) {
                    HomeItem item = homeScreenView.pressedItem;
                    if (item == null) {
                        return;
                    }
                    boolean resizing = homeScreenView.isResizing();
                    HomeItemViews itemViews = homeScreenView.itemViews;
                    // With a frame already open for this same item, a further long press only
                    // shows its menu. Haptic feedback plays only when show reports true.
                    if (resizing) {
                        View itemView = itemViews.getView(item);
                        if (homeScreenView.resizeFrame.getItem() == item && itemView != null) {
                            WidgetMenuController menu = homeScreenView.menuController;
                            if (menu != null && menu.show(item, itemView)) {
                                homeScreenView.performHapticFeedback(0);
                            }
                        }
                    } else if (PrefsUtil.isResizable(item.widgetType) && itemViews.views.containsKey(item)) {
                        homeScreenView.dismissResizeFrame();
                        View itemView2 = itemViews.getView(item);
                        if (itemView2 != null) {
                            // Raised so the widget draws above its siblings while its frame is
                            // open.
                            itemView2.bringToFront();
                        }
                        ResizeFrame resizeFrame = new ResizeFrame(homeScreenView.getContext());
                        HomeScreenRunnable onDismiss = new HomeScreenRunnable(homeScreenView, (byte) 4);
                        resizeFrame.item = item;
                        resizeFrame.itemViews = itemViews;
                        resizeFrame.onDismiss = onDismiss;
                        resizeFrame.attach();
                        // EndAction kinds 2 and 3 wrap the start and end of the frame's gestures
                        // for this item, and HomeScreenCallback kind 0 handles reaching an edge.
                        resizeFrame.setOnChangeStarted(new EndAction(homeScreenView, item, (byte) 2));
                        resizeFrame.setOnEdgeReached(new HomeScreenCallback(homeScreenView, (byte) 0));
                        resizeFrame.setOnGestureEnded(new EndAction(homeScreenView, item, (byte) 3));
                        homeScreenView.resizeFrame = resizeFrame;
                        homeScreenView.addView(resizeFrame);
                        WidgetMenuController menu2 = homeScreenView.menuController;
                        if (menu2 != null && itemView2 != null) {
                            menu2.show(item, itemView2);
                        }
                        homeScreenView.resizeActive = true;
                        // Constant 0 is the long-press haptic, played once the frame and the
                        // resizeActive flag are in place.
                        homeScreenView.performHapticFeedback(0);
                        ViewParent parent = homeScreenView.getParent();
                        if (parent != null) {
                            // Keeps ancestors from taking over the rest of this touch gesture, so
                            // a scrolling parent does not cut the resize short.
                            parent.requestDisallowInterceptTouchEvent(true);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 2:
                homeScreenView.startDrag();
                return;
            case 3:
                homeScreenView.dragPending = false;
                homeScreenView.reload(null);
                return;
            case 4:
                homeScreenView.dismissResizeFrame();
                return;
            default:
                homeScreenView.reload(new HomeScreenCallback(homeScreenView, (byte) 5));
                return;
        }
    }
}
