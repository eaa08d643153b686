/*
 * Handles long presses on the launcher home screen in two ways, chosen by a mode byte. Mode 0
 * (empty desktop) builds and shows a bottom-sheet desktop menu through the widget menu controller
 * owned by the home screen. Any other mode resolves the pressed home item and opens a popup that
 * matches the item's layout type. It then arms the drag controller with that item, its view and
 * the touch-down point. Both paths return false when the item listener, the controller or the item
 * is missing, which leaves the long press unconsumed.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;
import com.calroro.computerlauncher2.util.CustomViewPager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import desktop.Entity.MenuItem;
import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One class serves both desktop and item long presses; mode is fixed at construction and only
 * compared against 0.
 */
public final class LongPressListener implements View.OnLongClickListener {
    public final byte mode;
    public final HomeScreenView homeScreen;

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(final View itemView) {
        switch (this.mode) {
            case 0: {
                // Long press on the empty desktop: show the desktop menu sheet
                ConcurrentHashMap.KeySetView keys = HomeScreenView.keySet;
                // The listener must be a HomeItemListenerImpl; the sheet is hosted by the widget
                // menu controller of that listener's home screen, not of this one directly.
                HomeItemListener listener = this.homeScreen.itemListener;
                if (listener == null) {
                    return false;
                }
                WidgetMenuController menuController = ((HomeScreenView) ((HomeItemListenerImpl) listener).homeScreen).widgetMenuController;
                if (menuController == null) {
                    return false;
                }
                // Any view the controller still holds is detached before the new placeholder is
                // attached, so only one popup is tracked at a time.
                menuController.detachView();
                Analytics2.logEvent("home_menu");
                DesktopMenuSheet menuSheet = new DesktopMenuSheet(menuController.activity, menuController.homeScreen);
                // The placeholder is an empty view: it is attached, measured against the container
                // further down, and detached again when the sheet is dismissed.
                View popupView2 = new View(menuController.activity);
                menuController.attachView(popupView2);
                // The dialog is stored on menuSheet because the show step below reads it back from
                // there, as does the blur and state callback setup.
                menuSheet.dialog = new SheetDialog(menuController.activity);
                // The sheet closed, its place on the page goes too (with the backdrop behind it).
                ((SheetDialog) menuSheet.dialog).setOnDismissListener(dialog -> menuController.detachView());
                // Inflated with a null parent, so the root's layout params are not applied until
                // setContentView places it in the dialog.
                View bottomSheet = LayoutInflater.from(menuController.activity).inflate(R.layout.bottom_sheet_desktop_menu, null);
                ((SheetDialog) menuSheet.dialog).setContentView(bottomSheet);
                SheetDialog menuDialog = (SheetDialog) menuSheet.dialog;
                // The behavior can be null until ensureBehavior creates it, so every access below
                // repeats this check.
                if (menuDialog.behavior == null) {
                    menuDialog.ensureBehavior();
                }
                // Expanded together with skipCollapsed, the sheet opens fully and hides rather
                // than stopping at a collapsed height when dragged down.
                menuDialog.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                SheetDialog menuDialog2 = (SheetDialog) menuSheet.dialog;
                if (menuDialog2.behavior == null) {
                    menuDialog2.ensureBehavior();
                }
                menuDialog2.behavior.setSkipCollapsed(true);
                RecyclerView rvMenuItems = (RecyclerView) bottomSheet.findViewById(R.id.rv_long_press);
                menuSheet.blurView = bottomSheet.findViewById(R.id.ll_desktop_menu_blur);
                // The two lists are filled in step, so adapter position n pairs with menuIds at n.
                ArrayList<MenuItem> itemsList = new ArrayList<>();
                ArrayList<Integer> menuIds = new ArrayList<>();
                // The icons and translations arrays run in parallel over positions 0 to 12, and a
                // kept position's index becomes its menu id.
                int[] icons = {R.drawable.colors_icon, R.drawable.camera_menu_icon, R.drawable.wallpaper_icon, R.drawable.gallery_icon_menu, R.drawable.icon_system_widget, R.drawable.launcher_widget_icon, R.drawable.add_page, R.drawable.remove_page, R.drawable.desktop_menu, R.drawable.auto_arrange, R.drawable.ic_settings_menu, R.drawable.ic_daily_checkin, R.drawable.ic_spin_wheel};
                String[] translations = {menuController.activity.getString(R.string.colors), menuController.activity.getString(R.string.camera), menuController.activity.getString(R.string.wallpapers), menuController.activity.getString(R.string.gallery), menuController.activity.getString(R.string.widgets), menuController.activity.getString(R.string.tile_style), menuController.activity.getString(R.string.add_page), menuController.activity.getString(R.string.remove_page), menuController.activity.getString(R.string.desktop_icons), menuController.activity.getString(R.string.auto_arrange), menuController.activity.getString(R.string.settings_launcher), menuController.activity.getString(R.string.daily_checkin_title), menuController.activity.getString(R.string.spin_wheel)};
                // The tile style entry is always hidden; check-in and spin wheel are hidden when locked
                for (int i = 0; i < translations.length; i++) {
                    // Locked items are found by comparing label text with the check-in and
                    // spin-wheel strings, not by index.
                    if (!MainActivity.lockEnabled || (!translations[i].equals(menuController.activity.getString(R.string.daily_checkin_title)) && !translations[i].equals(menuController.activity.getString(R.string.spin_wheel)))) {
                        if (i != 5) {
                            // Position 0 becomes a Customize entry with its own icon and id 101.
                            // With the lock off, the ids come out as 101, 1, 2, 3, 4, 6, 7, 8, 9,
                            // 10, 11, 12 (12 items). With the lock on, 11 and 12 drop out, leaving
                            // 10 items.
                            if (i == 0) {
                                MenuItem t2 = new MenuItem();
                                t2.label = menuController.activity.getString(R.string.customize);
                                t2.icon = R.drawable.theme_icon;
                                itemsList.add(t2);
                                menuIds.add(101);
                            } else {
                                MenuItem t22 = new MenuItem();
                                t22.label = translations[i];
                                t22.icon = icons[i];
                                itemsList.add(t22);
                                menuIds.add(Integer.valueOf(i));
                            }
                        }
                    }
                }
                int orientation = menuController.activity.getResources().getConfiguration().orientation;
                // Orientation value 2 is Configuration's landscape value and gives three columns;
                // portrait and any other value give two.
                int columns = orientation == 2 ? 3 : 2;
                rvMenuItems.setLayoutManager(new GridLayoutManager(menuController.activity, columns));
                // The item holder receives the sheet and the parallel id list, so a tapped
                // position can be matched to its id.
                LauncherAdapter adapter = new LauncherAdapter(menuController.activity, itemsList, new DatabaseHolder(menuSheet, menuIds, (byte) 3));
                rvMenuItems.setAdapter(adapter);
                LauncherUtil.dpToPx(menuController.activity.getResources().getInteger(R.integer.desktop_menu_margin), menuController.activity);
                if (menuController.activity.getResources().getConfiguration().orientation == 1) {
                    menuController.getContainer().getHeight();
                } else {
                    menuController.getContainer().getHeight();
                }
                // Integer.MIN_VALUE is the bit pattern of MeasureSpec.AT_MOST, so the placeholder
                // is measured with the container's width and height as upper bounds.
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(menuController.getContainer().getWidth(), Integer.MIN_VALUE);
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(menuController.getContainer().getHeight(), Integer.MIN_VALUE);
                popupView2.measure(widthMeasureSpec, heightMeasureSpec);
                menuController.getContainer().getWidth();
                popupView2.getMeasuredWidth();
                Dialog shownDialog = (SheetDialog) menuSheet.dialog;
                // The sheet is shown only if a dialog exists and is not already visible.
                if (shownDialog != null && !shownDialog.isShowing()) {
                    // menuSheet.context is cast to MainActivity. Its blur parameters, the
                    // background colour and a 20 dp value build the drawable set on the sheet's
                    // blur view.
                    MainActivity sheetActivity = (MainActivity) menuSheet.context;
                    BlurParams bkgBlurParams = sheetActivity.getBlurParams();
                    BlurDrawable blurDrawable = new BlurDrawable(bkgBlurParams, FileNames.getBackgroundColor(sheetActivity), LauncherUtil.dpToPx(20.0f, sheetActivity));
                    ((View) menuSheet.blurView).setBackground(blurDrawable);
                    SheetDialog sheetDialog = (SheetDialog) menuSheet.dialog;
                    if (sheetDialog.behavior == null) {
                        sheetDialog.ensureBehavior();
                    }
                    BottomSheetBehavior behavior = sheetDialog.behavior;
                    // The state callback is added before show, so it observes the sheet from its
                    // first state change.
                    SheetStateCallback sheetCallback = new SheetStateCallback(menuSheet, (byte) 1);
                    behavior.addBottomSheetCallback(sheetCallback);
                    ((SheetDialog) menuSheet.dialog).show();
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
            default: {
                ConcurrentHashMap.KeySetView keys = HomeScreenView.keySet;
                // A widget's own view is the pressed item's (held under the finger).
                HomeItem homeItem = itemView instanceof DesktopItemView ? ((DesktopItemView) itemView).getItem() : this.homeScreen.pressedItem;
                // With no item there is nothing to show or drag, so the press is left unconsumed.
                if (homeItem == null) {
                    return false;
                }
                HomeItemListener listener = this.homeScreen.itemListener;
                if (listener != null) {
                    itemView.getX();
                    itemView.getY();
                    HomeScreenView homeScreenCur = (HomeScreenView) ((HomeItemListenerImpl) listener).homeScreen;
                    if (homeScreenCur.widgetMenuController != null) {
                        // The item's edges in its parent's coordinates are passed on so the popup
                        // is positioned relative to the pressed item.
                        Rect itemBounds = new Rect(itemView.getLeft(), itemView.getTop(), itemView.getRight(), itemView.getBottom());
                        WidgetMenuController controller = homeScreenCur.widgetMenuController;
                        HomeScreenView controllerHome = controller.homeScreen;
                        MainActivity mainActivity = controller.activity;
                        // Items with layoutType 2 get no popup, but they still go on to the drag
                        // setup below.
                        if (homeItem.layoutType != 2) {
                            // Any earlier popup is detached before a new one is positioned.
                            controller.detachView();
                            ViewItem viewItem = homeItem.getViewItem();
                            // The mapped layout type picks the popup class: 0 is the app menu, 2
                            // and 3 share one popup, 4 to 6 share the shortcut popup, and 7 the
                            // context menu; any other value shows nothing. Every case builds the
                            // popup, wraps it in click and dismiss listeners, positions its view
                            // over itemBounds and binds the item's icon into it.
                            switch (LayoutFactory.getLayoutType(homeItem.layoutType)) {
                                case 0: {
                                    // Only the app popup logs an analytics event.
                                    Analytics2.logEvent("app_menu");
                                    AppContextMenu appMenu = new AppContextMenu(false, mainActivity, false, controller.homeScreen, new PopupActionHandler((byte) 25));
                                    AppContextMenu_ClickListener clickListener = new AppContextMenu_ClickListener(appMenu, viewItem, (byte) 0);
                                    AppContextMenu_DismissListener dismissListener = new AppContextMenu_DismissListener(appMenu, (byte) 1);
                                    View menuView = appMenu.menuView;
                                    controller.positionPopup(menuView, clickListener, dismissListener, itemBounds);
                                    WidgetMenuController.bindWidgetIcon(homeItem, menuView);
                                    break;
                                }
                                case 2:
                                case 3: {
                                    PopupView menu = new PopupView(mainActivity, false, new PopupActionHandler((byte) 25), controllerHome);
                                    PopupView_ClickListener clickListener = new PopupView_ClickListener(menu, viewItem, (byte) 1);
                                    PopupView_DismissListener dismissListener = new PopupView_DismissListener(menu, (byte) 1);
                                    View menuView = menu.menuView;
                                    controller.positionPopup(menuView, clickListener, dismissListener, itemBounds);
                                    WidgetMenuController.bindWidgetIcon(homeItem, menuView);
                                    break;
                                }
                                case 4:
                                case 5:
                                case 6: {
                                    ShortcutPopup menu2 = new ShortcutPopup(mainActivity, viewItem, controllerHome);
                                    ShortcutPopup_ClickListener clickListener = new ShortcutPopup_ClickListener(menu2, (byte) 1);
                                    ShortcutPopup_DismissListener dismissListener = new ShortcutPopup_DismissListener(menu2, (byte) 1);
                                    View menuView = menu2.contentView;
                                    controller.positionPopup(menuView, clickListener, dismissListener, itemBounds);
                                    WidgetMenuController.bindWidgetIcon(homeItem, menuView);
                                    break;
                                }
                                case 7: {
                                    ContextMenuClickListener contextMenu = new ContextMenuClickListener(mainActivity, controllerHome);
                                    IconLoadTask2 clickListener = new IconLoadTask2(contextMenu, viewItem, (byte) 17);
                                    ContextMenuClickListener_DismissListener dismissListener = new ContextMenuClickListener_DismissListener(contextMenu, (byte) 28);
                                    View menuView = contextMenu.rootView;
                                    controller.positionPopup(menuView, clickListener, dismissListener, itemBounds);
                                    WidgetMenuController.bindWidgetIcon(homeItem, menuView);
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    }
                }
                // Start dragging the pressed item unless a drag is running or it is a folder
                DragController dragController = this.homeScreen.dragController;
                // The touch-down point recorded by the home screen becomes the drag's start point.
                float f = this.homeScreen.downX;
                float f2 = this.homeScreen.downY;
                // A folder, or a press during a drag already under way, keeps any popup opened
                // above but arms no new drag; true still consumes the press.
                if (dragController.isDragging() || homeItem.isFolder()) {
                    return true;
                }
                // The item, its view, the start point and the item's folder are stored on the drag
                // controller, and dragging is reset to false for the newly armed item.
                dragController.dragItem = homeItem;
                dragController.dragView = itemView;
                dragController.downX = f;
                dragController.downY = f2;
                dragController.hoverFolder = homeItem.folder;
                dragController.dragging = false;
                // When an auto-scroller with a pager exists, paging is switched off while the item
                // is held.
                if (dragController.autoScroller != null) {
                    CustomViewPager rvDesktop = dragController.autoScroller.getPager();
                    if (rvDesktop != null) {
                        rvDesktop.setPagingEnabled(false);
                    }
                }
                ViewParent parent = this.homeScreen.getParent();
                // Asks every ancestor not to intercept the rest of this touch gesture, so further
                // moves reach the home screen.
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
        }
    }

    /**
     * A mode of 0 selects the desktop menu; any other value selects item handling.
     */
    public LongPressListener(HomeScreenView homeScreen, byte mode) {
        this.mode = mode;
        this.homeScreen = homeScreen;
    }
}
