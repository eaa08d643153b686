/*
 * Places popup menus over the home screen, or over customContainer when that is set. attachView
 * and detachView track the popup in menuView together with its backdrop. show builds a widget's
 * context menu, fills in its title and actions, and places it next to the widget's view.
 * positionPopup places a caller-built popup beside a rectangle and reports the spot through a
 * callback.
 */
package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

public final class WidgetMenuController {
    public final HomeScreenView homeScreen;
    public final MainActivity activity;
    public View menuView;
    /**
     * When non-null, replaces homeScreen as the parent that popups are added to and measured
     * against.
     */
    public DesktopChildView customContainer;

    public WidgetMenuController(MainActivity mainActivity, HomeScreenView homeScreen) {
        this.homeScreen = homeScreen;
        this.activity = mainActivity;
    }

    /**
     * Adds the view last and lifts it to the highest Z among existing children. Since Z is
     * elevation plus translation, translationZ = max(0, f - elevation) gives Z = max(elevation,
     * f); e.g. children up to Z 8 and elevation 3 give translationZ 5.
     */
    public final void attachView(View view) {
        ViewGroup container = getContainer();
        this.activity.takeMenuBackdrop(container);
        float f = 0.0f;
        for (int i = 0; i < container.getChildCount(); i++) {
            f = Math.max(f, container.getChildAt(i).getZ());
        }
        container.addView(view);
        view.setTranslationZ(Math.max(0.0f, f - view.getElevation()));
        this.menuView = view;
    }

    /**
     * Does nothing when no popup is attached. A parent that is not a ViewGroup is skipped, but
     * menuView is still cleared.
     */
    public final void detachView() {
        View view = this.menuView;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) this.menuView.getParent()).removeView(this.menuView);
            }
            this.menuView = null;
            // The blurred backdrop (takeMenuBackdrop) goes with the menu, also one still being made:
            // the page is clear again over the wallpaper.
            if (getContainer() == this.homeScreen) {
                // viewTags is reached through a static field, so the removal takes the
                // ThumbnailCache class lock.
                synchronized (ThumbnailCache.class) {
                    ThumbnailCache.viewTags.remove(this.homeScreen);
                }
                this.homeScreen.setBackground(null);
            }
        }
    }

    /**
     * customContainer wins whenever it is set; every placement and measurement reads the container
     * through this.
     */
    public final ViewGroup getContainer() {
        DesktopChildView desktopChildView = this.customContainer;
        if (desktopChildView != null) {
            return desktopChildView;
        }
        return this.homeScreen;
    }

    /**
     * Attaches the popup and runs runnable before measuring, so whatever runnable changes counts
     * toward the size. Integer.MIN_VALUE is MeasureSpec.AT_MOST, which caps each dimension at the
     * container's. The popup goes 6 dp right of rect, else left of it, else where
     * GridMath.fitWithin puts it. Vertically it starts at rect.top, moves up to fit and never goes
     * above 0.
     */
    public final void positionPopup(View view, Runnable runnable, PositionCallback callback, Rect rect) {
        attachView(view);
        runnable.run();
        view.measure(View.MeasureSpec.makeMeasureSpec(getContainer().getWidth(), Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(getContainer().getHeight(), Integer.MIN_VALUE));
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        int gap = (int) DisplayUtils.dpToPx(6.0f, this.activity);
        int width = getContainer().getWidth();
        int height = getContainer().getHeight();
        int x = rect.right + gap;
        // E.g. container width 1000, rect from 700 to 800, a 12 px gap and popup width 300: 812 +
        // 300 overflows, so x = 700 - 12 - 300 = 388.
        if (x + measuredWidth > width) {
            x = (rect.left - gap) - measuredWidth;
        }
        if (x < 0) {
            x = GridMath.fitWithin(width, measuredWidth, rect.left, 0);
        }
        int y = rect.top;
        if (y + measuredHeight > height) {
            y = height - measuredHeight;
        }
        callback.onPosition(x, Math.max(0, y));
    }

    /**
     * Sets the bitmap only when the item_info image exists and the bitmap is present and not
     * recycled; clearing the tint lets the bitmap show its own colors.
     */
    public static void bindWidgetIcon(HomeItem homeItem, View view) {
        Bitmap bitmap;
        ImageView imageView = (ImageView) view.findViewById(R.id.item_info);
        if (imageView == null || (bitmap = homeItem.iconBitmap) == null || bitmap.isRecycled()) {
            return;
        }
        imageView.setImageTintList(null);
        imageView.setImageBitmap(homeItem.iconBitmap);
    }

    /**
     * Returns false and leaves any open popup alone when the item is not a widget. Otherwise it
     * closes the current popup, attaches a new ContextMenuController's root, resolves a title,
     * builds the action rows and places the menu near the view, then returns true.
     */
    public final boolean show(HomeItem homeItem, View view) {
        MainActivity mainActivity = this.activity;
        if (!PrefsUtil.isWidget(homeItem.itemType)) {
            return false;
        }
        detachView();
        ContextMenuController contextMenuController = new ContextMenuController(mainActivity, this.homeScreen);
        MainActivity menuActivity = contextMenuController.activity;
        View menuRoot = contextMenuController.rootView;
        attachView(menuRoot);
        ViewItem item = homeItem.getViewItem();
        ArrayList actions = contextMenuController.actions;
        contextMenuController.viewItem = item;
        TextView titleView = contextMenuController.titleView;
        ThreadPoolExecutor executor = DesktopItemUtils.executor;
        String title;
        resolveTitle: {
            // System widgets use their provider's label. A missing provider, an empty label or any
            // exception while loading it falls back to the system_widget string.
            if (item.isSystemWidget) {
                AppWidgetProviderInfo info = DesktopItemUtils.getWidgetInfo(menuActivity, item);
                if (info != null) {
                    try {
                        String label = info.loadLabel(menuActivity.getPackageManager());
                        if (label != null && label.length() > 0) {
                            title = label.toString();
                            break resolveTitle;
                        }
                    } catch (Exception e) {
                    }
                }
                title = menuActivity.getString(R.string.system_widget);
            } else {
                int widgetId = item.widgetId;
                LoadingFooter catalog = DesignLookup.cache;
                // Ids of 1900000000 and up are titled from DesignLookup by url, with watch_face as
                // the fallback. Ids 10001 to 10010 and 100011 to 100018 map to their own strings,
                // and every other id gets launcher_widget, including 10011 through 100010.
                if (widgetId >= 1900000000) {
                    title = DesignLookup.findDesignName(item.url);
                    if (title == null) {
                        title = menuActivity.getString(R.string.watch_face);
                    }
                } else {
                    switch (widgetId) {
                        case 10001:
                            title = menuActivity.getString(R.string.clock);
                            break;
                        case 10002:
                            title = menuActivity.getString(R.string.battery);
                            break;
                        case 10003:
                            title = menuActivity.getString(R.string.storage);
                            break;
                        case 10004:
                            title = menuActivity.getString(R.string.weather);
                            break;
                        case 10005:
                            title = menuActivity.getString(R.string.ram);
                            break;
                        case 10006:
                            title = menuActivity.getString(R.string.google_search);
                            break;
                        case 10007:
                            title = menuActivity.getString(R.string.music);
                            break;
                        case 10008:
                            title = menuActivity.getString(R.string.analog_clock);
                            break;
                        case 10009:
                            title = menuActivity.getString(R.string.material_storage);
                            break;
                        case 10010:
                            title = menuActivity.getString(R.string.material_ram);
                            break;
                        default:
                            switch (widgetId) {
                                case 100011:
                                    title = menuActivity.getString(R.string.material_battery);
                                    break;
                                case 100012:
                                    title = menuActivity.getString(R.string.notes);
                                    break;
                                case 100013:
                                    title = menuActivity.getString(R.string.material_battery_two);
                                    break;
                                case 100014:
                                    title = menuActivity.getString(R.string.material_battery_three);
                                    break;
                                case 100015:
                                    title = menuActivity.getString(R.string.material_battery_four);
                                    break;
                                case 100016:
                                    title = menuActivity.getString(R.string.material_battery_five);
                                    break;
                                case 100017:
                                    title = menuActivity.getString(R.string.material_notes);
                                    break;
                                case 100018:
                                    title = menuActivity.getString(R.string.material_music);
                                    break;
                                default:
                                    title = menuActivity.getString(R.string.launcher_widget);
                                    break;
                            }
                            break;
                    }
                }
            }
        }
        titleView.setText(title);
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a hidden icon still keeps its space in the
        // layout.
        contextMenuController.systemWidgetIcon.setVisibility(item.isSystemWidget ? 0 : 4);
        // Actions are added in order: reconfigure when hasWidgetConfigure agrees, style and
        // get-for-watch entries for ids of 1900000000 and up, clock settings for id 10008, and
        // finally reset size and remove, which every widget gets.
        actions.clear();
        if (DesktopItemUtils.hasWidgetConfigure(menuActivity, item)) {
            actions.add(WidgetMenuItem.RECONFIGURE);
        }
        if (!item.isSystemWidget) {
            int widgetId = item.widgetId;
            LoadingFooter catalog = DesignLookup.cache;
            if (widgetId >= 1900000000) {
                actions.add(WidgetMenuItem.WATCH_FACE_STYLE);
                if (DesignLookup.findDesignInfo(item.url) != null) {
                    actions.add(WidgetMenuItem.GET_FOR_WATCH);
                }
            }
        }
        if (!item.isSystemWidget && item.widgetId == 10008) {
            actions.add(WidgetMenuItem.CLOCK_SETTINGS);
        }
        actions.add(WidgetMenuItem.RESET_SIZE);
        actions.add(WidgetMenuItem.REMOVE);
        for (int i = 0; i < actions.size(); i++) {
            LayoutInflater inflater = LayoutInflater.from(menuActivity);
            View itemView;
            // Only the final row uses the last-item layout. Each row is tagged with its position
            // in actions, in the order built above.
            if (i < actions.size() - 1) {
                itemView = inflater.inflate(R.layout.menu_item, null, false);
            } else {
                itemView = inflater.inflate(R.layout.last_desktop_menu_item, null, false);
            }
            ((TextView) itemView.findViewById(R.id.item_text)).setText(((WidgetMenuItem) actions.get(i)).titleRes);
            IconLoader.setIcon(itemView.findViewById(R.id.item_image), ((WidgetMenuItem) actions.get(i)).iconRes);
            contextMenuController.itemsContainer.addView(itemView);
            itemView.setTag(Integer.valueOf(i));
            itemView.setOnClickListener(contextMenuController);
        }
        menuRoot.measure(View.MeasureSpec.makeMeasureSpec(getContainer().getWidth(), Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(getContainer().getHeight(), Integer.MIN_VALUE));
        int measuredWidth = menuRoot.getMeasuredWidth();
        int measuredHeight = menuRoot.getMeasuredHeight();
        int gap = (int) DisplayUtils.dpToPx(12.0f, mainActivity);
        int left = view.getLeft();
        // The menu is centered on the view and then clamped to the container; 0 wins when the menu
        // is wider than the container. E.g. view left 100, width 200 and menu width 300 give 100 +
        // 100 - 150 = 50.
        int x = Math.max(0, Math.min(view.getWidth() / 2 + left - measuredWidth / 2, getContainer().getWidth() - measuredWidth));
        // The menu goes 12 dp above the view, or 12 dp below when that would start above 0, and is
        // then clamped. E.g. top 400, a 24 px gap and height 500 give -124, so the menu drops
        // below the view.
        int above = view.getTop() - gap - measuredHeight;
        int y = Math.max(0, Math.min(above < 0 ? view.getBottom() + gap : above, getContainer().getHeight() - measuredHeight));
        menuRoot.setVisibility(0);
        menuRoot.setX(x);
        menuRoot.setY(y);
        ThumbnailCache.applyBackdrop(contextMenuController.backgroundView, menuActivity.getBackdropSource(), FileNames.forActivity(menuActivity), 8.0f);
        return true;
    }
}
